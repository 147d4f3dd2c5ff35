/*
 * Binds the VIP fragment's cover image and empty-state text from the inflated view, and nulls both
 * fields on unbind. The constructor fails if either id is missing or has the wrong type.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class GameDetVipFragment_ViewBinding implements Unbinder {
    private GameDetVipFragment target;

    public GameDetVipFragment_ViewBinding(GameDetVipFragment target, View source) {
        this.target = target;

        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetVipFragment target = this.target;
        // Throws on a second unbind(), since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgVip = null;
        target.tvNoData = null;
    }
}
