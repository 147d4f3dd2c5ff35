/*
 * Turns a list of ServerTodayBean items into item_home_server rows that show the game icon, game
 * name, server name and opening time. setListData replaces the list and redraws every row. Each
 * bind attaches a tap handler that starts GameDetActivity for that row's game. No state is kept
 * beyond the list and the activity, so a subclass such as ServerAlreadAdapter only needs to be fed
 * a different list.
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
import com.mellavik.intermodal.bean.ServerTodayBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日开服 and 即将开服 (and, through ServerAlreadAdapter, 已开服): one row per server, with its game,
 * server name and opening time; a tap opens the game's detail page.
 */
public class ServerTodayGroupAdapter extends RecyclerView.Adapter<ServerTodayGroupAdapter.ViewHolder> {

    /**
     * The wildcard lets a caller pass a list of any ServerTodayBean subtype without copying it;
     * the adapter only reads items and never adds them.
     */
    private List<? extends ServerTodayBean> listData = new ArrayList<>();
    private Activity activity;

    public ServerTodayGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<? extends ServerTodayBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_server, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServerTodayBean bean = listData.get(position);
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(bean.getGame_name());
        holder.tvServer.setText(bean.getServer_name());
        // The time is shown exactly as the bean gives it; no formatting happens here.
        holder.tvTime.setText(bean.getServer_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // The empty-string prefix makes the extra a String, so game id 7 is sent as "7".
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
        TextView tvName;
        TextView tvServer;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvServer = view.findViewById(R.id.tv_server);
            tvTime = view.findViewById(R.id.tv_time);
            imgIcon.setCornerRadius(9);
        }
    }
}
