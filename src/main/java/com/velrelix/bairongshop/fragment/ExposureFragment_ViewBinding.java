/*
 * Assigns ExposureFragment's refresh layout and RecyclerView fields from the inflated view by id.
 * Each lookup throws if its view is missing or of another class. unbind clears both fields again
 * and may be called only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExposureFragment_ViewBinding implements Unbinder {
  private ExposureFragment target;

  @UiThread
  public ExposureFragment_ViewBinding(ExposureFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ry_exposure = Utils.findRequiredViewAsType(source, R.id.ry_exposure, "field 'ry_exposure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExposureFragment target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ry_exposure = null;
  }
}
