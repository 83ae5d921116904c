/*
 * Looks up the views of an EditInvestmentActivity layout by id and stores them in the activity's
 * fields, and wires the state and location rows to its OnClickView handler. unbind undoes both
 * steps. The constructor resolves every view from one source view and fails at once if any is
 * missing or has the wrong type. The two clickable rows are also kept in this object, so unbind
 * can still reach them after it has nulled the activity's fields. A second unbind call throws.
 */
package com.velrelix.bairongshop.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;

public class EditInvestmentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value marks the bindings as cleared.
   */
  private EditInvestmentActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still detach listeners after those
   * fields are nulled.
   */
  private View layoutStateView;
  private View layoutLocView;

  @UiThread
  public EditInvestmentActivity_ViewBinding(EditInvestmentActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInvestmentActivity_ViewBinding(final EditInvestmentActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the given class, and the description string
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", EditText.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_netContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tv_netContent'", EditText.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", EditText.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", EditText.class);
    target.tv_material = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tv_material'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_producHome = Utils.findRequiredViewAsType(source, R.id.tv_producHome, "field 'tv_producHome'", TextView.class);
    target.tv_decribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tv_decribe'", EditText.class);
    target.gy_image_list = Utils.findRequiredViewAsType(source, R.id.gy_image_list, "field 'gy_image_list'", MyGridView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    View view;
    // Looked up once and then cast, because the same view serves as both a field and a click
    // target. That is why the description names both.
    view = Utils.findRequiredView(source, R.id.layout_state, "field 'layoutState' and method 'OnClickView'");
    target.layoutState = Utils.castView(view, R.id.layout_state, "field 'layoutState'", LinearLayout.class);
    layoutStateView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before its reset runs,
    // so a quick double tap reaches OnClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows call the same handler, so OnClickView must tell them apart by the clicked
        // view's id.
        target.OnClickView(v);
      }
    });
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_loc, "field 'layoutLoc' and method 'OnClickView'");
    target.layoutLoc = Utils.castView(view, R.id.layout_loc, "field 'layoutLoc'", LinearLayout.class);
    layoutLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content, "field 'layoutPureContent'", LinearLayout.class);
    target.layoutMaterial = Utils.findRequiredViewAsType(source, R.id.layout_material, "field 'layoutMaterial'", LinearLayout.class);
    target.layoutDes = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layoutDes'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInvestmentActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views after unbinding.
    target.title = null;
    target.tv_goodName = null;
    target.tv_state = null;
    target.tv_netContent = null;
    target.tv_degree = null;
    target.tv_price = null;
    target.tv_year = null;
    target.tv_material = null;
    target.tv_phone = null;
    target.tv_producHome = null;
    target.tv_decribe = null;
    target.gy_image_list = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.layoutState = null;
    target.layoutYear = null;
    target.layoutLoc = null;
    target.layoutPureContent = null;
    target.layoutMaterial = null;
    target.layoutDes = null;
    target.tvLoc = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;

    // Removes the anonymous listeners, which capture the activity, so these views no longer
    // reference it.
    layoutStateView.setOnClickListener(null);
    layoutStateView = null;
    layoutLocView.setOnClickListener(null);
    layoutLocView = null;
  }
}
