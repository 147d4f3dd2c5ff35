/*
 * Fills GameDiscountFragment's three view fields with views looked up by id under the given root
 * view, and clears them again on unbind. findRequiredViewAsType fails at once if a view is missing
 * or has another type. Because target is set to null before the fields are cleared, a second
 * unbind throws.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameDiscountFragment_ViewBinding implements Unbinder {
  private GameDiscountFragment target;

  public GameDiscountFragment_ViewBinding(GameDiscountFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GameDiscountFragment target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.tvNoData = null;
  }
}
