/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks on six of
 * them to OnClickView. The constructor finds each id under a root view, casts it to the field's
 * type and assigns it. It fails with the quoted field description when a view is absent or has the
 * wrong type. The six clickable views are kept so that unbind can detach their listeners and clear
 * every field it set; unbind works only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these six references is held only so that unbind can remove the listener set on that
   * view.
   */
  private View loginClickView;
  private View deleteClickView;
  private View hintClickView;
  private View forgetPasswordClickView;
  private View qqLoginClickView;
  private View wechatLoginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is searched as the root, so the activity's content view must already be set,
    // as LoginActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TitleView, naming the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'mPassword'", EditText.class);
    // Views that carry both a field and a click handler are found once, cast for the field, and
    // then reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'OnClickView'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginClickView = view;
    // The debouncing listener filters rapid repeated taps before they reach OnClickView, so one
    // quick double tap on login does not normally start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; OnClickView switches on its id.
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'OnClickView'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'iv_hint' and method 'OnClickView'");
    target.iv_hint = Utils.castView(view, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
    hintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forgetPsa' and method 'OnClickView'");
    target.tv_forgetPsa = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forgetPsa'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qqLogin, "field 'iv_qqLogin' and method 'OnClickView'");
    target.iv_qqLogin = Utils.castView(view, R.id.iv_qqLogin, "field 'iv_qqLogin'", ImageView.class);
    qqLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechatLogin, "field 'iv_wechatLogin' and method 'OnClickView'");
    target.iv_wechatLogin = Utils.castView(view, R.id.iv_wechatLogin, "field 'iv_wechatLogin'", ImageView.class);
    wechatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.layout_login = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layout_login'", LinearLayout.class);
    // v1 and v2 are plain View fields, so no cast is needed.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.title = null;
    target.mAccount = null;
    target.mPassword = null;
    target.tv_login = null;
    target.iv_delete = null;
    target.iv_hint = null;
    target.tv_chat = null;
    target.tv_forgetPsa = null;
    target.iv_qqLogin = null;
    target.iv_wechatLogin = null;
    target.layout_login = null;
    target.v1 = null;
    target.v2 = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    hintClickView.setOnClickListener(null);
    hintClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    qqLoginClickView.setOnClickListener(null);
    qqLoginClickView = null;
    wechatLoginClickView.setOnClickListener(null);
    wechatLoginClickView = null;
  }
}
