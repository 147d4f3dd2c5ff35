/*
 * Shows a game's screenshots from a list fixed at construction, loading each url into the row's
 * image view with Glide.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.GameDetBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.List;

/**
 * 精彩截图: the game's screenshots in a horizontal row. A blank screenshot shows the placeholder.
 */
public class GameDetPicRecyAdapter extends RecyclerView.Adapter<GameDetPicRecyAdapter.ViewHolder> {

    /**
     * There is no setter, so the list content can change only through the caller's own reference,
     * and the caller must then notify the adapter itself.
     */
    private final List<GameDetBean.ScreenshotBean> objects;
    private final Activity activity;

    public GameDetPicRecyAdapter(List<GameDetBean.ScreenshotBean> objects, Activity activity) {
        this.objects = objects;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_det_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide runs with MCUtils.con, the application set in MyApplication, and applies the
        // request options from GlideUtils.getInstance().getApply() to every screenshot.
        Glide.with(MCUtils.con)
                .load(objects.get(position).getUrl())
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.imgPic);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since the count is its size.
        return objects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;

        ViewHolder(View view) {
            super(view);
            imgPic = view.findViewById(R.id.img_det_pic);
        }
    }
}
