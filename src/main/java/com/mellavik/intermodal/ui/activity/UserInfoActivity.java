/*
 * Fetches the saved user's profile once on creation and writes the nickname, account, phone and
 * avatar into the views. Logging out deletes the saved login, calls LogOutNotice on every listener
 * registered with BusManager, then closes the screen. The profile request and the logout button
 * work independently. A failed request leaves the views with their layout contents.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.UserInfoBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.interfaces.LoginNotice;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.BusManager;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.ArrayList;

/**
 * 个人资料 of the logged-in user: avatar, nickname, account and bound phone, and 退出登录.
 */
public class UserInfoActivity extends BaseActivity {
    private ImageView imgHeadIcon;
    private TextView tvNickname;
    private TextView tvAccount;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        BarUtils.setStatusBarLightMode(this);
        imgHeadIcon = findViewById(R.id.img_head_icon);
        tvNickname = findViewById(R.id.tv_nickname);
        tvAccount = findViewById(R.id.tv_account);
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As 我的 does when the session fails: the saved user goes first, then every page
                // hears of it.
                SQLiteDbHelper.deleteLoginUser();
                ArrayList<LoginNotice> busArray = BusManager.getInstance().getBus();
                // The loop re-reads size() on each pass, so a listener added to the same list
                // during the loop is also called.
                for (int i = 0; i < busArray.size(); i++) {
                    busArray.get(i).LogOutNotice();
                }
                // Runs only after every listener has been notified.
                finish();
            }
        });
        // The saved user's id is read here, on creation, and passed into getUserInfo.
        getUserInfo(SQLiteDbHelper.getUser().id);
    }

    private void getUserInfo(String id) {
        OkGo.<McResponse<UserInfoBean>>post(HttpCom.GET_USER_INFO)
                .tag(this)
                .params("user_id", id)
                .execute(new JsonCallback<McResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<McResponse<UserInfoBean>> response) {
                        UserInfoBean userInfoBean = response.body().data;
                        tvNickname.setText(userInfoBean.getNickname());
                        // The labels are prefixed in code; for example, account abc shows as
                        // "账号：abc".
                        tvAccount.setText("账号：" + userInfoBean.getAccount());
                        tvPhone.setText("绑定手机：" + userInfoBean.getPhone());
                        // An empty or null avatar URL skips the load, so the image view keeps its
                        // layout image.
                        if (!TextUtils.isEmpty(userInfoBean.getHead_img())) {
                            Glide.with(MCUtils.con).load(userInfoBean.getHead_img()).into(imgHeadIcon);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<UserInfoBean>> response) {
                        // Only an attached exception is logged and toasted; the fields stay as
                        // they were.
                        if (response.getException() != null) {
                            MCLog.e("请求用户信息失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
