package com.mellavik.intermodal.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;

/**
 * Plays an H5 game: the String extra url in a full-screen web view. The int extra screenOrientation
 * (the game's screen_type) is the ActivityInfo orientation the game is played in.
 */
public class LoadH5GameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the orientation unspecified.
        setRequestedOrientation(getIntent().getIntExtra("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        setContentView(R.layout.act_load_h5_game);

        WebView webView = findViewById(R.id.web_view);
        // H5 games run in JavaScript, so it must be enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // The url redirects to the game page, which must load here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The url comes straight from the extra and is not checked.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
