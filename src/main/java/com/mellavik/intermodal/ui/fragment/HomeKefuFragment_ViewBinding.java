/*
 * Binds HomeKefuFragment's status-bar spacer and WebView from the inflated layout. unbind nulls
 * both fields and throws if called a second time.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class HomeKefuFragment_ViewBinding implements Unbinder {
  private HomeKefuFragment target;

  public HomeKefuFragment_ViewBinding(HomeKefuFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or type.
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeKefuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLine = null;
    target.webview = null;
  }
}
