/*
 * Looks up every view the detail screen uses, under a given root view, and stores each one in the
 * matching field of a SugarWineDetailActivity. It also attaches click handlers to the share,
 * comment and praise rows and to the send button, and all of them call the activity's OnClickView.
 * The binding keeps the activity and the four clickable views until unbind(), which clears the
 * activity's fields and removes the click handlers. Binding happens once, in a constructor;
 * unbind() may then be called only once.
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

/**
 * Holds the bound activity and the four clickable views between construction and unbind().
 */
public class SugarWineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind() runs; unbind() uses it to detect that it has already run.
   */
  private SugarWineDetailActivity target;

  /**
   * These four views are kept only so unbind() can remove their click listeners; none of the other
   * bound views needs this.
   */
  private View layoutShareView;
  private View layoutCommentView;
  private View layoutPraiseView;
  private View tvSendView;

  @UiThread
  public SugarWineDetailActivity_ViewBinding(SugarWineDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SugarWineDetailActivity_ViewBinding(final SugarWineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an error naming the field if the id is missing under source
    // or the view has a different type, so a layout change surfaces here rather than as a later
    // NullPointerException.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_host = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'tv_host'", TextView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_contactMethod = Utils.findRequiredViewAsType(source, R.id.tv_contactMethod, "field 'tv_contactMethod'", TextView.class);
    target.tv_StartTime = Utils.findRequiredViewAsType(source, R.id.tv_StartTime, "field 'tv_StartTime'", TextView.class);
    target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_EndTime, "field 'tv_EndTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.gv_image = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gv_image'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field,
    // saved for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap does not run OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click handlers go to this one method, so OnClickView has to tell the sources
        // apart by the view it receives, such as by its id.
        target.OnClickView(v);
      }
    });
    target.tv_shareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tv_shareNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'OnClickView'");
    target.layout_comment = Utils.castView(view, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'OnClickView'");
    target.layout_praise = Utils.castView(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    layoutPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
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
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // From here on the field names differ from the ids (tvAddress is bound to R.id.tv_address), so
    // renaming one does not rename the other.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.ivPaise = Utils.findRequiredViewAsType(source, R.id.iv_paise, "field 'ivPaise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugarWineDetailActivity target = this.target;
    // A second call fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first means any later call fails the check above, even if a
    // step below throws.
    this.target = null;

    // Clearing every field keeps the activity from holding views after its layout is gone; code
    // that uses these fields afterwards will get null.
    target.title = null;
    target.tv_Name = null;
    target.tv_host = null;
    target.tv_loc = null;
    target.tv_contactMethod = null;
    target.tv_StartTime = null;
    target.tv_EndTime = null;
    target.tv_content = null;
    target.gv_image = null;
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
    target.tvAddress = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;
    target.ivComment = null;
    target.ivPaise = null;

    // Each anonymous listener holds the activity it was created with, so removing the listeners
    // ends the views' hold on the activity.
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
