/*
 * Assigns the fragment's list and refresh layout by id and type when constructed, and unbind sets
 * both fields and the stored target to null. A second unbind throws because target is already
 * null.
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
 * Binds the views of WaitSendFragment's layout into its fields; unbind clears them.
 */
public class WaitSendFragment_ViewBinding implements Unbinder {
  private WaitSendFragment target;

  @UiThread
  public WaitSendFragment_ViewBinding(WaitSendFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or its view is not of the given
    // class.
    target.lv_waitSend = Utils.findRequiredViewAsType(source, R.id.lv_waitSend, "field 'lv_waitSend'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_waitSend = null;
    target.refreshLayout = null;
  }
}
