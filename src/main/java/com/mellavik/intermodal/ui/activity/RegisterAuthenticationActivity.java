/*
 * Collects a real name and an ID number and checks only that neither is empty. It then posts them
 * to the phone register endpoint with the account, password and type carried over in the intent. A
 * loading dialog covers the request and is dismissed on both outcomes. On success, the returned
 * user is saved through LoginAccountActivity.saveUser, and each login or register screen reachable
 * through a static instance is finished, then this one. On failure the screen stays open with its
 * input.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.RegisterBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * 实名注册, the last step of registration when Constant.REAL_REGISTER is 1: the account from the
 * register screen is sent with the real name and ID number. Extras: int "register_type", Strings
 * "register_account" and "register_password".
 */
public class RegisterAuthenticationActivity extends BaseActivity {
    private EditText edtRealName;
    private EditText edtIdCard;
    /**
     * Taken from the int extra register_type and sent as the request's type parameter.
     */
    private int registerType;
    /**
     * account and passWord come from String extras and are null when those extras are missing.
     */
    private String account;
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authentication);
        BarUtils.setStatusBarLightMode(this);
        // Defaults to 2 when the caller gave no type.
        registerType = getIntent().getIntExtra("register_type", 2);
        account = getIntent().getStringExtra("register_account");
        passWord = getIntent().getStringExtra("register_password");
        edtRealName = findViewById(R.id.edt_real_name);
        edtIdCard = findViewById(R.id.edt_id_card);
        ((TextView) findViewById(R.id.tv_title)).setText("实名注册");
        // The shared authentication layout's submit button is relabelled, because here it
        // completes registration.
        TextView btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText("注册");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither field is trimmed, so input made only of spaces passes the emptiness
                // checks.
                String realName = edtRealName.getText().toString();
                String idCard = edtIdCard.getText().toString();
                // Checks run in field order and stop at the first empty field, so only one toast
                // appears; for example, both fields empty gives only the name prompt.
                if (TextUtils.isEmpty(realName)) {
                    MCUtils.TS("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    MCUtils.TS("请输入身份证号码");
                    return;
                }
                startRegister(realName, idCard);
            }
        });
    }

    /**
     * The register screen's request, with the real name and ID number added.
     */
    private void startRegister(String realName, String idCard) {
        // Shown before the request is sent; both callbacks dismiss it.
        MCUtils.ShowLoadDialog(this);
        // The account is sent under the key phone, together with the password and type from the
        // intent.
        OkGo.<McResponse<RegisterBean>>post(HttpCom.PHONE_REGISTER)
                .tag(this)
                .params("phone", account)
                .params("password", passWord)
                .params("type", registerType)
                .params("real_name", realName)
                .params("idcard", idCard)
                .execute(new JsonCallback<McResponse<RegisterBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<RegisterBean>> response) {
                        // Stores the returned user the same way the account login screen does.
                        LoginAccountActivity.saveUser(response.body().data);
                        MCUtils.TS("注册成功");
                        // Dismissed before any screen is finished, so the dialog does not stay on
                        // a closing activity.
                        MCUtils.DissLoadDialog();
                        // The whole sign-in flow closes, the account register screen beneath this
                        // one too.
                        if (RegisterPhoneActivity.instance != null) {
                            RegisterPhoneActivity.instance.finish();
                        }
                        // Each static instance is checked for null, since some of these screens
                        // may never have been opened in this flow.
                        if (LoginPhoneActivity.instance != null) {
                            LoginPhoneActivity.instance.finish();
                        }
                        if (LoginAccountActivity.instance != null) {
                            LoginAccountActivity.instance.finish();
                        }
                        if (RegisterAccountActivity.instance != null) {
                            RegisterAccountActivity.instance.finish();
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<RegisterBean>> response) {
                        // Dismissed first so the form can be used again; the fields keep their
                        // text for a retry.
                        MCUtils.DissLoadDialog();
                        if (response.getException() != null) {
                            MCLog.e("注册失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
