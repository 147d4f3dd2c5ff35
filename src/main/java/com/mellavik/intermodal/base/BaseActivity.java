package com.mellavik.intermodal.base;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mellavik.intermodal.R;

/**
 * Base of every screen; a FragmentActivity so pages can hold fragments.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * The plainest screen: a title bar whose 返回 closes it.
     */
    protected void showPlainPage(String title) {
        setContentView(R.layout.act_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
