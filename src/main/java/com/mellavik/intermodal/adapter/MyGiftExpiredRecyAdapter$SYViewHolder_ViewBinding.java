/*
 * Binds the four views of an expired-gift row into the holder's fields, and clears them again. The
 * constructor looks each view up by id in the row view, and ButterKnife throws if one is missing
 * or has another type. unbind nulls the same fields.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class MyGiftExpiredRecyAdapter$SYViewHolder_ViewBinding implements Unbinder {
  private MyGiftExpiredRecyAdapter.SYViewHolder target;

  public MyGiftExpiredRecyAdapter$SYViewHolder_ViewBinding(MyGiftExpiredRecyAdapter.SYViewHolder target,
      View source) {
    this.target = target;

    target.btnDelate = Utils.findRequiredViewAsType(source, R.id.btn_delate, "field 'btnDelate'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tvGiftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGiftExpiredRecyAdapter.SYViewHolder target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelate = null;
    target.imgIcon = null;
    target.tvGiftName = null;
    target.tvGiftTime = null;
  }
}
