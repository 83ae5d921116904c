/*
 * ButterKnife binding: it finds each bound view under a root view, stores it in the activity's
 * fields, and sends clicks on the manage, select-all and delete views to OnClickView through
 * debouncing listeners. unbind clears those fields and listeners, and it may run only once.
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

public class MyClearCangActivity_ViewBinding implements Unbinder {
  private MyClearCangActivity target;

  private View tvManagerView;

  private View allCheckBoxView;

  private View tvDeleteView;

  @UiThread
  public MyClearCangActivity_ViewBinding(MyClearCangActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClearCangActivity_ViewBinding(final MyClearCangActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the message names
    // the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'OnClickView'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    tvManagerView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.layout_allSelect = Utils.findRequiredViewAsType(source, R.id.layout_allSelect, "field 'layout_allSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_checkBox, "field 'checkBox' and method 'OnClickView'");
    target.checkBox = Utils.castView(view, R.id.all_checkBox, "field 'checkBox'", CheckBox.class);
    allCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'OnClickView'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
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
    MyClearCangActivity target = this.target;
    // A second unbind call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.refreshLayout = null;
    target.tv_manager = null;
    target.layout_allSelect = null;
    target.checkBox = null;
    target.tv_delete = null;

    // Removing the listeners drops their reference to the activity, which the anonymous classes
    // hold through target.
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    allCheckBoxView.setOnClickListener(null);
    allCheckBoxView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
