/*
 * Finds the title bar, recycler view and refresh layout of NewProductInvestMentActivity in a root
 * view and assigns them to its fields. When no root is given, the window's decor view is used;
 * unbind nulls the fields and may run only once.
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

public class NewProductInvestMentActivity_ViewBinding implements Unbinder {
  private NewProductInvestMentActivity target;

  @UiThread
  public NewProductInvestMentActivity_ViewBinding(NewProductInvestMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductInvestMentActivity_ViewBinding(NewProductInvestMentActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    // The field ry_newProduct binds to the ry_newProduct_investment id; a missing or mistyped view
    // fails here with the quoted description.
    target.ry_newProduct = Utils.findRequiredViewAsType(source, R.id.ry_newProduct_investment, "field 'ry_newProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductInvestMentActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ry_newProduct = null;
    target.refreshLayout = null;
  }
}
