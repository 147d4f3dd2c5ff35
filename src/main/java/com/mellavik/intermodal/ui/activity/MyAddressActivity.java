/*
 * Loads and saves the user's shipping address through one method, address(boolean). For a
 * signed-in user onCreate sets up the form and calls address(false), which posts with no
 * parameters. The save button requires all three fields and calls address(true), which adds them
 * to the same request. Either way, each successful reply's address is written back into the
 * fields.
 */
package com.mellavik.intermodal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.AddressBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.http.okgo.request.PostRequest;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

/**
 * 完善地址: opened by the customer-service page's xgsdk bridge. USER_ADDRESS without parameters
 * answers the saved address, which fills the fields on open; 保存 sends the three fields, and the
 * address it answers back fills them again.
 */
public class MyAddressActivity extends BaseActivity {
    private EditText edtConsignee;
    private EditText edtPhone;
    private EditText edtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login redirect returns before the layout is set, so address(false) never runs
        // without a user.
        if (SQLiteDbHelper.getUser() == null) {
            startActivity(new Intent(this, LoginAccountActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.act_my_address);
        BarUtils.setStatusBarLightMode(this);
        edtConsignee = findViewById(R.id.edt_consignee);
        edtPhone = findViewById(R.id.edt_phone);
        edtAddress = findViewById(R.id.edt_address);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must hold text; any empty one blocks the save with a single
                // prompt, and only emptiness is checked, so the phone is sent in whatever form it
                // was typed.
                if (TextUtils.isEmpty(edtConsignee.getText()) || TextUtils.isEmpty(edtPhone.getText())
                        || TextUtils.isEmpty(edtAddress.getText())) {
                    MCUtils.TS("请填写完整的收货信息");
                    return;
                }
                address(true);
            }
        });
        address(false);
    }

    /**
     * Asks USER_ADDRESS for the saved address, or with save true sends the fields to be saved; the
     * address in the reply fills the fields.
     */
    private void address(final boolean save) {
        PostRequest<McResponse<AddressBean>> request = OkGo.<McResponse<AddressBean>>post(HttpCom.USER_ADDRESS)
                .tag(this);
        // Only a save attaches the three fields; the load request carries none.
        if (save) {
            request.params("consignee", edtConsignee.getText().toString())
                    .params("phone", edtPhone.getText().toString())
                    .params("address", edtAddress.getText().toString());
        }
        request.execute(new JsonCallback<McResponse<AddressBean>>() {
            @Override
            public void onSuccess(Response<McResponse<AddressBean>> response) {
                AddressBean bean = response.body().data;
                // The reply overwrites the fields on both load and save, so text typed while a
                // load is in flight is replaced by the stored address when it arrives.
                edtConsignee.setText(bean.getConsignee());
                edtPhone.setText(bean.getPhone());
                edtAddress.setText(bean.getAddress());
                // save is captured by the callback, so only a save success shows the toast; a load
                // fills the fields silently.
                if (save) {
                    MCUtils.TS("地址保存成功");
                }
            }

            @Override
            public void onError(Response<McResponse<AddressBean>> response) {
                if (response.getException() != null) {
                    MCLog.e("收货地址请求失败", MCUtils.getErrorString(response));
                    MCUtils.TS(MCUtils.getErrorString(response));
                }
            }
        });
    }
}
