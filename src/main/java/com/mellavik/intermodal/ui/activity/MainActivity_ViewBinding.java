/*
 * Connects MainActivity to its layout: each field is looked up by id under a root view and
 * assigned on the activity. The five tab buttons get debouncing click listeners that all forward
 * to onViewClicked. Those five views are kept here so unbind can detach their listeners after
 * clearing every field. unbind may run only once.
 */
package com.mellavik.intermodal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NoSlidePager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View gameClickView;
  private View myClickView;
  private View sealClickView;
  private View giftClickView;
  private View kefuClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is not found or the view is not an
    // ImageView.
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imgGame'", ImageView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    // The view is looked up once and then cast, because the same instance serves as the field and
    // as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_game, "field 'btnGame' and method 'onViewClicked'");
    target.btnGame = Utils.castView(view, R.id.btn_game, "field 'btnGame'", RelativeLayout.class);
    gameClickView = view;
    // The debouncing listener ignores clicks until a posted reset runs, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", RelativeLayout.class);
    giftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my, "field 'btnMy' and method 'onViewClicked'");
    target.btnMy = Utils.castView(view, R.id.btn_my, "field 'btnMy'", RelativeLayout.class);
    myClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pagerNoSlide = Utils.findRequiredViewAsType(source, R.id.pager_NoSlide, "field 'pagerNoSlide'", NoSlidePager.class);
    target.imgSeal = Utils.findRequiredViewAsType(source, R.id.img_seal, "field 'imgSeal'", ImageView.class);
    target.tvSeal = Utils.findRequiredViewAsType(source, R.id.tv_seal, "field 'tvSeal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_seal, "field 'btnSeal' and method 'onViewClicked'");
    target.btnSeal = Utils.castView(view, R.id.btn_seal, "field 'btnSeal'", RelativeLayout.class);
    sealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgKefu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'imgKefu'", ImageView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu' and method 'onViewClicked'");
    target.btnKefu = Utils.castView(view, R.id.btn_kefu, "field 'btnKefu'", RelativeLayout.class);
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The field is a plain View, so the found view needs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.myMsgWeiDu = Utils.findRequiredViewAsType(source, R.id.my_msg_weidu, "field 'myMsgWeiDu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.imgGame = null;
    target.tvGame = null;
    target.btnGame = null;
    target.imgGift = null;
    target.tvGift = null;
    target.btnGift = null;
    target.imgMy = null;
    target.tvMy = null;
    target.btnMy = null;
    target.pagerNoSlide = null;
    target.imgSeal = null;
    target.tvSeal = null;
    target.btnSeal = null;
    target.imgKefu = null;
    target.tvKefu = null;
    target.btnKefu = null;
    target.layoutBottom = null;
    target.line = null;
    target.myMsgWeiDu = null;

    // Removing the listeners stops these views from holding references that reach the activity
    // through target.
    gameClickView.setOnClickListener(null);
    gameClickView = null;
    giftClickView.setOnClickListener(null);
    giftClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
    sealClickView.setOnClickListener(null);
    sealClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
  }
}
