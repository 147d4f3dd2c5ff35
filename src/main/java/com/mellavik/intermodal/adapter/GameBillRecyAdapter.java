/*
 * Shows the game orders handed in through setData, one row each with game name, paid amount, order
 * number and creation time. Values are shown as they come, with only a currency sign and an
 * order-number label added.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GameBillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's game orders: game, amount, order number and time.
 */
public class GameBillRecyAdapter extends RecyclerView.Adapter<GameBillRecyAdapter.ViewHolder> {
    /**
     * Holds the list reference as given; it must be non-null, since getItemCount reads its size.
     */
    private List<GameBillBean.DataBean> listData = new ArrayList<>();

    /**
     * The activity argument is not kept.
     */
    public GameBillRecyAdapter(Activity activity) {
    }

    public void setData(List<GameBillBean.DataBean> data) {
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GameBillBean.DataBean bean = listData.get(position);
        holder.tvName.setText(bean.getGame_name());
        // A pay_amount of 6 shows as ￥6, and an order number of A1 shows as 订单号：A1.
        holder.tvMoney.setText("￥" + bean.getPay_amount());
        holder.tvOrder.setText("订单号：" + bean.getOrder_number());
        // The creation time is shown exactly as the bean gives it, with no formatting.
        holder.tvTime.setText(bean.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMoney;
        TextView tvOrder;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvMoney = view.findViewById(R.id.tv_money);
            tvOrder = view.findViewById(R.id.tv_order);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
