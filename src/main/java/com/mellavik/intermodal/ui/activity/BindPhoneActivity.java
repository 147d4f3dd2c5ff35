/*
 * Sends one typed value to a bind endpoint for a signed-in user, with the label, endpoint and
 * parameter held in three overridable fields. A subclass assigns those fields in its own onCreate
 * before calling this one, so the title, hint and request pick up its values; BindMailActivity
 * does this for email. The bind button checks that the field holds text and posts it, and success
 * closes the screen.
 */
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
 * BindMailActivity binds a mail address the same way.
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText edtBind;
    /**
     * What is bound: its name, the endpoint and the parameter it is sent in.
     */
    protected String name = "手机号";
    protected String url = HttpCom.BIND_PHONE;
    protected String param = "phone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login redirect returns before setContentView, so no view is looked up on an activity
        // that is finishing.
        if (SQLiteDbHelper.getUser() == null) {
            startActivity(new Intent(this, LoginAccountActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.act_bind);
        BarUtils.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定" + name);
        edtBind = findViewById(R.id.edt_bind);
        // With name "手机号" the title reads "绑定手机号" and the hint "请输入手机号"; BindMailActivity's "邮箱"
        // gives "绑定邮箱" and "请输入邮箱".
        edtBind.setHint("请输入" + name);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = edtBind.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    MCUtils.TS("请输入" + name);
                    return;
                }
                bind(value);
            }
        });
    }

    private void bind(String value) {
        // url and param are read at send time, so whatever a subclass assigned before calling
        // super.onCreate is what gets posted, e.g. param "email" for the mail screen.
        OkGo.<McResponse<Object>>post(url)
                .tag(this)
                .params(param, value)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS(name + "绑定成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // Only a response with an exception logs and toasts the error; the screen
                        // stays open so the value can be corrected and sent again.
                        if (response.getException() != null) {
                            MCLog.e("绑定" + name + "失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
