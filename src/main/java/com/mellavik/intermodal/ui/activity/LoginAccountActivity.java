/*
 * Signs a user in with account and password and stores the session that the other screens check.
 * onCreate publishes instance, passes both fields through MCUtils.setEditNoInputSpace and ties
 * each field's icon to whether it holds text; the login button checks both fields and calls login.
 * A successful login passes the reply to saveUser, which writes the user to SQLiteDbHelper and
 * sends the login notice, and then the screen closes.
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

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.RegisterBean;
import com.mellavik.intermodal.db.DBUser;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * 账号登录: opened wherever a signed-out user needs to log in. 注册 opens the register screens,
 * which finish this one through instance once an account is saved.
 */
public class LoginAccountActivity extends BaseActivity {

    /**
     * Reassigned in every onCreate, so a second login screen replaces the first as the one
     * reachable here.
     */
    public static LoginAccountActivity instance;

    private EditText edtAccount;
    private EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.act_login_account);
        BarUtils.setStatusBarLightMode(this);//设置状态栏图标为深色
        edtAccount = findViewById(R.id.edt_account);
        edtPassword = findViewById(R.id.edt_password);
        MCUtils.setEditNoInputSpace(edtAccount, 15);
        MCUtils.setEditNoInputSpace(edtPassword, 15);
        showIconOnInput(edtAccount, findViewById(R.id.img_ico_account), R.mipmap.login_ico_account_n, R.mipmap.login_ico_account_s);
        showIconOnInput(edtPassword, findViewById(R.id.img_ico_password), R.mipmap.input_ico_password_n, R.mipmap.input_ico_password_s);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginAccountActivity.this, RegisterPhoneActivity.class));
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = edtAccount.getText().toString();
                String password = edtPassword.getText().toString();
                // The account is checked before the password, so with both empty only the account
                // prompt shows.
                if (TextUtils.isEmpty(account)) {
                    MCUtils.TS("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MCUtils.TS("请输入密码");
                    return;
                }
                login(account, password);
            }
        });
    }

    /**
     * The field's icon shows selected while it holds text, as on the register screen.
     */
    private void showIconOnInput(EditText edit, final ImageView icon, final int empty, final int filled) {
        // Only afterTextChanged acts: typing the first character into an empty field switches the
        // icon to filled, and deleting the last one switches it back to empty; until the first
        // edit the icon is whatever the layout sets.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                icon.setBackground(getResources().getDrawable(TextUtils.isEmpty(s.toString()) ? empty : filled));
            }
        });
    }

    /**
     * Saves the user of a login or register reply as registration does, and tells the pages.
     */
    static void saveUser(RegisterBean data) {
        // The DBUser carries only token, id and account from the reply; SQLiteDbHelper.addUser
        // stores it, and getUser is what the bind, address and authentication screens check before
        // opening.
        DBUser user = new DBUser();
        user.token = data.getToken();
        user.id = data.getUser_id();
        user.account = data.getAccount();
        SQLiteDbHelper.addUser(user);
        // The notice follows addUser, so any page that reloads on it does so after the user has
        // been handed to SQLiteDbHelper.
        BusManager.getInstance().LoginNotice();
    }

    /**
     * 账号登录: the reply is the user's token, id and account, saved as registration saves them.
     */
    private void login(String account, String password) {
        MCUtils.ShowLoadDialog(this);
        OkGo.<McResponse<RegisterBean>>post(HttpCom.ACCOUNT_LOGIN)
                .tag(this)
                .params("account", account)
                .params("password", password)
                .execute(new JsonCallback<McResponse<RegisterBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<RegisterBean>> response) {
                        // saveUser runs before finish, so the user is stored and the notice sent
                        // while this screen still exists; being static and package-visible,
                        // saveUser can be called from elsewhere in the package too.
                        saveUser(response.body().data);
                        MCUtils.TS("登录成功");
                        MCUtils.DissLoadDialog();
                        finish();
                    }

                    @Override
                    public void onError(Response<McResponse<RegisterBean>> response) {
                        // The loading dialog closes on both paths; a failure leaves the typed
                        // account and password in place for another try, and shows a message only
                        // when the response carries an exception.
                        MCUtils.DissLoadDialog();
                        if (response.getException() != null) {
                            MCLog.e("登录失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
