/*
 * Binds the nine views of a find-list row to a FindAdapter holder and later releases them. The
 * constructor looks each view up by id in the row and assigns it to the holder. unbind drops the
 * holder and clears every field, so it works only once per binding.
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

public class FindAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private FindAdapter.ViewHolder target;

  @UiThread
  public FindAdapter$ViewHolder_ViewBinding(FindAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if the row has no view with this id or the view has
    // another type.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The field tv_goodName is filled from the id tv_goodname; the two names differ only in letter
    // case.
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapter.ViewHolder target = this.target;
    // A second call to unbind throws and does not pass quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_goodName = null;
    target.tv_price = null;
    target.iv_wine_icon = null;
    target.tv_loc = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
  }
}
