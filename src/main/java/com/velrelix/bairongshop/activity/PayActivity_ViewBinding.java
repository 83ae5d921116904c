/*
 * Connects PayActivity's annotated fields to the views of its layout and routes clicks on the
 * submit button, the address row and the two radio buttons to OnClickView. The constructor looks
 * up each view by id, and each clickable view is also kept in its own field. unbind clears the
 * activity's view fields, removes the click listeners and drops the target, and a second call
 * throws.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these four views.
   */
  private View viewSubmitOrder;
  private View viewLayoutAddress;
  private View viewRadioWechat;
  private View viewRadioZhifubao;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so all bound ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or of another type, and the quoted description
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.expand_list = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expand_list'", ExpandableListView.class);
    target.tv_allTotal = Utils.findRequiredViewAsType(source, R.id.tv_allTotal, "field 'tv_allTotal'", TextView.class);
    target.tv_delivryPeople = Utils.findRequiredViewAsType(source, R.id.tv_delivryPeople, "field 'tv_delivryPeople'", TextView.class);
    target.tv_delivryAdd = Utils.findRequiredViewAsType(source, R.id.tv_delivryAdd, "field 'tv_delivryAdd'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tv_submit_order' and method 'OnClickView'");
    target.tv_submit_order = Utils.castView(view, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
    viewSubmitOrder = view;
    // DebouncingOnClickListener turns a burst of rapid taps into one call, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layout_address' and method 'OnClickView'");
    target.layout_address = Utils.castView(view, R.id.layout_address, "field 'layout_address'", RelativeLayout.class);
    viewLayoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.group_wechat = Utils.findRequiredViewAsType(source, R.id.group_wechat, "field 'group_wechat'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_wechat, "field 'radio_wechat' and method 'OnClickView'");
    target.radio_wechat = Utils.castView(view, R.id.radio_wechat, "field 'radio_wechat'", RadioButton.class);
    viewRadioWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.group_zhifubao = Utils.findRequiredViewAsType(source, R.id.group_zhifubao, "field 'group_zhifubao'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radio_zhifubao, "field 'radio_zhifubao' and method 'OnClickView'");
    target.radio_zhifubao = Utils.castView(view, R.id.radio_zhifubao, "field 'radio_zhifubao'", RadioButton.class);
    viewRadioZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.delivryAdd = Utils.findRequiredViewAsType(source, R.id.delivryAdd, "field 'delivryAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.expand_list = null;
    target.tv_allTotal = null;
    target.tv_delivryPeople = null;
    target.tv_delivryAdd = null;
    target.tv_contact = null;
    target.tv_submit_order = null;
    target.layout_address = null;
    target.group_wechat = null;
    target.radio_wechat = null;
    target.group_zhifubao = null;
    target.radio_zhifubao = null;
    target.contact = null;
    target.delivryAdd = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the click handlers that call the target.
    viewSubmitOrder.setOnClickListener(null);
    viewSubmitOrder = null;
    viewLayoutAddress.setOnClickListener(null);
    viewLayoutAddress = null;
    viewRadioWechat.setOnClickListener(null);
    viewRadioWechat = null;
    viewRadioZhifubao.setOnClickListener(null);
    viewRadioZhifubao = null;
  }
}
