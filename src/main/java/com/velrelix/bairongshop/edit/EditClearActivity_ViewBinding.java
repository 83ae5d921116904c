/*
 * Connects EditClearActivity's annotated view fields to the views in its layout and clears them
 * again. Each constructor looks up every field by resource id under a root view and casts it to
 * the field's type; the one-argument form uses the window's decor view as that root. unbind nulls
 * every field the constructor set and can run only once per binding.
 */
package com.velrelix.bairongshop.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;

public class EditClearActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that null to detect a second call.
   */
  private EditClearActivity target;

  @UiThread
  public EditClearActivity_ViewBinding(EditClearActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClearActivity_ViewBinding(EditClearActivity target, View source) {
    this.target = target;

    // Each lookup uses the id from R and the field's type; the description string names the field
    // in the library's error when the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", EditText.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", EditText.class);
    target.tv_PrePrice = Utils.findRequiredViewAsType(source, R.id.tv_PrePrice, "field 'tv_PrePrice'", EditText.class);
    target.tv_ClearPrice = Utils.findRequiredViewAsType(source, R.id.tv_ClearPrice, "field 'tv_ClearPrice'", EditText.class);
    target.tv_pure_content = Utils.findRequiredViewAsType(source, R.id.tv_pure_content, "field 'tv_pure_content'", EditText.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", EditText.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.layoutPrePrice = Utils.findRequiredViewAsType(source, R.id.layout_PrePrice, "field 'layoutPrePrice'", LinearLayout.class);
    target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content, "field 'layoutPureContent'", LinearLayout.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", EditText.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClearActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Clears each of the 23 fields the constructor set, so the activity no longer holds its views
    // after unbind.
    target.title = null;
    target.tv_goodName = null;
    target.tv_goodStand = null;
    target.tv_PrePrice = null;
    target.tv_ClearPrice = null;
    target.tv_pure_content = null;
    target.tv_degree = null;
    target.tv_vender = null;
    target.tv_phone = null;
    target.gv_image_list = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.layoutPrePrice = null;
    target.layoutPureContent = null;
    target.layoutDegree = null;
    target.layoutProduct = null;
    target.tvLoc = null;
    target.tvNum = null;
    target.layoutNum = null;
    target.tvYear = null;
    target.layoutYear = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
  }
}
