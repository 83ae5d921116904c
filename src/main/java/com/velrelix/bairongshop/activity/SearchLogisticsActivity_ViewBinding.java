/*
 * Fills the five view fields of SearchLogisticsActivity by resource id and clears them again on
 * unbind. The one-argument constructor searches from the activity's decor view. Each lookup
 * requires a view of the given type to exist, and the string names the field in the failure
 * message. unbind may be called only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class SearchLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SearchLogisticsActivity target;

  @UiThread
  public SearchLogisticsActivity_ViewBinding(SearchLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLogisticsActivity_ViewBinding(SearchLogisticsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
    target.tv_expressNum = Utils.findRequiredViewAsType(source, R.id.tv_expressNum, "field 'tv_expressNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLogisticsActivity target = this.target;
    // A second unbind finds target null here and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.title = null;
    target.rvTrace = null;
    target.tv_state = null;
    target.tv_companyName = null;
    target.tv_expressNum = null;
  }
}
