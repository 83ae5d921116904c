/*
 * Binds the address screen's views. The one-argument constructor binds against the window's decor
 * view, while the two-argument constructor looks up title, listview and refreshLayout by id and
 * assigns them to the activity, failing if any of them is missing or has the wrong type. unbind
 * sets those fields back to null and throws if it is called a second time.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReceiveGoodsAddressActivity_ViewBinding implements Unbinder {
  private MyReceiveGoodsAddressActivity target;

  @UiThread
  public MyReceiveGoodsAddressActivity_ViewBinding(MyReceiveGoodsAddressActivity target) {
    // setContentView must already have run, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveGoodsAddressActivity_ViewBinding(MyReceiveGoodsAddressActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReceiveGoodsAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.refreshLayout = null;
  }
}
