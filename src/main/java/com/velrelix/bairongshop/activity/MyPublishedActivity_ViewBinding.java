/*
 * Connects MyPublishedActivity's title field and three clickable views by looking each one up
 * under a source view, and keeps each clickable view so that unbind can detach its listener later.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Binds MyPublishedActivity's views and sends clicks on tv_get, tv_expurse, tv_clearCang to
 * OnClickView. unbind clears all of them.
 */
public class MyPublishedActivity_ViewBinding implements Unbinder {
  private MyPublishedActivity target;

  private View viewTvGet;

  private View viewTvExpurse;

  private View viewTvClearCang;

  @UiThread
  public MyPublishedActivity_ViewBinding(MyPublishedActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishedActivity_ViewBinding(final MyPublishedActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a layout without R.id.title fails here instead of leaving
    // title null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "method 'OnClickView'");
    viewTvGet = view;
    // The debouncing listener ignores further clicks until its re-enable task runs on the main
    // thread, so a quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expurse, "method 'OnClickView'");
    viewTvExpurse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearCang, "method 'OnClickView'");
    viewTvClearCang = view;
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
    MyPublishedActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Clearing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
    viewTvExpurse.setOnClickListener(null);
    viewTvExpurse = null;
    viewTvClearCang.setOnClickListener(null);
    viewTvClearCang = null;
  }
}
