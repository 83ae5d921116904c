/*
 * Looks up the list view, refresh layout and manage label of a SysMsgFragment by id and stores
 * them in its fields. unbind clears them and throws if called twice. No click listeners are set
 * here, because SysMsgFragment wires its own.
 */
package com.velrelix.bairongshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMsgFragment_ViewBinding implements Unbinder {
    private SysMsgFragment target;

    @UiThread
    public SysMsgFragment_ViewBinding(SysMsgFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", SwipeMenuListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMsgFragment target = this.target;
        // target being null means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.tv_manager = null;
    }
}
