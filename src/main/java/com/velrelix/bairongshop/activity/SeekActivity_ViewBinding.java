/*
 * Looks up SeekActivity's search-screen views inside a root view and stores them in the activity's
 * fields. It also routes taps on the search button and the six "more" links to the activity's
 * OnClickView. The constructor does every lookup at once and fails on the first id that is missing
 * or has the wrong type. unbind reverses this by nulling the activity's fields and detaching each
 * listener; it may run only once per binding, and the activity must not use the bound fields
 * afterwards.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.MyListView;

public class SeekActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SeekActivity target;

  /**
   * Clickable views are kept here as well as in the activity so that unbind can detach their
   * listeners. Each of these seven fields holds one clickable view, matched by the order of
   * assignment in the constructor.
   */
  private View view2131297426;

  private View view2131297181;

  private View view2131297186;

  private View view2131297182;

  private View view2131297183;

  private View view2131297184;

  private View view2131297185;

  /**
   * Uses the window's decor view as the lookup root, so every id must already be in the activity's
   * content before binding.
   */
  @UiThread
  public SeekActivity_ViewBinding(SeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view may serve as the root; lookups search only its subtree.
   */
  @UiThread
  public SeekActivity_ViewBinding(final SeekActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here, and the quoted description names the
    // field in that error.
    target.nav_image = Utils.findRequiredViewAsType(source, R.id.nav_image, "field 'nav_image'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Clickable views are fetched untyped first, so the same reference can be kept for listener
    // removal and then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnClickView'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131297426 = view;
    // All clicks go to one handler, OnClickView, which must tell the views apart by id. The
    // debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The six list views and the six header layouts below are bound without listeners, so unbind
    // only nulls them.
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", MyListView.class);
    target.listview3 = Utils.findRequiredViewAsType(source, R.id.listview3, "field 'listview3'", MyListView.class);
    target.listview4 = Utils.findRequiredViewAsType(source, R.id.listview4, "field 'listview4'", MyListView.class);
    target.listview5 = Utils.findRequiredViewAsType(source, R.id.listview5, "field 'listview5'", MyListView.class);
    target.listview6 = Utils.findRequiredViewAsType(source, R.id.listview6, "field 'listview6'", MyListView.class);
    target.listview7 = Utils.findRequiredViewAsType(source, R.id.listview7, "field 'listview7'", MyListView.class);
    target.layout_GoodName = Utils.findRequiredViewAsType(source, R.id.layout_GoodName, "field 'layout_GoodName'", RelativeLayout.class);
    target.layout_shopName = Utils.findRequiredViewAsType(source, R.id.layout_shopName, "field 'layout_shopName'", RelativeLayout.class);
    target.layout_hangName = Utils.findRequiredViewAsType(source, R.id.layout_hangName, "field 'layout_hangName'", RelativeLayout.class);
    target.layout_newgoodsName = Utils.findRequiredViewAsType(source, R.id.layout_newgoodsName, "field 'layout_newgoodsName'", RelativeLayout.class);
    target.layout_oldWineName = Utils.findRequiredViewAsType(source, R.id.layout_oldWineName, "field 'layout_oldWineName'", RelativeLayout.class);
    target.layout_qiugouName = Utils.findRequiredViewAsType(source, R.id.layout_qiugouName, "field 'layout_qiugouName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_MoreGoodName, "field 'tv_MoreGoodName' and method 'OnClickView'");
    target.tv_MoreGoodName = Utils.castView(view, R.id.tv_MoreGoodName, "field 'tv_MoreGoodName'", TextView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_MoreshopName, "field 'tv_MoreshopName' and method 'OnClickView'");
    target.tv_MoreshopName = Utils.castView(view, R.id.tv_MoreshopName, "field 'tv_MoreshopName'", TextView.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_MorehangName, "field 'tv_MorehangName' and method 'OnClickView'");
    target.tv_MorehangName = Utils.castView(view, R.id.tv_MorehangName, "field 'tv_MorehangName'", TextView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_MorenewgoodsName, "field 'tv_MorenewgoodsName' and method 'OnClickView'");
    target.tv_MorenewgoodsName = Utils.castView(view, R.id.tv_MorenewgoodsName, "field 'tv_MorenewgoodsName'", TextView.class);
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_MoreoldWineName, "field 'tv_MoreoldWineName' and method 'OnClickView'");
    target.tv_MoreoldWineName = Utils.castView(view, R.id.tv_MoreoldWineName, "field 'tv_MoreoldWineName'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // This link gets a listener but no activity field, so unbind detaches its listener without
    // clearing any field for it.
    view = Utils.findRequiredView(source, R.id.tv_MoreqiugouName, "method 'OnClickView'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  /**
   * A subclass overriding this must call super, or the activity's references and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeekActivity target = this.target;
    // Because target is cleared before anything else, a repeated call fails here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_image = null;
    target.et_search = null;
    target.tv_search = null;
    target.listview2 = null;
    target.listview3 = null;
    target.listview4 = null;
    target.listview5 = null;
    target.listview6 = null;
    target.listview7 = null;
    target.layout_GoodName = null;
    target.layout_shopName = null;
    target.layout_hangName = null;
    target.layout_newgoodsName = null;
    target.layout_oldWineName = null;
    target.layout_qiugouName = null;
    target.tv_MoreGoodName = null;
    target.tv_MoreshopName = null;
    target.tv_MorehangName = null;
    target.tv_MorenewgoodsName = null;
    target.tv_MoreoldWineName = null;

    // Removing each listener drops that anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
