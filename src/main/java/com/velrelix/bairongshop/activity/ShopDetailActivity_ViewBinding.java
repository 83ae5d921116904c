/*
 * Looks up the views of a ShopDetailActivity layout with Butter Knife's Utils helpers, stores them
 * in the activity's fields, and routes taps on three image views to the activity's OnClickView.
 * The constructor must run after the layout is set, because every lookup is "required" and fails
 * when an id is missing. The one-argument constructor searches from the window's decor view.
 * unbind reverses the work: it nulls the activity's fields, detaches the three click listeners and
 * drops its own references, and it can run only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;

/**
 * Binds ShopDetailActivity's views and sends clicks on nav_image, iv_report, iv_switch to
 * OnClickView. unbind clears all of them.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by unbind, which marks the
   * binding as cleared.
   */
  private ShopDetailActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind can still reach them
   * to remove their listeners after it has nulled the activity's fields.
   */
  private View viewNavImage;

  private View viewIvReport;

  private View viewIvSwitch;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Using the decor view as the root means the whole window's hierarchy is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and cast second because the raw View is needed for the listener and
    // the typed one for the activity's field.
    view = Utils.findRequiredView(source, R.id.nav_image, "field 'nav_image' and method 'OnClickView'");
    target.nav_image = Utils.castView(view, R.id.nav_image, "field 'nav_image'", ImageView.class);
    viewNavImage = view;
    // The debouncing listener ignores further taps until the current one has been dispatched, so a
    // quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'OnClickView'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    viewIvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'OnClickView'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.ry_shop_detail = Utils.findRequiredViewAsType(source, R.id.ry_shop_detail, "field 'ry_shop_detail'", MyGridView.class);
    target.gv_tag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gv_tag'", MyGridView.class);
    target.layout_tag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layout_tag'", LinearLayout.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_wechatNum = Utils.findRequiredViewAsType(source, R.id.tv_wechatNum, "field 'tv_wechatNum'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
    target.tvAutartty = Utils.findRequiredViewAsType(source, R.id.tvAutartty, "field 'tvAutartty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.nav_image = null;
    target.shopName = null;
    target.tv_fans_num = null;
    target.iv_report = null;
    target.iv_switch = null;
    target.et_search = null;
    target.mTablayout = null;
    target.ry_shop_detail = null;
    target.gv_tag = null;
    target.layout_tag = null;
    target.iv_avail = null;
    target.refreshLayout = null;
    target.tv_wechatNum = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
    target.tvAutartty = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    viewNavImage.setOnClickListener(null);
    viewNavImage = null;
    viewIvReport.setOnClickListener(null);
    viewIvReport = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
  }
}
