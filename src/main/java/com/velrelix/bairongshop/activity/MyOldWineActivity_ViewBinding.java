/*
 * Connects MyOldWineActivity's annotated fields to views in its layout, and sends clicks on the
 * manage label, select-all checkbox and delete label to the activity's OnClickView. The
 * one-argument constructor searches the activity window's decor view. unbind sets the fields to
 * null and removes the click listeners.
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

public class MyOldWineActivity_ViewBinding implements Unbinder {
  private MyOldWineActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297341;

  private View view2131296300;

  private View view2131297257;

  @UiThread
  public MyOldWineActivity_ViewBinding(MyOldWineActivity target) {
    // Searches the whole window, so every bound id must exist in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOldWineActivity_ViewBinding(final MyOldWineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // view is reused for each clickable view: find it, cast it into the field, keep it, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'OnClickView'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    view2131297341 = view;
    // ButterKnife's debouncing listener drops clicks that come too close together before calling
    // OnClickView.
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
    MyOldWineActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listview = null;
    target.refreshLayout = null;
    target.tv_manager = null;
    target.layout_allSelect = null;
    target.checkBox = null;
    target.tv_delete = null;

    // Removing the listeners means the views no longer reference the activity through their click
    // handlers.
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
