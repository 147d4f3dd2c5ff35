/*
 * Sets instance to itself on creation so that the registration flow can finish it from another
 * screen. It has a back button and a button that opens RegisterAccountActivity on top of it.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;

/**
 * 手机号注册. Its button opens the account register screen; a finished registration closes this
 * screen through instance.
 */
public class RegisterPhoneActivity extends BaseActivity {
    /**
     * Holds the most recently created screen. RegisterAuthenticationActivity finishes it after a
     * successful registration.
     */
    public static RegisterPhoneActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_register_phone);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_to_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays beneath the account screen and is closed along with it when
                // registration completes.
                startActivity(new Intent(RegisterPhoneActivity.this, RegisterAccountActivity.class));
            }
        });
    }
}
