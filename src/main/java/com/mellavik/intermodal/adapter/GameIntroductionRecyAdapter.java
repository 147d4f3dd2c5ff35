/*
 * Shows the introduction as a list of strings handed in through setData, with each string in its
 * own text row.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏介绍: one paragraph of the game's introduction a row.
 */
public class GameIntroductionRecyAdapter extends RecyclerView.Adapter<GameIntroductionRecyAdapter.ViewHolder> {

    /**
     * Starts empty, so the row count is 0 before setData. setData must not be given null, since
     * getItemCount reads its size.
     */
    private List<String> objects = new ArrayList<>();
    private final Activity activity;

    public GameIntroductionRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_introduction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is set as it is, with no trimming or formatting, so an empty string gives an
        // empty row.
        holder.tvIntroduction.setText(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Replaces the reference and redraws all rows; this is the only way to change the content.
     */
    public void setData(List<String> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvIntroduction;

        ViewHolder(View view) {
            super(view);
            tvIntroduction = view.findViewById(R.id.tv_introduction);
        }
    }
}
