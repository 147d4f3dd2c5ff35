/*
 * Shows HomeDiscountBean items in rows inflated from item_game_jingxuan. setListData replaces the
 * list and redraws all rows. onBindViewHolder fills the icon, name and type label, writes the
 * discount into a RotateTextView turned 45 degrees, and sets a tap handler that starts
 * GameDetActivity with the game's id as a string extra. The activity passed in is used only to
 * start that screen; inflation uses the parent's context.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.HomeDiscountBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.mellavik.intermodal.ui.view.RotateTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣: discounted games in a grid, each with its discount; a tap opens the game's detail page.
 */
public class HomeDiscountRecyAdapter extends RecyclerView.Adapter<HomeDiscountRecyAdapter.ViewHolder> {

    /**
     * Empty until setListData, so the grid draws no items; the assigned list is the caller's own
     * and must not be null, as getItemCount reads its size.
     */
    private List<HomeDiscountBean> listData = new ArrayList<>();
    private Activity activity;

    public HomeDiscountRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<HomeDiscountBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_jingxuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDiscountBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvGameName.setText(bean.getGame_name());
        holder.tvLableName.setText(bean.getGame_type_name());
        holder.tvZhekou.setVisibility(View.VISIBLE);
        holder.tvZhekou.setDegrees(45);
        // The label is the discount followed by 折, so a discount of 8 reads 8折; it is made visible
        // and rotated on every bind.
        holder.tvZhekou.setText(bean.getDiscount() + "折");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // Prefixing with an empty string makes the extra a String whatever type getGame_id
                // returns, so an id of 12 is sent as "12".
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        NiceImageView imgIcon;
        RotateTextView tvZhekou;
        TextView tvGameName;
        TextView tvLableName;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvZhekou = view.findViewById(R.id.tv_zhekou);
            tvGameName = view.findViewById(R.id.tv_game_name);
            tvLableName = view.findViewById(R.id.tv_lable_name);
            // Set once per holder, since the radius does not change between items.
            imgIcon.setCornerRadius(9);
        }
    }
}
