/*
 * Connects the search screen's title, grid and refresh layout fields to their views by id, and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which throws if
 * the id is missing or the view has another type. The field description string is used for the
 * error message.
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

public class SearchClearCangActivity_ViewBinding implements Unbinder {
  private SearchClearCangActivity target;

  @UiThread
  public SearchClearCangActivity_ViewBinding(SearchClearCangActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchClearCangActivity_ViewBinding(SearchClearCangActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_qingCang = Utils.findRequiredViewAsType(source, R.id.ry_qingCang, "field 'ry_qingCang'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClearCangActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what lets the check above catch a repeated
    // unbind.
    this.target = null;

    target.title = null;
    target.ry_qingCang = null;
    target.refreshLayout = null;
  }
}
