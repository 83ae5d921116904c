/*
 * Binds the views of EditExposureActivity by id and clears them again. The one-argument
 * constructor uses the activity window's decor view as root. The two-argument one finds each of
 * the thirteen ids in that root, casts the view to its field type and stores it on the activity;
 * Utils.findRequiredViewAsType throws when a view is missing. unbind nulls the same thirteen
 * fields.
 */
package com.velrelix.bairongshop.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;

public class EditExposureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private EditExposureActivity target;

  @UiThread
  public EditExposureActivity_ViewBinding(EditExposureActivity target) {
    // Using the decor view as root lets the search reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditExposureActivity_ViewBinding(EditExposureActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reportName = Utils.findRequiredViewAsType(source, R.id.tv_reportName, "field 'tv_reportName'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", EditText.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", EditText.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", EditText.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditExposureActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops holding references to the views.
    target.title = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_reportName = null;
    target.tv_phone = null;
    target.tv_idCard = null;
    target.tv_wechat = null;
    target.tv_reason = null;
    target.gv_image_list = null;
    target.tvLoc = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
  }
}
