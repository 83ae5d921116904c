/*
 * Wires a MineFragment to the views of an already inflated layout and later detaches it again. The
 * constructor looks up each view by resource id inside the given root, casts it to the type of the
 * fragment's field and stores it on the fragment. For each clickable view it also keeps its own
 * reference and installs a listener that sends every click to the fragment's single OnClickView
 * handler. unbind reverses this once: it nulls the fragment's view fields, removes each listener
 * it installed and forgets the fragment, so the constructor must run before unbind and unbind must
 * not be repeated.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

/**
 * Implements Unbinder so the owner can hold this object and release all bindings with one unbind
 * call. The object is single-use, since target is cleared on the first unbind and never set again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is non-null from construction until unbind, and its
   * nullness is what unbind uses to detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these holds a view that received a click listener, separate from the fragment's own
   * fields, so unbind can still reach it after those fields are nulled. tvSugarPartyView is the
   * only way back to its view, because the fragment has no field for it.
   */
  private View ivSettingView;
  private View tvOpenShopView;
  private View layoutFootView;
  private View layoutAttentShopView;
  private View layoutCollectView;
  private View tvMyShopView;
  private View tvGiveView;
  private View tvMyAddView;
  private View tvKefuView;
  private View tvCertificateView;
  private View tvGetView;
  private View tvBaoView;
  private View tvClearView;
  private View tvInvestmentView;
  private View tvOldWineView;
  private View tvNearShopView;
  private View tvMyAddressView;
  private View tvServiceView;
  private View tvAuthenticationView;
  private View tvTodaygetView;
  private View tvExposureView;
  private View tvClearCangView;
  private View tvNewInvestmentView;
  private View tvYearOldWineView;
  private View tvSeeAllView;
  private View tvWaitPayView;
  private View tvWaitSendView;
  private View tvWaitGetView;
  private View tvWaitEvaluateView;
  private View tvRefundView;
  private View tvLiuyanView;
  private View ivNewsView;
  private View tvSugarView;
  private View tvSugarPartyView;

  /**
   * Must run on the main thread, as the annotation demands, because it touches views and sets
   * listeners. source must be the root that contains every id used below. A missing or wrongly
   * typed view aborts the binding with an exception naming the quoted field or method, and the
   * fields after it stay unassigned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Plain lookups like this one assign the field but attach no listener. These views are not
    // stored locally, and unbind touches them again only to null the fragment field.
    target.ry_logistic = Utils.findRequiredViewAsType(source, R.id.ry_logistic, "field 'ry_logistic'", RecyclerView.class);
    target.layout_info = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layout_info'", RelativeLayout.class);
    // Scratch variable reused for every clickable view. Each view is found untyped first so the
    // same reference can be cast for the field, remembered for unbind and given the listener.
    View view;
    // The description names both the field and the method, and it only appears in the error text
    // if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'OnClickView'");
    // castView throws if the view is not an ImageView, and the error reports the field name rather
    // than the id.
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    // Saved so unbind can later remove the listener set on the next line.
    ivSettingView = view;
    // The debouncing base class filters rapid repeat clicks before doClick runs. In the library
    // its on/off flag is static, so it is shared by every such listener, and a quick tap on one
    // view can also swallow an immediate tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself. For example, a tap on tv_waitPay reaches OnClickView with
        // p0 being that same TextView. Because every listener here calls the same method, the
        // handler must tell the sources apart from p0.
        target.OnClickView(p0);
      }
    });
    // Same find, cast, remember and listen sequence as above, repeated for each clickable view.
    // Adding a new one needs a matching field here and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_openShop, "field 'tv_openShop' and method 'OnClickView'");
    target.tv_openShop = Utils.castView(view, R.id.tv_openShop, "field 'tv_openShop'", TextView.class);
    tvOpenShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These views are bound without a listener, so clicks on them never reach OnClickView through
    // this class.
    target.mregist = Utils.findRequiredViewAsType(source, R.id.mregist, "field 'mregist'", TextView.class);
    target.mlogin = Utils.findRequiredViewAsType(source, R.id.mlogin, "field 'mlogin'", TextView.class);
    target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
    target.layout_unlogin = Utils.findRequiredViewAsType(source, R.id.layout_unlogin, "field 'layout_unlogin'", LinearLayout.class);
    target.layout_mine = Utils.findRequiredViewAsType(source, R.id.layout_mine, "field 'layout_mine'", LinearLayout.class);
    target.tv_colect_num = Utils.findRequiredViewAsType(source, R.id.tv_colect_num, "field 'tv_colect_num'", TextView.class);
    target.tv_attentionShop_num = Utils.findRequiredViewAsType(source, R.id.tv_attentionShop_num, "field 'tv_attentionShop_num'", TextView.class);
    target.tv_foot_num = Utils.findRequiredViewAsType(source, R.id.tv_foot_num, "field 'tv_foot_num'", TextView.class);
    // Cast to LinearLayout because the clickable element here is a layout rather than a text view.
    // The cast fails if the layout file declares a different container type for this id.
    view = Utils.findRequiredView(source, R.id.layout_foot, "field 'layout_foot' and method 'OnClickView'");
    target.layout_foot = Utils.castView(view, R.id.layout_foot, "field 'layout_foot'", LinearLayout.class);
    layoutFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_attentShop, "field 'layout_attentShop' and method 'OnClickView'");
    target.layout_attentShop = Utils.castView(view, R.id.layout_attentShop, "field 'layout_attentShop'", LinearLayout.class);
    layoutAttentShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layout_collect' and method 'OnClickView'");
    target.layout_collect = Utils.castView(view, R.id.layout_collect, "field 'layout_collect'", LinearLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myShop, "field 'tv_myShop' and method 'OnClickView'");
    target.tv_myShop = Utils.castView(view, R.id.tv_myShop, "field 'tv_myShop'", TextView.class);
    tvMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'OnClickView'");
    target.tv_give = Utils.castView(view, R.id.tv_give, "field 'tv_give'", TextView.class);
    tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myAdd, "field 'tv_myAdd' and method 'OnClickView'");
    target.tv_myAdd = Utils.castView(view, R.id.tv_myAdd, "field 'tv_myAdd'", TextView.class);
    tvMyAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'OnClickView'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tv_certificate' and method 'OnClickView'");
    target.tv_certificate = Utils.castView(view, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
    tvCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'OnClickView'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bao, "field 'tv_bao' and method 'OnClickView'");
    target.tv_bao = Utils.castView(view, R.id.tv_bao, "field 'tv_bao'", TextView.class);
    tvBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'OnClickView'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_investment, "field 'tv_investment' and method 'OnClickView'");
    target.tv_investment = Utils.castView(view, R.id.tv_investment, "field 'tv_investment'", TextView.class);
    tvInvestmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oldWine, "field 'tv_oldWine' and method 'OnClickView'");
    target.tv_oldWine = Utils.castView(view, R.id.tv_oldWine, "field 'tv_oldWine'", TextView.class);
    tvOldWineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearShop, "field 'tv_nearShop' and method 'OnClickView'");
    target.tv_nearShop = Utils.castView(view, R.id.tv_nearShop, "field 'tv_nearShop'", TextView.class);
    tvNearShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myAddress, "field 'tv_myAddress' and method 'OnClickView'");
    target.tv_myAddress = Utils.castView(view, R.id.tv_myAddress, "field 'tv_myAddress'", TextView.class);
    tvMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'OnClickView'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tv_authentication' and method 'OnClickView'");
    target.tv_authentication = Utils.castView(view, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    tvAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_todayget, "field 'tv_todayget' and method 'OnClickView'");
    target.tv_todayget = Utils.castView(view, R.id.tv_todayget, "field 'tv_todayget'", TextView.class);
    tvTodaygetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exposure, "field 'tv_exposure' and method 'OnClickView'");
    target.tv_exposure = Utils.castView(view, R.id.tv_exposure, "field 'tv_exposure'", TextView.class);
    tvExposureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearCang, "field 'tv_clearCang' and method 'OnClickView'");
    target.tv_clearCang = Utils.castView(view, R.id.tv_clearCang, "field 'tv_clearCang'", TextView.class);
    tvClearCangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newInvestment, "field 'tv_newInvestment' and method 'OnClickView'");
    target.tv_newInvestment = Utils.castView(view, R.id.tv_newInvestment, "field 'tv_newInvestment'", TextView.class);
    tvNewInvestmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yearOldWine, "field 'tv_yearOldWine' and method 'OnClickView'");
    target.tv_yearOldWine = Utils.castView(view, R.id.tv_yearOldWine, "field 'tv_yearOldWine'", TextView.class);
    tvYearOldWineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seeAll, "field 'tv_seeAll' and method 'OnClickView'");
    target.tv_seeAll = Utils.castView(view, R.id.tv_seeAll, "field 'tv_seeAll'", TextView.class);
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitPay, "field 'tv_waitPay' and method 'OnClickView'");
    target.tv_waitPay = Utils.castView(view, R.id.tv_waitPay, "field 'tv_waitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitSend, "field 'tv_waitSend' and method 'OnClickView'");
    target.tv_waitSend = Utils.castView(view, R.id.tv_waitSend, "field 'tv_waitSend'", TextView.class);
    tvWaitSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitGet, "field 'tv_waitGet' and method 'OnClickView'");
    target.tv_waitGet = Utils.castView(view, R.id.tv_waitGet, "field 'tv_waitGet'", TextView.class);
    tvWaitGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitEvaluate, "field 'tv_waitEvaluate' and method 'OnClickView'");
    target.tv_waitEvaluate = Utils.castView(view, R.id.tv_waitEvaluate, "field 'tv_waitEvaluate'", TextView.class);
    tvWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tv_refund' and method 'OnClickView'");
    target.tv_refund = Utils.castView(view, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Three more views without listeners are bound between the clickable ones. Their place in this
    // sequence affects only the order in which a missing-view error would surface.
    target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
    target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    // Here the fragment field is tvLiuyan while the id is tv_liuyan. The quoted description
    // follows the field name, which is what an error message would show.
    view = Utils.findRequiredView(source, R.id.tv_liuyan, "field 'tvLiuyan' and method 'OnClickView'");
    target.tvLiuyan = Utils.castView(view, R.id.tv_liuyan, "field 'tvLiuyan'", TextView.class);
    tvLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'OnClickView'");
    target.iv_news = Utils.castView(view, R.id.iv_news, "field 'iv_news'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // tvMsgNum uses an id spelled the same as its field, and it gets no listener.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
    // Same split between the id tv_sugar and the field tvSugar as for tvLiuyan above.
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tvSugar' and method 'OnClickView'");
    target.tvSugar = Utils.castView(view, R.id.tv_sugar, "field 'tvSugar'", TextView.class);
    tvSugarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // tv_sugarParty is found only to receive the listener. The description names just the method,
    // no cast is made and nothing is written to the fragment, so unbind nulls no fragment field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_sugarParty, "method 'OnClickView'");
    // This local reference is the only handle on the view and keeps it reachable until unbind
    // clears it.
    tvSugarPartyView = view;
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
    // Copied into a local so the fragment's fields can still be cleared after the field is nulled
    // just below.
    MineFragment target = this.target;
    // Guards against a second unbind. The first call leaves target null, so a repeat fails fast
    // here instead of reaching the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, any further unbind call
    // is rejected rather than rerun.
    this.target = null;

    // Nulls every view field this class assigned, so the fragment stops holding the layout's views
    // after unbind. Fragment code that reads these fields afterwards will see null.
    target.ry_logistic = null;
    target.layout_info = null;
    target.iv_setting = null;
    target.tv_openShop = null;
    target.mregist = null;
    target.mlogin = null;
    target.iv_avail = null;
    target.layout_unlogin = null;
    target.layout_mine = null;
    target.tv_colect_num = null;
    target.tv_attentionShop_num = null;
    target.tv_foot_num = null;
    target.layout_foot = null;
    target.layout_attentShop = null;
    target.layout_collect = null;
    target.tv_myShop = null;
    target.tv_give = null;
    target.tv_myAdd = null;
    target.tv_kefu = null;
    target.tv_certificate = null;
    target.tv_get = null;
    target.tv_bao = null;
    target.tv_clear = null;
    target.tv_investment = null;
    target.tv_oldWine = null;
    target.tv_nearShop = null;
    target.tv_myAddress = null;
    target.tv_service = null;
    target.tv_authentication = null;
    target.tv_todayget = null;
    target.tv_exposure = null;
    target.tv_clearCang = null;
    target.tv_newInvestment = null;
    target.tv_yearOldWine = null;
    target.tv_seeAll = null;
    target.tv_waitPay = null;
    target.tv_waitSend = null;
    target.tv_waitGet = null;
    target.tv_waitEvaluate = null;
    target.tv_refund = null;
    target.iv_certificateState = null;
    target.tv_loc = null;
    target.tv_year = null;
    target.tvLiuyan = null;
    target.iv_news = null;
    target.tvMsgNum = null;
    target.tvSugar = null;

    // Each clickable view loses its listener before its reference is dropped. Otherwise the view
    // would keep a listener whose doClick still calls OnClickView on the fragment captured in the
    // constructor, even after unbind.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvOpenShopView.setOnClickListener(null);
    tvOpenShopView = null;
    layoutFootView.setOnClickListener(null);
    layoutFootView = null;
    layoutAttentShopView.setOnClickListener(null);
    layoutAttentShopView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvMyShopView.setOnClickListener(null);
    tvMyShopView = null;
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    tvMyAddView.setOnClickListener(null);
    tvMyAddView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvCertificateView.setOnClickListener(null);
    tvCertificateView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    tvBaoView.setOnClickListener(null);
    tvBaoView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvInvestmentView.setOnClickListener(null);
    tvInvestmentView = null;
    tvOldWineView.setOnClickListener(null);
    tvOldWineView = null;
    tvNearShopView.setOnClickListener(null);
    tvNearShopView = null;
    tvMyAddressView.setOnClickListener(null);
    tvMyAddressView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
    tvTodaygetView.setOnClickListener(null);
    tvTodaygetView = null;
    tvExposureView.setOnClickListener(null);
    tvExposureView = null;
    tvClearCangView.setOnClickListener(null);
    tvClearCangView = null;
    tvNewInvestmentView.setOnClickListener(null);
    tvNewInvestmentView = null;
    tvYearOldWineView.setOnClickListener(null);
    tvYearOldWineView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitSendView.setOnClickListener(null);
    tvWaitSendView = null;
    tvWaitGetView.setOnClickListener(null);
    tvWaitGetView = null;
    tvWaitEvaluateView.setOnClickListener(null);
    tvWaitEvaluateView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvLiuyanView.setOnClickListener(null);
    tvLiuyanView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    tvSugarView.setOnClickListener(null);
    tvSugarView = null;
    // tvSugarPartyView is cleared the same way, even though no fragment field was nulled for it
    // above.
    tvSugarPartyView.setOnClickListener(null);
    tvSugarPartyView = null;
  }
}
