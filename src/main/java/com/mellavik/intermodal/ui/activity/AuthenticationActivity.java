package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 实名认证: opened by the customer-service page's xgsdk bridge.
 */
public class AuthenticationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainPage("实名认证");
    }
}
