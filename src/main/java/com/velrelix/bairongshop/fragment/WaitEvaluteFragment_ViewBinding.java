/*
 * Looks up the refresh layout and the list by id when constructed, checks each against the given
 * class and stores it in the fragment's fields. Unbind clears them and the stored target, so it
 * can run only once per binding.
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
 * Binds the views of WaitEvaluteFragment's layout into its fields; unbind clears them.
 */
public class WaitEvaluteFragment_ViewBinding implements Unbinder {
  private WaitEvaluteFragment target;

  @UiThread
  public WaitEvaluteFragment_ViewBinding(WaitEvaluteFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv_waitEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_waitEvaluate, "field 'lv_waitEvaluate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitEvaluteFragment target = this.target;
    // A cleared target means unbind already ran; the exception stops a second call from failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lv_waitEvaluate = null;
  }
}
