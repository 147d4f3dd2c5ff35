/*
 * Lists the user's messages. Where a message's jump_event is 1, it shows a link that opens a
 * coupon page in WebViewActivity after fetching an auth code. Binding fills in title, content and
 * time, sets the link from jump_event, and marks unread messages with the pint view and a
 * different title colour. Tapping the link posts to the auth-code endpoint. On success, the code
 * and the coupon URL are each Base64-encoded into a check URL on HttpCom.domainUrl, which opens
 * with its title hidden.
 */
package com.mellavik.intermodal.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.MyMsgBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.WebViewActivity;
import com.mellavik.intermodal.ui.dialog.ClearGiftDialog;

import java.util.ArrayList;
import java.util.List;

public class MyMsgRecyAdapter extends RecyclerView.Adapter<MyMsgRecyAdapter.SYViewHolder> {
    private List<MyMsgBean> listData = new ArrayList<>();
    private ClearGiftDialog giftDialog;
    private FragmentActivity activity;

    public MyMsgRecyAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference. A null argument would make getItemCount throw.
     */
    public void setListData(ArrayList<MyMsgBean> data) {
        listData = data;
        notifyDataSetChanged();
    }


    @Override
    public MyMsgRecyAdapter.SYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_msg, parent, false);
        return new SYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMsgRecyAdapter.SYViewHolder holder, int position) {
        MyMsgBean bean = listData.get(position);
        holder.tvTime.setText(bean.getCreate_time());
        holder.tvCon.setText(bean.getContent());
        holder.tvTitle.setText(bean.getTitle());

        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next line.
        holder.btnSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.btnSee.getPaint().setAntiAlias(true);
        int jump_event = bean.getJump_event();

        // Only values 0 and 1 are handled. Any other jump_event leaves btnSee's visibility and
        // click listener as the recycled holder last had them.
        switch (jump_event) {
            case 0:
                holder.btnSee.setVisibility(View.GONE);
                break;
            case 1:
                holder.btnSee.setVisibility(View.VISIBLE);
                holder.btnSee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //优惠券
                        getAuthCode(HttpCom.COUPON_URL+"/type/1");
                    }
                });
                break;
        }
        // When read_status is 1, the dot is hidden and the title turns grey (hui_666). Any other
        // value shows the dot and colours the title with lan.
        if (bean.getRead_status() == 1) {
            holder.pint.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.hui_666));
        } else {
            holder.pint.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.lan));
        }
    }

    /**
     * 获取授权码
     */
    private void getAuthCode(String redirectUrl) {
        // Tagged with this adapter; the request adds no parameters of its own.
        PostRequest<McResponse<String>> request = OkGo.<McResponse<String>>post(HttpCom.GET_AUTH_CODE) //
                .tag(this);
        request.execute(new JsonCallback<McResponse<String>>() {
            @Override
            public void onSuccess(Response<McResponse<String>> response) {
                // The response's data field is the auth code. Null or empty data shows a failure
                // message instead of opening the page.
                String authCode = response.body().data;
                if (!TextUtils.isEmpty(authCode)) {
                    // Both the auth code and the target URL are Base64-encoded without line breaks
                    // before being put into the path of the check URL.
                    String authCode64 = Base64.encodeToString(authCode.getBytes(), Base64.NO_WRAP);
                    String redirectUrl64 = Base64.encodeToString(redirectUrl.getBytes(), Base64.NO_WRAP);
                    // The result has the form domainUrl +
                    // /mobile/user/check_auth_code/auth_code/<code64>/request_source/app/redirect_url/<url64>,
                    // where url64 encodes COUPON_URL + /type/1.
                    String url = HttpCom.domainUrl + "/mobile/user/check_auth_code/auth_code/" + authCode64 + "/request_source/app" + "/redirect_url/" + redirectUrl64;
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        // Asks WebViewActivity, through its hide_title extra, to show the page
                        // without a title bar.
                        intent.putExtra("hide_title", true);
                        activity.startActivity(intent);
                    }
                } else {
                    MCUtils.TS("校验码为空，加载失败！");
                }
            }

            @Override
            public void onError(Response<McResponse<String>> response) {
                // Only failures that carry an exception reach MCUtils.TS, with the error text
                // appended to the prefix.
                if (response.getException() != null) {
                    MCUtils.TS("获取校验码失败：" + MCUtils.getErrorString(response));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    public class SYViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pint)
        View pint;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_con)
        TextView tvCon;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_see)
        TextView btnSee;


        private final View view;

        public SYViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;

        }
    }
}
