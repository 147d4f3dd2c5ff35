package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.MyGridBean;

import java.util.ArrayList;

/**
 * The 玩家常用 grid of the 我的 tab: 代金券, 邀请奖励, 试玩有奖, 小号管理, 我的返利. No screen exists for
 * these tiles, so they only show.
 */
public class MyCommonWanjiaRecyAdapter extends RecyclerView.Adapter<MyCommonWanjiaRecyAdapter.ViewHolder> {
    private ArrayList<MyGridBean> listData;

    public MyCommonWanjiaRecyAdapter(ArrayList<MyGridBean> listData, Activity activity) {
        this.listData = listData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyGridBean bean = listData.get(position);
        holder.imgGrid.setImageDrawable(bean.img);
        holder.tvName.setText(bean.name);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGrid;
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            imgGrid = view.findViewById(R.id.img_grid);
            tvName = view.findViewById(R.id.tv_grid_name);
        }
    }
}
