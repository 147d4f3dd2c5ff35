package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 手机号登录. A finished registration closes this screen through instance.
 */
public class LoginPhoneActivity extends BaseActivity {
    public static LoginPhoneActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance always holds the newest of these screens. Nothing here clears it after finish.
        instance = this;
        showPlainPage("手机号登录");
    }
}
