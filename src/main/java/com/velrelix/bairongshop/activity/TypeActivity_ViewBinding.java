/*
 * Looks up the title, grid and refresh layout of TypeActivity by id, stores them in its fields,
 * and clears them on unbind. A missing view or a view of the wrong type makes binding fail.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target) {
    // When only the activity is given, views are searched in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_brand = Utils.findRequiredViewAsType(source, R.id.ry_brand, "field 'ry_brand'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    // The target is dropped before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_brand = null;
    target.refreshLayout = null;
  }
}
