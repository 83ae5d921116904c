/*
 * Connects the four TextView fields of a TraceListAdapter row holder to views in its inflated row,
 * then clears them later. The constructor does the lookups, and unbind drops the references.
 */
package com.velrelix.bairongshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class TraceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraceListAdapter.ViewHolder target;

  @UiThread
  public TraceListAdapter$ViewHolder_ViewBinding(TraceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source, or the view is not a TextView, the
    // call throws instead of leaving a null field.
    target.tvAcceptTime = Utils.findRequiredViewAsType(source, R.id.tvAcceptTime, "field 'tvAcceptTime'", TextView.class);
    target.tvAcceptStation = Utils.findRequiredViewAsType(source, R.id.tvAcceptStation, "field 'tvAcceptStation'", TextView.class);
    target.tvTopLine = Utils.findRequiredViewAsType(source, R.id.tvTopLine, "field 'tvTopLine'", TextView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tvDot, "field 'tvDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAcceptTime = null;
    target.tvAcceptStation = null;
    target.tvTopLine = null;
    target.tvDot = null;
  }
}
