/*
 * Looks up the three views that TodayGetListActivity declares with BindView, assigns them to its
 * fields, and clears them in unbind. The one-argument constructor searches the activity window's
 * decor view. A missing or wrongly typed view throws while the binding is built.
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

public class TodayGetListActivity_ViewBinding implements Unbinder {
  private TodayGetListActivity target;

  @UiThread
  public TodayGetListActivity_ViewBinding(TodayGetListActivity target) {
    // Uses the decor view as the root so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayGetListActivity_ViewBinding(TodayGetListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_todayGet = Utils.findRequiredViewAsType(source, R.id.ry_todayGet, "field 'ry_todayGet'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayGetListActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_todayGet = null;
    target.refreshLayout = null;
  }
}
