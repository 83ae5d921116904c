/*
 * Connects PublishGoodsActivity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it into the activity's fields. It adds a text watcher to
 * et_goodsTitle, and debounced click listeners on thirteen row layouts and on tv_publishGoods, all
 * of which call the activity's single OnClickView handler. Every view that carries a listener is
 * also kept in this object's own fields, because unbind clears the activity's fields before it
 * detaches listeners. The call order is fixed: construct once the content view exists, then call
 * unbind once, since a second call throws.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class PublishGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here is what marks the
   * bindings as already cleared.
   */
  private PublishGoodsActivity target;

  /**
   * Kept so unbind can remove this exact watcher instance, because removeTextChangedListener only
   * matches the object that was added. target.et_goodsTitle is already nulled by the time removal
   * happens, so it cannot be used for this.
   */
  private View etGoodsTitleViewRef;
  private TextWatcher etGoodsTitleTextWatcher;
  /**
   * Views that got click listeners are held here for the same reason: unbind nulls the activity's
   * fields first and needs its own handle on each view to clear its listener.
   */
  private View layoutTypeViewRef;
  private View layoutBrandViewRef;
  private View layoutProductNameViewRef;
  private View layoutPriceViewRef;
  private View layoutYearViewRef;
  private View layoutStateViewRef;
  private View layoutDegreeViewRef;
  private View layoutNetContentViewRef;
  private View layoutRawViewRef;
  private View layoutFromViewRef;
  private View layoutDecribeViewRef;
  private View layoutPackageViewRef;
  private View layoutStorageViewRef;
  /**
   * tv_publishGoods has no field in the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View tvPublishGoodsViewRef;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set.
   * Otherwise the first required lookup throws from Utils and no binding object is produced.
   */
  @UiThread
  public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGoodsActivity_ViewBinding(final PublishGoodsActivity target, View source) {
    // Stored before any lookup. If a later lookup throws, fields already assigned stay set on the
    // activity and this object is never returned, so unbind can't be called for it.
    this.target = target;

    // Reused for each id that needs both a field and a listener. The untyped View is found first,
    // then castView checks its class before it is assigned to the field.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted string only names the member in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_goodsTitle, "field 'et_goodsTitle' and method 'editTextDetailChange'");
    target.et_goodsTitle = Utils.castView(view, R.id.et_goodsTitle, "field 'et_goodsTitle'", EditText.class);
    etGoodsTitleViewRef = view;
    // Only afterTextChanged forwards, passing the live Editable to editTextDetailChange; the other
    // two callbacks are empty. Any change to the text, whether typed or made with setText after
    // binding, reaches the activity.
    etGoodsTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etGoodsTitleTextWatcher);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layout_type' and method 'OnClickView'");
    target.layout_type = Utils.castView(view, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    layoutTypeViewRef = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable post has run, so
    // a fast double tap calls OnClickView once. OnClickView receives the clicked view and has only
    // that view to tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Same sequence for each remaining row: find, cast to RelativeLayout, remember the view for
    // unbind, and attach a debounced listener to the shared handler.
    view = Utils.findRequiredView(source, R.id.layout_brand, "field 'layout_brand' and method 'OnClickView'");
    target.layout_brand = Utils.castView(view, R.id.layout_brand, "field 'layout_brand'", RelativeLayout.class);
    layoutBrandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_product_name, "field 'layout_product_name' and method 'OnClickView'");
    target.layout_product_name = Utils.castView(view, R.id.layout_product_name, "field 'layout_product_name'", RelativeLayout.class);
    layoutProductNameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price' and method 'OnClickView'");
    target.layout_price = Utils.castView(view, R.id.layout_price, "field 'layout_price'", RelativeLayout.class);
    layoutPriceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_year, "field 'layout_year' and method 'OnClickView'");
    target.layout_year = Utils.castView(view, R.id.layout_year, "field 'layout_year'", RelativeLayout.class);
    layoutYearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_state, "field 'layout_state' and method 'OnClickView'");
    target.layout_state = Utils.castView(view, R.id.layout_state, "field 'layout_state'", RelativeLayout.class);
    layoutStateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_degree, "field 'layout_degree' and method 'OnClickView'");
    target.layout_degree = Utils.castView(view, R.id.layout_degree, "field 'layout_degree'", RelativeLayout.class);
    layoutDegreeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_netContent, "field 'layout_netContent' and method 'OnClickView'");
    target.layout_netContent = Utils.castView(view, R.id.layout_netContent, "field 'layout_netContent'", RelativeLayout.class);
    layoutNetContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_raw, "field 'layout_raw' and method 'OnClickView'");
    target.layout_raw = Utils.castView(view, R.id.layout_raw, "field 'layout_raw'", RelativeLayout.class);
    layoutRawViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_from, "field 'layout_from' and method 'OnClickView'");
    target.layout_from = Utils.castView(view, R.id.layout_from, "field 'layout_from'", RelativeLayout.class);
    layoutFromViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_decribe, "field 'layout_decribe' and method 'OnClickView'");
    target.layout_decribe = Utils.castView(view, R.id.layout_decribe, "field 'layout_decribe'", RelativeLayout.class);
    layoutDecribeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Plain field bindings with no listener. These need no entry among the reference fields
    // because unbind only has to null them.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_netContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tv_netContent'", TextView.class);
    target.tv_raw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'tv_raw'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    // et_from is bound as EditText and must be editable in the layout, or the type check throws.
    target.et_from = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'et_from'", EditText.class);
    target.tv_decribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tv_decribe'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_package, "field 'layout_package' and method 'OnClickView'");
    target.layout_package = Utils.castView(view, R.id.layout_package, "field 'layout_package'", RelativeLayout.class);
    layoutPackageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_storage, "field 'layout_storage' and method 'OnClickView'");
    target.layout_storage = Utils.castView(view, R.id.layout_storage, "field 'layout_storage'", RelativeLayout.class);
    layoutStorageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_storage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
    target.tv_package = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tv_package'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", EditText.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.raw = Utils.findRequiredViewAsType(source, R.id.raw, "field 'raw'", TextView.class);
    // Method-only binding: the view is found but neither cast nor assigned to the activity, so any
    // View class is accepted at this id.
    view = Utils.findRequiredView(source, R.id.tv_publishGoods, "method 'OnClickView'");
    tvPublishGoodsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target, then clears it before doing any work. A second call therefore hits the null
    // check and throws instead of detaching listeners twice.
    PublishGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references means any activity code that touches these fields
    // after unbind sees null.
    target.title = null;
    target.recycler = null;
    target.et_goodsTitle = null;
    target.tv_all_num = null;
    target.tv_current_num = null;
    target.layout_type = null;
    target.layout_brand = null;
    target.layout_product_name = null;
    target.layout_price = null;
    target.layout_year = null;
    target.layout_state = null;
    target.layout_degree = null;
    target.layout_netContent = null;
    target.layout_raw = null;
    target.layout_from = null;
    target.layout_decribe = null;
    target.tv_type = null;
    target.tv_brand = null;
    target.tv_year = null;
    target.tv_state = null;
    target.tv_degree = null;
    target.tv_netContent = null;
    target.tv_raw = null;
    target.tv_from = null;
    target.et_from = null;
    target.tv_decribe = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.layout_package = null;
    target.layout_storage = null;
    target.tv_storage = null;
    target.tv_package = null;
    target.year = null;
    target.state = null;
    target.et_state = null;
    target.degree = null;
    target.raw = null;

    ((TextView) etGoodsTitleViewRef).removeTextChangedListener(etGoodsTitleTextWatcher);
    // The watcher was removed just above through the saved view reference. Dropping both
    // references now releases the anonymous watcher, which holds the activity as target.
    etGoodsTitleTextWatcher = null;
    etGoodsTitleViewRef = null;
    // Clearing each click listener removes an anonymous object that holds the activity as target,
    // so the views no longer keep the activity reachable. Each reference is then nulled.
    layoutTypeViewRef.setOnClickListener(null);
    layoutTypeViewRef = null;
    layoutBrandViewRef.setOnClickListener(null);
    layoutBrandViewRef = null;
    layoutProductNameViewRef.setOnClickListener(null);
    layoutProductNameViewRef = null;
    layoutPriceViewRef.setOnClickListener(null);
    layoutPriceViewRef = null;
    layoutYearViewRef.setOnClickListener(null);
    layoutYearViewRef = null;
    layoutStateViewRef.setOnClickListener(null);
    layoutStateViewRef = null;
    layoutDegreeViewRef.setOnClickListener(null);
    layoutDegreeViewRef = null;
    layoutNetContentViewRef.setOnClickListener(null);
    layoutNetContentViewRef = null;
    layoutRawViewRef.setOnClickListener(null);
    layoutRawViewRef = null;
    layoutFromViewRef.setOnClickListener(null);
    layoutFromViewRef = null;
    layoutDecribeViewRef.setOnClickListener(null);
    layoutDecribeViewRef = null;
    layoutPackageViewRef.setOnClickListener(null);
    layoutPackageViewRef = null;
    layoutStorageViewRef.setOnClickListener(null);
    layoutStorageViewRef = null;
    // The listener on tv_publishGoods could only be reached through this reference, since the
    // activity never held that view.
    tvPublishGoodsViewRef.setOnClickListener(null);
    tvPublishGoodsViewRef = null;
  }
}
