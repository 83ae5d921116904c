/*
 * Fills a fragment's ListView and SmartRefreshLayout fields from its inflated layout when
 * constructed, and empties them again on unbind so the fragment no longer holds the views.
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
 * Binds the views of MyWaitPayFragment's layout into its fields; unbind clears them.
 */
public class MyWaitPayFragment_ViewBinding implements Unbinder {
  private MyWaitPayFragment target;

  /**
   * Must run on the UI thread, after the layout containing both ids has been inflated into source.
   */
  @UiThread
  public MyWaitPayFragment_ViewBinding(MyWaitPayFragment target, View source) {
    this.target = target;

    target.lv_mywaitPay = Utils.findRequiredViewAsType(source, R.id.lv_mywaitPay, "field 'lv_mywaitPay'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWaitPayFragment target = this.target;
    // Only the first unbind succeeds; after it target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_mywaitPay = null;
    target.refreshLayout = null;
  }
}
