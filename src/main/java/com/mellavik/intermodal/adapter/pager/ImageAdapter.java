/*
 * Adapts banner slide beans for the banner library. onBindView loads each slide's image through
 * Glide into the holder's ImageView, and the listener registered in the constructor decides what a
 * tap opens. Only that listener holds on to the activity, which it uses to start screens.
 */
package com.mellavik.intermodal.adapter.pager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.bean.HomeDataBean;
import com.mellavik.intermodal.tools.GlideUtils;
import com.mellavik.intermodal.tools.MCUtils;
import com.mellavik.intermodal.ui.activity.GameDetActivity;
import com.mellavik.intermodal.ui.activity.WebViewActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Slides of a game home banner. A tap on a slide of type 0 opens its url in the web view, any other
 * type opens the game's detail page.
 */
public class ImageAdapter extends BannerImageAdapter<HomeDataBean.AdvBean.SlideBean> {

    public ImageAdapter(List<HomeDataBean.AdvBean.SlideBean> listData, Activity activity) {
        super(listData);
        setOnBannerListener((bean, position) -> {
            // Type 0 with an empty or null url does nothing; every other type, not just 1, goes to
            // the game detail page.
            if (bean.getType() == 0) {//0广告 1游戏
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("title", bean.getTitle());
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, GameDetActivity.class);
                // The empty-string prefix turns the id into a String extra.
                intent.putExtra("game_id", "" + bean.getGame_id());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeDataBean.AdvBean.SlideBean data, int position, int size) {
        // The image comes from getData; the slide's url is used only when it is tapped.
        Glide.with(MCUtils.con).load(data.getData()).apply(GlideUtils.getInstance().getApply()).into(holder.imageView);
    }
}
