/*
 * Binds HomeServerTodayFragment's list, refresh layout and empty-data text to views found by id
 * under source. Each lookup is a required one and is cast to the field's type, so a missing view
 * stops the binding. unbind nulls those three fields and the held fragment, after which another
 * call throws.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeServerTodayFragment_ViewBinding implements Unbinder {
    private HomeServerTodayFragment target;

    public HomeServerTodayFragment_ViewBinding(HomeServerTodayFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeServerTodayFragment target = this.target;
        // Only the first unbind finds a target, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.tvNoData = null;
    }
}
