/*
 * Attaches MyGiveListActivity's title bar, swipe list, refresh layout, manage toggle, select-all
 * row, select-all box and delete button to views in its layout. It fails if any id is missing or
 * of the wrong type. The manage toggle, select-all box and delete button all send their taps to
 * the activity's single OnClickView, which switches on the view id. This class keeps those three
 * views so unbind can remove their listeners after clearing the activity's fields, and a binding
 * can be unbound only once.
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

public class MyGiveListActivity_ViewBinding implements Unbinder {
  private MyGiveListActivity target;

  /**
   * Holds the manage toggle so that unbind can detach its listener.
   */
  private View view2131297341;

  /**
   * Holds the select-all box so that unbind can detach its listener.
   */
  private View view2131296300;

  /**
   * Holds the delete button so that unbind can detach its listener.
   */
  private View view2131297257;

  @UiThread
  public MyGiveListActivity_ViewBinding(MyGiveListActivity target) {
    // Looks views up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiveListActivity_ViewBinding(final MyGiveListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'OnClickView'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    view2131297341 = view;
    // The listener only forwards the tap, and OnClickView works out which view it came from by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.layout_allSelect = Utils.findRequiredViewAsType(source, R.id.layout_allSelect, "field 'layout_allSelect'", RelativeLayout.class);
    // The field is named checkBox while the id is all_checkBox, and the description string gives
    // both the field and the method for the error message.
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
    MyGiveListActivity target = this.target;
    // Fails on a second call, because the first call clears target.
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
