/*
 * Assigns EditGetActivity's seventeen bound view fields from its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor searches any given root view. unbind nulls the stored target before clearing the
 * fields, so a second call throws.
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

public class EditGetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
   */
  private EditGetActivity target;

  @UiThread
  public EditGetActivity_ViewBinding(EditGetActivity target) {
    // Uses the decor view so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGetActivity_ViewBinding(EditGetActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field in the error reported when the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", EditText.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", EditText.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", EditText.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", EditText.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", EditText.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.layoutStand = Utils.findRequiredViewAsType(source, R.id.layout_stand, "field 'layoutStand'", LinearLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGetActivity target = this.target;
    // Calling unbind twice fails here rather than silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.title = null;
    target.tv_goodName = null;
    target.tv_vender = null;
    target.tv_degree = null;
    target.tv_goodStand = null;
    target.tv_Price = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.gv_image_list = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.layoutStand = null;
    target.layoutPrice = null;
    target.layoutContact = null;
    target.tvLoc = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
  }
}
