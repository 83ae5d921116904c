/*
 * Connects the fields of a TodayGiveListAdapter row holder to the views of an inflated row, and
 * later releases them. The constructor looks up each of the nine ids in the source view and
 * assigns the typed result to the matching holder field. unbind clears the same fields and works
 * only once, because it nulls the stored target on its first call.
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

public class TodayGiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private TodayGiveListAdapter.ViewHolder target;

  @UiThread
  public TodayGiveListAdapter$ViewHolder_ViewBinding(TodayGiveListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the requested
    // class, and the message names the field.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_goodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodname'", TextView.class);
    target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayGiveListAdapter.ViewHolder target = this.target;
    // Calling unbind again finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_goodname = null;
    target.iv_wine_icon = null;
    target.tv_price = null;
    target.tv_loc = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
  }
}
