package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 游戏资讯: opened by the news "more" button of the game home pages.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainPage("游戏资讯");
    }
}
