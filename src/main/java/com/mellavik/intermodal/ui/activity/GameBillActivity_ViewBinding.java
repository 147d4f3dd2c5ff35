/*
 * Connects GameBillActivity's view fields to views found under a root view, and routes clicks on
 * the back button to the activity's onViewClicked. The constructor assigns every field and
 * installs the listener, and unbind undoes both, so unbind may run only once per binding.
 */
package com.mellavik.intermodal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameBillActivity_ViewBinding implements Unbinder {
  private GameBillActivity target;

  /**
   * Kept so unbind can detach the listener even after target.btnBack has been set to null.
   */
  private View btnBackView;

  @UiThread
  public GameBillActivity_ViewBinding(GameBillActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameBillActivity_ViewBinding(final GameBillActivity target, View source) {
    this.target = target;

    View view;
    // Fails when btn_back is absent. The one view becomes both the btnBack field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    // The listener forwards the clicked view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.RecyclerViewBill = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bill, "field 'RecyclerViewBill'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameBillActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind hits the check above.
    this.target = null;

    target.btnBack = null;
    target.RecyclerViewBill = null;
    target.layoutNoData = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.smartRefresh = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
