/*
 * Connects the fields of GameJingxuanAdapter.ViewHolder to views in an inflated item layout
 * through ButterKnife's Unbinder contract, and clears them again on unbind.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;
import com.mellavik.intermodal.ui.view.RotateTextView;

public class GameJingxuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameJingxuanAdapter.ViewHolder target;

  /**
   * Each lookup finds an id under source and casts it to the field's type. ButterKnife throws if a
   * required view is absent, so the layout must contain all four ids.
   */
  public GameJingxuanAdapter$ViewHolder_ViewBinding(GameJingxuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", RotateTextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLableName'", TextView.class);
  }

  @Override
  public void unbind() {
    GameJingxuanAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvZhekou = null;
    target.tvGameName = null;
    target.tvLableName = null;
  }
}
