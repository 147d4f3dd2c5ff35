/*
 * Connects a HomeGiftAdapter.GroupViewHolder to its row layout. The constructor finds the icon,
 * name and count views by ID, each required to exist with the given class, and stores them in the
 * holder's fields; unbind sets them back to null.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class HomeGiftAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private HomeGiftAdapter.GroupViewHolder target;

  public HomeGiftAdapter$GroupViewHolder_ViewBinding(HomeGiftAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGiftAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGift = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
