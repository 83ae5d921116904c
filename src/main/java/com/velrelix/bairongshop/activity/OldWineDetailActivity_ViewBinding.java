/*
 * Connects OldWineDetailActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id and stores it in a field on the activity. It also wires four
 * clickable views (share, comment, praise and send) to the activity's single OnClickView method.
 * Views are bound only after the layout is in place, and unbind must run at most once; after it,
 * every bound field on the activity is null and those four views no longer react to clicks.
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

public class OldWineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and a second unbind call uses that
   * null to detect the repeat.
   */
  private OldWineDetailActivity target;

  /**
   * These four views are kept here, apart from the activity's fields, so unbind can still reach
   * them to detach their click listeners after it has nulled the activity's references.
   */
  private View layoutShareView;
  private View layoutCommentView;
  private View layoutPraiseView;
  private View tvSendView;

  @UiThread
  public OldWineDetailActivity_ViewBinding(OldWineDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content
    // hierarchy; setContentView must already have run, or the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldWineDetailActivity_ViewBinding(final OldWineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException when the id is absent or the
    // view has another type. The quoted text names the field so the error message points at the
    // failing binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_contactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'tv_contactName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", TextView.class);
    target.tv_goodYear = Utils.findRequiredViewAsType(source, R.id.tv_goodYear, "field 'tv_goodYear'", TextView.class);
    target.tv_goodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tv_goodPrice'", TextView.class);
    target.tv_pure_content = Utils.findRequiredViewAsType(source, R.id.tv_pure_content, "field 'tv_pure_content'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_material = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tv_material'", TextView.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Clickable views are found and cast in two steps because the raw view is also needed to store
    // in layoutShareView and to attach the listener. The description mentions the method too,
    // since a missing view breaks both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    layoutShareView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap produces one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views send clicks to this same method, so OnClickView must tell them
        // apart by p0's id.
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
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });

    // From here on, field names differ from the layout ids (layoutStand is bound to layout_stand).
    // The quoted text uses the field name so errors point at the field.
    target.layoutStand = Utils.findRequiredViewAsType(source, R.id.layout_stand, "field 'layoutStand'", LinearLayout.class);
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", LinearLayout.class);
    target.ivPaise = Utils.findRequiredViewAsType(source,R.id.iv_paise,"field 'ivPaise'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
      target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num,"field 'tvNum'",TextView.class);

      target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num,"field 'layoutNum'",LinearLayout.class);

      target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment,"field 'ivComment'", ImageView.class);
      target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share,"field 'ivShare'", ImageView.class);

      target.layoutMaterial = Utils.findRequiredViewAsType(source, R.id.layout_material,"field 'layoutMaterial'", LinearLayout.class);
      target.layoutPureContent = Utils.findRequiredViewAsType(source, R.id.layout_pure_content,"field 'layoutPureContent'", LinearLayout.class);

      target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState,"field 'ivCertificateState'", ImageView.class);

      target.tvCetifyYear = Utils.findRequiredViewAsType(source,R.id.tv_cetifyYear,"field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldWineDetailActivity target = this.target;
    // Throws on a second call: target was set to null by the first call, so repeated cleanup fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even a partial failure later in this method leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling every field stops the activity from keeping views alive after unbinding. Any access
    // to these fields afterwards sees null.
    target.title = null;
    target.iv_avail = null;
    target.tv_contactName = null;
    target.tv_time = null;
    target.tv_goodName = null;
    target.tv_goodStand = null;
    target.tv_goodYear = null;
    target.tv_goodPrice = null;
    target.tv_pure_content = null;
    target.tv_degree = null;
    target.tv_material = null;
    target.tv_vender = null;
    target.tv_person = null;
    target.tv_phone = null;
    target.gv_image_list = null;
    target.refreshLayout = null;
    target.listview = null;
    target.et_content = null;
    target.layout_share = null;
    target.tv_shareNum = null;
    target.layout_comment = null;
    target.tv_commentNum = null;
    target.layout_praise = null;
    target.tv_praiseNum = null;
    target.tv_send = null;
    target.layoutStand = null;
    target.layoutDegree = null;
    target.layoutContact = null;
    target.ivPaise = null;
    target.tvLoc = null;
      target.tvNum = null;
      target.layoutNum = null;
      target.ivComment = null;
      target.ivShare = null;
      target.layoutMaterial = null;
      target.layoutPureContent = null;
      target.ivCertificateState = null;
      target.tvCetifyYear = null;

    // Listeners are removed through the saved views, because the activity's matching fields were
    // just nulled. Each listener holds the activity, so leaving it attached would keep the
    // activity reachable through the view.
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
