package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 账号登录: opened wherever a signed-out user needs to log in. The register screens finish it
 * through instance once an account is saved.
 */
public class LoginAccountActivity extends BaseActivity {

    public static LoginAccountActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        showPlainPage("账号登录");
    }
}
