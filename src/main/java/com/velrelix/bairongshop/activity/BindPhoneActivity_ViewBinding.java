/*
 * Puts the views of BindPhoneActivity's layout into its fields and sends taps on the
 * verification-code layout to the activity's OnClickView. The two-argument constructor looks up
 * each required view under a given root. The one-argument constructor uses the activity window's
 * decor view as that root. unbind undoes the work: it nulls the activity fields, detaches the
 * click listener and drops the kept view, and it may run only once per binding.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private BindPhoneActivity target;

  /**
   * Kept so unbind can remove the click listener after the matching activity field has already
   * been nulled.
   */
  private View layoutGetYanzhengView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_bindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone, "field 'tv_bindPhone'", TextView.class);
    target.et_indenfy_input = Utils.findRequiredViewAsType(source, R.id.et_indenfy_input, "field 'et_indenfy_input'", EditText.class);
    // Looked up once as a plain View, so the same instance is used for the typed field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.layout_getYanzheng, "field 'layout_getYanzheng' and method 'OnClickView'");
    target.layout_getYanzheng = Utils.castView(view, R.id.layout_getYanzheng, "field 'layout_getYanzheng'", RelativeLayout.class);
    layoutGetYanzhengView = view;
    // The debouncing listener collapses a burst of rapid taps into one call to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
    target.tv_indenfy = Utils.findRequiredViewAsType(source, R.id.tv_indenfy, "field 'tv_indenfy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Throws instead of returning quietly, so a double unbind shows up as an error rather than a
    // null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_bindPhone = null;
    target.et_indenfy_input = null;
    target.layout_getYanzheng = null;
    target.et_newPhone = null;
    target.tv_indenfy = null;

    layoutGetYanzhengView.setOnClickListener(null);
    layoutGetYanzhengView = null;
  }
}
