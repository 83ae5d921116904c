/*
 * Fills the fragment's list and refresh-layout fields from the inflated view when constructed,
 * failing at once if an id is absent or the view's type differs. Unbind nulls both fields and
 * works only once.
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
 * Binds the views of WaitPayFragment's layout into its fields; unbind clears them.
 */
public class WaitPayFragment_ViewBinding implements Unbinder {
  private WaitPayFragment target;

  @UiThread
  public WaitPayFragment_ViewBinding(WaitPayFragment target, View source) {
    this.target = target;

    // Despite its prefix, ry_waitPay is bound as a ListView; this class must match both the
    // field's declared type and the view in the layout.
    target.ry_waitPay = Utils.findRequiredViewAsType(source, R.id.ry_waitPay, "field 'ry_waitPay'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_waitPay = null;
    target.refreshLayout = null;
  }
}
