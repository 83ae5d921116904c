/*
 * Connects ClearCangDetailActivity's fields to its layout. The constructor finds each view by id
 * under source, stores it in the matching activity field, and routes the four clickable views to
 * OnClickView through debounced listeners. unbind reverses this and may be called only once. After
 * that call the activity's view fields are null. The four click views are also held on this
 * object, so their listeners can still be detached after the activity's fields are cleared.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.MyListView;
import com.velrelix.bairongshop.view.TitleView;

/**
 * Binds ClearCangDetailActivity's views and sends clicks on tv_send, layout_comment,
 * layout_praise, layout_share to OnClickView. unbind clears all of them.
 */
public class ClearCangDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private ClearCangDetailActivity target;

  /**
   * Each clickable view is held here as well as in the activity field. unbind nulls the activity
   * fields before detaching listeners, so it needs these references to do that.
   */
  private View viewTvSend;

  private View viewLayoutComment;

  private View viewLayoutPraise;

  private View viewLayoutShare;

  @UiThread
  public ClearCangDetailActivity_ViewBinding(ClearCangDetailActivity target) {
    // With no explicit root, the lookups search the window's whole decor view. The activity's
    // content must therefore already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClearCangDetailActivity_ViewBinding(final ClearCangDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field when the id is absent
    // under source or the view is not of the given class. A layout change that drops any of these
    // ids breaks construction.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", TextView.class);
    target.tv_ClearPrice = Utils.findRequiredViewAsType(source, R.id.tv_ClearPrice, "field 'tv_ClearPrice'", TextView.class);
    target.tv_praiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praiseNum, "field 'tv_praiseNum'", TextView.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
    target.layoutPrePrice = Utils.findRequiredViewAsType(source, R.id.layout_PrePrice, "field 'layoutPrePrice'", LinearLayout.class);
    target.tv_PrePrice = Utils.findRequiredViewAsType(source, R.id.tv_PrePrice, "field 'tv_PrePrice'", TextView.class);
    target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content, "field 'layoutPureContent'", LinearLayout.class);
    target.tv_pure_content = Utils.findRequiredViewAsType(source, R.id.tv_pure_content, "field 'tv_pure_content'", TextView.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Clickable views are first found as a plain View. The same object can then be kept for unbind
    // and given a listener before it is cast for the activity's typed field. The description names
    // both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewTvSend = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same OnClickView, so that method must tell the sources apart
        // by p0's id.
        target.OnClickView(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_shareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tv_shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'OnClickView'");
    target.layout_comment = Utils.castView(view, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'OnClickView'");
    target.layout_praise = Utils.castView(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    viewLayoutPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.ivPaise = Utils.findRequiredViewAsType(source, R.id.iv_paise, "field 'ivPaise'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layout_year, "field 'layoutYear'", LinearLayout.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCangDetailActivity target = this.target;
    // A second unbind is rejected with IllegalStateException instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the next call hits the check above even if a later step throws.
    this.target = null;

    // After these assignments the activity's view fields are null, and any code that touches them
    // after unbind would fail.
    target.title = null;
    target.iv_avail = null;
    target.ivCertificateState = null;
    target.tv_goodName = null;
    target.tv_goodStand = null;
    target.tv_ClearPrice = null;
    target.tv_praiseNum = null;
    target.tv_vender = null;
    target.tv_username = null;
    target.tvLoc = null;
    target.tvCetifyYear = null;
    target.layoutPrePrice = null;
    target.tv_PrePrice = null;
    target.layoutPureContent = null;
    target.tv_pure_content = null;
    target.layoutDegree = null;
    target.tv_degree = null;
    target.tv_phone = null;
    target.gv_image_list = null;
    target.et_content = null;
    target.tv_send = null;
    target.listview = null;
    target.refreshLayout = null;
    target.tv_commentNum = null;
    target.tv_shareNum = null;
    target.layout_comment = null;
    target.layout_praise = null;
    target.layout_share = null;
    target.ivPaise = null;
    target.ivComment = null;
    target.layoutProduct = null;
    target.layoutYear = null;
    target.layoutNum = null;
    target.tvNum = null;
    target.tvYear = null;

    // Listeners are removed through the saved views, because the matching activity fields were
    // nulled just above.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutPraise.setOnClickListener(null);
    viewLayoutPraise = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
  }
}
