/*
 * Shows a game's articles, handed in through setData, with thumbnail, title and creation time. A
 * tap on a row starts NewsDetailActivity with the bean's article id as the article_id extra.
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
import com.mellavik.intermodal.bean.GameDeiNewsBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.NewsDetailActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情活动: the game's articles; a tap opens the article.
 */
public class GameDetNewsRecyAdapter extends RecyclerView.Adapter<GameDetNewsRecyAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first setData.
     */
    private List<GameDeiNewsBean> objects = new ArrayList<>();
    private final Activity activity;

    public GameDetNewsRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_game_det_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can read it when the row is tapped.
        final GameDeiNewsBean bean = objects.get(position);
        // The thumbnail is loaded through Glide with MCUtils.con, which MyApplication sets to the
        // application, so the load is not tied to this activity's lifecycle.
        Glide.with(MCUtils.con)
                .load(bean.getThumbnail())
                .apply(GlideUtils.getInstance().getApply())
                .into(holder.imgIcon);
        holder.tvTitle.setText(bean.getPost_title());
        holder.tvTime.setText(bean.getCreate_time());
        // A new listener is set on every bind, so a recycled row opens the article it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                // The id is put with the bean's own type, so the detail screen must read the extra
                // with that same type.
                intent.putExtra("article_id", bean.getArticle_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setData(List<GameDeiNewsBean> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final NiceImageView imgIcon;
        final TextView tvTitle;
        final TextView tvTime;

        ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_det_news_icon);
            tvTitle = view.findViewById(R.id.tv_det_news_title);
            tvTime = view.findViewById(R.id.tv_det_news_time);
            // The small radius is set once per holder, since it does not vary by row.
            imgIcon.setCornerRadius(2);
        }
    }
}
