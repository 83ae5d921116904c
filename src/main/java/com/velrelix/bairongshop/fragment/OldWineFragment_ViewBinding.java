/*
 * Finds the goods RecyclerView and the refresh layout in a fragment's root view, writes them into
 * its fields, and nulls them on unbind.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of OldWineFragment's layout into its fields; unbind clears them.
 */
public class OldWineFragment_ViewBinding implements Unbinder {
  private OldWineFragment target;

  @UiThread
  public OldWineFragment_ViewBinding(OldWineFragment target, View source) {
    this.target = target;

    // Field ry_oldWine comes from id ryOldWine; a missing id or a view that is not a RecyclerView
    // throws with this field name.
    target.ry_oldWine = Utils.findRequiredViewAsType(source, R.id.ryOldWine, "field 'ry_oldWine'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldWineFragment target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_oldWine = null;
    target.refreshLayout = null;
  }
}
