/*
 * Fills SugarPartyActivity's three @BindView fields from a root view and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing or the view has the wrong type, and
 * the message names the field.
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

public class SugarPartyActivity_ViewBinding implements Unbinder {
  private SugarPartyActivity target;

  @UiThread
  public SugarPartyActivity_ViewBinding(SugarPartyActivity target) {
    // Uses the activity window's decor view as the root view for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugarPartyActivity_ViewBinding(SugarPartyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_sugar = Utils.findRequiredViewAsType(source, R.id.ry_sugar, "field 'ry_sugar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugarPartyActivity target = this.target;
    // Clearing target first makes any second call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_sugar = null;
    target.refreshLayout = null;
  }
}
