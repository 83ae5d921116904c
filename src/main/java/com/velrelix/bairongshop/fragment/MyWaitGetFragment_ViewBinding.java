/*
 * Copies the wait-get order list and the refresh layout from the fragment's root view into its
 * fields at construction; unbind nulls both fields and this binding's reference.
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
 * Binds the views of MyWaitGetFragment's layout into its fields; unbind clears them.
 */
public class MyWaitGetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what the check in unbind tests.
   */
  private MyWaitGetFragment target;

  @UiThread
  public MyWaitGetFragment_ViewBinding(MyWaitGetFragment target, View source) {
    this.target = target;

    // Required view: a missing id or wrong type ends in an exception rather than a null field.
    target.lv_mywaitGet = Utils.findRequiredViewAsType(source, R.id.lv_mywaitGet, "field 'lv_mywaitGet'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWaitGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_mywaitGet = null;
    target.refreshLayout = null;
  }
}
