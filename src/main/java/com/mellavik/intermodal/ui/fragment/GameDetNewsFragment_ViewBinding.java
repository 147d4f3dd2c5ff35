/*
 * Binds the news fragment's list, empty-state text and refresh layout from the inflated view, and
 * nulls them on unbind. If any of the three ids is missing or has another type, the constructor
 * fails.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameDetNewsFragment_ViewBinding implements Unbinder {
    private GameDetNewsFragment target;

    public GameDetNewsFragment_ViewBinding(GameDetNewsFragment target, View source) {
        this.target = target;

        // Each lookup assigns directly into a non-private field of the fragment.
        target.RecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.RecyclerView_news, "field 'RecyclerViewNews'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
        target.layoutHaveData = Utils.findRequiredViewAsType(source, R.id.layout_have_data, "field 'layoutHaveData'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GameDetNewsFragment target = this.target;
        // A null target means unbind() already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerViewNews = null;
        target.layoutNoData = null;
        target.layoutHaveData = null;
    }
}
