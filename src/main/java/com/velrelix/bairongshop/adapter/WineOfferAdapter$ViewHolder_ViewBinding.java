/*
 * Binds the five view fields of a WineOfferAdapter row holder to views inside the row, then clears
 * them on unbind. ButterKnife.bind in the holder's constructor is what creates this binding.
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

public class WineOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WineOfferAdapter.ViewHolder target;

  @UiThread
  public WineOfferAdapter$ViewHolder_ViewBinding(WineOfferAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the row
    // layout must contain all five ids.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_wine_name = Utils.findRequiredViewAsType(source, R.id.tv_wine_name, "field 'tv_wine_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
    target.tvAutarky = Utils.findRequiredViewAsType(source, R.id.tvAutarky, "field 'tvAutarky'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WineOfferAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_wine_name = null;
    target.tv_price = null;
    target.tv_sale_num = null;
    target.tvAutarky = null;
  }
}
