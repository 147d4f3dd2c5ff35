/*
 * Shows one row per entry of the list handed in through setListData, each with the game icon, game
 * name and bound balance. The list reference is kept as given and every change goes through
 * notifyDataSetChanged, so the whole list redraws. It must not be null, since getItemCount calls
 * size on it.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.BalanceBindBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bound balance in each game: icon, game name and amount.
 */
public class BalanceBindBRecyAdapter extends RecyclerView.Adapter<BalanceBindBRecyAdapter.ViewHolder> {
    private List<BalanceBindBean> listData = new ArrayList<>();

    /**
     * The activity argument is not kept; the adapter needs nothing from it.
     */
    public BalanceBindBRecyAdapter(Activity activity) {
    }

    public void setListData(List<BalanceBindBean> data) {
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_bind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BalanceBindBean bean = listData.get(position);
        // Glide is given MCUtils.con, which MyApplication sets to the application, so the icon
        // load is not bound to the lifecycle of the screen showing the list.
        Glide.with(MCUtils.con).load(bean.getIcon()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvName.setText(bean.getGame_name());
        holder.tvBalance.setText(bean.getBind_balance());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView imgIcon;
        TextView tvName;
        TextView tvBalance;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvBalance = view.findViewById(R.id.tv_balance);
            // Corner rounding is set once when the holder is created, because it is the same for
            // every row.
            imgIcon.setCornerRadius(9);
        }
    }
}
