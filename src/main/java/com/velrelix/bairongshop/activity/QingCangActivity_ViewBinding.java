/*
 * Looks up `QingCangActivity`'s title, two sort tabs, recycler and refresh layout by id and
 * assigns them to its fields. Both tabs get debouncing click listeners that forward to
 * `OnClickView`. `unbind` clears those fields and detaches the listeners, and may run only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QingCangActivity_ViewBinding implements Unbinder {
  private QingCangActivity target;

  /**
   * The two tab views are kept here so `unbind` can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131297255;

  private View view2131297373;

  @UiThread
  public QingCangActivity_ViewBinding(QingCangActivity target) {
    // Searches the whole window through its decor view, so this must run after the activity has
    // called `setContentView`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QingCangActivity_ViewBinding(final QingCangActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tv_default' and method 'OnClickView'");
    target.tv_default = Utils.castView(view, R.id.tv_default, "field 'tv_default'", TextView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both tabs share `OnClickView`, which chooses the sort order by the clicked view's id.
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'OnClickView'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.ry_qingCang = Utils.findRequiredViewAsType(source, R.id.ry_qingCang, "field 'ry_qingCang'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QingCangActivity target = this.target;
    // Calling `unbind` a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_default = null;
    target.tv_order = null;
    target.ry_qingCang = null;
    target.refreshLayout = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
  }
}
