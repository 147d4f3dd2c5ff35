/*
 * Lists DBGame records, given through setListData, in rows that reuse the item_balance_bind layout
 * with the balance text hidden. Each bind loads the game's icon with Glide, shows its name and
 * sets a tap handler that starts GameDetActivity with the record's id as the game_id extra. The
 * list reference is replaced as a whole and followed by a full redraw.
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
import com.mellavik.intermodal.db.DBGame;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏: icon and name of each downloaded game; a tap opens the game's detail page.
 */
public class MyGameRecyAdapter extends RecyclerView.Adapter<MyGameRecyAdapter.ViewHolder> {

    /**
     * Starts empty, so nothing draws before setListData; the list given later is kept as is and
     * must not be null, as getItemCount reads its size.
     */
    private List<DBGame> listData = new ArrayList<>();
    private final Activity activity;

    public MyGameRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListData(List<DBGame> data) {
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout belongs to the bound-balance rows; the holder hides its balance view so only
        // the icon and name remain.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_bind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DBGame game = listData.get(position);
        Glide.with(MCUtils.con).load(game.icon).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(game.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // game.id is put as it is, so the putExtra overload, and the extra's type, follow
                // the declared type of DBGame.id.
                intent.putExtra("game_id", game.id);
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

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            // The row of a bound balance, without the balance.
            view.findViewById(R.id.tv_balance).setVisibility(View.GONE);
            // Set once per holder, since the radius does not change between items.
            imgIcon.setCornerRadius(9);
        }
    }
}
