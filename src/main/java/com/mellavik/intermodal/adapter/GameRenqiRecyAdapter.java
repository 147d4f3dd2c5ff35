/*
 * Shows a list of games with an optional banner inserted as the second row. Tapping a banner opens
 * either a web page or a game detail screen, and tapping a game row opens the game detail screen.
 * setBanner stores the banner, and setData stores the game list and redraws. getItemCount and
 * getItemViewType both check whether the banner has image data. onCreateViewHolder and
 * onBindViewHolder switch between the game layout (type 1) and the banner layout (type 2), and
 * onBindViewHolder maps adapter positions back to list indices around the banner slot.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.WebViewActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏人气榜
 */

public class GameRenqiRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Game rows in display order, not counting the banner slot.
     */
    private List<HomeDataBean.HotBeanX> objects = new ArrayList<>();
    /**
     * The banner is shown only when this is non-null and its data is non-empty; null hides it.
     */
    private HomeDataBean.AdvBean.HotBean hotBean;
    private Activity activity;

    public GameRenqiRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the game row; any other type, in practice 2, inflates the banner layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_renqi, parent, false);
            holder = new SYViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_banner, parent, false);
            holder = new SYViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            SYViewHolder viewHolder = (SYViewHolder) holder;
            final HomeDataBean.HotBeanX recommendBean;
            // Maps the position to a list index. With a banner at position 1, later positions
            // subtract one. Without a banner, the count equals the list size and indices match.
            // For example, with three games plus a banner, positions 0, 2 and 3 read indices 0, 1
            // and 2.
            if (position == 0 || getItemCount() == objects.size()) {
                recommendBean = objects.get(position);
            } else {
                recommendBean = objects.get(position - 1);
            }
            Glide.with(MCUtils.con).load(recommendBean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(viewHolder.imgIcon);
            viewHolder.tvName.setText(recommendBean.getGame_name());
            viewHolder.tvType1.setText(recommendBean.getGame_type_name());
            // The second type label is always hidden; only the first is filled, from
            // game_type_name.
            viewHolder.tvType2.setVisibility(View.GONE);
            // A CHANGE_GAME_TYPE of 1 shows a download button whose colors depend on down_status:
            // 1 gives orange on the lan background, anything else gives grey on the hui
            // background. Any other CHANGE_GAME_TYPE shows an orange play button regardless of
            // status.
            if (Constant.CHANGE_GAME_TYPE == 1) {//下载
                viewHolder.btnDown.setText("下载");
                if (recommendBean.getDown_status() == 1) {//可下载
                    viewHolder.btnDown.setTextColor(Color.parseColor("#FF6700"));
                    viewHolder.btnDown.setBackground(activity.getResources().getDrawable(R.drawable.btn_down_lan_bg));

                } else {
                    viewHolder.btnDown.setTextColor(Color.parseColor("#d6d6d6"));
                    viewHolder.btnDown.setBackground(activity.getResources().getDrawable(R.drawable.btn_down_hui_bg));
                }
            } else {//平台 去玩
                viewHolder.btnDown.setText("去玩");
                viewHolder.btnDown.setTextColor(Color.parseColor("#FF6700"));
                viewHolder.btnDown.setBackground(activity.getResources().getDrawable(R.drawable.btn_down_lan_bg));
            }

            // With no server name, the server, time and divider views all hide. With a name but no
            // time, the full name shows untruncated and only the time hides.
            if (TextUtils.isEmpty(recommendBean.getServer_name())) {//为空隐藏
                viewHolder.tvServer.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
                viewHolder.tvServer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(recommendBean.getServer_time())) {
                    // Next to a time, names longer than eight characters are cut to eight plus an
                    // ellipsis, so a ten-character name shows as eleven characters.
                    if (recommendBean.getServer_name().length() > 8) {
                        viewHolder.tvServer.setText(recommendBean.getServer_name().substring(0, 8) + "...");
                    } else {
                        viewHolder.tvServer.setText(recommendBean.getServer_name());
                    }
                    viewHolder.tvTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(recommendBean.getServer_time());
                } else {
                    viewHolder.tvServer.setText(recommendBean.getServer_name());
                    viewHolder.tvTime.setVisibility(View.GONE);
                }
            }
            // All three labels reset to hidden first, so a recycled row does not keep an earlier
            // game's tags.
            viewHolder.lable1.setVisibility(View.GONE);
            viewHolder.lable2.setVisibility(View.GONE);
            viewHolder.lable3.setVisibility(View.GONE);
            if (recommendBean.getTag_name().size() > 0) {
                for (int i = 0; i < recommendBean.getTag_name().size(); i++) {
                    String lable = recommendBean.getTag_name().get(i);
                    // Only the first three tags fill labels; indexes past 2 match no case and are
                    // skipped.
                    switch (i) {
                        case 0:
                            viewHolder.lable1.setVisibility(View.VISIBLE);
                            viewHolder.lable1.setText(lable);
                            break;
                        case 1:
                            viewHolder.lable2.setVisibility(View.VISIBLE);
                            viewHolder.lable2.setText(lable);
                            break;
                        case 2:
                            viewHolder.lable3.setVisibility(View.VISIBLE);
                            viewHolder.lable3.setText(lable);
                            break;
                    }
                }
            }
            // A discount_type of 0 hides the badge; otherwise the badge shows the discount with
            // the 折 suffix, unrotated.
            if (recommendBean.getDiscount_type() == 0) {
                viewHolder.tvZhekou.setVisibility(View.GONE);
            } else {
                viewHolder.tvZhekou.setVisibility(View.VISIBLE);
                viewHolder.tvZhekou.setText(recommendBean.getDiscount() + "折");
            }
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    // The game id is turned into a String before it is sent under game_id.
                    intent.putExtra("game_id", "" + recommendBean.getGame_id());
                    activity.startActivity(intent);

                }
            });


        } else {
            SYViewHolder2 viewHolder = (SYViewHolder2) holder;
            // The banner row reads hotBean directly, so hotBean must still be set when this row
            // binds.
            Glide.with(MCUtils.con).load(hotBean.getData()).apply(GlideUtils.getInstance().getApply()).into(viewHolder.imgBanner);
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner type 0 opens the url with its title in WebViewActivity and does
                    // nothing when the url is empty. Any other type opens the game detail screen
                    // with game_id.
                    if (hotBean.getType() == 0) {//0广告 1游戏
                        if (!TextUtils.isEmpty(hotBean.getUrl())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", hotBean.getUrl());
                            intent.putExtra("title", hotBean.getTitle());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, GameDetActivity.class);
                        intent.putExtra("game_id", "" + hotBean.getGame_id());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The banner adds one row only when it has image data, so 5 games plus a banner give 6
        // rows.
        if (hotBean != null && !TextUtils.isEmpty(hotBean.getData())) {
            return objects.size() + 1;
        } else {
            return objects.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the banner slot when a banner exists. With an empty game list, the banner
        // takes position 0 instead as the only row. Every other position is a game row.
        if (position == 1 && hotBean != null && !TextUtils.isEmpty(hotBean.getData())) {
            return 2;
        } else {
            if (objects.size() == 0 && hotBean != null && !TextUtils.isEmpty(hotBean.getData())) {
                return 2;
            } else {
                return 1;
            }
        }
    }


    public class SYViewHolder2 extends RecyclerView.ViewHolder {


        @BindView(R.id.img_banner)
        NiceImageView imgBanner;
        private final View view;

        public SYViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // Banner corners are rounded with radius 9, once per holder.
            imgBanner.setCornerRadius(9);
        }
    }

    public class SYViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_down)
        TextView btnDown;
        @BindView(R.id.tv_type1)
        TextView tvType1;
        @BindView(R.id.tv_type2)
        TextView tvType2;
        @BindView(R.id.tv_server)
        TextView tvServer;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lable_1)
        TextView lable1;
        @BindView(R.id.lable_2)
        TextView lable2;
        @BindView(R.id.lable_3)
        TextView lable3;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_zhekou)
        TextView tvZhekou;
        private final View view;

        public SYViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            imgIcon.setCornerRadius(9);
        }
    }

    /**
     * Keeps the caller's list reference and redraws every row, which also picks up any banner set
     * earlier.
     */
    public void setData(List<HomeDataBean.HotBeanX> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Only stores the banner and does not notify the RecyclerView, so it appears after the next
     * refresh. Calling it before setData makes the banner show on the first draw.
     */
    public void setBanner(HomeDataBean.AdvBean.HotBean hotBean) {
        this.hotBean = hotBean;
    }
}
