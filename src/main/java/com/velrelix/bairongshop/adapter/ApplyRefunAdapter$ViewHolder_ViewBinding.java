/*
 * Wires the four views of an ApplyRefunAdapter item into its ViewHolder fields and releases them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name plus the _ViewBinding suffix, so both names must match.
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

public class ApplyRefunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyRefunAdapter.ViewHolder target;

  @UiThread
  public ApplyRefunAdapter$ViewHolder_ViewBinding(ApplyRefunAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the item layout or names a view of another type,
    // so the layout must contain all four ids.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.single_checkBox, "field 'checkBox'", CheckBox.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", ImageView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefunAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.goods_image = null;
    target.tv_goodName = null;
    target.tv_price = null;
  }
}
