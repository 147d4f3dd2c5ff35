/*
 * Assigns 33 of GameDetActivity's view fields from views looked up under a root view. It wires
 * eight clickable views (back, top download, collect, share, download progress, download,
 * btn_weiduan and get coupon) to one onViewClicked method, which therefore has to tell them apart
 * by view id. Each clickable view is also kept in a field of this class so unbind can detach its
 * listener after the activity's fields are cleared. unbind sets every assigned field to null and
 * may run only once.
 */
package com.mellavik.intermodal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.FlikerProgressBar;
import com.mellavik.intermodal.ui.view.NiceImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameDetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here means the bindings are gone.
   */
  private GameDetActivity target;

  /**
   * This and the following View fields each hold one clickable view, so its listener can be
   * removed in unbind.
   */
  private View btnBackView;

  private View btnTopDownView;

  private View btnCollectView;

  private View btnShareView;

  private View btnDowmProgressView;

  private View btnDowmView;

  private View btnWeiDuanView;

  private View btnGetCouponView;

  @UiThread
  public GameDetActivity_ViewBinding(GameDetActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetActivity_ViewBinding(final GameDetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, stored, and
    // then given a listener.
    View view;
    // Fails when the id is missing or the found view is not an instance of the given class, so
    // each layout type here must match the layout file.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    // Here btn_back is cast to LinearLayout, so the layout that provides this id must use that
    // type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_down, "field 'btnTopDown' and method 'onViewClicked'");
    target.btnTopDown = Utils.castView(view, R.id.btn_top_down, "field 'btnTopDown'", RelativeLayout.class);
    btnTopDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgCollect only gets a field and no listener. Collect clicks arrive through the btn_collect
    // container.
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", RelativeLayout.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", RelativeLayout.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    // The progress bar is itself clickable and shares the common handler with the plain download
    // button below.
    view = Utils.findRequiredView(source, R.id.btn_dowm_progress, "field 'btnDowmProgress' and method 'onViewClicked'");
    target.btnDowmProgress = Utils.castView(view, R.id.btn_dowm_progress, "field 'btnDowmProgress'", FlikerProgressBar.class);
    btnDowmProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dowm, "field 'btnDowm' and method 'onViewClicked'");
    target.btnDowm = Utils.castView(view, R.id.btn_dowm, "field 'btnDowm'", TextView.class);
    btnDowmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_weiduan also shares the common handler, so onViewClicked must branch on R.id.btn_weiduan
    // separately from R.id.btn_dowm.
    view = Utils.findRequiredView(source, R.id.btn_weiduan, "field 'btnWeiDuan' and method 'onViewClicked'");
    target.btnWeiDuan = Utils.castView(view, R.id.btn_weiduan, "field 'btnWeiDuan'", TextView.class);
    btnWeiDuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayoutDown = Utils.findRequiredViewAsType(source, R.id.ll_layout_down, "field 'llLayoutDown'", LinearLayout.class);
    target.imgGame = Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imgGame'", NiceImageView.class);
    target.tvGameFen = Utils.findRequiredViewAsType(source, R.id.tv_game_fen, "field 'tvGameFen'", TextView.class);
    target.layoutFen = Utils.findRequiredViewAsType(source, R.id.layout_fen, "field 'layoutFen'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lable1 = Utils.findRequiredViewAsType(source, R.id.lable_1, "field 'lable1'", TextView.class);
    target.lable2 = Utils.findRequiredViewAsType(source, R.id.lable_2, "field 'lable2'", TextView.class);
    target.lable3 = Utils.findRequiredViewAsType(source, R.id.lable_3, "field 'lable3'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    // shu1 and shu2 are looked up without a type check, so any View subclass in the layout
    // satisfies them.
    target.shu1 = Utils.findRequiredView(source, R.id.view_shu_1, "field 'shu1'");
    target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_downNum, "field 'tvDownNum'", TextView.class);
    target.shu2 = Utils.findRequiredView(source, R.id.view_shu_2, "field 'shu2'");
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.layoutTop2 = Utils.findRequiredViewAsType(source, R.id.layout_top2, "field 'layoutTop2'", RelativeLayout.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    // The indicator and the pager are only bound here. No link between them is made in this class.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.gamePager = Utils.findRequiredViewAsType(source, R.id.game_pager, "field 'gamePager'", ViewPager.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // The last clickable binding. All eight click fields are set before the constructor returns,
    // and a missing id throws before any later field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_get_coupon, "field 'btnGetCoupon' and method 'onViewClicked'");
    target.btnGetCoupon = Utils.castView(view, R.id.btn_get_coupon, "field 'btnGetCoupon'", TextView.class);
    btnGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails at the check above.
    this.target = null;

    // Nulls each field the constructor assigned, including the clickable ones, whose views stay
    // reachable through this class's own fields below.
    target.imgTop = null;
    target.tvTopName = null;
    target.btnBack = null;
    target.btnTopDown = null;
    target.imgCollect = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.layoutTop = null;
    target.btnDowmProgress = null;
    target.btnDowm = null;
    target.btnWeiDuan = null;
    target.llLayoutDown = null;
    target.imgGame = null;
    target.tvGameFen = null;
    target.layoutFen = null;
    target.tvName = null;
    target.lable1 = null;
    target.lable2 = null;
    target.lable3 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.shu1 = null;
    target.tvDownNum = null;
    target.shu2 = null;
    target.tvSize = null;
    target.layoutTop2 = null;
    target.tvZhekou = null;
    target.magicIndicator = null;
    target.gamePager = null;
    target.layoutCoupon = null;
    target.tvCouponPrice = null;
    target.tvCouponCount = null;
    target.btnGetCoupon = null;

    // Each stored view loses its listener so it no longer holds the anonymous class that
    // references the activity. The views are non-null here because the constructor assigned all of
    // them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnTopDownView.setOnClickListener(null);
    btnTopDownView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDowmProgressView.setOnClickListener(null);
    btnDowmProgressView = null;
    btnDowmView.setOnClickListener(null);
    btnDowmView = null;
    btnWeiDuanView.setOnClickListener(null);
    btnWeiDuanView = null;
    btnGetCouponView.setOnClickListener(null);
    btnGetCouponView = null;
  }
}
