/*
 * Binds MyShopActivity's views and click handlers. The constructor looks up each view by id and
 * fails with the given description if a required view is missing or has the wrong type. It also
 * routes the avatar, publish, manage-goods and manage-orders views to OnClickView through
 * DebouncingOnClickListener. The four clickable views are kept in fields so that unbind can remove
 * their listeners after clearing the activity's fields. unbind throws if it is called a second
 * time.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  /**
   * These four views are held only so that unbind can detach the listeners set in the constructor.
   */
  private View ivAvailView;
  private View tvPublishGoodsView;
  private View tvManagerGoodsView;
  private View tvManagerOrdeView;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    // Clickable views use findRequiredView followed by castView, because the plain View is needed
    // to attach the listener as well as to fill the typed field.
    view = Utils.findRequiredView(source, R.id.iv_avail, "field 'iv_avail' and method 'OnClickView'");
    target.iv_avail = Utils.castView(view, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    ivAvailView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread turns clicks back
    // on, so a fast double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that OnClickView's switch on getId picks the branch.
        target.OnClickView(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publishGoods, "field 'tv_publishGoods' and method 'OnClickView'");
    target.tv_publishGoods = Utils.castView(view, R.id.tv_publishGoods, "field 'tv_publishGoods'", TextView.class);
    tvPublishGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.wait_sure = Utils.findRequiredViewAsType(source, R.id.wait_sure, "field 'wait_sure'", TextView.class);
    target.wait_pay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'wait_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_managerGoods, "field 'tv_managerGoods' and method 'OnClickView'");
    target.tv_managerGoods = Utils.castView(view, R.id.tv_managerGoods, "field 'tv_managerGoods'", TextView.class);
    tvManagerGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_managerOrde, "field 'tv_managerOrde' and method 'OnClickView'");
    target.tv_managerOrde = Utils.castView(view, R.id.tv_managerOrde, "field 'tv_managerOrde'", TextView.class);
    tvManagerOrdeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.title = null;
    target.iv_avail = null;
    target.tv_name = null;
    target.tv_publishGoods = null;
    target.order_num = null;
    target.wait_sure = null;
    target.wait_pay = null;
    target.tv_managerGoods = null;
    target.tv_managerOrde = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
    target.tvLoc = null;

    // Removing the listeners drops the views' link to the activity through each listener's
    // captured target.
    ivAvailView.setOnClickListener(null);
    ivAvailView = null;
    tvPublishGoodsView.setOnClickListener(null);
    tvPublishGoodsView = null;
    tvManagerGoodsView.setOnClickListener(null);
    tvManagerGoodsView = null;
    tvManagerOrdeView.setOnClickListener(null);
    tvManagerOrdeView = null;
  }
}
