/*
 * Connects HomeMyFragment to its inflated layout by looking up each view by ID, casting it to the
 * field's type and assigning it directly to the fragment. The nine views handled by onViewClicked
 * each get a debouncing click listener. The binding keeps its own references to those nine views,
 * so unbind can remove their listeners after nulling every fragment field. The constructor has to
 * run with the fragment's root view before any field is read, and unbind works only once; a second
 * call throws.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private HomeMyFragment target;

  /**
   * Kept separately from the fragment fields because unbind clears those first and still needs
   * these views to detach the click listeners.
   */
  private View btnServerView;
  private View btnMsgView;
  private View imgHeadIconView;
  private View layoutLoginedView;
  private View btnLoginView;
  private View btnRegisterView;
  private View btnLayoutPtbView;
  private View btnLayoutBindPTBView;
  private View btnLayoutPointView;

  /**
   * A missing ID or a view of another type makes the lookup throw with the quoted field name in
   * the message, so a layout mismatch fails here rather than later as a null field.
   */
  public HomeMyFragment_ViewBinding(HomeMyFragment target, View source) {
    this.target = target;

    // Holds each clickable view only until its listener is attached; the next lookup then
    // overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_server, "field 'btnServer' and method 'onViewClicked'");
    target.btnServer = Utils.castView(view, R.id.btn_server, "field 'btnServer'", ImageView.class);
    btnServerView = view;
    // After a click is forwarded, DebouncingOnClickListener blocks further debounced clicks until
    // the main thread re-enables them, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, because onViewClicked decides what to do by its ID.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no extra reference is
    // kept.
    target.icoMsgWeidu = Utils.findRequiredViewAsType(source, R.id.ico_msg_weidu, "field 'icoMsgWeidu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", RelativeLayout.class);
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast to NiceImageView means the layout must declare that view class at this ID.
    view = Utils.findRequiredView(source, R.id.img_head_icon, "field 'imgHeadIcon' and method 'onViewClicked'");
    target.imgHeadIcon = Utils.castView(view, R.id.img_head_icon, "field 'imgHeadIcon'", NiceImageView.class);
    imgHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_logined, "field 'layoutLogined' and method 'onViewClicked'");
    target.layoutLogined = Utils.castView(view, R.id.layout_logined, "field 'layoutLogined'", RelativeLayout.class);
    layoutLoginedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNologin = Utils.findRequiredViewAsType(source, R.id.layout_nologin, "field 'layoutNologin'", LinearLayout.class);
    target.tvPtbBalance = Utils.findRequiredViewAsType(source, R.id.tv_ptb_balance, "field 'tvPtbBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_layout_ptb, "field 'btnLayoutPtb' and method 'onViewClicked'");
    target.btnLayoutPtb = Utils.castView(view, R.id.btn_layout_ptb, "field 'btnLayoutPtb'", LinearLayout.class);
    btnLayoutPtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindPTBBalance = Utils.findRequiredViewAsType(source, R.id.tv_bindPTB_balance, "field 'tvBindPTBBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_layout_bindPTB, "field 'btnLayoutBindPTB' and method 'onViewClicked'");
    target.btnLayoutBindPTB = Utils.castView(view, R.id.btn_layout_bindPTB, "field 'btnLayoutBindPTB'", LinearLayout.class);
    btnLayoutBindPTBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyViewCommon = Utils.findRequiredViewAsType(source, R.id.recy_view_common, "field 'recyViewCommon'", RecyclerView.class);
    target.recyViewCommonWanjia = Utils.findRequiredViewAsType(source, R.id.recy_view_common_wanjia, "field 'recyViewCommonWanjia'", RecyclerView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_layout_point, "field 'btnLayoutPoint' and method 'onViewClicked'");
    target.btnLayoutPoint = Utils.castView(view, R.id.btn_layout_point, "field 'btnLayoutPoint'", LinearLayout.class);
    btnLayoutPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the last of the nine click listeners; the bindings that follow are display-only.
        target.onViewClicked(p0);
      }
    });
    // The VIP views are bound last; initView hides layoutVip right after binding completes.
    target.imgVipBg = Utils.findRequiredViewAsType(source, R.id.img_vip_bg, "field 'imgVipBg'", ImageView.class);
    target.tvVipLive = Utils.findRequiredViewAsType(source, R.id.tv_vip_live, "field 'tvVipLive'", TextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Target is copied into a local so the fragment fields can still be cleared after the instance
    // field is nulled.
    HomeMyFragment target = this.target;
    // This guard makes unbind single-use: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field is cleared, so any fragment code that runs after unbind, such as a late
    // request callback, finds null views.
    target.btnServer = null;
    target.icoMsgWeidu = null;
    target.btnMsg = null;
    target.imgHeadIcon = null;
    target.tvNickname = null;
    target.tvAccount = null;
    target.tvPhone = null;
    target.layoutLogined = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.layoutNologin = null;
    target.tvPtbBalance = null;
    target.btnLayoutPtb = null;
    target.tvBindPTBBalance = null;
    target.btnLayoutBindPTB = null;
    target.recyViewCommon = null;
    target.recyViewCommonWanjia = null;
    target.imgLine = null;
    target.layoutTop = null;
    target.tvPoint = null;
    target.btnLayoutPoint = null;
    target.imgVipBg = null;
    target.tvVipLive = null;
    target.layoutVip = null;

    // Listeners are removed through the saved references, which survive the field clearing above,
    // and then those references are dropped too.
    btnServerView.setOnClickListener(null);
    btnServerView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    imgHeadIconView.setOnClickListener(null);
    imgHeadIconView = null;
    layoutLoginedView.setOnClickListener(null);
    layoutLoginedView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLayoutPtbView.setOnClickListener(null);
    btnLayoutPtbView = null;
    btnLayoutBindPTBView.setOnClickListener(null);
    btnLayoutBindPTBView = null;
    btnLayoutPointView.setOnClickListener(null);
    btnLayoutPointView = null;
  }
}
