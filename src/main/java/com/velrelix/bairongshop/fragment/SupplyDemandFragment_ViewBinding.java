/*
 * Connects a SupplyDemandFragment to its inflated layout. The constructor looks up the three tab
 * labels, the RecyclerView and the refresh layout by id, stores them in the fragment's fields, and
 * sends clicks on each label to OnClickView through a DebouncingOnClickListener. unbind clears
 * those fields and the listeners, and may run only once per binding.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplyDemandFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second call is detected.
     */
    private SupplyDemandFragment target;

    /**
     * The label views are kept so unbind can remove the click listeners set on them.
     */
    private View tvAllClickView;
    private View tvGiveClickView;
    private View tvGetClickView;

    @UiThread
    public SupplyDemandFragment_ViewBinding(final SupplyDemandFragment target, View source) {
        this.target = target;

        View view;
        // The description strings passed to Utils name the field and the method that need each
        // view.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'OnClickView'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        tvAllClickView = view;
        // The clicked view is passed on, and OnClickView switches on its id to pick the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'OnClickView'");
        target.tv_give = Utils.castView(view, R.id.tv_give, "field 'tv_give'", TextView.class);
        tvGiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'OnClickView'");
        target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
        tvGetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.ry_info = Utils.findRequiredViewAsType(source, R.id.ry_info, "field 'ry_info'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplyDemandFragment target = this.target;
        // A second unbind throws, because the first one set target to null here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_all = null;
        target.tv_give = null;
        target.tv_get = null;
        target.ry_info = null;
        target.refreshLayout = null;

        // Removing the listeners stops the label views from keeping a reference to the fragment.
        tvAllClickView.setOnClickListener(null);
        tvAllClickView = null;
        tvGiveClickView.setOnClickListener(null);
        tvGiveClickView = null;
        tvGetClickView.setOnClickListener(null);
        tvGetClickView = null;
    }
}
