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
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.LoginAccountActivity;

import java.util.ArrayList;

/**
 * The 玩家常用 grid of the 我的 tab. The tiles come in HomeMyFragment's order: 代金券, 邀请奖励,
 * 试玩有奖, 小号管理, 我的返利, and a tap opens that tile's web page signed in (MCUtils.getAuthCode),
 * after login.
 */
public class MyCommonWanjiaRecyAdapter extends RecyclerView.Adapter<MyCommonWanjiaRecyAdapter.ViewHolder> {
    private ArrayList<MyGridBean> listData;
    private String[] urls = {HttpCom.COUPON_URL, HttpCom.INVITE_URL, HttpCom.TRY_PLAY_URL,
            HttpCom.SMALL_ACCOUNT_URL, HttpCom.REBATE_URL};
    private Activity activity;

    public MyCommonWanjiaRecyAdapter(ArrayList<MyGridBean> listData, Activity activity) {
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
                if (SQLiteDbHelper.getUser() == null) {
                    activity.startActivity(new Intent(activity, LoginAccountActivity.class));
                    return;
                }
                MCUtils.getAuthCode(activity, urls[holder.getAdapterPosition()]);
            }
        });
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
