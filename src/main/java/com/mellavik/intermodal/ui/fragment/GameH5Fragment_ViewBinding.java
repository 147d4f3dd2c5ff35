/*
 * Binds views from an inflated layout into the fields of a GameH5Fragment, and sends clicks on
 * four "more" buttons to the fragment's single onViewClicked method. The constructor looks up each
 * view in source by resource id and assigns it straight into the fragment. It also keeps the four
 * clickable views in its own fields so that unbind can detach their listeners. Build one binding
 * after the layout is inflated and call unbind once. A second unbind throws.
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

public class GameH5Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private GameH5Fragment target;

  /**
   * These four fields hold the only references this binding keeps to its clickable views. unbind
   * needs them because by then the fragment's own fields are already null.
   */
  private View renqiMoreView;
  private View newsMoreView;
  private View xinyouMoreView;
  private View leixingMoreView;

  public GameH5Fragment_ViewBinding(final GameH5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing from source or
    // the view is not of the given class. The quoted description only appears in that error
    // message, so every field listed here must exist in the layout.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.gameSmartRefresh = Utils.findRequiredViewAsType(source, R.id.game_SmartRefresh, "field 'gameSmartRefresh'", SmartRefreshLayout.class);
    target.RecyclerViewTuijian = Utils.findRequiredViewAsType(source, R.id.RecyclerView_tuijian, "field 'RecyclerViewTuijian'", RecyclerView.class);
    View view;
    // The lookup and the cast are split for each button. The untyped view is needed to attach the
    // listener and is kept in renqiMoreView. castView checks that it is a RelativeLayout before it
    // is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_renqi_more, "field 'btnRenqiMore' and method 'onViewClicked'");
    target.btnRenqiMore = Utils.castView(view, R.id.btn_renqi_more, "field 'btnRenqiMore'", RelativeLayout.class);
    renqiMoreView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClicked only once. Each of the four listeners
    // calls the same method, so the fragment must tell the buttons apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewRenqi = Utils.findRequiredViewAsType(source, R.id.RecyclerView_renqi, "field 'RecyclerViewRenqi'", RecyclerView.class);
    target.RecyclerViewNewGame = Utils.findRequiredViewAsType(source, R.id.RecyclerView_newGame, "field 'RecyclerViewNewGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_news_more, "field 'btnNewsMore' and method 'onViewClicked'");
    target.btnNewsMore = Utils.castView(view, R.id.btn_news_more, "field 'btnNewsMore'", RelativeLayout.class);
    newsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.RecyclerView_news, "field 'RecyclerViewNews'", RecyclerView.class);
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
    xinyouMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leixing_more, "field 'btnLeixingMore' and method 'onViewClicked'");
    target.btnLeixingMore = Utils.castView(view, R.id.btn_leixing_more, "field 'btnLeixingMore'", RelativeLayout.class);
    leixingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.RecyclerViewLeixing = Utils.findRequiredViewAsType(source, R.id.RecyclerView_leixing, "field 'RecyclerViewLeixing'", RecyclerView.class);
    target.layoutNoLeixing = Utils.findRequiredViewAsType(source, R.id.layout_no_leixing, "field 'layoutNoLeixing'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes any later unbind() hit the check below instead of clearing
    // fields twice.
    GameH5Fragment target = this.target;
    // A second unbind, or one after a failed teardown, stops here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no views from a layout that may be
    // destroyed. The order of these lines does not matter.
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

    // Each anonymous listener captures target. Removing it stops the button from keeping the
    // fragment reachable. The view reference is then dropped so the binding holds nothing either.
    renqiMoreView.setOnClickListener(null);
    renqiMoreView = null;
    newsMoreView.setOnClickListener(null);
    newsMoreView = null;
    xinyouMoreView.setOnClickListener(null);
    xinyouMoreView = null;
    leixingMoreView.setOnClickListener(null);
    leixingMoreView = null;
  }
}
