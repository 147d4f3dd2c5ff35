/*
 * Connects BalancePTBFragment's balance text and OK button to the inflated layout. OK clicks go
 * through a debouncing listener to onViewClicked. unbind detaches the listener and clears all
 * references.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class BalancePTBFragment_ViewBinding implements Unbinder {
  private BalancePTBFragment target;

  private View btnOkView;

  public BalancePTBFragment_ViewBinding(final BalancePTBFragment target, View source) {
    this.target = target;

    View view;
    target.tvBalancePtb = Utils.findRequiredViewAsType(source, R.id.tv_balance_ptb, "field 'tvBalancePtb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    // Kept so that unbind can remove the click listener after the fragment's own field has been
    // cleared.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalancePTBFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalancePtb = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
