package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 资讯详情: opened by a notice or news row with the String extra article_id.
 */
public class NewsDetailActivity extends BaseActivity {

    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("article_id");
        showPlainPage("资讯详情");
    }
}
