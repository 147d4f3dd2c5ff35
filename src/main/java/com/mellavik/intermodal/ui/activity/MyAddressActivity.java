package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.base.BaseActivity;

/**
 * 完善地址: opened by the customer-service page's xgsdk bridge.
 */
public class MyAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPlainPage("完善地址");
    }
}
