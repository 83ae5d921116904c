/*
 * Binds the SwipeMenuListView and SmartRefreshLayout of a fragment's layout into its fields and
 * clears them on unbind.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of ReturnSaleHistoryFragment's layout into its fields; unbind clears them.
 */
public class ReturnSaleHistoryFragment_ViewBinding implements Unbinder {
  private ReturnSaleHistoryFragment target;

  @UiThread
  public ReturnSaleHistoryFragment_ViewBinding(ReturnSaleHistoryFragment target, View source) {
    this.target = target;

    // Field listView is filled from id listview; the lookup throws if that view is missing or is
    // not a SwipeMenuListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read target into a local, then null it, so the fields can still be cleared while any further
    // unbind fails the check.
    ReturnSaleHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
