/*
 * Binds the six views of a received-gift row into the holder's fields, and clears them again. The
 * constructor looks up each view by id in the row view, and ButterKnife throws if an id is missing
 * or the view has another type. unbind nulls the same fields and releases the holder. tvCodeHint
 * is bound here even though the adapter never touches it.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class MyGiftHavedRecyAdapter$SYViewHolder_ViewBinding implements Unbinder {
  private MyGiftHavedRecyAdapter.SYViewHolder target;

  public MyGiftHavedRecyAdapter$SYViewHolder_ViewBinding(MyGiftHavedRecyAdapter.SYViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tvGiftTime'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGiftHavedRecyAdapter.SYViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvGiftName = null;
    target.tvGiftTime = null;
    target.btnCopy = null;
    target.tvCodeHint = null;
    target.tvCode = null;
  }
}
