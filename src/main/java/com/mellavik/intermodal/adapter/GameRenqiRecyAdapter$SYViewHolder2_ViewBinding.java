/*
 * Binds the banner image of SYViewHolder2 to the img_banner view and clears it on unbind. Binding
 * throws if that id is missing. Unbinding twice throws, because the first call sets target to
 * null.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class GameRenqiRecyAdapter$SYViewHolder2_ViewBinding implements Unbinder {
  private GameRenqiRecyAdapter.SYViewHolder2 target;

  public GameRenqiRecyAdapter$SYViewHolder2_ViewBinding(GameRenqiRecyAdapter.SYViewHolder2 target,
      View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    GameRenqiRecyAdapter.SYViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
  }
}
