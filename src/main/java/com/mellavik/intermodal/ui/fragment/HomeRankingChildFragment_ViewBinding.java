/*
 * Connects a HomeRankingChildFragment to the views of its inflated layout. The constructor looks
 * up each required view by id in source, casts it and stores it in the fragment's fields. For the
 * three top-slot layouts it also installs debounced click listeners that forward to the fragment's
 * onViewClicked. unbind reverses this by nulling every field on the fragment and detaching the
 * three listeners, and it may run only once per binding. The fragment's fields are valid only
 * between construction and unbind.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the ranking page's views and the clicks of its three top slots, and clears them again in
 * unbind.
 */
public class HomeRankingChildFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared, which is what
   * makes a second unbind throw.
   */
  private HomeRankingChildFragment target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View llLayoutTopOneView;
  private View llLayoutTopTwoView;
  private View llLayoutTopThreeView;

  /**
   * Each findRequired call throws if the id is missing from source or the view is not of the given
   * class; the quoted strings name the field and method in that message.
   */
  public HomeRankingChildFragment_ViewBinding(final HomeRankingChildFragment target, View source) {
    this.target = target;

    // Reused for the three clickable layouts, each of which needs a cast field, a kept raw
    // reference and a listener.
    View view;
    target.imgHgOne = Utils.findRequiredViewAsType(source, R.id.img_hg_one, "field 'imgHgOne'", ImageView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgIconOne = Utils.findRequiredViewAsType(source, R.id.img_icon_one, "field 'imgIconOne'", NiceImageView.class);
    target.tvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'tvNameOne'", TextView.class);
    target.btnDownOne = Utils.findRequiredViewAsType(source, R.id.btn_down_one, "field 'btnDownOne'", TextView.class);
    // The layout is first found as a plain View, so the listener and the saved reference use that
    // object; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_layout_top_one, "field 'llLayoutTopOne' and method 'onViewClicked'");
    target.llLayoutTopOne = Utils.castView(view, R.id.ll_layout_top_one, "field 'llLayoutTopOne'", LinearLayout.class);
    llLayoutTopOneView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its re-enable post has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three slots call the same method, which receives the tapped view p0 to know which
        // slot it was.
        target.onViewClicked(p0);
      }
    });
    target.imgHgTwo = Utils.findRequiredViewAsType(source, R.id.img_hg_two, "field 'imgHgTwo'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgIconTwo = Utils.findRequiredViewAsType(source, R.id.img_icon_two, "field 'imgIconTwo'", NiceImageView.class);
    target.tvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'tvNameTwo'", TextView.class);
    target.btnDownTwo = Utils.findRequiredViewAsType(source, R.id.btn_down_two, "field 'btnDownTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_top_two, "field 'llLayoutTopTwo' and method 'onViewClicked'");
    target.llLayoutTopTwo = Utils.castView(view, R.id.ll_layout_top_two, "field 'llLayoutTopTwo'", LinearLayout.class);
    llLayoutTopTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHgThree = Utils.findRequiredViewAsType(source, R.id.img_hg_three, "field 'imgHgThree'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'imgThree'", ImageView.class);
    target.imgIconThree = Utils.findRequiredViewAsType(source, R.id.img_icon_three, "field 'imgIconThree'", NiceImageView.class);
    target.tvNameThree = Utils.findRequiredViewAsType(source, R.id.tv_name_three, "field 'tvNameThree'", TextView.class);
    target.btnDownThree = Utils.findRequiredViewAsType(source, R.id.btn_down_three, "field 'btnDownThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_top_three, "field 'llLayoutTopThree' and method 'onViewClicked'");
    target.llLayoutTopThree = Utils.castView(view, R.id.ll_layout_top_three, "field 'llLayoutTopThree'", LinearLayout.class);
    llLayoutTopThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.SmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvZhekouOne = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_one, "field 'tvZhekouOne'", TextView.class);
    target.tvZhekouTwo = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_two, "field 'tvZhekouTwo'", TextView.class);
    target.tvZhekouThree = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_three, "field 'tvZhekouThree'", TextView.class);
    // recyGame and tvNoData are bound without listeners, so unbind only has to null them.
    target.recyGame = Utils.findRequiredViewAsType(source, R.id.recy_game, "field 'recyGame'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method keep clearing the fragment's fields after
    // this.target is already null.
    HomeRankingChildFragment target = this.target;
    // A second call throws here instead of reaching the listener views below, which the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the old view tree, so the fragment must not use
    // these fields until a new binding is made.
    target.imgHgOne = null;
    target.imgOne = null;
    target.imgIconOne = null;
    target.tvNameOne = null;
    target.btnDownOne = null;
    target.llLayoutTopOne = null;
    target.imgHgTwo = null;
    target.imgTwo = null;
    target.imgIconTwo = null;
    target.tvNameTwo = null;
    target.btnDownTwo = null;
    target.llLayoutTopTwo = null;
    target.imgHgThree = null;
    target.imgThree = null;
    target.imgIconThree = null;
    target.tvNameThree = null;
    target.btnDownThree = null;
    target.llLayoutTopThree = null;
    target.smartRefresh = null;
    target.tvZhekouOne = null;
    target.tvZhekouTwo = null;
    target.tvZhekouThree = null;
    target.recyGame = null;
    target.tvNoData = null;

    // Listeners are removed through the kept views because the target fields were nulled above;
    // each listener holds the fragment, so leaving it set would keep the fragment reachable from
    // the views.
    llLayoutTopOneView.setOnClickListener(null);
    llLayoutTopOneView = null;
    llLayoutTopTwoView.setOnClickListener(null);
    llLayoutTopTwoView = null;
    llLayoutTopThreeView.setOnClickListener(null);
    llLayoutTopThreeView = null;
  }
}
