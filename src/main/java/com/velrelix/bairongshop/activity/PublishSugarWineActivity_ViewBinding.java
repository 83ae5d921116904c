/*
 * Looks up `PublishSugarWineActivity`'s views by id under a root view, assigns each one to the
 * matching field on the activity and fails if a view is missing or has the wrong type. Eight of
 * those views also get a debouncing click listener that forwards to the activity's `OnClickItem`,
 * and each of those eight is kept in its own field here. `unbind` undoes all of it: it nulls the
 * activity's fields, detaches the eight listeners and drops the kept views. It may run only once
 * per binding.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class PublishSugarWineActivity_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`; a null value here means the binding was already cleared, which `unbind`
   * uses to reject a second call.
   */
  private PublishSugarWineActivity target;

  /**
   * This field and the seven like it keep the clickable views so `unbind` can still reach them to
   * remove their listeners after the activity's own fields have been set to null.
   */
  private View view2131296742;

  private View view2131296734;

  private View view2131296699;

  private View view2131296720;

  private View view2131296730;

  private View view2131296752;

  private View view2131296712;

  private View view2131297333;

  @UiThread
  public PublishSugarWineActivity_ViewBinding(PublishSugarWineActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSugarWineActivity_ViewBinding(final PublishSugarWineActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws when the id is absent or the view is not of the given class;
    // the quoted text is only the description used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // For clickable views the lookup and the cast are split, so the raw view can be stored for
    // listener removal while the field gets the typed view.
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layout_name' and method 'OnClickItem'");
    target.layout_name = Utils.castView(view, R.id.layout_name, "field 'layout_name'", RelativeLayout.class);
    view2131296742 = view;
    // `DebouncingOnClickListener` ignores further clicks until its reset runs on the main thread,
    // so a quick double tap reaches `OnClickItem` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven layouts and the publish view call the same `OnClickItem`, which must tell them
        // apart by the clicked view's id.
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loc, "field 'layout_loc' and method 'OnClickItem'");
    target.layout_loc = Utils.castView(view, R.id.layout_loc, "field 'layout_loc'", RelativeLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bengintime, "field 'layout_bengintime' and method 'OnClickItem'");
    target.layout_bengintime = Utils.castView(view, R.id.layout_bengintime, "field 'layout_bengintime'", RelativeLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endtime, "field 'layout_endtime' and method 'OnClickItem'");
    target.layout_endtime = Utils.castView(view, R.id.layout_endtime, "field 'layout_endtime'", RelativeLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_host, "field 'layout_host' and method 'OnClickItem'");
    target.layout_host = Utils.castView(view, R.id.layout_host, "field 'layout_host'", RelativeLayout.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'OnClickItem'");
    target.layout_phone = Utils.castView(view, R.id.layout_phone, "field 'layout_phone'", RelativeLayout.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content' and method 'OnClickItem'");
    target.layout_content = Utils.castView(view, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
    // These text views get fields only and no click handling.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_bengintime = Utils.findRequiredViewAsType(source, R.id.tv_bengintime, "field 'tv_bengintime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The `tv_publish` field is looked up under the `tv_login` id, so the layout must contain a
    // view with that id for binding to succeed.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_publish' and method 'OnClickItem'");
    target.tv_publish = Utils.castView(view, R.id.tv_login, "field 'tv_publish'", TextView.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSugarWineActivity target = this.target;
    // A second call throws `IllegalStateException` instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so this binding no longer holds the activity
    // even if a later line fails.
    this.target = null;

    // Setting the activity's fields to null lets the activity drop its references to these views.
    target.title = null;
    target.recycler = null;
    target.layout_name = null;
    target.layout_loc = null;
    target.layout_bengintime = null;
    target.layout_endtime = null;
    target.layout_host = null;
    target.layout_phone = null;
    target.layout_content = null;
    target.tv_name = null;
    target.tv_loc = null;
    target.tv_bengintime = null;
    target.tv_endtime = null;
    target.tv_host = null;
    target.tv_phone = null;
    target.tv_content = null;
    target.tv_publish = null;

    // Each anonymous listener captures the activity, so it is detached before the view reference
    // is dropped; otherwise the views would keep the activity reachable.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
