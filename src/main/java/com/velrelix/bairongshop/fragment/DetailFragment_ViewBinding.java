/*
 * Connects DetailFragment's view fields to the views of an inflated layout and later lets them go.
 * The constructor looks up each view by resource id inside the given root and stores it on the
 * fragment. unbind clears the same fields so the fragment no longer holds the views. The
 * constructor must run before the fields are read, and unbind may be called only once per binding.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * cleared, and unbind checks for that to reject a second call.
   */
  private DetailFragment target;

  /**
   * Must run on the main thread with source already holding the inflated layout. Each lookup
   * throws when its id is not found under source or names a view of a different class than the one
   * given, so the layout and these fields have to change together.
   */
  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.etGoodsTitle = Utils.findRequiredViewAsType(source, R.id.et_goodsTitle, "field 'etGoodsTitle'", EditText.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    // The type item binds four views: star1, tvType, the ImageView ivProductIcon1 and the
    // container layoutType. The brand item below repeats this with star2, tvBrand, ivProductIcon2
    // and layoutBrand.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivProductIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_product_icon1, "field 'ivProductIcon1'", ImageView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivProductIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_product_icon2, "field 'ivProductIcon2'", ImageView.class);
    target.layoutBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layoutBrand'", RelativeLayout.class);
    // From here most items come in threes: a TextView named after the item (productName, price,
    // year and so on), an EditText prefixed tv, and a RelativeLayout prefixed layout. Renaming one
    // id means changing its line here and its line in unbind.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", EditText.class);
    target.layoutProductName = Utils.findRequiredViewAsType(source, R.id.layout_product_name, "field 'layoutProductName'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", EditText.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", RelativeLayout.class);
    target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", EditText.class);
    target.layoutExpire = Utils.findRequiredViewAsType(source, R.id.layout_expire, "field 'layoutExpire'", RelativeLayout.class);
    // The state item binds four views instead of three: tvState is a TextView and etState is an
    // EditText. The from item further down has the same tv and et pair.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", RelativeLayout.class);
    target.pac = Utils.findRequiredViewAsType(source, R.id.pac, "field 'pac'", TextView.class);
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", EditText.class);
    target.layoutPackage = Utils.findRequiredViewAsType(source, R.id.layout_package, "field 'layoutPackage'", RelativeLayout.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", EditText.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", RelativeLayout.class);
    target.netContent = Utils.findRequiredViewAsType(source, R.id.netContent, "field 'netContent'", TextView.class);
    target.tvNetContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tvNetContent'", EditText.class);
    target.layoutNetContent = Utils.findRequiredViewAsType(source, R.id.layout_netContent, "field 'layoutNetContent'", RelativeLayout.class);
    target.storage = Utils.findRequiredViewAsType(source, R.id.storage, "field 'storage'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", EditText.class);
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", RelativeLayout.class);
    target.raw = Utils.findRequiredViewAsType(source, R.id.raw, "field 'raw'", TextView.class);
    target.tvRaw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'tvRaw'", EditText.class);
    target.layoutRaw = Utils.findRequiredViewAsType(source, R.id.layout_raw, "field 'layoutRaw'", RelativeLayout.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'etFrom'", EditText.class);
    target.layoutFrom = Utils.findRequiredViewAsType(source, R.id.layout_from, "field 'layoutFrom'", RelativeLayout.class);
    // tvDes and tvDecribe follow the three-view pattern, with layoutDecribe as their container.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDecribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tvDecribe'", EditText.class);
    target.layoutDecribe = Utils.findRequiredViewAsType(source, R.id.layout_decribe, "field 'layoutDecribe'", RelativeLayout.class);
    // layoutWine is a LinearLayout, unlike the RelativeLayout containers above, so its layout tag
    // must be a LinearLayout or the cast check throws.
    target.layoutWine = Utils.findRequiredViewAsType(source, R.id.layout_wine, "field 'layoutWine'", LinearLayout.class);
    // gvImageList must be declared in the layout with the app's own MyGridView class, or the type
    // check fails.
    target.gvImageList = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gvImageList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local first so the fragment's views can still be cleared after
    // this.target is set to null.
    DetailFragment target = this.target;
    // A second unbind on the same binding throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the views marks this binding as spent, even if a later
    // line throws.
    this.target = null;

    // After these assignments the fragment no longer references any bound view, and any read of
    // these fields gets null until the fragment is bound again.
    target.etGoodsTitle = null;
    target.tvCurrentNum = null;
    target.tvLine = null;
    target.tvAllNum = null;
    target.star1 = null;
    target.tvType = null;
    target.ivProductIcon1 = null;
    target.layoutType = null;
    target.star2 = null;
    target.tvBrand = null;
    target.ivProductIcon2 = null;
    target.layoutBrand = null;
    target.productName = null;
    target.tvProductName = null;
    target.layoutProductName = null;
    target.price = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.year = null;
    target.tvYear = null;
    target.layoutYear = null;
    target.expire = null;
    target.tvExpire = null;
    target.layoutExpire = null;
    target.state = null;
    target.tvState = null;
    target.etState = null;
    target.layoutState = null;
    target.pac = null;
    target.tvPackage = null;
    target.layoutPackage = null;
    target.degree = null;
    target.tvDegree = null;
    target.layoutDegree = null;
    target.netContent = null;
    target.tvNetContent = null;
    target.layoutNetContent = null;
    target.storage = null;
    target.tvStorage = null;
    target.layoutStorage = null;
    target.raw = null;
    target.tvRaw = null;
    target.layoutRaw = null;
    target.from = null;
    target.tvFrom = null;
    target.etFrom = null;
    target.layoutFrom = null;
    target.tvDes = null;
    target.tvDecribe = null;
    target.layoutDecribe = null;
    target.layoutWine = null;
    target.gvImageList = null;
  }
}
