/*
 * Binds the five views of a message row into the holder's fields, and clears them again. The
 * constructor looks each view up by id, and ButterKnife throws if one is missing. unbind nulls the
 * same fields and can run only once.
 */
package com.mellavik.intermodal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellavik.intermodal.R;

public class MyMsgRecyAdapter$SYViewHolder_ViewBinding implements Unbinder {
  private MyMsgRecyAdapter.SYViewHolder target;

  public MyMsgRecyAdapter$SYViewHolder_ViewBinding(MyMsgRecyAdapter.SYViewHolder target,
      View source) {
    this.target = target;

    // pint is looked up without a type check, so any View subclass works at that id.
    target.pint = Utils.findRequiredView(source, R.id.pint, "field 'pint'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnSee = Utils.findRequiredViewAsType(source, R.id.btn_see, "field 'btnSee'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMsgRecyAdapter.SYViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pint = null;
    target.tvTitle = null;
    target.tvCon = null;
    target.tvTime = null;
    target.btnSee = null;
  }
}
