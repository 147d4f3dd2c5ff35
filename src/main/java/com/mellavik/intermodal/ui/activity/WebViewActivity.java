package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;

/**
 * Shows the web page of the String extra url, under a title bar with the String extra title; the
 * boolean extra hide_title true hides the bar.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing title extra leaves the title empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // hide_title defaults to false, so the bar shows unless it is asked to hide.
        if (getIntent().getBooleanExtra("hide_title", false)) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.web_view);
        // JavaScript is on for every page this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
