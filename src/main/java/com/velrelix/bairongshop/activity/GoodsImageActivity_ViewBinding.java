/*
 * Fills GoodsImageActivity's recycler and title fields from the given root view. Either lookup
 * throws during construction if its id is absent or has the wrong type. A second unbind call
 * throws because the target is cleared first.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Binds the views of GoodsImageActivity's layout into its fields; unbind clears them.
 */
public class GoodsImageActivity_ViewBinding implements Unbinder {
  private GoodsImageActivity target;

  @UiThread
  public GoodsImageActivity_ViewBinding(GoodsImageActivity target) {
    // Searches from the window's decor view, so both ids must exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsImageActivity_ViewBinding(GoodsImageActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageActivity target = this.target;
    // target is nulled next, which is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.title = null;
  }
}
