/*
 * Fills the title, list and refresh-layout fields of SearchNewInvestActivity by resource id,
 * searching from the decor view when only the activity is given. Each lookup requires a view of
 * the given type to exist, and the string names the field in the failure message. unbind nulls the
 * fields and may be called only once.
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

public class SearchNewInvestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; null after unbind, which is how a repeat call is detected.
   */
  private SearchNewInvestActivity target;

  @UiThread
  public SearchNewInvestActivity_ViewBinding(SearchNewInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewInvestActivity_ViewBinding(SearchNewInvestActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.ry_newProduct = Utils.findRequiredViewAsType(source, R.id.ry_newProduct_investment, "field 'ry_newProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewInvestActivity target = this.target;
    // A repeat unbind throws here rather than touching an activity whose fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_newProduct = null;
    target.refreshLayout = null;
  }
}
