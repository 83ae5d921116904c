/*
 * ButterKnife binding for RelevanceActivity. The constructor looks up six views by id and stores
 * them in the activity's fields. It also gives the two relation buttons debounced click listeners
 * that both forward to the activity's OnClickView. Those two views are kept here so unbind can
 * detach their listeners after nulling the activity's fields. A second unbind throws, because
 * target is null after the first.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Binds RelevanceActivity's views and sends clicks on tv_relaNew, tv_relaAlready to OnClickView.
 * unbind clears all of them.
 */
public class RelevanceActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. null marks that the bindings were already cleared.
   */
  private RelevanceActivity target;

  private View viewTvRelaNew;

  private View viewTvRelaAlready;

  @UiThread
  public RelevanceActivity_ViewBinding(RelevanceActivity target) {
    // The decor view is the lookup root, so views anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevanceActivity_ViewBinding(final RelevanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // type differs.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relaNew, "field 'tv_relaNew' and method 'OnClickView'");
    target.tv_relaNew = Utils.castView(view, R.id.tv_relaNew, "field 'tv_relaNew'", TextView.class);
    viewTvRelaNew = view;
    // The debouncing listener ignores a click that follows another too closely, so OnClickView
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relaAlready, "field 'tv_relaAlready' and method 'OnClickView'");
    target.tv_relaAlready = Utils.castView(view, R.id.tv_relaAlready, "field 'tv_relaAlready'", TextView.class);
    viewTvRelaAlready = view;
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
    RelevanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_intro = null;
    target.tv_relaNew = null;
    target.tv_relaAlready = null;

    // Detaching the listeners drops their reference to the activity through the views.
    viewTvRelaNew.setOnClickListener(null);
    viewTvRelaNew = null;
    viewTvRelaAlready.setOnClickListener(null);
    viewTvRelaAlready = null;
  }
}
