/*
 * Connects RegisterActivity's views and clicks: the constructor finds each annotated view under a
 * root view (by default the window's decor view), casts it to the field's type and assigns it.
 * Four clickable views are routed to OnClickView through debouncing listeners. unbind reverses
 * this by nulling every view field and detaching those four listeners; it may run once, and a
 * second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * target's own fields have been nulled.
   */
  private View viewTvRegist;
  private View viewLayoutGetYanzheng;
  private View viewTvRegistProtocol;
  private View viewTvAgainLoc;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from the layout,
    // and each cast fails the same way if the view has a different type.
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.et_userName_input, "field 'et_userName_input'");
    target.et_userName_input = Utils.castView(view, R.id.et_userName_input, "field 'et_userName_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_phone_input, "field 'et_phone_input'");
    target.et_phone_input = Utils.castView(view, R.id.et_phone_input, "field 'et_phone_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_indenfy_input, "field 'et_indenfy_input'");
    target.et_indenfy_input = Utils.castView(view, R.id.et_indenfy_input, "field 'et_indenfy_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_password_input, "field 'et_password_input'");
    target.et_password_input = Utils.castView(view, R.id.et_password_input, "field 'et_password_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'OnClickView'");
    target.tv_regist = Utils.castView(view, R.id.tv_regist, "field 'tv_regist'", TextView.class);
    viewTvRegist = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot trigger OnClickView
    // twice, for example sending two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_getYanzheng, "field 'layout_getYanzheng' and method 'OnClickView'");
    target.layout_getYanzheng = Utils.castView(view, R.id.layout_getYanzheng, "field 'layout_getYanzheng'", RelativeLayout.class);
    viewLayoutGetYanzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // tv_indenfy and tvRegLoc are bound without click listeners.
    view = Utils.findRequiredView(source, R.id.tv_indenfy, "field 'tv_indenfy'");
    target.tv_indenfy = Utils.castView(view, R.id.tv_indenfy, "field 'tv_indenfy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_regist_protocol, "field 'tv_regist_protocol' and method 'OnClickView'");
    target.tv_regist_protocol = Utils.castView(view, R.id.tv_regist_protocol, "field 'tv_regist_protocol'", TextView.class);
    viewTvRegistProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regLoc, "field 'tvRegLoc'");
    target.tvRegLoc = Utils.castView(view, R.id.tv_regLoc, "field 'tvRegLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_againLoc, "field 'tv_againLoc' and method 'OnClickView'");
    target.tv_againLoc = Utils.castView(view, R.id.tv_againLoc, "field 'tv_againLoc'", TextView.class);
    viewTvAgainLoc = view;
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
    RegisterActivity target = this.target;
    // Guards against a second unbind by failing fast once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_userName_input = null;
    target.et_phone_input = null;
    target.et_indenfy_input = null;
    target.et_password_input = null;
    target.tv_regist = null;
    target.layout_getYanzheng = null;
    target.tv_indenfy = null;
    target.tv_regist_protocol = null;
    target.tvRegLoc = null;
    target.tv_againLoc = null;

    // Clearing the listeners stops the views from holding the activity through their callbacks.
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;
    viewLayoutGetYanzheng.setOnClickListener(null);
    viewLayoutGetYanzheng = null;
    viewTvRegistProtocol.setOnClickListener(null);
    viewTvRegistProtocol = null;
    viewTvAgainLoc.setOnClickListener(null);
    viewTvAgainLoc = null;
  }
}
