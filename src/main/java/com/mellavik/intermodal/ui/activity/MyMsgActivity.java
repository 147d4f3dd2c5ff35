/*
 * Loads the logged-in user's messages once, when the screen is created, by posting the id of the
 * user saved in SQLiteDbHelper, and hands the reply's list to MyMsgRecyAdapter. A reply with
 * messages shows the list and hides the error text. An empty or null list, or a failed request,
 * does the reverse. After a successful reply, the read_status values decide whether MainActivity
 * shows or hides its dot. A failure leaves the dot as it was.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.MyMsgRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.MyMsgBean;
import com.mellavik.intermodal.db.SQLiteDbHelper;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.ArrayList;

/**
 * 消息中心: the user's messages. The unread dot on the main 我的 tab follows the list: shown while a
 * message is unread, hidden otherwise.
 */
public class MyMsgActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tvError;
    /**
     * Built once in onCreate. getMsgList fills its rows only when a successful reply holds at
     * least one message.
     */
    private MyMsgRecyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_msg);
        BarUtils.setStatusBarLightMode(this);
        recyclerView = findViewById(R.id.recycler_view);
        tvError = findViewById(R.id.tv_error);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMsgRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, because the success callback writes to adapter,
        // tvError and recyclerView.
        getMsgList();
    }

    private void getMsgList() {
        // The request is tagged with this activity. The user id is read from the saved user at the
        // moment the request is built.
        OkGo.<McResponse<ArrayList<MyMsgBean>>>post(HttpCom.MY_MSG)
                .tag(this)
                .params("user_id", SQLiteDbHelper.getUser().id)
                .execute(new JsonCallback<McResponse<ArrayList<MyMsgBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<ArrayList<MyMsgBean>>> response) {
                        ArrayList<MyMsgBean> list = response.body().data;
                        // Stays false for an empty or null list, so an empty inbox hides the dot.
                        boolean unread = false;
                        if (list != null && list.size() > 0) {
                            tvError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setListData(list);
                            for (MyMsgBean bean : list) {
                                // Any status other than 1 counts as unread; for example, statuses
                                // 1, 0, 1 give true. The loop does not stop at the first hit and
                                // reads every row.
                                if (bean.getRead_status() != 1) {
                                    unread = true;
                                }
                            }
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        // Only a successful reply changes the dot, and only while MainActivity's
                        // static instance is set.
                        if (MainActivity.instance != null) {
                            if (unread) {
                                MainActivity.instance.showMsgDots();
                            } else {
                                MainActivity.instance.hideMsgDots();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<ArrayList<MyMsgBean>>> response) {
                        // Any failure shows the error text and hides the list, whatever the list
                        // held.
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // The log line and toast appear only when the response carries an
                        // exception; otherwise the error text is the only sign of failure.
                        if (response.getException() != null) {
                            MCLog.e("获取消息失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
