/*
 * Binds a SearchQuationActivity's list, back button, title text, add button and refresh layout by
 * resource id, and sends clicks on both buttons to the activity's OnClick(View). unbind nulls the
 * activity's fields, removes both click listeners and drops the stored views, and it may run only
 * once.
 */
package com.velrelix.bairongshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchQuationActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchQuationActivity_ViewBinding(SearchQuationActivity target) {
        // Searches the window's decor view, so every id is looked up across all content the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchQuationActivity_ViewBinding(SearchQuationActivity target, View source) {
        this.target = target;

        target.ry_quotation = Utils.findRequiredViewAsType(source, R.id.ry_quotation, "field 'ry_quotation'", RecyclerView.class);
        // The view is looked up as a plain View first, so that the same reference can be cast for
        // the field and also get the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Kept so that unbind can remove this listener later.
        this.view = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The add button is bound the same way as back and sends its clicks to the same OnClick,
        // which tells the two apart by view id.
        View view2 = Utils.findRequiredView(source, R.id.iv_add_quotation, "field 'ivAdd' and method 'OnClick'");
        target.ivAdd = Utils.castView(view2, R.id.iv_add_quotation, "field 'ivAdd'", ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchQuationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ry_quotation = null;
        target.iv_back = null;
        target.tv_title = null;
        target.ivAdd = null;
        target.refreshLayout = null;

        // Removing the listeners stops the buttons from calling into the activity after unbind.
        view.setOnClickListener(null);
        this.view = null;
        view2.setOnClickListener(null);
        this.view2 = null;
    }

    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * cleared.
     */
    private SearchQuationActivity target;

    /**
     * The back button and the add button, held only so unbind can detach their click listeners.
     */
    private View view;

    private View view2;
}
