/*
 * Connects a HomeGiftAdapter.ItemViewHolder to a gift row. The constructor looks up the button,
 * name, description and bottom layout by ID, each required to exist with the given class, and
 * assigns them to the holder; unbind sets all four fields back to null.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class HomeGiftAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeGiftAdapter.ItemViewHolder target;

  public HomeGiftAdapter$ItemViewHolder_ViewBinding(HomeGiftAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.btnLingqu = Utils.findRequiredViewAsType(source, R.id.btn_lingqu, "field 'btnLingqu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeGiftAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLingqu = null;
    target.tvName = null;
    target.tvJieshao = null;
    target.layoutBottom = null;
  }
}
