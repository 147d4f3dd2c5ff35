/*
 * Switches between a received-gifts list owned by this activity and an expired-gifts fragment
 * added into layout_expired. This activity sends no request of its own; its list fills only when
 * showReceived is called, and stays empty until then. selectTab only toggles the two layouts and
 * the tab text colours, so the starting tab is whatever the layout shows.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.adapter.MyGiftHavedRecyAdapter;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.bean.MyGiftBean;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.ui.fragment.MyGiftExpiredFragment;

import java.util.List;

/**
 * 我的礼包: two tabs, the received gifts with their codes and the expired ones
 * (MyGiftExpiredFragment).
 */
public class MyGiftActivity extends BaseActivity {
    private TextView btnTabReceived;
    private TextView btnTabExpired;
    private View layoutReceived;
    private View layoutExpired;
    private RecyclerView recyclerView;
    private TextView tvNoReceived;
    private MyGiftHavedRecyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_gift);
        BarUtils.setStatusBarLightMode(this);
        btnTabReceived = findViewById(R.id.btn_tab_received);
        btnTabExpired = findViewById(R.id.btn_tab_expired);
        layoutReceived = findViewById(R.id.layout_received);
        layoutExpired = findViewById(R.id.layout_expired);
        recyclerView = findViewById(R.id.recycler_view_received);
        tvNoReceived = findViewById(R.id.tv_no_received);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnTabReceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        btnTabExpired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGiftHavedRecyAdapter(this);
        recyclerView.setAdapter(adapter);
        // Added only on first create, since after recreation the fragment manager restores the
        // fragment and a second add would stack another copy in layout_expired.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_expired, new MyGiftExpiredFragment())
                    .commit();
        }
    }

    /**
     * Tab 0 shows the received gifts, tab 1 the expired ones.
     */
    private void selectTab(int tab) {
        // For tab 1, layout_received is hidden, layout_expired shown, and the expired tab takes
        // R.color.lan while the received tab takes R.color.hui_666; a value other than 0 or 1
        // would hide both layouts.
        layoutReceived.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        layoutExpired.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        btnTabReceived.setTextColor(getResources().getColor(tab == 0 ? R.color.lan : R.color.hui_666));
        btnTabExpired.setTextColor(getResources().getColor(tab == 1 ? R.color.lan : R.color.hui_666));
    }

    /**
     * Shows the received gifts of the MY_GIFT reply that MyGiftExpiredFragment loads; null or
     * empty shows the no-data text.
     */
    public void showReceived(List<MyGiftBean.ReceivedBean> list) {
        // Each call replaces the shown state: a later null or empty list hides the list and shows
        // tvNoReceived, hiding earlier rows without clearing the adapter.
        if (list != null && list.size() > 0) {
            tvNoReceived.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setListData(list);
        } else {
            tvNoReceived.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
