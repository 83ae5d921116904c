/*
 * Connects the eight view fields of SearchQiuGouAdapter.ViewHolder to the views of an inflated row
 * layout, and later clears them. The constructor finds each view by resource id under the source
 * view and casts it to the field's type. unbind sets the same fields back to null. The holder
 * stays in target until unbind runs, and unbind works only once per instance.
 */
package com.velrelix.bairongshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrelix.bairongshop.R;

public class SearchQiuGouAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchQiuGouAdapter.ViewHolder target;

    @UiThread
    public SearchQiuGouAdapter$ViewHolder_ViewBinding(SearchQiuGouAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.iv_avail = Utils.findRequiredViewAsType(source, R.id.iv_avail, "field 'iv_avail'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_goodname = Utils.findRequiredViewAsType(source, R.id.tv_goodname, "field 'tv_goodname'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
        target.iv_certificateState = Utils.findRequiredViewAsType(source, R.id.iv_certificateState, "field 'iv_certificateState'", ImageView.class);
        target.tv_cetifyYear = Utils.findRequiredViewAsType(source, R.id.tv_cetifyYear, "field 'tv_cetifyYear'", TextView.class);
        target.tv_loc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tv_loc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchQiuGouAdapter.ViewHolder target = this.target;
        // After the first unbind, target is null, so a second call ends here with an exception
        // rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avail = null;
        target.tv_time = null;
        target.tv_goodname = null;
        target.tv_price = null;
        target.iv_wine_icon = null;
        target.iv_certificateState = null;
        target.tv_cetifyYear = null;
        target.tv_loc = null;
    }
}
