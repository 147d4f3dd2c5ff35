package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * 绑定手机号: opened by the customer-service page's xgsdk bridge. The phone is sent to BIND_PHONE,
 * which makes it the user's phone (GET_USER_INFO's phone); the screen then closes.
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText edtBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SQLiteDbHelper.getUser() == null) {
            startActivity(new Intent(this, LoginAccountActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.act_bind);
        BarUtils.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        edtBind = findViewById(R.id.edt_bind);
        edtBind.setHint("请输入手机号");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtBind.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MCUtils.TS("请输入手机号");
                    return;
                }
                bindPhone(phone);
            }
        });
    }

    private void bindPhone(String phone) {
        OkGo.<McResponse<Object>>post(HttpCom.BIND_PHONE)
                .tag(this)
                .params("phone", phone)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS("手机号绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        if (response.getException() != null) {
                            MCLog.e("绑定手机号失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
