/*
 * Wires the views of one NewProductInvestAdapter row into its ViewHolder fields and clears them
 * again. The constructor looks up each view by id in the inflated row and stores it on the holder.
 * unbind nulls the same fields and may run only once per binding.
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

public class NewProductInvestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private NewProductInvestAdapter.ViewHolder target;

  @UiThread
  public NewProductInvestAdapter$ViewHolder_ViewBinding(NewProductInvestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // class. The quoted field name only feeds that error message.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
    target.tv_goodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductInvestAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.iv_wine_icon = null;
    target.tv_goodname = null;
    target.tv_price = null;
    target.tv_loc = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
  }
}
