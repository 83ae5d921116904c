/*
 * Wires a MyInformationActivity's views to its fields and routes taps on the avatar, username,
 * nickname, sex and birth rows to the activity's OnClickView, then undoes all of it in unbind. The
 * constructor looks up each view by id in the source tree and throws if a required view is missing
 * or has the wrong type. It keeps its own reference to each clickable row so that unbind can still
 * detach that row's listener after the activity's fields are cleared. unbind clears the target
 * first, so a second call throws instead of running again.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyInformationActivity target;

  /**
   * Row views are held here apart from the activity's fields so unbind can reach them to remove
   * click listeners after those fields are nulled.
   */
  private View layoutAvailView;
  private View layoutUsernameView;
  private View layoutNickNameView;
  private View layoutSexView;
  private View layoutBirthView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    // The raw view is kept for the listener and the cast view goes into the field; the message
    // names both the field and the method so a lookup error points at each use.
    view = Utils.findRequiredView(source, R.id.layout_avail, "field 'layout_avail' and method 'OnClickView'");
    target.layout_avail = Utils.castView(view, R.id.layout_avail, "field 'layout_avail'", RelativeLayout.class);
    layoutAvailView = view;
    // The debouncing listener ignores a click that comes before its re-enable step has run, so a
    // quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Image and text views are only looked up; they get no listeners.
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_username, "field 'layout_username' and method 'OnClickView'");
    target.layout_username = Utils.castView(view, R.id.layout_username, "field 'layout_username'", RelativeLayout.class);
    layoutUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nickName, "field 'layout_nickName' and method 'OnClickView'");
    target.layout_nickName = Utils.castView(view, R.id.layout_nickName, "field 'layout_nickName'", RelativeLayout.class);
    layoutNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sex, "field 'layout_sex' and method 'OnClickView'");
    target.layout_sex = Utils.castView(view, R.id.layout_sex, "field 'layout_sex'", RelativeLayout.class);
    layoutSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birth, "field 'layout_birth' and method 'OnClickView'");
    target.layout_birth = Utils.castView(view, R.id.layout_birth, "field 'layout_birth'", RelativeLayout.class);
    layoutBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a call that stops partway counts as done and cannot
    // be repeated.
    this.target = null;

    target.title = null;
    target.layout_avail = null;
    target.iv_avail = null;
    target.layout_username = null;
    target.tv_username = null;
    target.layout_nickName = null;
    target.tv_nickname = null;
    target.layout_sex = null;
    target.tv_sex = null;
    target.layout_birth = null;
    target.tv_birth = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the row no
    // longer refers to it.
    layoutAvailView.setOnClickListener(null);
    layoutAvailView = null;
    layoutUsernameView.setOnClickListener(null);
    layoutUsernameView = null;
    layoutNickNameView.setOnClickListener(null);
    layoutNickNameView = null;
    layoutSexView.setOnClickListener(null);
    layoutSexView = null;
    layoutBirthView.setOnClickListener(null);
    layoutBirthView = null;
  }
}
