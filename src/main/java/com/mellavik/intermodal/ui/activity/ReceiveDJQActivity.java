package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 领取代金券: opened by the game detail's coupon button with the String extra game_id.
 */
public class ReceiveDJQActivity extends BaseActivity {

    private String gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra("game_id");
        showPlainPage("领取代金券");
    }
}
