/*
 * Looks up FavorateActivity's views by id under a root view and assigns them to its fields. Taps
 * on the add-to-cart and unfavourite text views are routed to OnClickView through debouncing
 * listeners. unbind clears those fields and listeners and can run only once, because a second call
 * throws IllegalStateException.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavorateActivity_ViewBinding implements Unbinder {
  private FavorateActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvAddShopCarView;

  private View collectGoodsView;

  @UiThread
  public FavorateActivity_ViewBinding(FavorateActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavorateActivity_ViewBinding(final FavorateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.share_info = Utils.findRequiredViewAsType(source, R.id.share_info, "field 'share_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addShopCar, "field 'tv_addShopCar' and method 'OnClickView'");
    target.tv_addShopCar = Utils.castView(view, R.id.tv_addShopCar, "field 'tv_addShopCar'", TextView.class);
    tvAddShopCarView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_goods, "field 'collect_goods' and method 'OnClickView'");
    target.collect_goods = Utils.castView(view, R.id.collect_goods, "field 'collect_goods'", TextView.class);
    collectGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call fails at the null check above.
    this.target = null;

    target.title = null;
    target.listView = null;
    target.share_info = null;
    target.tv_addShopCar = null;
    target.collect_goods = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvAddShopCarView.setOnClickListener(null);
    tvAddShopCarView = null;
    collectGoodsView.setOnClickListener(null);
    collectGoodsView = null;
  }
}
