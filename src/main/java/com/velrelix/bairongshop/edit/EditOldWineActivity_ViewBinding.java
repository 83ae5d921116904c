/*
 * Wires every @BindView field of EditOldWineActivity to its view in the layout and releases those
 * references again on unbind. Each field is looked up by resource id with a required, typed
 * lookup. A missing view or one of the wrong class fails at bind time instead of later as a null
 * or cast error. unbind nulls every field it set and may run only once per binding.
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

public class EditOldWineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. It is cleared in unbind, and that cleared value marks the
   * binding as released.
   */
  private EditOldWineActivity target;

  @UiThread
  public EditOldWineActivity_ViewBinding(EditOldWineActivity target) {
    // With no root view given, it searches the activity's whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOldWineActivity_ViewBinding(EditOldWineActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name as the description, so a failing lookup names the field
    // that had no matching view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_contactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tv_contactName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", EditText.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", EditText.class);
    target.tv_goodYear = Utils.findRequiredViewAsType(source, R.id.tv_goodYear, "field 'tv_goodYear'", EditText.class);
    target.tv_goodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tv_goodPrice'", EditText.class);
    target.tv_pure_content = Utils.findRequiredViewAsType(source, R.id.tv_pure_content, "field 'tv_pure_content'", EditText.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", EditText.class);
    target.tv_material = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tv_material'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", EditText.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.layoutStand = Utils.findRequiredViewAsType(source, R.id.layout_stand, "field 'layoutStand'", LinearLayout.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", LinearLayout.class);
    target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content, "field 'layoutPureContent'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    target.layoutMaterial = Utils.findRequiredViewAsType(source, R.id.layout_material, "field 'layoutMaterial'", LinearLayout.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOldWineActivity target = this.target;
    // A second call to unbind throws rather than nulling the fields again, because target is
    // cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views. Code that runs after this,
    // such as a late network callback, will see null fields.
    target.title = null;
    target.iv_avail = null;
    target.tv_contactName = null;
    target.tv_time = null;
    target.tv_goodName = null;
    target.tv_goodStand = null;
    target.tv_goodYear = null;
    target.tv_goodPrice = null;
    target.tv_pure_content = null;
    target.tv_degree = null;
    target.tv_material = null;
    target.tvNum = null;
    target.tv_vender = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.gv_image_list = null;
    target.layoutStand = null;
    target.layoutDegree = null;
    target.layoutContact = null;
    target.layoutPureContent = null;
    target.tvLoc = null;
    target.layoutNum = null;
    target.layoutMaterial = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
  }
}
