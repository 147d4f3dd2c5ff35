/*
 * Collects a real name and ID number from a signed-in user and posts them in one request. onCreate
 * first sends the user to account login when SQLiteDbHelper has no user, and only otherwise builds
 * the form. The submit button checks that both fields hold text, then submit sends them; success
 * closes the screen, and failure leaves it open with a toast.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 实名认证: opened by the customer-service page's xgsdk bridge. The real name and ID number go to
 * USER_AUTH, which stores them on the user; the screen then closes.
 */
public class AuthenticationActivity extends BaseActivity {
    private EditText edtRealName;
    private EditText edtIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved user the login screen opens and this one finishes; the return keeps the
        // layout and listeners from being set up on a closing activity.
        if (SQLiteDbHelper.getUser() == null) {
            startActivity(new Intent(this, LoginAccountActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.act_authentication);
        BarUtils.setStatusBarLightMode(this);
        edtRealName = findViewById(R.id.edt_real_name);
        edtIdCard = findViewById(R.id.edt_id_card);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName = edtRealName.getText().toString();
                String idCard = edtIdCard.getText().toString();
                // The name is checked before the ID, so with both empty only the name prompt
                // shows; only emptiness is checked, so a single space passes and is sent.
                if (TextUtils.isEmpty(realName)) {
                    MCUtils.TS("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    MCUtils.TS("请输入身份证号码");
                    return;
                }
                submit(realName, idCard);
            }
        });
    }

    private void submit(String realName, String idCard) {
        OkGo.<McResponse<Object>>post(HttpCom.USER_AUTH)
                .tag(this)
                .params("real_name", realName)
                .params("idcard", idCard)
                .execute(new JsonCallback<McResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<McResponse<Object>> response) {
                        MCUtils.TS("实名认证成功");
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<Object>> response) {
                        // An error is logged and toasted only when the response carries an
                        // exception; otherwise the failure is silent and the form stays as typed.
                        if (response.getException() != null) {
                            MCLog.e("实名认证失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
