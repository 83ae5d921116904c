/*
 * Finds the title bar, recycler view and refresh layout of a SearchOldWineActivity by their
 * resource ids and stores them in that activity's fields. The constructor does all lookups at
 * once, so the activity's layout must already be set, and a missing id or wrong view type fails
 * there. unbind sets those fields back to null and may run only once per binding.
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

public class SearchOldWineActivity_ViewBinding implements Unbinder {
  private SearchOldWineActivity target;

  @UiThread
  public SearchOldWineActivity_ViewBinding(SearchOldWineActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across all content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOldWineActivity_ViewBinding(SearchOldWineActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_oldWine = Utils.findRequiredViewAsType(source, R.id.ry_oldWine, "field 'ry_oldWine'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOldWineActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_oldWine = null;
    target.refreshLayout = null;
  }
}
