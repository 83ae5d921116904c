/*
 * Copies three views of the fragment's layout into its fields when constructed, each found by id
 * and checked for its type, and sets those fields back to null in unbind. Unbind works once: the
 * constructor must have run first, and a second call finds target already cleared and throws.
 */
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
 * Binds the views of TasteFragment's layout into its fields; unbind clears them.
 */
public class TasteFragment_ViewBinding implements Unbinder {
  private TasteFragment target;

  @UiThread
  public TasteFragment_ViewBinding(TasteFragment target, View source) {
    this.target = target;

    target.ry_taste = Utils.findRequiredViewAsType(source, R.id.ry_taste, "field 'ry_taste'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field is flowLayout but its view has the id gv_tag, and it is typed as a GridView. The
    // quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'flowLayout'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TasteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_taste = null;
    target.refreshLayout = null;
    target.flowLayout = null;
  }
}
