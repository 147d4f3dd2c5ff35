/*
 * Feeds a RecyclerView with category cells that show each ClassTabBean's type name. setData swaps
 * in a new list and redraws everything. Binding attaches a click listener that emits two bus
 * events, so the subscribers to those events decide what a tap does.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.ClassTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of hot categories, capped at 15 entries. Taps are broadcast on the bus
 * instead of handled here.
 */
public class HomeHotClassAdapter extends RecyclerView.Adapter<HomeHotClassAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private List<ClassTabBean> listData = new ArrayList<>();
    private Activity activity;

    public HomeHotClassAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept as passed, so a null list would fail in getItemCount.
     */
    public void setData(List<ClassTabBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_class, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassTabBean bean = listData.get(position);

        holder.tvClassName.setText(bean.getType_name());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusUtils.post("HOME_GAME_FL");
                // The plain event is posted before the one carrying a 1-based index; the third
                // cell (position 2) sends 3.
                BusUtils.post("HOME_GAME_FL_PARAM", position + 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: 20 categories give 15 cells and 7 give 7; entries past index 14 are never
        // bound.
        if (listData.size() >= 15)
            return 15;
        else
            return listData.size();
    }

    /**
     * Keeps itemView as view so the bind step can attach the click listener to the whole cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        private final View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
        }
    }
}
