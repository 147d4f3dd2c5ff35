/*
 * Binds a fixed list of MyGridBean tiles, passed in at construction, into item_my_grid cells
 * showing each tile's drawable and name. Every tap first checks SQLiteDbHelper.getUser(): with no
 * user it starts LoginAccountActivity and stops; with a user it calls open with the holder's
 * current adapter position. open is the hook a subclass overrides, so the login check stays shared
 * while each grid decides what a position opens, and activity is protected so that override can
 * use it.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.MyGridBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.ui.activity.GameBillActivity;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;
import com.mellavik.intermodal.ui.activity.MyGameActivity;
import com.mellavik.intermodal.ui.activity.MyGiftActivity;

import java.util.ArrayList;

/**
 * The 更多功能 grid of the 我的 tab. The tiles come in HomeMyFragment's order: 我的游戏, 我的礼包,
 * 游戏账单, and a tap opens the screen at that position, after login. MyCommonWanjiaRecyAdapter is
 * the same grid with its own tiles.
 */
public class MyCommonMoreRecyAdapter extends RecyclerView.Adapter<MyCommonMoreRecyAdapter.ViewHolder> {
    /**
     * Set only in the constructor and there is no setter, so changing the tiles means building a
     * new adapter.
     */
    private ArrayList<MyGridBean> listData;
    protected Activity activity;

    public MyCommonMoreRecyAdapter(ArrayList<MyGridBean> listData, Activity activity) {
        this.listData = listData;
        this.activity = activity;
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
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before open, so open can assume a signed-in user.
                if (SQLiteDbHelper.getUser() == null) {
                    activity.startActivity(new Intent(activity, LoginAccountActivity.class));
                    return;
                }
                // Reads the position at tap time instead of capturing the bound one, so the tile
                // opened matches the holder's current place even if items moved after binding.
                open(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Opens what the tile at this position stands for; the user is signed in.
     */
    protected void open(int position) {
        // 0 opens MyGameActivity, 1 MyGiftActivity and 2 GameBillActivity; any other position
        // matches no case and nothing starts.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, MyGameActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MyGiftActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GameBillActivity.class));
                break;
        }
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
