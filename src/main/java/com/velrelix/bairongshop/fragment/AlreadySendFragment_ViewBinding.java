/*
 * Wires the fragment's ListView and refresh layout from the inflated view into its fields, and
 * clears them on unbind.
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
 * Binds the views of AlreadySendFragment's layout into its fields; unbind clears them.
 */
public class AlreadySendFragment_ViewBinding implements Unbinder {
  private AlreadySendFragment target;

  @UiThread
  public AlreadySendFragment_ViewBinding(AlreadySendFragment target, View source) {
    this.target = target;

    // The lookups assign straight into the fragment's fields, so those fields can't be private.
    target.lv_alreadySend = Utils.findRequiredViewAsType(source, R.id.lv_alreadySend, "field 'lv_alreadySend'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadySendFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields means the binding no longer holds the
    // fragment once unbind returns.
    this.target = null;

    target.lv_alreadySend = null;
    target.refreshLayout = null;
  }
}
