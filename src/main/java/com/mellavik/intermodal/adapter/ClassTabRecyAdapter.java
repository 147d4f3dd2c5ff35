/*
 * Shows the category names handed in through setData as a tab strip. The tab at selectedItem gets
 * blue text on white, and every other tab gets dark text on a light grey. A tap only reports the
 * position to the listener; the highlight moves when the owner calls setSelectedItem, which
 * redraws all tabs.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.ClassTabBean;
import com.mellavik.intermodal.interfaces.ClassTabItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs of the class page; the selected tab is highlighted and a tap is passed to the
 * listener with its position.
 */
public class ClassTabRecyAdapter extends RecyclerView.Adapter<ClassTabRecyAdapter.ViewHolder> {

    private List<ClassTabBean> listData = new ArrayList<>();
    private Activity activity;
    private ClassTabItemClickListener listener;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedItem is called.
     */
    private int selectedItem;

    public ClassTabRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ClassTabBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClassTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any int is accepted; a position outside the list leaves no tab highlighted.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvClassName.setText(listData.get(position).getType_name());
        // Both branches set text colour and background because a recycled row keeps the colours of
        // the tab it last showed.
        if (position == selectedItem) {
            holder.tvClassName.setTextColor(activity.getResources().getColor(R.color.lan));
            holder.tvClassName.setBackgroundColor(activity.getResources().getColor(R.color.bai));
        } else {
            holder.tvClassName.setTextColor(activity.getResources().getColor(R.color.hei));
            holder.tvClassName.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap, since it is called here without a
                // check.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvClassName;

        public ViewHolder(View view) {
            super(view);
            tvClassName = view.findViewById(R.id.tv_class_name);
        }
    }
}
