/*
 * Looks up the views of a GoodsFragment layout by id with ButterKnife's Utils and stores them in
 * the fragment's fields. It also attaches click listeners to nine of those views, and every
 * listener calls the fragment's OnClickView. The constructor does all the binding at once. unbind
 * reverses it: it clears the fragment's twenty-two view fields, detaches the nine listeners and
 * drops its own references. unbind may run only once per instance, and a second call throws.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.flowlayoutlibrary.FlowLayout;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set in the constructor and nulled by unbind, which uses that null
   * to detect a repeated unbind call.
   */
  private GoodsFragment target;

  /**
   * Each clickable view is also kept here as a plain View, so unbind can still remove its listener
   * after the fragment's typed field has been cleared.
   */
  private View viewTvLocation;

  private View viewTvAddShopCar;

  private View viewTvPurchase;

  private View viewIvPlus;

  private View viewIvDecrease;

  private View viewLayoutShop;

  private View viewLayoutSaler;

  private View viewLayoutCollect;

  private View viewTvMoreEvaluate;

  /**
   * Must run on the UI thread with source as the fragment's inflated root. Every lookup is
   * required, so a layout missing any of these ids, or holding a view of the wrong type, makes the
   * constructor throw instead of leaving a field null. The quoted description names the field in
   * that error.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Scratch holder, reused for each view that gets both a field and a click listener.
    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_coupon_tag, "field 'flowLayout'", FlowLayout.class);
    target.fl_evaluate = Utils.findRequiredViewAsType(source, R.id.fl_evaluate, "field 'fl_evaluate'", FlowLayout.class);
    target.ry_evaluate = Utils.findRequiredViewAsType(source, R.id.ry_evaluate, "field 'ry_evaluate'", MyListView.class);
    target.gv_guess_enjoy = Utils.findRequiredViewAsType(source, R.id.gv_guess_enjoy, "field 'gv_guess_enjoy'", MyGridView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_wine_name = Utils.findRequiredViewAsType(source, R.id.tv_wine_name, "field 'tv_wine_name'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    // Views with a click binding are fetched untyped first and then cast, so the same View object
    // can be stored, put into the typed field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'OnClickView'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    viewTvLocation = view;
    // ButterKnife's debouncing listener drops a click that arrives before a re-enable, posted to
    // the main thread by an earlier click on any debounced view, has run. This way a rapid double
    // tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so OnClickView has to tell the views apart by
        // the id of v.
        target.OnClickView(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_addShopCar, "field 'tv_addShopCar' and method 'OnClickView'");
    target.tv_addShopCar = Utils.castView(view, R.id.tv_addShopCar, "field 'tv_addShopCar'", TextView.class);
    viewTvAddShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'OnClickView'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    viewTvPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'iv_plus' and method 'OnClickView'");
    target.iv_plus = Utils.castView(view, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_decrease, "field 'iv_decrease' and method 'OnClickView'");
    target.iv_decrease = Utils.castView(view, R.id.iv_decrease, "field 'iv_decrease'", ImageView.class);
    viewIvDecrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layout_shop' and method 'OnClickView'");
    target.layout_shop = Utils.castView(view, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
    viewLayoutShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_saler, "field 'layout_saler' and method 'OnClickView'");
    target.layout_saler = Utils.castView(view, R.id.layout_saler, "field 'layout_saler'", LinearLayout.class);
    viewLayoutSaler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layout_collect' and method 'OnClickView'");
    target.layout_collect = Utils.castView(view, R.id.layout_collect, "field 'layout_collect'", LinearLayout.class);
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    // The id tv_more_evaluate is bound to the differently cased field tv_MoreEvaluate. The id, not
    // the field name, decides which view is found.
    view = Utils.findRequiredView(source, R.id.tv_more_evaluate, "field 'tv_MoreEvaluate' and method 'OnClickView'");
    target.tv_MoreEvaluate = Utils.castView(view, R.id.tv_more_evaluate, "field 'tv_MoreEvaluate'", TextView.class);
    viewTvMoreEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above, even if a step
    // below throws.
    this.target = null;

    // Nulling these fields stops the fragment from holding the old view tree. Fragment code that
    // reads them after unbind gets null.
    target.flowLayout = null;
    target.fl_evaluate = null;
    target.ry_evaluate = null;
    target.gv_guess_enjoy = null;
    target.tv_price = null;
    target.tv_wine_name = null;
    target.tv_introduce = null;
    target.tv_location = null;
    target.viewPager = null;
    target.tv_addShopCar = null;
    target.tv_purchase = null;
    target.tv_evaluate = null;
    target.iv_plus = null;
    target.iv_decrease = null;
    target.tv_num = null;
    target.layout_shop = null;
    target.layout_saler = null;
    target.layout_collect = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.tv_MoreEvaluate = null;
    target.refreshLayout = null;

    // Each anonymous listener captured the fragment, so removing the listeners keeps the views
    // from holding the fragment reachable.
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewTvAddShopCar.setOnClickListener(null);
    viewTvAddShopCar = null;
    viewTvPurchase.setOnClickListener(null);
    viewTvPurchase = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvDecrease.setOnClickListener(null);
    viewIvDecrease = null;
    viewLayoutShop.setOnClickListener(null);
    viewLayoutShop = null;
    viewLayoutSaler.setOnClickListener(null);
    viewLayoutSaler = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewTvMoreEvaluate.setOnClickListener(null);
    viewTvMoreEvaluate = null;
  }
}
