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
 * 新游推荐: the new-games list, laid out like GameRenqiRecyAdapter. A banner with image data takes
 * position 1 (position 0 when there are no games); setBanner does not notify.
 */
public class GameXinYouRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HomeDataBean.NewBeanX> objects = new ArrayList<>();
    private HomeDataBean.AdvBean.NewBean newBean;
    private Activity activity;

    public GameXinYouRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<HomeDataBean.NewBeanX> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    public void setBanner(HomeDataBean.AdvBean.NewBean newBean) {
        this.newBean = newBean;
    }

    private boolean hasBanner() {
        return newBean != null && !TextUtils.isEmpty(newBean.getData());
    }

    @Override
    public int getItemCount() {
        return hasBanner() ? objects.size() + 1 : objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasBanner() && (position == 1 || objects.size() == 0)) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_renqi, parent, false);
            return new GameViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            Glide.with(MCUtils.con).load(newBean.getData()).apply(GlideUtils.getInstance().getApply()).into(bannerHolder.imgBanner);
            bannerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newBean.getType() == 0) {//0广告 1游戏
                        if (!TextUtils.isEmpty(newBean.getUrl())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("url", newBean.getUrl());
                            intent.putExtra("title", newBean.getTitle());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, GameDetActivity.class);
                        intent.putExtra("game_id", "" + newBean.getGame_id());
                        activity.startActivity(intent);
                    }
                }
            });
            return;
        }
        GameViewHolder viewHolder = (GameViewHolder) holder;
        // Rows after the banner read one index back.
        final HomeDataBean.NewBeanX bean = objects.get(hasBanner() && position > 1 ? position - 1 : position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(viewHolder.imgIcon);
        viewHolder.tvName.setText(bean.getGame_name());
        viewHolder.tvType1.setText(bean.getGame_type_name());
        if (Constant.CHANGE_GAME_TYPE == 1) {//下载
            viewHolder.btnDown.setText("下载");
            if (bean.getDown_status() == 1) {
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
        if (TextUtils.isEmpty(bean.getServer_name())) {
            viewHolder.tvServer.setVisibility(View.GONE);
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.tvTime.setVisibility(View.GONE);
        } else {
            viewHolder.tvServer.setVisibility(View.VISIBLE);
            viewHolder.tvServer.setText(bean.getServer_name());
            viewHolder.viewLine.setVisibility(TextUtils.isEmpty(bean.getServer_time()) ? View.GONE : View.VISIBLE);
            viewHolder.tvTime.setVisibility(TextUtils.isEmpty(bean.getServer_time()) ? View.GONE : View.VISIBLE);
            viewHolder.tvTime.setText(bean.getServer_time());
        }
        TextView[] lables = {viewHolder.lable1, viewHolder.lable2, viewHolder.lable3};
        for (int i = 0; i < lables.length; i++) {
            if (bean.getTag_name() != null && i < bean.getTag_name().size()) {
                lables[i].setVisibility(View.VISIBLE);
                lables[i].setText(bean.getTag_name().get(i));
            } else {
                lables[i].setVisibility(View.GONE);
            }
        }
        if (bean.getDiscount_type() == 0) {
            viewHolder.tvZhekou.setVisibility(View.GONE);
        } else {
            viewHolder.tvZhekou.setVisibility(View.VISIBLE);
            viewHolder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imgBanner;

        public BannerViewHolder(View view) {
            super(view);
            imgBanner = view.findViewById(R.id.img_banner);
            imgBanner.setCornerRadius(9);
        }
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imgIcon;
        TextView tvName;
        TextView tvType1;
        TextView btnDown;
        TextView tvServer;
        View viewLine;
        TextView tvTime;
        TextView lable1;
        TextView lable2;
        TextView lable3;
        TextView tvZhekou;

        public GameViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvType1 = view.findViewById(R.id.tv_type1);
            btnDown = view.findViewById(R.id.btn_down);
            tvServer = view.findViewById(R.id.tv_server);
            viewLine = view.findViewById(R.id.view_line);
            tvTime = view.findViewById(R.id.tv_time);
            lable1 = view.findViewById(R.id.lable_1);
            lable2 = view.findViewById(R.id.lable_2);
            lable3 = view.findViewById(R.id.lable_3);
            tvZhekou = view.findViewById(R.id.tv_zhekou);
            imgIcon.setCornerRadius(9);
        }
    }
}
