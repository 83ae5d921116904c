/*
 * Looks up MyRefundSaleFragment's ListView and refresh layout in the inflated view, stores them in
 * its fields, and clears them again on unbind.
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
 * Binds the views of MyRefundSaleFragment's layout into its fields; unbind clears them.
 */
public class MyRefundSaleFragment_ViewBinding implements Unbinder {
  private MyRefundSaleFragment target;

  @UiThread
  public MyRefundSaleFragment_ViewBinding(MyRefundSaleFragment target, View source) {
    this.target = target;

    // Fails with an exception naming field 'lv_myRefund' if the layout lacks that id or if the
    // view isn't a ListView.
    target.lv_myRefund = Utils.findRequiredViewAsType(source, R.id.lv_myRefund, "field 'lv_myRefund'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefundSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing happens only on the first unbind, because the check above stops a second pass.
    target.lv_myRefund = null;
    target.refreshLayout = null;
  }
}
