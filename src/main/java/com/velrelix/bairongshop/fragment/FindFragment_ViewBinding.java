/*
 * Binds the tab strip, pager, floating menu and four floating buttons from the fragment's root
 * view into the fragment's fields, and sends clicks on those four buttons to the fragment's
 * OnClickView. Each clickable view is also kept in a private field so unbind can remove its
 * listener later. The constructor runs on the UI thread against an inflated view, and unbind
 * undoes it only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ddz.floatingactionbutton.FloatingActionButton;
import com.ddz.floatingactionbutton.FloatingActionMenu;
import com.velrelix.bairongshop.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private FindFragment target;

  /**
   * This field and the three below are kept only so unbind can remove the listener set on each
   * button.
   */
  private View view2131296489;

  private View view2131296491;

  private View view2131296494;

  private View view2131296493;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is missing or the view
    // has another class. A layout change therefore fails here, at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.fab_demand, "field 'fab_demand' and method 'OnClickView'");
    target.fab_demand = Utils.castView(view, R.id.fab_demand, "field 'fab_demand'", FloatingActionButton.class);
    view2131296489 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession. All four
    // buttons share OnClickView, so it must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_give, "field 'fab_give' and method 'OnClickView'");
    target.fab_give = Utils.castView(view, R.id.fab_give, "field 'fab_give'", FloatingActionButton.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sugar_wine, "field 'fab_sugar_wine' and method 'OnClickView'");
    target.fab_sugar_wine = Utils.castView(view, R.id.fab_sugar_wine, "field 'fab_sugar_wine'", FloatingActionButton.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_report, "field 'fab_report' and method 'OnClickView'");
    target.fab_report = Utils.castView(view, R.id.fab_report, "field 'fab_report'", FloatingActionButton.class);
    view2131296493 = view;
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
    FindFragment target = this.target;
    // A second unbind call lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewpager = null;
    target.fab = null;
    target.fab_demand = null;
    target.fab_give = null;
    target.fab_sugar_wine = null;
    target.fab_report = null;

    // Listeners are removed last. Each anonymous listener captured the fragment, so leaving one
    // attached would keep the fragment reachable from its view.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
