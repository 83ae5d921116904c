/*
 * Connects PublishQingCangActivity's fields to the views in its layout, routes publish-button
 * clicks to OnClickView, and undoes all of it in unbind. The constructor must run after the layout
 * is set, because each lookup requires the view to exist with the expected type. unbind can
 * succeed only once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;

public class PublishQingCangActivity_ViewBinding implements Unbinder {
  private PublishQingCangActivity target;

  private View tv_publishQingcangView;

  @UiThread
  public PublishQingCangActivity_ViewBinding(PublishQingCangActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQingCangActivity_ViewBinding(final PublishQingCangActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", EditText.class);
    target.tv_vender_name = Utils.findRequiredViewAsType(source, R.id.tv_vender_name, "field 'tv_vender_name'", EditText.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", EditText.class);
    target.tv_dushu = Utils.findRequiredViewAsType(source, R.id.tv_dushu, "field 'tv_dushu'", EditText.class);
    target.tv_pure_content = Utils.findRequiredViewAsType(source, R.id.tv_pure_content, "field 'tv_pure_content'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", EditText.class);
    target.tv_PrePrice = Utils.findRequiredViewAsType(source, R.id.tv_PrePrice, "field 'tv_PrePrice'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_ClearPrice = Utils.findRequiredViewAsType(source, R.id.tv_ClearPrice, "field 'tv_ClearPrice'", EditText.class);
    // One view serves both the field and the click method, so it is looked up once and cast
    // separately.
    View view = Utils.findRequiredView(source, R.id.tv_publishQingcang, "field 'tv_publishQingcang' and method 'OnClickView'");
    target.tv_publishQingcang = Utils.castView(view, R.id.tv_publishQingcang, "field 'tv_publishQingcang'", TextView.class);
    // Also kept here so unbind can remove the listener after the activity's field is nulled.
    tv_publishQingcangView = view;
    // The debouncing listener filters rapid repeated clicks before calling OnClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishQingCangActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
    target.tv_product_name = null;
    target.tv_vender_name = null;
    target.tv_year = null;
    target.tv_dushu = null;
    target.tv_pure_content = null;
    target.tv_num = null;
    target.tv_PrePrice = null;
    target.tv_phone = null;
    target.tv_ClearPrice = null;
    target.tv_publishQingcang = null;

    // Detaches the listener so the button no longer calls into the activity.
    tv_publishQingcangView.setOnClickListener(null);
    tv_publishQingcangView = null;
  }
}
