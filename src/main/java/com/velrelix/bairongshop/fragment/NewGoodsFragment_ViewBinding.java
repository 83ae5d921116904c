/*
 * Binds a fragment's RecyclerView and SmartRefreshLayout from its inflated view into its fields,
 * and clears both on unbind.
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
 * Binds the views of NewGoodsFragment's layout into its fields; unbind clears them.
 */
public class NewGoodsFragment_ViewBinding implements Unbinder {
  private NewGoodsFragment target;

  @UiThread
  public NewGoodsFragment_ViewBinding(NewGoodsFragment target, View source) {
    this.target = target;

    // The field ry_newProduct is filled from the view with id ryNewInvest; the names differ, so
    // renaming either the field or the id must keep this pairing.
    target.ry_newProduct = Utils.findRequiredViewAsType(source, R.id.ryNewInvest, "field 'ry_newProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes repeat calls fail at the check above.
    this.target = null;

    target.ry_newProduct = null;
    target.refreshLayout = null;
  }
}
