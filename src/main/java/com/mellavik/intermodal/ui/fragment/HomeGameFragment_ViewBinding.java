/*
 * Connects HomeGameFragment's bound fields to views found by id under a source view, and routes
 * clicks on the eight tab and search buttons to the fragment's onViewClicked. The constructor
 * fills each field. For each clickable id it also keeps the found view in a matching field, so
 * unbind can later remove that view's listener. unbind clears the fragment's fields and those
 * listeners, and it can run only once.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.TopLabelTextView;

public class HomeGameFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private HomeGameFragment target;

  /**
   * These eight views are kept only so that unbind can detach the click listeners installed in the
   * constructor.
   */
  private View serverClickView;
  private View rackingClickView;
  private View zhekouClickView;
  private View sreachClickView;
  private View classClickView;
  private View shouyouClickView;
  private View h5ClickView;
  private View btClickView;

  /**
   * Each required lookup throws, with the quoted field description, when the id is not found under
   * source. castView and findRequiredViewAsType also check the view's class, so a layout mismatch
   * shows up here rather than as a later null field.
   */
  public HomeGameFragment_ViewBinding(final HomeGameFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; after each listener is installed, the view
    // is copied into its own click-view field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_server, "field 'btnServer' and method 'onViewClicked'");
    target.btnServer = Utils.castView(view, R.id.btn_server, "field 'btnServer'", RelativeLayout.class);
    serverClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until the earlier one has been
    // handled. Every button passes the clicked view itself, so onViewClicked can dispatch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_racking, "field 'btnRacking' and method 'onViewClicked'");
    target.btnRacking = Utils.castView(view, R.id.btn_racking, "field 'btnRacking'", RelativeLayout.class);
    rackingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhekou, "field 'btnZhekou' and method 'onViewClicked'");
    target.btnZhekou = Utils.castView(view, R.id.btn_zhekou, "field 'btnZhekou'", RelativeLayout.class);
    zhekouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sreach, "field 'btnSreach' and method 'onViewClicked'");
    target.btnSreach = Utils.castView(view, R.id.btn_sreach, "field 'btnSreach'", RelativeLayout.class);
    sreachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clickable are bound with a single typed lookup and get no listener or
    // stored click view.
    target.gamePager = Utils.findRequiredViewAsType(source, R.id.game_pager, "field 'gamePager'", ViewPager.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TopLabelTextView.class);
    target.tvRacking = Utils.findRequiredViewAsType(source, R.id.tv_racking, "field 'tvRacking'", TopLabelTextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TopLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_classification, "field 'btnClass' and method 'onViewClicked'");
    target.btnClass = Utils.castView(view, R.id.btn_classification, "field 'btnClass'", RelativeLayout.class);
    classClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClass'", TopLabelTextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_shouyou, "field 'btnShouyou' and method 'onViewClicked'");
    target.btnShouyou = Utils.castView(view, R.id.btn_shouyou, "field 'btnShouyou'", RelativeLayout.class);
    shouyouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShouyou = Utils.findRequiredViewAsType(source, R.id.tv_shouyou, "field 'tvShouyou'", TopLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_h5, "field 'btnH5' and method 'onViewClicked'");
    target.btnH5 = Utils.castView(view, R.id.btn_h5, "field 'btnH5'", RelativeLayout.class);
    h5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvH5 = Utils.findRequiredViewAsType(source, R.id.tv_h5, "field 'tvH5'", TopLabelTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bt, "field 'btnBT' and method 'onViewClicked'");
    target.btnBT = Utils.castView(view, R.id.btn_bt, "field 'btnBT'", RelativeLayout.class);
    btClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBT = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBT'", TopLabelTextView.class);
  }

  @Override
  public void unbind() {
    HomeGameFragment target = this.target;
    // A second call throws, because target is nulled right below, so released bindings are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the old views.
    target.btnServer = null;
    target.btnRacking = null;
    target.btnZhekou = null;
    target.btnSreach = null;
    target.gamePager = null;
    target.tvServer = null;
    target.tvRacking = null;
    target.tvZhekou = null;
    target.btnClass = null;
    target.tvClass = null;
    target.imgLine = null;
    target.btnShouyou = null;
    target.tvShouyou = null;
    target.btnH5 = null;
    target.tvH5 = null;
    target.btnBT = null;
    target.tvBT = null;

    // The anonymous listeners still capture the fragment, so they are removed from each stored
    // view before those references are dropped.
    serverClickView.setOnClickListener(null);
    serverClickView = null;
    rackingClickView.setOnClickListener(null);
    rackingClickView = null;
    zhekouClickView.setOnClickListener(null);
    zhekouClickView = null;
    sreachClickView.setOnClickListener(null);
    sreachClickView = null;
    classClickView.setOnClickListener(null);
    classClickView = null;
    shouyouClickView.setOnClickListener(null);
    shouyouClickView = null;
    h5ClickView.setOnClickListener(null);
    h5ClickView = null;
    btClickView.setOnClickListener(null);
    btClickView = null;
  }
}
