/*
 * Binds the four views of a ZhiMingShopAdapter row into its ViewHolder fields on construction and
 * clears them again in unbind. Utils.findRequiredViewAsType throws an exception naming the field
 * when a view id is absent or the view has another type.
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
import com.velrelix.bairongshop.view.MyGridView;

public class ZhiMingShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhiMingShopAdapter.ViewHolder target;

  @UiThread
  public ZhiMingShopAdapter$ViewHolder_ViewBinding(ZhiMingShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_ShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_ShopName'", TextView.class);
    target.tv_in_shop = Utils.findRequiredViewAsType(source, R.id.tv_in_shop, "field 'tv_in_shop'", TextView.class);
    target.ry_image = Utils.findRequiredViewAsType(source, R.id.ry_image, "field 'ry_image'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMingShopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once. Because of CallSuper, subclasses that override unbind must call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avail = null;
    target.tv_ShopName = null;
    target.tv_in_shop = null;
    target.ry_image = null;
  }
}
