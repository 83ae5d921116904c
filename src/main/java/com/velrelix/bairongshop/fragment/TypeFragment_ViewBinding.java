/*
 * Connects TypeFragment's three view fields to views found by id in the inflated layout, and sets
 * those fields back to null on unbind.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  @UiThread
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of a different class
    // fails here with an error that names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.lv_left = Utils.findRequiredViewAsType(source, R.id.ry_left, "field 'lv_left'", ListView.class);
    target.lv_right = Utils.findRequiredViewAsType(source, R.id.ry_right, "field 'lv_right'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    // unbind works only once. The target reference is cleared first, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lv_left = null;
    target.lv_right = null;
  }
}
