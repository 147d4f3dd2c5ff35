/*
 * Wires GameBTFragment's home screen views to the inflated layout: a banner, a refresh layout,
 * several recycler lists with matching empty-state text views, a marquee and a floating icon. The
 * constructor looks up every id and throws if any is missing or has an unexpected type. It
 * attaches a debouncing click listener to six views, the four "more" buttons and two tag texts,
 * and each forwards the clicked view to target.onViewClicked. unbind reverses this by clearing all
 * 28 fields on the fragment, then removing the six listeners through the view references kept
 * here.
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
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

/**
 * Holds the fragment until unbind; a null target marks the bindings as cleared.
 */
public class GameBTFragment_ViewBinding implements Unbinder {
  private GameBTFragment target;

  /**
   * Each of these six fields keeps the raw view whose listener must be removed in unbind, separate
   * from the fragment's typed field.
   */
  private View btnRenqiMoreView;

  private View btnNewsMoreView;

  private View btnXinyouMoreView;

  private View btnLeixingMoreView;

  private View tvJingxuanTag1View;

  private View tvJingxuanTag2View;

  public GameBTFragment_ViewBinding(final GameBTFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first and then cast, so one lookup
    // serves both the field and the listener.
    View view;
    // Plain views are located and cast in one step; they get no listener, so nothing beyond the
    // field needs clearing later.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.gameSmartRefresh = Utils.findRequiredViewAsType(source, R.id.game_SmartRefresh, "field 'gameSmartRefresh'", SmartRefreshLayout.class);
    target.RecyclerViewTuijian = Utils.findRequiredViewAsType(source, R.id.RecyclerView_tuijian, "field 'RecyclerViewTuijian'", RecyclerView.class);
    // The description names both the field and the method, so an error for a missing id points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.btn_renqi_more, "field 'btnRenqiMore' and method 'onViewClicked'");
    target.btnRenqiMore = Utils.castView(view, R.id.btn_renqi_more, "field 'btnRenqiMore'", RelativeLayout.class);
    btnRenqiMoreView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // re-enabled on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewRenqi = Utils.findRequiredViewAsType(source, R.id.RecyclerView_renqi, "field 'RecyclerViewRenqi'", RecyclerView.class);
    target.RecyclerViewNewGame = Utils.findRequiredViewAsType(source, R.id.RecyclerView_newGame, "field 'RecyclerViewNewGame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_news_more, "field 'btnNewsMore' and method 'onViewClicked'");
    target.btnNewsMore = Utils.castView(view, R.id.btn_news_more, "field 'btnNewsMore'", RelativeLayout.class);
    btnNewsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewNews = Utils.findRequiredViewAsType(source, R.id.RecyclerView_news, "field 'RecyclerViewNews'", RecyclerView.class);
    // These empty-state views are typed as TextView, so the layout must declare text views under
    // these ids despite the "layout" names.
    target.layoutNoTuijian = Utils.findRequiredViewAsType(source, R.id.layout_no_tuijian, "field 'layoutNoTuijian'", TextView.class);
    target.layoutNoRenqi = Utils.findRequiredViewAsType(source, R.id.layout_no_renqi, "field 'layoutNoRenqi'", TextView.class);
    target.layoutNoNewGame = Utils.findRequiredViewAsType(source, R.id.layout_no_newGame, "field 'layoutNoNewGame'", TextView.class);
    target.layoutNoGongGao = Utils.findRequiredViewAsType(source, R.id.layout_no_gongGao, "field 'layoutNoGongGao'", TextView.class);
    // MarqueeView, Banner and SmartRefreshLayout come from outside libraries; the cast fails if
    // the layout uses a different class under these ids.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.layoutLately = Utils.findRequiredViewAsType(source, R.id.layout_lately, "field 'layoutLately'", LinearLayout.class);
    target.layoutTuijian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layoutTuijian'", RelativeLayout.class);
    target.recyclerViewLately = Utils.findRequiredViewAsType(source, R.id.recyclerView_lately, "field 'recyclerViewLately'", RecyclerView.class);
    target.llHomeStoreMarquee = Utils.findRequiredViewAsType(source, R.id.ll_home_store_marquee, "field 'llHomeStoreMarquee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_xinyou_more, "field 'btnXinyouMore' and method 'onViewClicked'");
    target.btnXinyouMore = Utils.castView(view, R.id.btn_xinyou_more, "field 'btnXinyouMore'", RelativeLayout.class);
    btnXinyouMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leixing_more, "field 'btnLeixingMore' and method 'onViewClicked'");
    target.btnLeixingMore = Utils.castView(view, R.id.btn_leixing_more, "field 'btnLeixingMore'", RelativeLayout.class);
    btnLeixingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewLeixing = Utils.findRequiredViewAsType(source, R.id.RecyclerView_leixing, "field 'RecyclerViewLeixing'", RecyclerView.class);
    target.layoutNoLeixing = Utils.findRequiredViewAsType(source, R.id.layout_no_leixing, "field 'layoutNoLeixing'", TextView.class);
    target.layoutJingxuan = Utils.findRequiredViewAsType(source, R.id.layout_jingxuan, "field 'layoutJingxuan'", RelativeLayout.class);
    target.layoutJingxuanTag = Utils.findRequiredViewAsType(source, R.id.layout_jingxuan_tag, "field 'layoutJingxuanTag'", LinearLayout.class);
    // The two tag texts forward to the same onViewClicked as the "more" buttons and pass the
    // clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_jingxuan_tag_1, "field 'tvJingxuanTag1' and method 'onViewClicked'");
    target.tvJingxuanTag1 = Utils.castView(view, R.id.tv_jingxuan_tag_1, "field 'tvJingxuanTag1'", TextView.class);
    tvJingxuanTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jingxuan_tag_2, "field 'tvJingxuanTag2' and method 'onViewClicked'");
    target.tvJingxuanTag2 = Utils.castView(view, R.id.tv_jingxuan_tag_2, "field 'tvJingxuanTag2'", TextView.class);
    tvJingxuanTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewJingxuan = Utils.findRequiredViewAsType(source, R.id.RecyclerView_jingxuan, "field 'recyclerViewJingxuan'", RecyclerView.class);
    target.layoutNoJingxuan = Utils.findRequiredViewAsType(source, R.id.layout_no_jingxuan, "field 'layoutNoJingxuan'", TextView.class);
    // NiceImageView is the app's own view class; the lookup needs the layout to declare that type
    // or a subclass of it.
    target.imgFloatIcon = Utils.findRequiredViewAsType(source, R.id.img_float_icon, "field 'imgFloatIcon'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    GameBTFragment target = this.target;
    // Throws on a second call. target is first read into a local, so the fields can still be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the view tree, so the views can be
    // collected once the layout is gone.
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
    target.imgFloatIcon = null;

    // Listeners are removed through the saved views rather than the fragment fields, which were
    // already nulled above; each saved view is then released.
    btnRenqiMoreView.setOnClickListener(null);
    btnRenqiMoreView = null;
    btnNewsMoreView.setOnClickListener(null);
    btnNewsMoreView = null;
    btnXinyouMoreView.setOnClickListener(null);
    btnXinyouMoreView = null;
    btnLeixingMoreView.setOnClickListener(null);
    btnLeixingMoreView = null;
    tvJingxuanTag1View.setOnClickListener(null);
    tvJingxuanTag1View = null;
    tvJingxuanTag2View.setOnClickListener(null);
    tvJingxuanTag2View = null;
  }
}
