/*
 * Finds ManagerGoodsActivity's four annotated views under a root view and assigns them, failing
 * with the quoted field description when an id is missing or of the wrong type. The one-argument
 * constructor searches the window's decor view, so the layout must be set first. No click
 * listeners are bound here, so unbind only clears the four fields.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class ManagerGoodsActivity_ViewBinding implements Unbinder {
  private ManagerGoodsActivity target;

  @UiThread
  public ManagerGoodsActivity_ViewBinding(ManagerGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerGoodsActivity_ViewBinding(ManagerGoodsActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerGoodsActivity target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ll_content = null;
    target.ivBack = null;
    target.tvRight = null;
  }
}
