/*
 * Looks up the order ListView and the SmartRefreshLayout in a fragment's inflated view, stores
 * them in the fragment's fields, and sets them back to null when unbind is called.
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
 * Binds the views of MyWaitEvluateFragment's layout into its fields; unbind clears them.
 */
public class MyWaitEvluateFragment_ViewBinding implements Unbinder {
  private MyWaitEvluateFragment target;

  @UiThread
  public MyWaitEvluateFragment_ViewBinding(MyWaitEvluateFragment target, View source) {
    this.target = target;

    // Fails with an exception naming this field if the layout lacks the id or the view is of
    // another type.
    target.lv_mywaitEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_mywaitEvaluate, "field 'lv_mywaitEvaluate'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWaitEvluateFragment target = this.target;
    // Clearing target first makes any later unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_mywaitEvaluate = null;
    target.refreshLayout = null;
  }
}
