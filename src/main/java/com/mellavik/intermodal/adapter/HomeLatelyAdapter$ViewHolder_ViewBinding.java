/*
 * Connects HomeLatelyAdapter.ViewHolder to a game cell. The constructor finds the required icon,
 * name and discount views by ID and casts them to the declared classes; unbind nulls those three
 * fields.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;
import com.mellavik.intermodal.ui.view.NiceImageView;

public class HomeLatelyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLatelyAdapter.ViewHolder target;

  public HomeLatelyAdapter$ViewHolder_ViewBinding(HomeLatelyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", NiceImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLatelyAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvGameName = null;
    target.tvZhekou = null;
  }
}
