/*
 * Shows up to eight featured games, each with an icon, a name, a type label and an optional
 * discount badge; tapping a row opens the game detail screen. setData replaces the list and
 * refreshes. onCreateViewHolder inflates item_game_jingxuan into a ViewHolder whose views
 * ButterKnife binds. onBindViewHolder fills a row from the bean at its position. The Activity
 * passed in is used to start the detail screen.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.mellavik.intermodal.ui.view.RotateTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选游戏
 */

public class GameJingxuanAdapter extends RecyclerView.Adapter<GameJingxuanAdapter.ViewHolder> {
    private List<HomeDataBean.QualityBean> listData = new ArrayList<>();
    private Activity activity;

    public GameJingxuanAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws all rows; a null list would
     * make getItemCount throw.
     */
    public void setData(List<HomeDataBean.QualityBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_jingxuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameJingxuanAdapter.ViewHolder holder, int position) {
        final HomeDataBean.QualityBean bean = listData.get(position);
        holder.tvGameName.setText(bean.getGame_name());
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        // A discount_type of 0 hides the badge. Any other value shows the discount with the 折
        // suffix, tilted 45 degrees; for example, a discount of 8.5 shows as 8.5折.
        if (bean.getDiscount_type() == 0) {
            holder.tvZhekou.setVisibility(View.GONE);
        } else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setDegrees(45);
            holder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        holder.tvLableName.setText(bean.getGame_type_name());

        // The listener is replaced on every bind, so a recycled holder opens the game it currently
        // shows. The id is sent as a String under game_id.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at eight: 12 games give 8 rows, and 5 games give 5 rows.
        if (listData.size() >= 8) {
            return 8;
        } else {
            return listData.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_zhekou)
        RotateTextView tvZhekou;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_lable_name)
        TextView tvLableName;
        private final View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // Rounds the icon corners with radius 9 once per holder, because holders are reused
            // across binds.
            imgIcon.setCornerRadius(9);
        }
    }
}
