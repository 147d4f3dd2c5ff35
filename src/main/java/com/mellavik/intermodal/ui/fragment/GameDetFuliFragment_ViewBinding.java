/*
 * Copies each view the fragment needs out of an inflated layout into the fragment's fields, and
 * clears those fields again on unbind. The constructor does all fifteen lookups at once. A layout
 * that lacks any of the ids, or holds one as another widget type, therefore fails at bind time
 * rather than at first use. unbind() may run once per binding: it drops the fragment reference
 * before nulling the fields, so a second call has nothing to clear.
 */
package com.mellavik.intermodal.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class GameDetFuliFragment_ViewBinding implements Unbinder {
    private GameDetFuliFragment target;

    public GameDetFuliFragment_ViewBinding(GameDetFuliFragment target, View source) {
        this.target = target;

        // Each lookup writes straight into a field of the fragment, so those fields must not be
        // private. The quoted text only names the field in the error thrown when the view is
        // absent or has another type.
        target.RecyclerViewOpen = Utils.findRequiredViewAsType(source, R.id.RecyclerView_open, "field 'RecyclerViewOpen'", RecyclerView.class);
        target.layoutNoKaiFuData = Utils.findRequiredViewAsType(source, R.id.layout_no_kaifu_data, "field 'layoutNoKaiFuData'", TextView.class);
        target.RecyclerViewPic = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pic, "field 'RecyclerViewPic'", RecyclerView.class);
        target.recyclerIntroduction = Utils.findRequiredViewAsType(source, R.id.RecyclerView_introduction, "field 'recyclerIntroduction'", RecyclerView.class);
        target.RecyclerViewXihuan = Utils.findRequiredViewAsType(source, R.id.RecyclerView_xihuan, "field 'RecyclerViewXihuan'", RecyclerView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
        target.llFuliMsg = Utils.findRequiredViewAsType(source, R.id.ll_fuli_msg, "field 'llFuliMsg'", LinearLayout.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.det_tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
        target.tvFuliMsg = Utils.findRequiredViewAsType(source, R.id.tv_fuli_msg, "field 'tvFuliMsg'", TextView.class);
        target.btnMoreFuli = Utils.findRequiredViewAsType(source, R.id.btn_more_fuli, "field 'btnMoreFuli'", ImageView.class);
        // The five tag text views are bound one by one under numbered ids. A sixth tag would need
        // a new id, a new fragment field, and matching lines both here and in unbind().
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_det_tag_1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_det_tag_2, "field 'tvTag2'", TextView.class);
        target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_det_tag_3, "field 'tvTag3'", TextView.class);
        target.tvTag4 = Utils.findRequiredViewAsType(source, R.id.tv_det_tag_4, "field 'tvTag4'", TextView.class);
        target.tvTag5 = Utils.findRequiredViewAsType(source, R.id.tv_det_tag_5, "field 'tvTag5'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetFuliFragment target = this.target;
        // A null target means unbind() has already run, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.RecyclerViewOpen = null;
        target.layoutNoKaiFuData = null;
        target.RecyclerViewPic = null;
        target.recyclerIntroduction = null;
        target.RecyclerViewXihuan = null;
        target.btnSwitch = null;
        target.llFuliMsg = null;
        target.tagLayout = null;
        target.tvFuliMsg = null;
        target.btnMoreFuli = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTag3 = null;
        target.tvTag4 = null;
        target.tvTag5 = null;
    }
}
