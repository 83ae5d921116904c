/*
 * Binds the report screen's views and handlers for ButterKnife.bind. The constructor finds each
 * required view in the source tree and stores it in the activity's field. It attaches click
 * listeners for back and confirm and a text watcher for the reason field, and keeps those views
 * here. unbind reverses all of this and may run only once per binding.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class ReportResonActivity_ViewBinding implements Unbinder {
  private ReportResonActivity target;

  private View ivBackView;

  private View tvRightView;

  private View etReportReasonView;

  private TextWatcher etReportReasonTextWatcher;

  @UiThread
  public ReportResonActivity_ViewBinding(ReportResonActivity target) {
    // With no source given, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportResonActivity_ViewBinding(final ReportResonActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards to doClick but ignores any further debounced click, on
    // this or another view, until its reset is posted back on the main thread. A quick double tap
    // therefore reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnClickView'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_report_reason, "field 'et_report_reason' and method 'editTextDetailChange'");
    target.et_report_reason = Utils.castView(view, R.id.et_report_reason, "field 'et_report_reason'", EditText.class);
    etReportReasonView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback on
    // editTextDetailChange. The other two methods are required by the interface.
    etReportReasonTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etReportReasonTextWatcher);
    target.tv_current_lenth = Utils.findRequiredViewAsType(source, R.id.tv_current_lenth, "field 'tv_current_lenth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportResonActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_back = null;
    target.tv_right = null;
    target.et_report_reason = null;
    target.tv_current_lenth = null;

    // Detaching the listeners drops the views' references to the activity, so they can no longer
    // call into it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ((TextView) etReportReasonView).removeTextChangedListener(etReportReasonTextWatcher);
    etReportReasonTextWatcher = null;
    etReportReasonView = null;
  }
}
