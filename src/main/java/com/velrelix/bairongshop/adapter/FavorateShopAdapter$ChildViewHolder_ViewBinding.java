/*
 * Binds the six goods-row views of the favorites list to a holder's fields and later releases
 * them. The constructor looks up each view by id in the inflated row and stores it on the holder.
 * unbind cuts the link and clears every field, so it can run once per binding.
 */
package com.velrelix.bairongshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class FavorateShopAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and a second unbind uses that to see the binding
   * is already cleared.
   */
  private FavorateShopAdapter.ChildViewHolder target;

  @UiThread
  public FavorateShopAdapter$ChildViewHolder_ViewBinding(FavorateShopAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the field when the row lacks that id or the view
    // has another type, so a layout mismatch shows up when the row is bound and not as a null
    // later.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.single_checkBox, "field 'checkBox'", CheckBox.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_shopcar = Utils.findRequiredViewAsType(source, R.id.iv_shopcar, "field 'iv_shopcar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorateShopAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.goods_image = null;
    target.tv_goodName = null;
    target.tv_price = null;
    target.iv_collect = null;
    target.iv_shopcar = null;
  }
}
