/*
 * ButterKnife binding for PublishSpecialPriceActivity. The constructor looks up six views by id
 * and stores them in the activity's fields. It also attaches debounced click listeners to the two
 * time rows, and both forward to the activity's OnItemClick. Those two views are kept here so
 * unbind can detach their listeners after nulling the activity's fields. unbind works once; a
 * second call throws, because target has been cleared.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Binds PublishSpecialPriceActivity's views and sends clicks on layout_time, layout_endtime to
 * OnItemClick. unbind clears all of them.
 */
public class PublishSpecialPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. null marks that the bindings were already cleared.
   */
  private PublishSpecialPriceActivity target;

  private View viewLayoutTime;

  private View viewLayoutEndtime;

  @UiThread
  public PublishSpecialPriceActivity_ViewBinding(PublishSpecialPriceActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSpecialPriceActivity_ViewBinding(final PublishSpecialPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type. A layout mismatch therefore shows up at bind time, not on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layout_time' and method 'OnItemClick'");
    target.layout_time = Utils.castView(view, R.id.layout_time, "field 'layout_time'", RelativeLayout.class);
    viewLayoutTime = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls OnItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endtime, "field 'layout_endtime' and method 'OnItemClick'");
    target.layout_endtime = Utils.castView(view, R.id.layout_endtime, "field 'layout_endtime'", RelativeLayout.class);
    viewLayoutEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSpecialPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_time = null;
    target.et_discount = null;
    target.layout_time = null;
    target.layout_endtime = null;
    target.tv_endtime = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutEndtime.setOnClickListener(null);
    viewLayoutEndtime = null;
  }
}
