/*
 * Binds the views of an OnSaleFragment layout into that fragment's fields and sends clicks on the
 * select-all checkbox and the delete text to the fragment's OnClickView method, through debounced
 * listeners. The constructor looks up each required view under the given source view and casts it
 * to the field's type. unbind is meant to be called once, after which it clears every bound field
 * and detaches both click listeners.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnSaleFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected and rejected.
   */
  private OnSaleFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the checkbox.
   */
  private View allCheckBoxView;

  private View deleteView;

  @UiThread
  public OnSaleFragment_ViewBinding(final OnSaleFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the allCheckBox field and its click handler, and the description
    // string names both for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'allCheckBox' and method 'OnClickView'");
    target.allCheckBox = Utils.castView(view, R.id.all_checkBox, "field 'allCheckBox'", CheckBox.class);
    allCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'OnClickView'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // Both clickable views share the same fragment method, so OnClickView must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.layoutAllSelect = Utils.findRequiredViewAsType(source, R.id.layout_allSelect, "field 'layoutAllSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSaleFragment target = this.target;
    // The throw happens before any field is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.allCheckBox = null;
    target.tvDelete = null;
    target.layoutAllSelect = null;

    // Listeners are removed before the view references are dropped; the views themselves still
    // belong to the fragment's layout.
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
