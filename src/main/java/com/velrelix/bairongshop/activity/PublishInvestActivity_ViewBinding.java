/*
 * Connects PublishInvestActivity to its inflated layout. The constructor finds each required view
 * by id and writes it into the activity's fields. It forwards edits of tv_decribe to
 * editTextDetailChange and sends debounced clicks on four row layouts and tv_login to the one
 * OnClickView handler. Views carrying listeners are also kept in fields here so unbind can still
 * detach them after the activity's fields are nulled. The content view must exist before
 * construction, and unbind may be called only once; a repeat call throws.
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

public class PublishInvestActivity_ViewBinding implements Unbinder {
  /**
   * Null marks the bindings as cleared; unbind checks it and throws when it is null.
   */
  private PublishInvestActivity target;

  /**
   * Watcher and its view are kept as a pair, because removal needs the exact watcher instance that
   * was added.
   */
  private View tvDecribeViewRef;
  private TextWatcher tvDecribeTextWatcher;
  private View layoutTypeViewRef;
  private View layoutBrandViewRef;
  private View layoutFromViewRef;
  private View layoutOrdorTypeViewRef;
  private View tvLoginViewRef;

  /**
   * Looks up views under the window's decor view, so setContentView must already have run or a
   * required lookup throws.
   */
  @UiThread
  public PublishInvestActivity_ViewBinding(PublishInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInvestActivity_ViewBinding(final PublishInvestActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // et_content gets no watcher in this binding, so changes to it do not reach
    // editTextDetailChange.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layout_type' and method 'OnClickView'");
    target.layout_type = Utils.castView(view, R.id.layout_type, "field 'layout_type'", RelativeLayout.class);
    layoutTypeViewRef = view;
    // Debounced: a second click before the re-enable post runs is dropped, so OnClickView fires
    // once per tap burst. The handler must tell sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_brand, "field 'layout_brand' and method 'OnClickView'");
    target.layout_brand = Utils.castView(view, R.id.layout_brand, "field 'layout_brand'", RelativeLayout.class);
    layoutBrandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_from, "field 'layout_from' and method 'OnClickView'");
    target.layout_from = Utils.castView(view, R.id.layout_from, "field 'layout_from'", RelativeLayout.class);
    layoutFromViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ordor_type, "field 'layout_ordor_type' and method 'OnClickView'");
    target.layout_ordor_type = Utils.castView(view, R.id.layout_ordor_type, "field 'layout_ordor_type'", RelativeLayout.class);
    layoutOrdorTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Several tv_ ids are bound as EditText here, while tv_ordor_type and tv_from are TextView.
    // The layout's view classes must match these, or the lookup throws.
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", EditText.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", EditText.class);
    target.tv_ordor_type = Utils.findRequiredViewAsType(source, R.id.tv_ordor_type, "field 'tv_ordor_type'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", EditText.class);
    target.tv_netContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tv_netContent'", EditText.class);
    target.tv_raw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'tv_raw'", EditText.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    // tv_decribe backs both a field and editTextDetailChange. The activity receives the Editable
    // after each change, and before/on-change do nothing.
    view = Utils.findRequiredView(source, R.id.tv_decribe, "field 'tv_decribe' and method 'editTextDetailChange'");
    target.tv_decribe = Utils.castView(view, R.id.tv_decribe, "field 'tv_decribe'", EditText.class);
    tvDecribeViewRef = view;
    tvDecribeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(tvDecribeTextWatcher);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.et_ordor_type = Utils.findRequiredViewAsType(source, R.id.et_ordor_type, "field 'et_ordor_type'", EditText.class);
    target.et_from = Utils.findRequiredViewAsType(source, R.id.et_from, "field 'et_from'", EditText.class);
    // tv_login is bound both as a field and to OnClickView, so the same handler serves it and the
    // four rows.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClickView'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginViewRef = view;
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
    // Clearing target first makes a second unbind fail on the null check rather than repeat the
    // teardown.
    PublishInvestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind sees null.
    target.title = null;
    target.recycler = null;
    target.et_content = null;
    target.tv_current_num = null;
    target.layout_type = null;
    target.layout_brand = null;
    target.tv_type = null;
    target.tv_brand = null;
    target.layout_from = null;
    target.layout_ordor_type = null;
    target.tv_product_name = null;
    target.tv_year = null;
    target.tv_ordor_type = null;
    target.tv_degree = null;
    target.tv_netContent = null;
    target.tv_raw = null;
    target.tv_from = null;
    target.tv_decribe = null;
    target.tv_price = null;
    target.tv_phone = null;
    target.et_ordor_type = null;
    target.et_from = null;
    target.tv_login = null;

    ((TextView) tvDecribeViewRef).removeTextChangedListener(tvDecribeTextWatcher);
    // Removal used the saved view reference, since target.tv_decribe was already nulled above.
    // Both references are then dropped because the watcher captures the activity.
    tvDecribeTextWatcher = null;
    tvDecribeViewRef = null;
    // Each listener holds the activity, so clearing it stops the view from keeping the activity
    // reachable; each reference is then nulled.
    layoutTypeViewRef.setOnClickListener(null);
    layoutTypeViewRef = null;
    layoutBrandViewRef.setOnClickListener(null);
    layoutBrandViewRef = null;
    layoutFromViewRef.setOnClickListener(null);
    layoutFromViewRef = null;
    layoutOrdorTypeViewRef.setOnClickListener(null);
    layoutOrdorTypeViewRef = null;
    tvLoginViewRef.setOnClickListener(null);
    tvLoginViewRef = null;
  }
}
