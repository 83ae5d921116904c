/*
 * Wires EditSugarActivity's annotated fields and its OnClickItem handler to views found by id
 * under a given root. Each lookup is required: a missing id or a view of the wrong type throws at
 * bind time, and the quoted field or method name goes into the message. Both time rows share the
 * same handler through debounced listeners, and those two views are kept in fields so unbind can
 * detach them. unbind nulls every bound field and listener and works only once per binding.
 */
package com.velrelix.bairongshop.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;

public class EditSugarActivity_ViewBinding implements Unbinder {
  private EditSugarActivity target;

  private View view2131296776;

  private View view2131296719;

  @UiThread
  public EditSugarActivity_ViewBinding(EditSugarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSugarActivity_ViewBinding(final EditSugarActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", EditText.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", EditText.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", EditText.class);
    target.tv_contactMethod = Utils.findRequiredViewAsType(source, R.id.tv_contactMethod, "field 'tv_contactMethod'", EditText.class);
    target.tv_StartTime = Utils.findRequiredViewAsType(source, R.id.tv_StartTime, "field 'tv_StartTime'", TextView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_EndTime, "field 'tv_EndTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.gv_image = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gv_image'", MyGridView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_startTime, "method 'OnClickItem'");
    view2131296776 = view;
    // The debounced listener drops a quick repeat tap, so a double tap on a row does not call
    // OnClickItem twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endTime, "method 'OnClickItem'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSugarActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_Name = null;
    target.tv_host = null;
    target.tv_loc = null;
    target.tv_contactMethod = null;
    target.tv_StartTime = null;
    target.tv_EndTime = null;
    target.tv_content = null;
    target.gv_image = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.tvAddress = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;

    // Removing the listeners breaks the reference they hold to the activity through target, so the
    // views no longer keep it reachable.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
