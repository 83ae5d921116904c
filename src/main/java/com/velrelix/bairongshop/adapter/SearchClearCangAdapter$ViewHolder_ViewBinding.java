/*
 * Wires a SearchClearCangAdapter.ViewHolder to its row view. The constructor resolves the five
 * views by id from source and stores them in the holder's fields, throwing if any is absent or of
 * another type, and unbind nulls all five again.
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

public class SearchClearCangAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchClearCangAdapter.ViewHolder target;

  @UiThread
  public SearchClearCangAdapter$ViewHolder_ViewBinding(SearchClearCangAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_wine_name = Utils.findRequiredViewAsType(source, R.id.tv_wine_name, "field 'tv_wine_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchClearCangAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again; call it once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_wine_name = null;
    target.tv_price = null;
    target.tv_origin_price = null;
    target.tv_sale_num = null;
  }
}
