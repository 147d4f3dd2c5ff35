/*
 * Binds HomeServerFragment's indicator and pager fields to views found by id under source. Each
 * lookup is a required one and is cast to the field's type. unbind nulls both fields and the held
 * fragment, so a second call throws.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeServerFragment_ViewBinding implements Unbinder {
    private HomeServerFragment target;

    public HomeServerFragment_ViewBinding(HomeServerFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeServerFragment target = this.target;
        // The target is nulled on the first unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
    }
}
