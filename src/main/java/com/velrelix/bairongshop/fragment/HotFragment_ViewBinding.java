/*
 * Binds HotFragment's RecyclerView, GridView and refresh layout from the inflated view, and unbind
 * nulls all three.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of HotFragment's layout into its fields; unbind clears them.
 */
public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  @UiThread
  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.ry_wine = Utils.findRequiredViewAsType(source, R.id.ry_wine, "field 'ry_wine'", RecyclerView.class);
    // The refreshLayout id is searched only within source, so it may repeat in other layouts as
    // long as it is unique inside this one.
    target.gv_tag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gv_tag'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the null check, so the fields can still be cleared
    // after the binding's own reference is dropped.
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_wine = null;
    target.gv_tag = null;
    target.refreshLayout = null;
  }
}
