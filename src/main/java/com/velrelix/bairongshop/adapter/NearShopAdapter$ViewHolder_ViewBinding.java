/*
 * Binds the four fields of a NearShopAdapter row holder to views found by id in the row, and
 * clears them again on unbind.
 */
package com.velrelix.bairongshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class NearShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearShopAdapter.ViewHolder target;

  @UiThread
  public NearShopAdapter$ViewHolder_ViewBinding(NearShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is absent.
    // tv_monthSale and tv_distance are bound to the tv_attention_num and tv_in_shop_look ids.
    target.iv_shop_icon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'iv_shop_icon'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_monthSale = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tv_monthSale'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_in_shop_look, "field 'tv_distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shop_icon = null;
    target.tv_shop_name = null;
    target.tv_monthSale = null;
    target.tv_distance = null;
  }
}
