/*
 * Shows a game's servers, handed in through setData, one row each with the server's name and
 * opening time as text.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GameDetServerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情开服信息: one row per server, its name and opening time.
 */
public class GameDetOpenRecyAdapter extends RecyclerView.Adapter<GameDetOpenRecyAdapter.ViewHolder> {

    /**
     * Starts empty, so no rows show until setData is called. A null passed to setData is not
     * allowed, because getItemCount reads its size.
     */
    private List<GameDetServerBean> objects = new ArrayList<>();
    private final Activity activity;

    public GameDetOpenRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_det_open, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both fields are written on every bind, so a recycled row does not keep another server's
        // text.
        GameDetServerBean bean = objects.get(position);
        holder.tvName.setText(bean.getServer_name());
        holder.tvTime.setText(bean.getServer_time());
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Replaces the reference rather than copying the list, so later changes to the passed list
     * show only after the owner notifies the adapter again.
     */
    public void setData(List<GameDetServerBean> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvTime;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_open_name);
            tvTime = view.findViewById(R.id.tv_open_time);
        }
    }
}
