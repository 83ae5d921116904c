/*
 * Looks up the nine views of one list row in a given root view and stores them in the fields of an
 * AllAdapter.ViewHolder, and unbind sets those fields back to null. The constructor runs once per
 * holder before the fields are used, and unbind may run only once after that.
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

public class AllAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AllAdapter.ViewHolder target;

  @UiThread
  public AllAdapter$ViewHolder_ViewBinding(AllAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given type, and
    // the quoted text names the field in the message.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
    target.tvloc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvloc'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_goodName = null;
    target.tv_price = null;
    target.iv_wine_icon = null;
    target.tvloc = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
  }
}
