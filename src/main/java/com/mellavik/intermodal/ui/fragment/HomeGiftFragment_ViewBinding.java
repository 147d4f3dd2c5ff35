/*
 * Binds HomeGiftFragment's view fields from the inflated layout and routes search-button taps to
 * onViewClicked. unbind nulls the fields and detaches the click listener, and it may be called
 * only once.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeGiftFragment_ViewBinding implements Unbinder {
  private HomeGiftFragment target;

  private View btnSearchView;

  public HomeGiftFragment_ViewBinding(final HomeGiftFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no btn_search. The view is needed as
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", RelativeLayout.class);
    // Kept so unbind can remove the click listener after the target's fields are nulled.
    btnSearchView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.homeGiftList = Utils.findRequiredViewAsType(source, R.id.home_gift_list, "field 'homeGiftList'", ExpandableListView.class);
    target.sfLayout = Utils.findRequiredViewAsType(source, R.id.sf_layout, "field 'sfLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", TextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeGiftFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.homeGiftList = null;
    target.sfLayout = null;
    target.layoutNoData = null;
    target.imgLine = null;

    // Detaching the listener releases the anonymous class's hold on the fragment.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
