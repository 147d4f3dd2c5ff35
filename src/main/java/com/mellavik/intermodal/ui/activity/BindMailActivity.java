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
 * 绑定邮箱: opened by the customer-service page's xgsdk bridge. The address is sent to BIND_MAIL,
 * which stores it as the user's email; the screen then closes.
 */
public class BindMailActivity extends BaseActivity {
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
        ((TextView) findViewById(R.id.tv_title)).setText("绑定邮箱");
        edtBind = findViewById(R.id.edt_bind);
        edtBind.setHint("请输入邮箱");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtBind.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    MCUtils.TS("请输入邮箱");
                    return;
                }
                bindMail(email);
            }
        });
    }

    private void bindMail(String email) {
        OkGo.<McResponse<Object>>post(HttpCom.BIND_MAIL)
                .tag(this)
                .params("email", email)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS("邮箱绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        if (response.getException() != null) {
                            MCLog.e("绑定邮箱失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
