/*
 * Connects a GameSYFragment to the views of its inflated layout. The constructor finds each view
 * by resource ID under a root view, stores it in a field of the fragment, and attaches debounced
 * click listeners to six of them, all of which forward to the fragment's onViewClicked. The
 * binding keeps its own references to the fragment and to those six clickable views, which the
 * constructor fills and unbind later clears. unbind must be called at most once after
 * construction; it nulls every bound field on the fragment and detaches the six listeners so the
 * views stop calling back into it.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class GameSYFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private GameSYFragment target;

  /**
   * Holds the raw View behind btnRenqiMore separately, because unbind nulls the fragment's field
   * first and still needs this reference to remove the click listener.
   */
  private View renqiMoreClickable;

  private View newsMoreClickable;

  private View xinyouMoreClickable;

  private View leixingMoreClickable;

  private View jingxuanTag1Clickable;

  private View jingxuanTag2Clickable;

  /**
   * The source view must contain every ID looked up below; the order of lookups only matters in
   * that a failure stops binding at that point.
   */
  public GameSYFragment_ViewBinding(GameSYFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent under source or the view is not a Banner,
    // and the quoted description is what appears in that error.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.gameSmartRefresh = Utils.findRequiredViewAsType(source, R.id.game_SmartRefresh, "field 'gameSmartRefresh'", SmartRefreshLayout.class);
    target.RecyclerViewTuijian = Utils.findRequiredViewAsType(source, R.id.RecyclerView_tuijian, "field 'RecyclerViewTuijian'", RecyclerView.class);
    // Looked up as an untyped View first so the same object can be both cast into the fragment
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_renqi_more, "field 'btnRenqiMore' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout, so changing the layout's
    // element type breaks binding here rather than at first use.
    target.btnRenqiMore = Utils.castView(view, R.id.btn_renqi_more, "field 'btnRenqiMore'", RelativeLayout.class);
    renqiMoreClickable = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled. The anonymous class captures the constructor parameter rather than this.target, so
    // nulling the field does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the fragment passed to the constructor; unbind() removes this listener.
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewRenqi = Utils.findRequiredViewAsType(source, R.id.RecyclerView_renqi, "field 'RecyclerViewRenqi'", RecyclerView.class);
    target.RecyclerViewNewGame = Utils.findRequiredViewAsType(source, R.id.RecyclerView_newGame, "field 'RecyclerViewNewGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_news_more, "field 'btnNewsMore' and method 'onViewClicked'");
    target.btnNewsMore = Utils.castView(view, R.id.btn_news_more, "field 'btnNewsMore'", RelativeLayout.class);
    newsMoreClickable = view;
    // Same handler as the other buttons; onViewClicked receives the clicked View as its only clue
    // to which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.RecyclerView_news, "field 'RecyclerViewNews'", RecyclerView.class);
    // Views bound without a listener get no separate reference here; unbind only sets their
    // fragment fields to null.
    target.layoutNoTuijian = Utils.findRequiredViewAsType(source, R.id.layout_no_tuijian, "field 'layoutNoTuijian'", TextView.class);
    target.layoutNoRenqi = Utils.findRequiredViewAsType(source, R.id.layout_no_renqi, "field 'layoutNoRenqi'", TextView.class);
    target.layoutNoNewGame = Utils.findRequiredViewAsType(source, R.id.layout_no_newGame, "field 'layoutNoNewGame'", TextView.class);
    target.layoutNoGongGao = Utils.findRequiredViewAsType(source, R.id.layout_no_gongGao, "field 'layoutNoGongGao'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.layoutLately = Utils.findRequiredViewAsType(source, R.id.layout_lately, "field 'layoutLately'", LinearLayout.class);
    target.layoutTuijian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layoutTuijian'", RelativeLayout.class);
    target.recyclerViewLately = Utils.findRequiredViewAsType(source, R.id.recyclerView_lately, "field 'recyclerViewLately'", RecyclerView.class);
    target.llHomeStoreMarquee = Utils.findRequiredViewAsType(source, R.id.ll_home_store_marquee, "field 'llHomeStoreMarquee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_xinyou_more, "field 'btnXinyouMore' and method 'onViewClicked'");
    target.btnXinyouMore = Utils.castView(view, R.id.btn_xinyou_more, "field 'btnXinyouMore'", RelativeLayout.class);
    xinyouMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leixing_more, "field 'btnLeixingMore' and method 'onViewClicked'");
    target.btnLeixingMore = Utils.castView(view, R.id.btn_leixing_more, "field 'btnLeixingMore'", RelativeLayout.class);
    leixingMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewLeixing = Utils.findRequiredViewAsType(source, R.id.RecyclerView_leixing, "field 'RecyclerViewLeixing'", RecyclerView.class);
    target.layoutNoLeixing = Utils.findRequiredViewAsType(source, R.id.layout_no_leixing, "field 'layoutNoLeixing'", TextView.class);
    target.layoutJingxuan = Utils.findRequiredViewAsType(source, R.id.layout_jingxuan, "field 'layoutJingxuan'", RelativeLayout.class);
    target.layoutJingxuanTag = Utils.findRequiredViewAsType(source, R.id.layout_jingxuan_tag, "field 'layoutJingxuanTag'", LinearLayout.class);
    // castView checks for TextView here, unlike the RelativeLayout buttons, so both tag views must
    // stay TextViews in the layout.
    view = Utils.findRequiredView(source, R.id.tv_jingxuan_tag_1, "field 'tvJingxuanTag1' and method 'onViewClicked'");
    target.tvJingxuanTag1 = Utils.castView(view, R.id.tv_jingxuan_tag_1, "field 'tvJingxuanTag1'", TextView.class);
    jingxuanTag1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jingxuan_tag_2, "field 'tvJingxuanTag2' and method 'onViewClicked'");
    target.tvJingxuanTag2 = Utils.castView(view, R.id.tv_jingxuan_tag_2, "field 'tvJingxuanTag2'", TextView.class);
    jingxuanTag2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // If any required view above was missing, the constructor threw before reaching this point and
    // left the fragment only partly bound.
    target.recyclerViewJingxuan = Utils.findRequiredViewAsType(source, R.id.RecyclerView_jingxuan, "field 'recyclerViewJingxuan'", RecyclerView.class);
    target.layoutNoJingxuan = Utils.findRequiredViewAsType(source, R.id.layout_no_jingxuan, "field 'layoutNoJingxuan'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so it can be cleared immediately while the fragment's fields
    // are still nulled through the local.
    GameSYFragment target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without holding on to the
    // old views.
    target.homeBanner = null;
    target.gameSmartRefresh = null;
    target.RecyclerViewTuijian = null;
    target.btnRenqiMore = null;
    target.RecyclerViewRenqi = null;
    target.RecyclerViewNewGame = null;
    target.btnNewsMore = null;
    target.RecyclerViewNews = null;
    target.layoutNoTuijian = null;
    target.layoutNoRenqi = null;
    target.layoutNoNewGame = null;
    target.layoutNoGongGao = null;
    target.marqueeView = null;
    target.layoutLately = null;
    target.layoutTuijian = null;
    target.recyclerViewLately = null;
    target.llHomeStoreMarquee = null;
    target.btnXinyouMore = null;
    target.btnLeixingMore = null;
    target.RecyclerViewLeixing = null;
    target.layoutNoLeixing = null;
    target.layoutJingxuan = null;
    target.layoutJingxuanTag = null;
    target.tvJingxuanTag1 = null;
    target.tvJingxuanTag2 = null;
    target.recyclerViewJingxuan = null;
    target.layoutNoJingxuan = null;

    // Each clickable view's listener is removed before its reference is dropped, since the
    // listener itself still points at the fragment.
    renqiMoreClickable.setOnClickListener(null);
    renqiMoreClickable = null;
    newsMoreClickable.setOnClickListener(null);
    newsMoreClickable = null;
    xinyouMoreClickable.setOnClickListener(null);
    xinyouMoreClickable = null;
    leixingMoreClickable.setOnClickListener(null);
    leixingMoreClickable = null;
    jingxuanTag1Clickable.setOnClickListener(null);
    jingxuanTag1Clickable = null;
    jingxuanTag2Clickable.setOnClickListener(null);
    jingxuanTag2Clickable = null;
  }
}
