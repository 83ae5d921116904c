/*
 * Binds ApplyRefunFragment's view fields from the inflated layout and routes clicks on the approve
 * and reject buttons to its OnClickView. The constructor looks up each required view by id, casts
 * it, and stores it on the target. unbind reverses this by clearing those fields and removing both
 * click listeners, and it may run only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyRefunFragment_ViewBinding implements Unbinder {
  private ApplyRefunFragment target;

  /**
   * Holds the approve button so unbind can remove its click listener.
   */
  private View view2131297207;

  /**
   * Holds the reject button so unbind can remove its click listener.
   */
  private View view2131297268;

  @UiThread
  public ApplyRefunFragment_ViewBinding(final ApplyRefunFragment target, View source) {
    this.target = target;

    View view;
    target.ry_apply = Utils.findRequiredViewAsType(source, R.id.ry_apply, "field 'ry_apply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_applay, "field 'tv_applay' and method 'OnClickView'");
    target.tv_applay = Utils.castView(view, R.id.tv_applay, "field 'tv_applay'", TextView.class);
    view2131297207 = view;
    // The debounced listener forwards the clicked view to OnClickView, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disapplay, "field 'tv_disapplay' and method 'OnClickView'");
    target.tv_disapplay = Utils.castView(view, R.id.tv_disapplay, "field 'tv_disapplay'", TextView.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefunFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ry_apply = null;
    target.tv_applay = null;
    target.tv_disapplay = null;
    target.refreshLayout = null;

    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
  }
}
