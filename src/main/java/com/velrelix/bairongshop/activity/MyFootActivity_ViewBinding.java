/*
 * Connects MyFootActivity's fields to views in its layout and sends taps on the back icon and the
 * right-hand text to the activity's OnClickView. The constructor looks up each view by id and
 * fails if one is absent or of the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the activity's fields and those listeners, and it can run
 * only once per binding.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFootActivity_ViewBinding implements Unbinder {
  private MyFootActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131296597;

  /**
   * Holds the right-hand text view so that unbind can remove its click listener.
   */
  private View view2131297422;

  @UiThread
  public MyFootActivity_ViewBinding(MyFootActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootActivity_ViewBinding(final MyFootActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description text is what appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296597 = view;
    // Both clickable views send their taps to the same OnClickView, which has to tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnClickView'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.ry_foot = Utils.findRequiredViewAsType(source, R.id.ry_foot, "field 'ry_foot'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootActivity target = this.target;
    // A second call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title = null;
    target.tv_right = null;
    target.ry_foot = null;
    target.refreshLayout = null;

    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
  }
}
