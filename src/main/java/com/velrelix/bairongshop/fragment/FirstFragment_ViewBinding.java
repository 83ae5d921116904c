/*
 * Fills 24 of the home fragment's view fields from its root view: banners, refresh layout, search
 * box, marquee, grids, section headers, scroll view, float button and message badge. It routes
 * clicks on eight views to the fragment's single OnClickView handler. Plain fields are looked up
 * directly by class. Clickable views are first found as raw views, cast to their field class where
 * the fragment keeps one, and remembered in a private field so their listener can be removed.
 * unbind clears everything in one pass and may run only once.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.GoTopScrollView;
import com.velrelix.bairongshop.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment receiving the views. It becomes null after unbind, which makes a second
   * unbind throw.
   */
  private FirstFragment target;

  /**
   * This field and the seven below each hold one clickable view, kept so unbind can detach its
   * listener. Nothing else reads them.
   */
  private View view2131296464;

  private View view2131296783;

  private View view2131296792;

  private View view2131296724;

  private View view2131296751;

  private View view2131296794;

  private View view2131296765;

  private View view2131296886;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the description, when the id is absent from the layout or
    // the view is not of the requested class. A bad layout therefore fails at bind time rather
    // than later with a null field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gv_type = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gv_type'", MyGridView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueview, "field 'marqueeView'", MarqueeView.class);
    target.layout_quotation = Utils.findRequiredViewAsType(source, R.id.layout_quotation, "field 'layout_quotation'", RelativeLayout.class);
    // The search box is stored in et_search and is also made clickable. Its description names both
    // the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'OnClickView'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    view2131296464 = view;
    // Each debouncing listener ignores repeat clicks in quick succession and forwards the clicked
    // view. OnClickView therefore has to branch on that view to know which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These grids are bound as plain fields with no listener. Among the sections, only the header
    // layouts further down are clickable.
    target.gv_time_limited = Utils.findRequiredViewAsType(source, R.id.gv_time_limited, "field 'gv_time_limited'", MyGridView.class);
    target.gv_whiteWine = Utils.findRequiredViewAsType(source, R.id.gv_white_wine, "field 'gv_whiteWine'", MyGridView.class);
    target.gv_redWine = Utils.findRequiredViewAsType(source, R.id.gv_red_wine, "field 'gv_redWine'", MyGridView.class);
    target.gv_yangWine = Utils.findRequiredViewAsType(source, R.id.gv_yang_wine, "field 'gv_yangWine'", MyGridView.class);
    target.gv_peerWine = Utils.findRequiredViewAsType(source, R.id.gv_peer_wine, "field 'gv_peerWine'", MyGridView.class);
    target.gv_famousShop = Utils.findRequiredViewAsType(source, R.id.gv_famous_shop, "field 'gv_famousShop'", MyGridView.class);
    target.gv_guessEnjoy = Utils.findRequiredViewAsType(source, R.id.gv_guess_enjoy, "field 'gv_guessEnjoy'", MyGridView.class);
    // Every clickable view follows the same steps: find it as a plain View, cast it to the field
    // class, remember the View for unbind, then attach the listener. The cast throws if the layout
    // holds a different class.
    view = Utils.findRequiredView(source, R.id.layout_time_limited, "field 'layout_time_limited' and method 'OnClickView'");
    target.layout_time_limited = Utils.castView(view, R.id.layout_time_limited, "field 'layout_time_limited'", RelativeLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_white_wine, "field 'layout_white_wine' and method 'OnClickView'");
    target.layout_white_wine = Utils.castView(view, R.id.layout_white_wine, "field 'layout_white_wine'", RelativeLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_famous_shop, "field 'layout_famous_shop' and method 'OnClickView'");
    target.layout_famous_shop = Utils.castView(view, R.id.layout_famous_shop, "field 'layout_famous_shop'", RelativeLayout.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_peer_wine, "field 'layout_peer_wine' and method 'OnClickView'");
    target.layout_peer_wine = Utils.castView(view, R.id.layout_peer_wine, "field 'layout_peer_wine'", RelativeLayout.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yang_wine, "field 'layout_yang_wine' and method 'OnClickView'");
    target.layout_yang_wine = Utils.castView(view, R.id.layout_yang_wine, "field 'layout_yang_wine'", RelativeLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_red_wine, "field 'layout_red_wine' and method 'OnClickView'");
    target.layout_red_wine = Utils.castView(view, R.id.layout_red_wine, "field 'layout_red_wine'", RelativeLayout.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // scrollView, iv_message, mFloatBtn, banner2 and tvMsgNum are bound without any listener here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.goto_scrollview, "field 'scrollView'", GoTopScrollView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.mFloatBtn = Utils.findRequiredViewAsType(source, R.id.floating_btn_main, "field 'mFloatBtn'", FloatingActionButton.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
    // nav_image has no field in the fragment and is bound only for its click. The stored view
    // field is the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.nav_image, "method 'OnClickView'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so code touching them after unbind sees null rather
    // than a stale view.
    target.banner = null;
    target.refreshLayout = null;
    target.gv_type = null;
    target.marqueeView = null;
    target.layout_quotation = null;
    target.et_search = null;
    target.gv_time_limited = null;
    target.gv_whiteWine = null;
    target.gv_redWine = null;
    target.gv_yangWine = null;
    target.gv_peerWine = null;
    target.gv_famousShop = null;
    target.gv_guessEnjoy = null;
    target.layout_time_limited = null;
    target.layout_white_wine = null;
    target.layout_famous_shop = null;
    target.layout_peer_wine = null;
    target.layout_yang_wine = null;
    target.layout_red_wine = null;
    target.scrollView = null;
    target.iv_message = null;
    target.mFloatBtn = null;
    target.banner2 = null;
    target.tvMsgNum = null;

    // Each of the eight remembered views loses its listener and is then dropped. Every anonymous
    // listener captured the fragment, so detaching it removes that reference from the view tree.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
  }
}
