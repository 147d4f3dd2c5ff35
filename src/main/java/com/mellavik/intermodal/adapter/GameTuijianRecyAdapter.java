/*
 * Shows the home page's recommended games, handed in through setData, with name, icon and a
 * discount badge, using the item_home_lately row layout. A tap starts GameDetActivity with the
 * game id as the game_id String extra, the same extra ClassGameRecyAdapter sends.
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
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日推荐: a row of recommended games; a tap opens the game's detail page.
 */
public class GameTuijianRecyAdapter extends RecyclerView.Adapter<GameTuijianRecyAdapter.ViewHolder> {

    private List<HomeDataBean.RecommendBean> listData = new ArrayList<>();
    private Activity activity;

    public GameTuijianRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<HomeDataBean.RecommendBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_lately, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can read the same bean later.
        final HomeDataBean.RecommendBean bean = listData.get(position);
        holder.tvGameName.setText(bean.getGame_name());
        // Glide uses MCUtils.con, the application set in MyApplication, so the icon load does not
        // follow this activity's lifecycle.
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        // A discount_type of 0 hides the badge; any other value shows the discount with 折
        // appended, so a discount of 3 shows 3折. Both branches set visibility because a recycled
        // row may still show another game's badge.
        if (bean.getDiscount_type() == 0) {
            holder.tvZhekou.setVisibility(View.GONE);
        } else {
            holder.tvZhekou.setVisibility(View.VISIBLE);
            holder.tvZhekou.setText(bean.getDiscount() + "折");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // Adding the id to "" turns it into a String, which is the type the extra is sent
                // as.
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
        TextView tvGameName;
        TextView tvZhekou;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvGameName = view.findViewById(R.id.tv_game_name);
            tvZhekou = view.findViewById(R.id.tv_zhekou);
            // The radius is the same for every row, so it is set once per holder.
            imgIcon.setCornerRadius(9);
        }
    }
}
