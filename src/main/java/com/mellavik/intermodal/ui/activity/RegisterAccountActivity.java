/*
 * Runs the account-and-password sign-up screen. Each of the three inputs is copied into a field
 * and into a static Constant value on every edit, and the next button is enabled only while all
 * three are non-empty. A click on it checks lengths and that the passwords match. It then either
 * posts the registration at once, when Constant.REAL_REGISTER is 0, or passes the credentials to
 * RegisterAuthenticationActivity. A separate request, started from onCreate, fills in the
 * agreement link. A successful registration stores the user in SQLite, sends a login notice and
 * finishes the open login and register screens.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.RegisterBean;
import com.mellavik.intermodal.bean.registerAgreementBean;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.Constant;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * <p>********************************************************************</p>
 * <p>注册账号界面</p>
 * <p>********************************************************************</p>
 */
public class RegisterAccountActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate; they are null before that call and
     * again after the binding is unbound.
     */
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.img_ico_account)
    ImageView imgIcoAccount;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.img_ico_password)
    ImageView imgIcoPassword;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.img_ico_password_agn)
    ImageView imgIcoPasswordAgn;
    @BindView(R.id.edt_password_agn)
    EditText edtPasswordAgn;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_tv_agreement)
    TextView btnAgreement;
    @BindView(R.id.btn_to_phone)
    TextView btnToPhone;
    /**
     * Assigned in onCreate to the most recently created instance of this screen.
     */
    public static RegisterAccountActivity instance;

    /**
     * These mirror the three inputs. They stay null until restored from Constant or set by a text
     * watcher, and onViewClicked reads them.
     */
    private String account;
    private String passWord;
    private String passWordAgn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_register_account);
        BarUtils.setStatusBarLightMode(this);//设置状态栏图标为深色
        // Binding must follow setContentView so the views exist; btnNext is used just below, so
        // this order cannot change.
        ButterKnife.bind(this);
        // Starts disabled and is re-enabled below only when all three saved values are non-empty.
        btnNext.setEnabled(false);
        // With REAL_REGISTER at 0, the click registers directly, so the label says so; otherwise
        // the click only moves on to the authentication step.
        if (Constant.REAL_REGISTER == 0) {//未开启实名认证
            btnNext.setText("同意协议并注册");
        } else {
            btnNext.setText("下一步");
        }
        // Refills the form from the Constant values, which the watchers overwrite on every edit.
        // The watchers are not attached yet, so setText here does not fire them, and the fields
        // must be assigned by hand.
        if (!TextUtils.isEmpty(Constant.EDT_ACCOUNT)) {
            account = Constant.EDT_ACCOUNT;
            edtAccount.setText(Constant.EDT_ACCOUNT);
        }

        if (!TextUtils.isEmpty(Constant.EDT_PASSWORD)) {
            passWord = Constant.EDT_PASSWORD;
            edtPassword.setText(Constant.EDT_PASSWORD);
        }

        if (!TextUtils.isEmpty(Constant.EDT_PASSWORD_AGAIN)) {
            passWordAgn = Constant.EDT_PASSWORD_AGAIN;
            edtPasswordAgn.setText(Constant.EDT_PASSWORD_AGAIN);
        }

        // Applies the same all-three-filled rule as the watchers: with a saved account "abc" and
        // both passwords empty, the button stays disabled.
        if (!TextUtils.isEmpty(Constant.EDT_ACCOUNT) && !TextUtils.isEmpty(Constant.EDT_PASSWORD) && !TextUtils.isEmpty(Constant.EDT_PASSWORD_AGAIN)) {
            btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_s));
            btnNext.setEnabled(true);
        }
        // Asynchronous; the agreement text gets its click handler only when this request succeeds.
        getAgreement();
        MCUtils.setEditNoInputSpace(edtAccount,15);
        MCUtils.setEditNoInputSpace(edtPassword,15);
        MCUtils.setEditNoInputSpace(edtPasswordAgn,15);
        // The three watchers are the same except for the field and icon they update. Each writes
        // its value to the field and to Constant, switches its icon, and recomputes the button
        // state from all three fields.
        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                account = s.toString();
                Constant.EDT_ACCOUNT = s.toString();
                // An emptied field disables the button whatever the other two hold.
                if (TextUtils.isEmpty(s.toString())) {
                    imgIcoAccount.setBackground(getResources().getDrawable(R.mipmap.login_ico_account_n));
                    btnNext.setEnabled(false);
                    btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                } else {
                    imgIcoAccount.setBackground(getResources().getDrawable(R.mipmap.login_ico_account_s));
                    // Checks every field, not just this one: typing "user01" while passWordAgn is
                    // still null keeps the button disabled.
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordAgn)) {
                        btnNext.setEnabled(true);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_s));
                    } else {
                        btnNext.setEnabled(false);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                    }
                }
            }
        });

        // Same rule as the account watcher; here Constant is written before the field, which makes
        // no difference because nothing reads between the two writes.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Constant.EDT_PASSWORD = s.toString();
                passWord = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    imgIcoPassword.setBackground(getResources().getDrawable(R.mipmap.input_ico_password_n));
                    btnNext.setEnabled(false);
                    btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                } else {
                    imgIcoPassword.setBackground(getResources().getDrawable(R.mipmap.input_ico_password_s));
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordAgn)) {
                        btnNext.setEnabled(true);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_s));
                    } else {
                        btnNext.setEnabled(false);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                    }
                }
            }
        });

        // Same rule again for the repeated password.
        edtPasswordAgn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                passWordAgn = s.toString();
                Constant.EDT_PASSWORD_AGAIN = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    imgIcoPasswordAgn.setBackground(getResources().getDrawable(R.mipmap.input_ico_password_n));
                    btnNext.setEnabled(false);
                    btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                } else {
                    imgIcoPasswordAgn.setBackground(getResources().getDrawable(R.mipmap.input_ico_password_s));
                    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordAgn)) {
                        btnNext.setEnabled(true);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_s));
                    } else {
                        btnNext.setEnabled(false);
                        btnNext.setBackground(getResources().getDrawable(R.mipmap.btn_solid_blue_bg_n));
                    }
                }
            }
        });
    }

    /**
     * Reached through the click listeners that the binding class installs on these three ids.
     */
    @OnClick({R.id.btn_back, R.id.btn_next, R.id.btn_to_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Only closes this screen; no other activity is started from here.
            case R.id.btn_to_phone:
                finish();
                break;
            case R.id.btn_next:
                // Only minimum lengths are checked here. The button is enabled only when every
                // field is non-empty, so a 5-character account such as "abc12" is what reaches
                // this toast.
                if (account.length() < 6) {
                    MCUtils.TS("账号为6-15位字母或数字组合");
                    return;
                }
                if (passWord.length() < 6) {
                    MCUtils.TS("密码为6-15位字母或数字组合");
                    return;
                }
                // Exact string comparison: "abc123" against "abc124" shows the mismatch toast and
                // stops.
                if (!passWord.equals(passWordAgn)) {
                    MCUtils.TS("两次输入的密码不一致");
                    return;
                }
                // Otherwise the credentials travel as extras with register_type 2, the same value
                // startRegister sends as the "type" parameter.
                if (Constant.REAL_REGISTER == 0) {//未开启实名认证
                    startRegister(account, passWord);
                } else {
                    Intent intent = new Intent(this, RegisterAuthenticationActivity.class);
                    intent.putExtra("register_type", 2);
                    intent.putExtra("register_account", account);
                    intent.putExtra("register_password", passWord);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 查询隐私政策协议地址
     */
    private void getAgreement() {
        // The request is tagged with this activity, and the response body's data is read as the
        // agreement bean.
        OkGo.<McResponse<registerAgreementBean>>post(HttpCom.AGREEMENT)
                .tag(this).execute(new JsonCallback<McResponse<registerAgreementBean>>() {
            @Override
            public void onSuccess(Response<McResponse<registerAgreementBean>> response) {
                // The title and the click handler are set only here, so after a failed request the
                // agreement text keeps its layout text and gets no handler from this code.
                final registerAgreementBean bean = response.body().data;
                btnAgreement.setText(bean.getPost_title());
                btnAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty url leads only to a toast, not to the web view.
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            Intent intent = new Intent(RegisterAccountActivity.this, WebViewActivity.class);
                            intent.putExtra("url", bean.getUrl());
                            intent.putExtra("title", bean.getPost_title());
                            startActivity(intent);
                        } else {
                            MCUtils.TS("注册协议为空");
                        }
                    }
                });
            }

            @Override
            public void onError(Response<McResponse<registerAgreementBean>> response) {
                // Failures are only logged, and only when an exception is attached; the user sees
                // nothing.
                MCUtils.DissLoadDialog();
                if (response.getException() != null) {
                    MCLog.e("查询隐私政策协议地址失败", MCUtils.getErrorString(response));
                }
            }
        });
    }

    /**
     * 账号注册（type 为 2）
     */
    private void startRegister(String account, String password) {
        // The loading dialog shown here is dismissed in both callbacks below.
        MCUtils.ShowLoadDialog(RegisterAccountActivity.this);
        // The account string is sent under the "phone" key together with the password and type
        // "2".
        OkGo.<McResponse<RegisterBean>>post(HttpCom.PHONE_REGISTER)
                .tag(this)
                .params("phone", account)
                .params("password", password)
                .params("type", "2").execute(new JsonCallback<McResponse<RegisterBean>>() {
            @Override
            public void onSuccess(Response<McResponse<RegisterBean>> response) {
                // The returned token, user id and account are saved as a local user. The login
                // notice is posted only after that save.
                final RegisterBean data = response.body().data;
                DBUser user = new DBUser();
                user.token = data.getToken();
                user.id = data.getUser_id();
                user.account = data.getAccount();
                SQLiteDbHelper.addUser(user);
                BusManager.getInstance().LoginNotice();
                MCUtils.TS("注册成功");
                MCUtils.DissLoadDialog();
                // Finishes every login or register screen whose static instance is set, then this
                // one, so none of the flow stays open.
                if (RegisterPhoneActivity.instance != null) {
                    RegisterPhoneActivity.instance.finish();
                }
                if (LoginPhoneActivity.instance != null) {
                    LoginPhoneActivity.instance.finish();
                }
                if (LoginAccountActivity.instance != null) {
                    LoginAccountActivity.instance.finish();
                }
                finish();
            }

            @Override
            public void onError(Response<McResponse<RegisterBean>> response) {
                // The dialog is always dismissed, but the error toast appears only when an
                // exception is attached.
                MCUtils.DissLoadDialog();
                if (response.getException() != null) {
                    MCLog.e("注册失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }
}
