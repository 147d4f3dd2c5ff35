/*
 * Connects HomeHotClassAdapter.ViewHolder to its cell. The constructor finds the required
 * category-name TextView by ID, and unbind clears it again.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class HomeHotClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHotClassAdapter.ViewHolder target;

  public HomeHotClassAdapter$ViewHolder_ViewBinding(HomeHotClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHotClassAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
  }
}
