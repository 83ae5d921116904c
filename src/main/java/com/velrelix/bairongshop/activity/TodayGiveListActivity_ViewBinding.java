/*
 * Looks up the three views of TodayGiveListActivity by id, stores them in its fields, and clears
 * those fields again on unbind. A view that is missing from the layout or has the wrong type makes
 * binding fail.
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

public class TodayGiveListActivity_ViewBinding implements Unbinder {
  private TodayGiveListActivity target;

  @UiThread
  public TodayGiveListActivity_ViewBinding(TodayGiveListActivity target) {
    // When only the activity is given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayGiveListActivity_ViewBinding(TodayGiveListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_todayGive = Utils.findRequiredViewAsType(source, R.id.ry_todayGive, "field 'ry_todayGive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayGiveListActivity target = this.target;
    // unbind may run only once. The target is dropped first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_todayGive = null;
    target.refreshLayout = null;
  }
}
