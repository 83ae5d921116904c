/*
 * Binds the views of an EditGoodsActivity layout to that activity's fields and sets up click
 * handling, then undoes both in unbind. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and assigns it. The state and from rows also get
 * debounced click listeners that forward to the activity's OnClickView. unbind nulls every bound
 * field and detaches those two listeners, and it may run only once per instance.
 */
package com.velrelix.bairongshop.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and release its views by
 * calling unbind.
 */
public class EditGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EditGoodsActivity target;

  /**
   * Holds the state row so unbind can remove the click listener set on it.
   */
  private View view2131296777;

  /**
   * Holds the from row so unbind can remove its click listener.
   */
  private View view2131296726;

  @UiThread
  public EditGoodsActivity_ViewBinding(EditGoodsActivity target) {
    // Uses the window's decor view as the search root, so every lookup searches the whole window.
    // The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGoodsActivity_ViewBinding(final EditGoodsActivity target, View source) {
    this.target = target;

    // Temporary reused by the two rows that need both a field and a click listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted text names the field in that error, so binding stops at the first missing or
    // mismatched view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.etGoodsTitle = Utils.findRequiredViewAsType(source, R.id.et_goodsTitle, "field 'etGoodsTitle'", EditText.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivProductIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_product_icon2, "field 'ivProductIcon2'", ImageView.class);
    target.layoutBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layoutBrand'", RelativeLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", EditText.class);
    target.layoutProductName = Utils.findRequiredViewAsType(source, R.id.layout_product_name, "field 'layoutProductName'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", EditText.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", RelativeLayout.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", EditText.class);
    target.layoutExpire = Utils.findRequiredViewAsType(source, R.id.layout_expire, "field 'layoutExpire'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
    // Fetched untyped first so the same View can be stored in the field, saved for unbind and
    // given a listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.layout_state, "field 'layoutState' and method 'OnClickView'");
    target.layoutState = Utils.castView(view, R.id.layout_state, "field 'layoutState'", RelativeLayout.class);
    view2131296777 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts on the view
    // has run. The flag is shared by all such listeners, so a quick double tap reaches OnClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same OnClickView and pass it the clicked view.
        target.OnClickView(p0);
      }
    });
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", EditText.class);
    target.layoutPackage = Utils.findRequiredViewAsType(source, R.id.layout_package, "field 'layoutPackage'", RelativeLayout.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", EditText.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", RelativeLayout.class);
    target.tvNetContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tvNetContent'", EditText.class);
    target.layoutNetContent = Utils.findRequiredViewAsType(source, R.id.layout_netContent, "field 'layoutNetContent'", RelativeLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", EditText.class);
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", RelativeLayout.class);
    target.tvRaw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'tvRaw'", EditText.class);
    target.layoutRaw = Utils.findRequiredViewAsType(source, R.id.layout_raw, "field 'layoutRaw'", RelativeLayout.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'etFrom'", EditText.class);
    // Same pattern as the state row: store the field, keep the view for unbind, attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_from, "field 'layoutFrom' and method 'OnClickView'");
    target.layoutFrom = Utils.castView(view, R.id.layout_from, "field 'layoutFrom'", RelativeLayout.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDecribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tvDecribe'", EditText.class);
    target.layoutDecribe = Utils.findRequiredViewAsType(source, R.id.layout_decribe, "field 'layoutDecribe'", RelativeLayout.class);
    target.layoutWine = Utils.findRequiredViewAsType(source, R.id.layout_wine, "field 'layoutWine'", LinearLayout.class);
    target.gvImageList = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gvImageList'", MyGridView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.raw = Utils.findRequiredViewAsType(source, R.id.raw, "field 'raw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling views. A second call then
    // finds null and throws instead of running twice.
    EditGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so any later use of them raises
    // a NullPointerException rather than touching views that are gone.
    target.title = null;
    target.etGoodsTitle = null;
    target.tvCurrentNum = null;
    target.tvLine = null;
    target.tvAllNum = null;
    target.tvType = null;
    target.layoutType = null;
    target.tvBrand = null;
    target.ivProductIcon2 = null;
    target.layoutBrand = null;
    target.productName = null;
    target.tvProductName = null;
    target.layoutProductName = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.tvYear = null;
    target.layoutYear = null;
    target.tvExpire = null;
    target.layoutExpire = null;
    target.tvState = null;
    target.etState = null;
    target.layoutState = null;
    target.tvPackage = null;
    target.layoutPackage = null;
    target.tvDegree = null;
    target.layoutDegree = null;
    target.tvNetContent = null;
    target.layoutNetContent = null;
    target.tvStorage = null;
    target.layoutStorage = null;
    target.tvRaw = null;
    target.layoutRaw = null;
    target.tvFrom = null;
    target.etFrom = null;
    target.layoutFrom = null;
    target.tvDes = null;
    target.tvDecribe = null;
    target.layoutDecribe = null;
    target.layoutWine = null;
    target.gvImageList = null;
    target.state = null;
    target.raw = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it after unbind.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
