/*
 * Assigns MySugarPartyActivity's annotated view fields from its layout and sends clicks on the
 * manage, select-all and delete views to OnClickView. The one-argument constructor looks the views
 * up in the activity window's decor view. Each required lookup throws, naming the field, when the
 * id is absent or the view has the wrong type. Clicks pass through DebouncingOnClickListener,
 * which suppresses repeat clicks in quick succession.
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

public class MySugarPartyActivity_ViewBinding implements Unbinder {
  private MySugarPartyActivity target;

  /**
   * These hold the three clickable views so unbind can detach their listeners.
   */
  private View view2131297341;

  private View view2131296300;

  private View view2131297257;

  @UiThread
  public MySugarPartyActivity_ViewBinding(MySugarPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySugarPartyActivity_ViewBinding(final MySugarPartyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is both stored as tv_manager and wired to OnClickView, so one lookup covers the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'OnClickView'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    view2131297341 = view;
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
    MySugarPartyActivity target = this.target;
    // A second unbind throws; otherwise the target is dropped first, then every view field is
    // nulled and each click listener removed, so the activity stops holding views and the views
    // stop calling it.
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
