/*
 * Looks up every view field of NewProductDetailActivity in a given root view and assigns it. It
 * also wires the share, comment, praise and send views to the activity's single OnClickView
 * handler. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument form does the work. The binding holds the activity and the four clickable views
 * until unbind runs, which nulls each field, detaches the listeners and may be called once only.
 * Both construction and unbind are marked for the UI thread.
 */
package com.velrelix.bairongshop.activity;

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
import com.velrelix.bairongshop.view.MyListView;
import com.velrelix.bairongshop.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null then marks the bindings as already
   * cleared.
   */
  private NewProductDetailActivity target;

  /**
   * The four clickable views are also kept in binding fields, so unbind can still remove their
   * listeners after it has nulled the activity's own fields.
   */
  private View layoutShareView;

  private View layoutCommentView;

  private View layoutPraiseView;

  private View tvSendView;

  @UiThread
  public NewProductDetailActivity_ViewBinding(NewProductDetailActivity target) {
    // Binding against the decor view lets each lookup reach any view in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductDetailActivity_ViewBinding(final NewProductDetailActivity target, View source) {
    this.target = target;

    // A reused scratch variable: each clickable view is found once, cast into its typed field,
    // stored for unbind and then given a listener.
    View view;
    // Each lookup fails with an exception carrying the quoted description if the id is missing or
    // the view has another type. A layout change that drops or retypes a view therefore breaks
    // here at bind time, not later as a null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_netContent = Utils.findRequiredViewAsType(source, R.id.tv_netContent, "field 'tv_netContent'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_material = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tv_material'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_producHome = Utils.findRequiredViewAsType(source, R.id.tv_producHome ,"field 'tv_producHome'",TextView.class);
    target.tv_decribe = Utils.findRequiredViewAsType(source, R.id.tv_decribe, "field 'tv_decribe'", TextView.class);
    target.gy_image_list = Utils.findRequiredViewAsType(source,R.id.gy_image_list,"field 'gy_image_list'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The untyped findRequiredView plus castView is used here instead of the typed lookup, because
    // the plain View is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    // All four clickable views call the same OnClickView method with the clicked view, so the
    // activity must tell them apart by id. The debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_shareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tv_shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'OnClickView'");
    target.layout_comment = Utils.castView(view, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'OnClickView'");
    target.layout_praise = Utils.castView(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    layoutPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_praiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praiseNum, "field 'tv_praiseNum'", TextView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The layout and icon fields below get no listeners, so unbind only has to null them.
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", LinearLayout.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    target.layoutLoc = Utils.findRequiredViewAsType(source, R.id.layout_loc, "field 'layoutLoc'", LinearLayout.class);
    target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content, "field 'layoutPureContent'", LinearLayout.class);
    target.layoutMaterial = Utils.findRequiredViewAsType(source, R.id.layout_material, "field 'layoutMaterial'", LinearLayout.class);
    target.layoutDes = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layoutDes'", LinearLayout.class);
    target.ivPaise = Utils.findRequiredViewAsType(source, R.id.iv_paise, "field 'ivPaise'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above holds for every later call.
    this.target = null;

    // Nulling the activity's fields stops it from holding view references after unbind.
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
    target.refreshLayout = null;
    target.listview = null;
    target.et_content = null;
    target.layout_share = null;
    target.tv_shareNum = null;
    target.layout_comment = null;
    target.tv_commentNum = null;
    target.layout_praise = null;
    target.tv_praiseNum = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_send = null;
    target.layoutState = null;
    target.layoutYear = null;
    target.layoutLoc = null;
    target.layoutPureContent = null;
    target.layoutMaterial = null;
    target.layoutDes = null;
    target.ivPaise = null;
    target.tvLoc = null;
    target.tv_cetifyYear = null;
    target.ivCertificateState = null;
    target.ivComment = null;
    target.ivShare = null;

    // Each listener captures the activity, so removing the listeners and dropping the stored views
    // ends every reference from the binding to it.
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    layoutPraiseView.setOnClickListener(null);
    layoutPraiseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
