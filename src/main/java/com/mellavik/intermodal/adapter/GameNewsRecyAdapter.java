/*
 * Lists game news articles, each with a thumbnail, a creation time and a shortened title; tapping
 * a row opens the article detail screen. setData swaps in the list and redraws. onCreateViewHolder
 * inflates item_game_news into an SYViewHolder whose views ButterKnife binds. onBindViewHolder
 * fills one row per article, with no cap on the count.
 */
package com.mellavik.intermodal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.NewsDetailActivity;
import com.mellavik.intermodal.ui.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏新闻
 */

public class GameNewsRecyAdapter extends RecyclerView.Adapter<GameNewsRecyAdapter.SYViewHolder> {

    private List<HomeDataBean.ArticleBean> objects = new ArrayList<>();
    private Activity activity;

    public GameNewsRecyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_news, parent, false);
        return new SYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SYViewHolder holder, int position) {
        final HomeDataBean.ArticleBean articleBean = objects.get(position);
        Glide.with(MCUtils.con).load(articleBean.getThumbnail()).apply(GlideUtils.getInstance().getApply()).into(holder.imgIcon);
        holder.tvTime.setText(articleBean.getCreate_time());
        // Titles longer than 26 characters are cut to their first 26 plus an ellipsis, so a
        // 30-character title shows as 29 characters. A null title would throw here.
        if (articleBean.getPost_title().length() > 26) {
            holder.tvTitle.setText(articleBean.getPost_title().substring(0, 26) + "...");
        } else {
            holder.tvTitle.setText(articleBean.getPost_title());
        }
        // The listener is set again on each bind, so a reused holder opens the article it
        // currently shows. article_id is passed exactly as the bean supplies it.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewsDetailActivity.class);
                intent.putExtra("article_id", articleBean.getArticle_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Stores the given reference, not a copy, and refreshes every row; a null list would make
     * getItemCount throw.
     */
    public void setData(List<HomeDataBean.ArticleBean> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    public class SYViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_icon)
        NiceImageView imgIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        private final View view;

        public SYViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
            // The thumbnail corner radius of 2 is applied once, when the holder is created.
            imgIcon.setCornerRadius(2);
        }
    }
}
