/*
 * Binds GameClassFragment's four view fields to views found by id under the given root view, and
 * clears them again on unbind. ButterKnife.bind in GameClassFragment.initView creates this
 * binding. Each lookup fails if the id is missing or the view has another type.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameClassFragment_ViewBinding implements Unbinder {
    private GameClassFragment target;

    public GameClassFragment_ViewBinding(GameClassFragment target, View source) {
        this.target = target;

        target.recyclerviewTab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerviewTab'", RecyclerView.class);
        target.recyclerviewGame = Utils.findRequiredViewAsType(source, R.id.recyclerview_game, "field 'recyclerviewGame'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GameClassFragment target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the fragment no longer holds them after unbinding.
        target.recyclerviewTab = null;
        target.recyclerviewGame = null;
        target.layoutNoData = null;
        target.smartRefresh = null;
    }
}
