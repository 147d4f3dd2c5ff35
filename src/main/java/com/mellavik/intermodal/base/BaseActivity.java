package com.mellavik.intermodal.base;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.mellavik.intermodal.R;

/**
 * Base of every screen; a FragmentActivity so pages can hold fragments.
 */
public class BaseActivity extends FragmentActivity {

    /** Sizes in pt (AdaptScreenUtils.pt2Px) are drawn for a screen 1080 pt wide. */
    @Override
    public Resources getResources() {
        // Applies on every call, so each resource read on the screen gets the adapted metrics.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 1080);
    }

    /**
     * The plainest screen: a title bar whose 返回 closes it.
     */
    protected void showPlainPage(String title) {
        // Replaces the screen's whole content, so it takes the place of the screen's own
        // setContentView.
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
