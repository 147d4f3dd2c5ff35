/*
 * Binds the icon, title and time fields of GameNewsRecyAdapter.SYViewHolder to views in the item
 * layout, and sets them to null on unbind.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class GameNewsRecyAdapter$SYViewHolder_ViewBinding implements Unbinder {
  private GameNewsRecyAdapter.SYViewHolder target;

  /**
   * ButterKnife throws if any of the three ids is missing from source, so the item layout must
   * declare all of them.
   */
  public GameNewsRecyAdapter$SYViewHolder_ViewBinding(GameNewsRecyAdapter.SYViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GameNewsRecyAdapter.SYViewHolder target = this.target;
    // Guards against unbinding twice, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
