/*
 * Binds MyAllOrderFragment's ListView and refresh layout from the inflated view into its fields,
 * and clears them on unbind.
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
 * Binds the views of MyAllOrderFragment's layout into its fields; unbind clears them.
 */
public class MyAllOrderFragment_ViewBinding implements Unbinder {
  private MyAllOrderFragment target;

  /**
   * Must run on the main thread, as UiThread marks, and only after the layout is inflated, since
   * source has to contain both ids.
   */
  @UiThread
  public MyAllOrderFragment_ViewBinding(MyAllOrderFragment target, View source) {
    this.target = target;

    target.lv_myAllOrder = Utils.findRequiredViewAsType(source, R.id.lv_myAllOrder, "field 'lv_myAllOrder'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllOrderFragment target = this.target;
    // Unbind is one-shot, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the fragment lives on.
    target.lv_myAllOrder = null;
    target.refreshLayout = null;
  }
}
