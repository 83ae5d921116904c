/*
 * Binds GetFragment's RecyclerView and refresh layout from the inflated view, and clears both
 * fields on unbind.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of GetFragment's layout into its fields; unbind clears them.
 */
public class GetFragment_ViewBinding implements Unbinder {
  private GetFragment target;

  @UiThread
  public GetFragment_ViewBinding(GetFragment target, View source) {
    this.target = target;

    // The id is ryTodayGet while the field is ry_todayGet, so renaming either side means changing
    // this line, and the quoted text only sets what an error message shows.
    target.ry_todayGet = Utils.findRequiredViewAsType(source, R.id.ryTodayGet, "field 'ry_todayGet'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these fields until a new binding is made.
    target.ry_todayGet = null;
    target.refreshLayout = null;
  }
}
