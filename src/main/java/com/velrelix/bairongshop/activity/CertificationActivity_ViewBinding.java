/*
 * Puts CertificationActivity's layout views into its fields and sends taps on the three image
 * views and the next button to OnClickView, which tells them apart by view id. The two-argument
 * constructor looks up each required view under the given root. The one-argument form uses the
 * window's decor view as that root. unbind nulls the activity fields, clears all four click
 * listeners and drops the kept views, and throws if it is called again.
 */
package com.velrelix.bairongshop.activity;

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
import com.velrelix.bairongshop.view.TitleView;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeated call is detected and rejected.
   */
  private CertificationActivity target;

  /**
   * The clickable views are kept separately so unbind can clear their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivZmView;

  private View ivFmView;

  private View ivYyzzView;

  private View tvNextView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'iv_zm' and method 'OnClickView'");
    target.iv_zm = Utils.castView(view, R.id.iv_zm, "field 'iv_zm'", ImageView.class);
    ivZmView = view;
    // The debouncing listener collapses rapid repeat taps; all four clickable views forward to the
    // same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'iv_fm' and method 'OnClickView'");
    target.iv_fm = Utils.castView(view, R.id.iv_fm, "field 'iv_fm'", ImageView.class);
    ivFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idCardtNum = Utils.findRequiredViewAsType(source, R.id.et_idCardtNum, "field 'et_idCardtNum'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yyzz, "field 'ivYyzz' and method 'OnClickView'");
    target.ivYyzz = Utils.castView(view, R.id.iv_yyzz, "field 'ivYyzz'", ImageView.class);
    ivYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'OnClickView'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Throws rather than returning, so a second unbind surfaces as an error instead of a null
    // dereference on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_zm = null;
    target.iv_fm = null;
    target.et_name = null;
    target.et_idCardtNum = null;
    target.et_phone = null;
    target.ivYyzz = null;
    target.tvNext = null;

    ivZmView.setOnClickListener(null);
    ivZmView = null;
    ivFmView.setOnClickListener(null);
    ivFmView = null;
    ivYyzzView.setOnClickListener(null);
    ivYyzzView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
