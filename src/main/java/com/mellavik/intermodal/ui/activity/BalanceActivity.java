/*
 * Shows one balance fragment under a title chosen by the type extra. Type 1 selects the bound-coin
 * title and fragment; any other value, including a missing extra read as 0, gets the platform-coin
 * ones.
 */
package com.mellavik.intermodal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.base.BaseActivity;
import com.mellavik.intermodal.tools.BarUtils;
import com.mellavik.intermodal.ui.fragment.BalanceBindBFragment;
import com.mellavik.intermodal.ui.fragment.BalancePTBFragment;

/**
 * The user's balances. Int extra "type": 0 shows the platform coins (BalancePTBFragment), 1 the
 * bound coins (BalanceBindBFragment).
 */
public class BalanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance);
        BarUtils.setStatusBarLightMode(this);
        int type = getIntent().getIntExtra("type", 0);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(type == 1 ? "我的绑定游戏币" : "我的游戏币");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a first create keeps a second copy from stacking in layout_balance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_balance, type == 1 ? new BalanceBindBFragment() : new BalancePTBFragment())
                    .commit();
        }
    }
}
