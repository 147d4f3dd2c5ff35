/*
 * Shows recommended games as cells with an icon, a name and an optional discount label. A tap by a
 * logged-out user opens the login screen. Otherwise the adapter requests an auth code and builds a
 * check_auth_code URL that carries the code and the game's open_game URL, both Base64-encoded. It
 * then starts LoadH5GameActivity with that URL and the game's screen type. setListData replaces
 * the whole list and redraws it.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.LoadH5GameActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeLatelyAdapter extends RecyclerView.Adapter<HomeLatelyAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setListData supplies data; the list given there is
     * kept as is.
     */
    private List<HomeDataBean.RecommendBean> listData = new ArrayList<>();
    private Activity activity;

    public HomeLatelyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<HomeDataBean.RecommendBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_lately, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bean is final so the click listener and the network callback below can still use it
        // after this bind returns.
        final HomeDataBean.RecommendBean bean = this.listData.get(position);
        holder.tvGameName.setText(bean.getGame_name());
        Glide.with(MCUtils.con)
                .load(bean.getIcon())
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.imgIcon);
        // A discount_type of 0 hides the label; any other value shows getDiscount() followed by
        // "折", so 7 gives "7折". Both branches set visibility because holders are reused.
        if (bean.getDiscount_type() == 0)
            holder.tvZhekou.setVisibility(View.GONE);
        else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so a login made after binding takes effect without
                // a rebind.
                if (SQLiteDbHelper.getUser() == null)
                    activity.startActivity(new Intent(activity, LoginAccountActivity.class));//未登录
                else {
                    //已登录
                    MCUtils.ShowLoadDialog(activity);
                    // The request sends no parameters of its own, and the auth code comes back as
                    // the response data. The loading dialog opened just above is closed in both
                    // callbacks.
                    OkGo.<McResponse<String>>post(HttpCom.GET_AUTH_CODE)
                            .tag(this)
                            .execute(new JsonCallback<McResponse<String>>() {
                                @Override
                                public void onSuccess(Response<McResponse<String>> response) {
                                    String auth_code = response.body().data;
                                    // A null or empty code stops here with a toast, and the game
                                    // is not opened.
                                    if (!TextUtils.isEmpty(auth_code)) {
                                        String game_id = bean.getGame_id();
                                        // Built from the server domain and the game id; game id 12
                                        // gives a URL ending in /open_game/game_id/12.
                                        String game_url = HttpCom.domainUrl + "/mobile/game/open_game/game_id/" + game_id;
                                        // NO_WRAP keeps line breaks out of the path segments; the
                                        // server decodes the same Base64.
                                        String auth_code_64 = Base64.encodeToString(auth_code.getBytes(), Base64.NO_WRAP);
                                        // getBytes uses the platform default charset, which is
                                        // UTF-8 on Android.
                                        String game_url_64 = Base64.encodeToString(game_url.getBytes(), Base64.NO_WRAP);

                                        // Both encoded values become path segments: the code
                                        // follows auth_code, the game URL follows redirect_url,
                                        // and request_source is fixed to app.
                                        String url = HttpCom.domainUrl + "/mobile/user/check_auth_code/auth_code/" + auth_code_64 + "/request_source/app/redirect_url/" + game_url_64;
                                        if (!TextUtils.isEmpty(url)) {
                                            Intent intent = new Intent(activity, LoadH5GameActivity.class);
                                            intent.putExtra("url", url);
                                            // screenOrientation passes getScreen_type() through
                                            // unchanged for the game screen to use.
                                            intent.putExtra("screenOrientation", bean.getScreen_type());
                                            activity.startActivity(intent);
                                        }
                                    } else
                                        MCUtils.TS("校验码为空，加载失败！");
                                    // Reached on both the empty and non-empty paths, after the
                                    // game screen has been started when there was a code.
                                    MCUtils.DissLoadDialog();
                                }

                                @Override
                                public void onError(Response<McResponse<String>> response) {
                                    // The loading dialog closes first; a toast appears only when
                                    // the response carries an exception.
                                    MCUtils.DissLoadDialog();
                                    if (response.getException() != null) {
                                        MCUtils.TS("获取校验码失败：" + MCUtils.getErrorString(response));
                                    }
                                }
                            });

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_zhekou)
        TextView tvZhekou;
        private final View view;

        /**
         * Binds the views, keeps the root for the click listener and rounds the icon corners to 9.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            imgIcon.setCornerRadius(9);
        }
    }
}
