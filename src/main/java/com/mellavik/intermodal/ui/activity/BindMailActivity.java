package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;

import com.mellavik.intermodal.http.HttpCom;

/**
 * 绑定邮箱: opened by the customer-service page's xgsdk bridge. The address is sent to BIND_MAIL,
 * which stores it as the user's email; the screen then closes.
 */
public class BindMailActivity extends BindPhoneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These must be set before super.onCreate, which reads them for the title, the hint and
        // the request.
        name = "邮箱";
        url = HttpCom.BIND_MAIL;
        param = "email";
        super.onCreate(savedInstanceState);
    }
}
