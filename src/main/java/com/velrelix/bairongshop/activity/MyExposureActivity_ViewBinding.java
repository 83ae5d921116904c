/*
 * Connects MyExposureActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it to the field's type. It gives the
 * manage label, the select-all box and the delete label a debouncing listener that forwards to
 * OnClickView, and keeps those three views in fields so unbind can detach them. unbind nulls every
 * field and listener, and may run only once.
 */
package com.velrelix.bairongshop.activity;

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
import com.velrelix.bairongshop.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyExposureActivity_ViewBinding implements Unbinder {
  private MyExposureActivity target;

  /**
   * The numbered fields keep the clickable views so unbind can still remove their listeners after
   * the target's fields are cleared.
   */
  private View view2131297341;

  private View view2131296300;

  private View view2131297257;

  @UiThread
  public MyExposureActivity_ViewBinding(MyExposureActivity target) {
    // When only an activity is given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExposureActivity_ViewBinding(final MyExposureActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with an exception rather than leaving a null
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'OnClickView'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    view2131297341 = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.layout_allSelect = Utils.findRequiredViewAsType(source, R.id.layout_allSelect, "field 'layout_allSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'checkBox' and method 'OnClickView'");
    target.checkBox = Utils.castView(view, R.id.all_checkBox, "field 'checkBox'", CheckBox.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'OnClickView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131297257 = view;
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
    MyExposureActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.refreshLayout = null;
    target.tv_manager = null;
    target.layout_allSelect = null;
    target.checkBox = null;
    target.tv_delete = null;

    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
