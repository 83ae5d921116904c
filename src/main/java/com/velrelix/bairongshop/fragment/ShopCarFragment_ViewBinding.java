/*
 * Wires a cart fragment's layout to its fields: fifteen views are looked up in the inflated view
 * and stored, and seven of them also get a debounced click listener that forwards to the
 * fragment's single onClick(View). Each clickable view is also kept in a field here so unbind can
 * remove its listener. unbind nulls the fragment's fields, detaches the seven listeners and drops
 * the kept references, and may be called only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

/**
 * Binds ShopCarFragment's views and sends clicks on iv_back, tv_right, all_checkBox, go_pay,
 * del_goods, collect_goods, tvsee to onClick. unbind clears all of them.
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * These seven view references exist only so unbind can reach the views and set their click
   * listeners to null.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewAllCheckBox;

  private View viewGoPay;

  private View viewDelGoods;

  private View viewCollectGoods;

  private View viewTvsee;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: found first, then cast into the fragment's field, then
    // given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the first, then calls doClick, which passes the view to onClick so the
    // fragment can tell the source by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field title comes from id tv_title; it has no listener, so it is bound like the plain views.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // The all_checkBox click goes through onClick as well, so the fragment's handler sees the tap
    // after the CheckBox has toggled.
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'allCheckBox' and method 'onClick'");
    target.allCheckBox = Utils.castView(view, R.id.all_checkBox, "field 'allCheckBox'", CheckBox.class);
    viewAllCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onClick'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llCart, orderInfo and shareInfo are plain layout fields; none receives a listener here.
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.del_goods, "field 'delGoods' and method 'onClick'");
    target.delGoods = Utils.castView(view, R.id.del_goods, "field 'delGoods'", TextView.class);
    viewDelGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareInfo = Utils.findRequiredViewAsType(source, R.id.share_info, "field 'shareInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_goods, "field 'collectGoods' and method 'onClick'");
    target.collectGoods = Utils.castView(view, R.id.collect_goods, "field 'collectGoods'", TextView.class);
    viewCollectGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvsee, "field 'tvsee' and method 'onClick'");
    target.tvsee = Utils.castView(view, R.id.tvsee, "field 'tvsee'", TextView.class);
    viewTvsee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup; every required view is in place once the constructor returns.
    target.layout_check = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layout_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above before touching the
    // null view references below.
    this.target = null;

    target.iv_back = null;
    target.title = null;
    target.tv_right = null;
    target.iv_right = null;
    target.listView = null;
    target.totalPrice = null;
    target.allCheckBox = null;
    target.goPay = null;
    target.llCart = null;
    target.orderInfo = null;
    target.delGoods = null;
    target.shareInfo = null;
    target.collectGoods = null;
    target.tvsee = null;
    target.layout_check = null;

    // Listeners are removed before the references are dropped; after this the views no longer call
    // into the fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewAllCheckBox.setOnClickListener(null);
    viewAllCheckBox = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
    viewDelGoods.setOnClickListener(null);
    viewDelGoods = null;
    viewCollectGoods.setOnClickListener(null);
    viewCollectGoods = null;
    viewTvsee.setOnClickListener(null);
    viewTvsee = null;
  }
}
