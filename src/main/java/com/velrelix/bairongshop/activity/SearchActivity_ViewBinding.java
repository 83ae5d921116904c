/*
 * Binds the search screen's views and click handlers for ButterKnife.bind. Each required view is
 * looked up in the source tree and stored in the activity's field. The back image and the layout
 * switch also get debounced listeners that both call OnClick, which tells them apart by view id.
 * Only those two views are kept here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View navImageView;

  private View ivSwitchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is searched, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.ry_goods = Utils.findRequiredViewAsType(source, R.id.ry_goods, "field 'ry_goods'", RecyclerView.class);
    // Each required lookup names the field and method in its description, which appears in the
    // exception if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.nav_image, "field 'nav_image' and method 'OnClick'");
    target.nav_image = Utils.castView(view, R.id.nav_image, "field 'nav_image'", ImageView.class);
    navImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'OnClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.ry_shop = Utils.findRequiredViewAsType(source, R.id.ry_shop, "field 'ry_shop'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.mTabLayout = null;
    target.ry_goods = null;
    target.nav_image = null;
    target.iv_switch = null;
    target.tv_show = null;
    target.ry_shop = null;
    target.refreshLayout = null;

    // Clearing the listeners stops the views from calling back into the activity.
    navImageView.setOnClickListener(null);
    navImageView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
