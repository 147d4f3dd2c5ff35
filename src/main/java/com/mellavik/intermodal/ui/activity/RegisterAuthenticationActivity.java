package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 实名认证 step of registration. Extras: int "register_type", Strings "register_account" and
 * "register_password".
 */
public class RegisterAuthenticationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainPage("实名认证");
    }
}
