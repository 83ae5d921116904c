/*
 * Assigns the four fields of MyFootAdapter.ViewHolder from views in a row by id, and unbind sets
 * them back to null. ButterKnife.bind in that ViewHolder looks this class up by name and calls its
 * constructor.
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

public class MyFootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFootAdapter.ViewHolder target;

  @UiThread
  public MyFootAdapter$ViewHolder_ViewBinding(MyFootAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_goodIcon, "field 'imageView'", ImageView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_in_shop_look = Utils.findRequiredViewAsType(source, R.id.tv_in_shop_look, "field 'tv_in_shop_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv_goodName = null;
    target.tv_price = null;
    target.tv_in_shop_look = null;
  }
}
