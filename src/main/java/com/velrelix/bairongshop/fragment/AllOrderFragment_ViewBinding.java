/*
 * Looks up the fragment's list and refresh layout in the inflated view, writes them into its
 * fields, and clears those fields again on unbind. The binding keeps its target until unbind,
 * which may run only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of AllOrderFragment's layout into its fields; unbind clears them.
 */
public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it has another type, and the quoted text names
    // the field in that message.
    target.ry_all = Utils.findRequiredViewAsType(source, R.id.ry_all, "field 'ry_all'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_all = null;
    target.refreshLayout = null;
  }
}
