/*
 * Assigns the wait-send list and refresh layout views into the fragment's fields when created;
 * unbind sets those fields and the stored target to null.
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
 * Binds the views of MyWaitSendFragment's layout into its fields; unbind clears them.
 */
public class MyWaitSendFragment_ViewBinding implements Unbinder {
  private MyWaitSendFragment target;

  @UiThread
  public MyWaitSendFragment_ViewBinding(MyWaitSendFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from source or the view has the wrong class, so the
    // fragment never gets a null here.
    target.lv_mywaitSend = Utils.findRequiredViewAsType(source, R.id.lv_mywaitSend, "field 'lv_mywaitSend'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWaitSendFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_mywaitSend = null;
    target.refreshLayout = null;
  }
}
