/*
 * Binds HomeServerAlreadyFragment's three view fields. The constructor looks each view up by id
 * under source and casts it to its field's type. Each lookup is a required one, so a missing or
 * mistyped view stops the binding. unbind nulls the fields and drops the held fragment, so a
 * second unbind throws.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeServerAlreadyFragment_ViewBinding implements Unbinder {
    private HomeServerAlreadyFragment target;

    public HomeServerAlreadyFragment_ViewBinding(HomeServerAlreadyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeServerAlreadyFragment target = this.target;
        // A null target means unbind already ran once, so repeated calls fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.tvNoData = null;
    }
}
