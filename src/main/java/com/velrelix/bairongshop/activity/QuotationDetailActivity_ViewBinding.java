/*
 * Connects QuotationDetailActivity's annotated fields to views looked up by id under a source
 * view. It attaches debounced click listeners on the share, comment, praise and send views, and
 * each listener routes to the activity's OnClickView. unbind undoes all of this: it clears the
 * fields and listeners and can run only once.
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

public class QuotationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets this to null.
   */
  private QuotationDetailActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View layoutShareView;
  private View layoutCommentView;
  private View layoutPraiseView;
  private View tvSendView;

  @UiThread
  public QuotationDetailActivity_ViewBinding(QuotationDetailActivity target) {
    // Binds against the activity window's decor view, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so layout mismatches surface when the page opens.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_quation_title = Utils.findRequiredViewAsType(source, R.id.tv_quation_title, "field 'tv_quation_title'", TextView.class);
    target.gv_show_image = Utils.findRequiredViewAsType(source, R.id.gv_show_image, "field 'gv_show_image'", MyGridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    // A view that needs both a field and a listener is found once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    // The debouncing listener suppresses rapid repeated clicks; OnClickView then dispatches by
    // view id.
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.ivPaise = Utils.findRequiredViewAsType(source, R.id.iv_paise, "field 'ivPaise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_describe = null;
    target.tv_quation_title = null;
    target.gv_show_image = null;
    target.listView = null;
    target.et_content = null;
    target.layout_share = null;
    target.tv_shareNum = null;
    target.layout_comment = null;
    target.tv_commentNum = null;
    target.layout_praise = null;
    target.tv_praiseNum = null;
    target.refreshLayout = null;
    target.tv_send = null;
    target.ivPaise = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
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
