/*
 * Fills TodayGetDetailActivity's view fields from a root view and sends taps on four of those
 * views to the activity's OnClickView method; unbind undoes both. The two-argument constructor
 * does every lookup against the given root, and the one-argument form uses the activity window's
 * decor view as that root. The four clickable views are also kept in this object's own fields, so
 * unbind can still detach their listeners after the activity's fields are cleared. A binding can
 * be unbound once; a second unbind throws.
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

public class TodayGetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private TodayGetDetailActivity target;

  /**
   * Share layout, held here only so unbind can remove its click listener.
   */
  private View view2131296771;

  /**
   * Comment layout, held for the same listener removal in unbind.
   */
  private View view2131296709;

  /**
   * Praise layout, held for listener removal in unbind.
   */
  private View view2131296755;

  /**
   * Send text view, held for listener removal in unbind.
   */
  private View view2131297428;

  @UiThread
  public TodayGetDetailActivity_ViewBinding(TodayGetDetailActivity target) {
    // Searches the whole window, so every id looked up below must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayGetDetailActivity_ViewBinding(final TodayGetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from source, and
    // checks the view against the given class. A layout change that drops or retypes one of these
    // views therefore fails here during binding, not later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tv_goodName'", TextView.class);
    target.tv_vender = Utils.findRequiredViewAsType(source, R.id.tv_vender, "field 'tv_vender'", TextView.class);
    target.tv_degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tv_degree'", TextView.class);
    target.tv_goodStand = Utils.findRequiredViewAsType(source, R.id.tv_goodStand, "field 'tv_goodStand'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", MyGridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Found first as a plain View because the same object is both cast into the field and given a
    // listener. The description names both uses, so an error reports both.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share' and method 'OnClickView'");
    target.layout_share = Utils.castView(view, R.id.layout_share, "field 'layout_share'", LinearLayout.class);
    view2131296771 = view;
    // The debouncing listener filters rapid repeated taps before it calls doClick. The tapped view
    // is passed through, and it is what tells OnClickView which of the four sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_shareNum = Utils.findRequiredViewAsType(source, R.id.tv_shareNum, "field 'tv_shareNum'", TextView.class);
    // Same pattern as the share layout: cast into the field, kept for unbind, and wired to
    // OnClickView.
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment' and method 'OnClickView'");
    target.layout_comment = Utils.castView(view, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    // Praise layout, bound and wired the same way.
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'layout_praise' and method 'OnClickView'");
    target.layout_praise = Utils.castView(view, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tv_praiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praiseNum, "field 'tv_praiseNum'", TextView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // The send button is a TextView but shares the same OnClickView handler as the three layouts.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'OnClickView'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The ids here are snake case while the fields are camel case. The description string names
    // the field, so an error points at the Java field and not the id.
    target.layoutStand = Utils.findRequiredViewAsType(source, R.id.layout_stand, "field 'layoutStand'", LinearLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.ivPaise = Utils.findRequiredViewAsType(source, R.id.iv_paise, "field 'ivPaise'", ImageView.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", LinearLayout.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.ivCertificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'ivCertificateState'", ImageView.class);
    target.tvCetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tvCetifyYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayGetDetailActivity target = this.target;
    // Nulling target before touching the fields makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to the view tree once unbound.
    target.title = null;
    target.tv_goodName = null;
    target.tv_vender = null;
    target.tv_degree = null;
    target.tv_goodStand = null;
    target.tv_Price = null;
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
    target.iv_avail = null;
    target.tv_username = null;
    target.tv_send = null;
    target.layoutStand = null;
    target.layoutPrice = null;
    target.ivPaise = null;
    target.layoutContact = null;
    target.tvLoc = null;
    target.ivCertificateState = null;
    target.tvCetifyYear = null;

    // Each anonymous listener holds target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
