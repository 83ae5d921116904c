/*
 * Looks up each required view in the given root by id and stores it in the matching
 * ExposureDetailActivity field. Butter Knife's Utils throws at once if an id is absent or of the
 * wrong type, so the activity's content view must already be set when this runs. The four
 * clickable views are also kept in private fields of this binding so that unbind can detach their
 * listeners after the activity's fields have been nulled. Construction runs on the UI thread, and
 * unbind works only once per binding.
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
 * Binds ExposureDetailActivity's views and sends clicks on layout_comment, layout_share,
 * layout_praise, tv_send to OnClickView. unbind clears all of them.
 */
public class ExposureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a second unbind call then throws.
   */
  private ExposureDetailActivity target;

  /**
   * Raw view kept only so unbind can remove its listener, because the activity's own field is
   * nulled first.
   */
  private View viewLayoutComment;

  private View viewLayoutShare;

  private View viewLayoutPraise;

  private View viewTvSend;

  @UiThread
  public ExposureDetailActivity_ViewBinding(ExposureDetailActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExposureDetailActivity_ViewBinding(final ExposureDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tv_reportName = Utils.findRequiredViewAsType(source, R.id.tv_reportName, "field 'tv_reportName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    // Lookup and cast are split so the untyped View can be stored for listener removal while the
    // activity field gets the LinearLayout type check.
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'OnClickView'");
    target.layout_comment = Utils.castView(view, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    viewLayoutComment = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the first has been handled,
    // so a double tap reaches OnClickView once; the clicked view is passed on so the one handler
    // can tell the four views apart.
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
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'OnClickView'");
    target.layout_praise = Utils.castView(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    viewLayoutPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_shareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tv_shareNum'", TextView.class);
    target.tv_praiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praiseNum, "field 'tv_praiseNum'", TextView.class);
    // Same pattern as the three layouts above: field typed as TextView, raw view kept, clicks
    // routed to OnClickView.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExposureDetailActivity target = this.target;
    // target is nulled just below, so a repeated unbind fails loudly here instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_avail = null;
    target.tv_username = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
    target.tvLoc = null;
    target.tv_reportName = null;
    target.tv_phone = null;
    target.tv_idCard = null;
    target.tv_wechat = null;
    target.tv_reason = null;
    target.gv_image_list = null;
    target.layout_comment = null;
    target.layout_share = null;
    target.layout_praise = null;
    target.tv_commentNum = null;
    target.tv_shareNum = null;
    target.tv_praiseNum = null;
    target.tv_send = null;
    target.et_content = null;
    target.listview = null;
    target.refreshLayout = null;

    // Clearing the listeners drops the anonymous classes' reference to the activity held by each
    // view.
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutPraise.setOnClickListener(null);
    viewLayoutPraise = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
