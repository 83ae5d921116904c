package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;

/**
 * Binds the views of BrandFragment's layout into its fields; unbind clears them.
 */
public class BrandFragment_ViewBinding implements Unbinder {
  /**
   * Fills BrandFragment's three view fields (a RecyclerView, a GridView and a refresh layout) from
   * the inflated view, and unbind sets them back to null.
   */
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class stops construction with
    // an exception, and the layout must keep all three ids.
    target.ry_brand = Utils.findRequiredViewAsType(source, R.id.ry_brand, "field 'ry_brand'", RecyclerView.class);
    target.gv_tag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gv_tag'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this one, so that the three
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_brand = null;
    target.gv_tag = null;
    target.refreshLayout = null;
  }
}
