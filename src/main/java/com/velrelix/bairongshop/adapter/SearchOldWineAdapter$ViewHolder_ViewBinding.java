/*
 * Wires the ten row views of a SearchOldWineAdapter.ViewHolder and later releases them, including
 * the extra tv_year_time label. The constructor finds each view by resource id in the inflated row
 * and stores it in the holder field of the same name. unbind nulls them again and succeeds only
 * once per instance. ButterKnife.bind in the holder's constructor creates this object once for
 * each inflated row.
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

public class SearchOldWineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and a null here means the bindings were already
   * cleared.
   */
  private SearchOldWineAdapter.ViewHolder target;

  @UiThread
  public SearchOldWineAdapter$ViewHolder_ViewBinding(SearchOldWineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from source or
    // the view has the wrong class, so a mismatched layout fails as soon as the row is created.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
    target.tv_goodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_year_time = Utils.findRequiredViewAsType(source, R.id.tv_year_time, "field 'tv_year_time'", TextView.class);
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOldWineAdapter.ViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call end with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is released from the holder.
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.iv_wine_icon = null;
    target.tv_goodname = null;
    target.tv_price = null;
    target.tv_year_time = null;
    target.iv_certificateState = null;
    target.tv_cetifyYear = null;
    target.tv_loc = null;
  }
}
