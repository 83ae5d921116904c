/*
 * Connects the supply search screen's title, list and refresh layout fields to views by id, and
 * nulls them on unbind. findRequiredViewAsType throws if an id is missing or a view has the wrong
 * type, naming the field from the description string.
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

public class SearchGiveActivity_ViewBinding implements Unbinder {
  private SearchGiveActivity target;

  @UiThread
  public SearchGiveActivity_ViewBinding(SearchGiveActivity target) {
    // Takes the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGiveActivity_ViewBinding(SearchGiveActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_todayGive = Utils.findRequiredViewAsType(source, R.id.ry_todayGive, "field 'ry_todayGive'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGiveActivity target = this.target;
    // unbind works only once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes the check above detect a
    // repeat.
    this.target = null;

    target.title = null;
    target.ry_todayGive = null;
    target.refreshLayout = null;
  }
}
