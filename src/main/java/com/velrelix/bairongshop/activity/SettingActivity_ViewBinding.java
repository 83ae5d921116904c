/*
 * Binds SettingActivity's title bar, cache-size label, logout text and four tappable rows to the
 * activity's fields. Taps on the rows and on the logout text go to OnClickView. The constructor
 * looks up every view at once and throws on the first missing or mistyped id. unbind, which may
 * run only once, nulls the activity's fields and detaches the listeners from the views remembered
 * in this class's fields.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * The five clickable views, kept so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  private View view2131297278;

  private View view2131296700;

  private View view2131296736;

  private View view2131296707;

  private View view2131296691;

  /**
   * Lookups start at the window's decor view, so setContentView must already have run.
   * SettingActivity.onCreate does this before binding.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The title bar has no click binding here; SettingActivity wires up its back button itself.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_exitLogin, "field 'tv_exitLogin' and method 'OnClickView'");
    target.tv_exitLogin = Utils.castView(view, R.id.tv_exitLogin, "field 'tv_exitLogin'", TextView.class);
    view2131297278 = view;
    // Every listener calls the same OnClickView, which switches on the view id. Debouncing drops
    // rapid repeat taps, such as a double tap on logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bindPhone, "field 'layout_bindPhone' and method 'OnClickView'");
    target.layout_bindPhone = Utils.castView(view, R.id.layout_bindPhone, "field 'layout_bindPhone'", RelativeLayout.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loginPssword, "field 'layout_loginPssword' and method 'OnClickView'");
    target.layout_loginPssword = Utils.castView(view, R.id.layout_loginPssword, "field 'layout_loginPssword'", RelativeLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // This label only displays text, so it is fetched already cast and needs no stored view.
    target.tv_cacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cacheNum, "field 'tv_cacheNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clearCache, "field 'layout_clearCache' and method 'OnClickView'");
    target.layout_clearCache = Utils.castView(view, R.id.layout_clearCache, "field 'layout_clearCache'", RelativeLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layout_about' and method 'OnClickView'");
    target.layout_about = Utils.castView(view, R.id.layout_about, "field 'layout_about'", RelativeLayout.class);
    view2131296691 = view;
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
    SettingActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_exitLogin = null;
    target.layout_bindPhone = null;
    target.layout_loginPssword = null;
    target.tv_cacheNum = null;
    target.layout_clearCache = null;
    target.layout_about = null;

    // Detaching the listeners removes the references to the activity that the anonymous listeners
    // on these views hold.
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}
