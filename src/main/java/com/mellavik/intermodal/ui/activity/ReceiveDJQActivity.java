/*
 * Takes game_id from the intent and reuses the generic list layout with its own title and empty
 * text. It posts the id once to the coupon list endpoint. A non-empty reply fills DJQRecyAdapter
 * and shows the list. An empty or null reply, or a failure, shows the empty text instead. The list
 * is fetched only in onCreate, so it is not refreshed while the screen stays open.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.DJQRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.GameCouponBean;
import com.mellavik.intermodal.http.HttpCom;
import com.mellavik.intermodal.http.okgo.JsonCallback;
import com.mellavik.intermodal.http.okgo.McResponse;
import com.mellavik.intermodal.http.okgo.OkGo;
import com.mellavik.intermodal.http.okgo.model.Response;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.tools.MCLog;
import com.mellavik.intermodal.tools.MCUtils;

import java.util.List;

/**
 * 领取代金券: the vouchers of the game given by the String extra game_id, opened by the game
 * detail's coupon button.
 */
public class ReceiveDJQActivity extends BaseActivity {

    private String gameId;
    private RecyclerView recyclerView;
    private TextView tvError;
    private DJQRecyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the request is built; if the extra is missing, gameId is null.
        gameId = getIntent().getStringExtra("game_id");
        setContentView(R.layout.act_list);
        BarUtils.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("领取代金券");
        recyclerView = findViewById(R.id.recycler_view);
        tvError = findViewById(R.id.tv_error);
        // Replaces the layout's default text, so both "no coupons" and a failed load read the
        // same.
        tvError.setText("暂无代金券");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DJQRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter, because onSuccess writes into adapter.
        getData();
    }

    private void getData() {
        OkGo.<McResponse<List<GameCouponBean>>>post(HttpCom.COUPON_LIST)
                .tag(this)
                .params("game_id", gameId)
                .execute(new JsonCallback<McResponse<List<GameCouponBean>>>() {
                    @Override
                    public void onSuccess(Response<McResponse<List<GameCouponBean>>> response) {
                        List<GameCouponBean> list = response.body().data;
                        // Null and zero-length lists both count as having no vouchers.
                        if (list != null && list.size() > 0) {
                            tvError.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(list);
                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<McResponse<List<GameCouponBean>>> response) {
                        // On failure the list is hidden and the empty text shown. Only an attached
                        // exception is logged and toasted.
                        tvError.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (response.getException() != null) {
                            MCLog.e("获取代金券失败", MCUtils.getErrorString(response));
                            MCUtils.TS(MCUtils.getErrorString(response));
                        }
                    }
                });
    }
}
