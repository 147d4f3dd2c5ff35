/*
 * Fills item_game_renqi rows from RankingBean items: icon, name, type, an optional discount label
 * and a download button whose text and colours depend on the game's sdk_version and down_status.
 * Each of these branches sets both the shown and the hidden state, so a recycled row never keeps
 * the look of the item it held before. setListData swaps the whole list and redraws. A tap starts
 * GameDetActivity with the related game id and does nothing when that id is empty.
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

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.RankingBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking list below the top three, with the same download label and colours as the top
 * slots; a tap opens the related game's detail page.
 */
public class HomeRankingRecyAdapter extends RecyclerView.Adapter<HomeRankingRecyAdapter.ViewHolder> {

    /**
     * Empty until setListData; the list given then is kept as is and must not be null, as
     * getItemCount reads its size.
     */
    private List<RankingBean> listData = new ArrayList<>();
    private Activity activity;

    public HomeRankingRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<RankingBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_renqi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RankingBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(bean.getGame_name());
        holder.tvType1.setText(bean.getGame_type_name());
        // discount_type 0 hides the label; any other value shows the discount followed by 折, so a
        // discount of 6 gives 6折.
        if (bean.getDiscount_type() == 0) {
            holder.tvZhekou.setVisibility(View.GONE);
        } else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        // Only sdk_version 1 gets 下载游戏; any other value, 0 included, gets 去玩游戏.
        if (bean.getSdk_version() == 1) {// 0网页 1app
            holder.btnDown.setText("下载游戏");
        } else {
            holder.btnDown.setText("去玩游戏");
        }
        // Grey only for an app (sdk_version 1) whose down_status is not 1. For example,
        // sdk_version 1 with down_status 0 gives a grey 下载游戏 button, while sdk_version 0 stays
        // orange whatever its down_status.
        if (bean.getSdk_version() == 1 && bean.getDown_status() != 1) {
            holder.btnDown.setTextColor(Color.parseColor("#999999"));
            holder.btnDown.setBackground(activity.getResources().getDrawable(R.drawable.ranking_down_btn_hui_bg));
        } else {
            holder.btnDown.setTextColor(Color.parseColor("#FF6700"));
            holder.btnDown.setBackground(activity.getResources().getDrawable(R.drawable.ranking_down_btn_bg));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the related game id, not an id of the ranking row itself; an empty or null
                // id leaves the tap with no effect.
                if (!TextUtils.isEmpty(bean.getRelation_game_id())) {
                    Intent intent = new Intent(activity, GameDetActivity.class);
                    intent.putExtra("game_id", bean.getRelation_game_id());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imgIcon;
        TextView tvName;
        TextView tvType1;
        TextView tvZhekou;
        TextView btnDown;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvType1 = view.findViewById(R.id.tv_type1);
            tvZhekou = view.findViewById(R.id.tv_zhekou);
            btnDown = view.findViewById(R.id.btn_down);
            imgIcon.setCornerRadius(9);
        }
    }
}
