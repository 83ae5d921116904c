/*
 * Connects the five view fields of SearchQuationAdapter.ViewHolder to the views of an inflated row
 * layout and clears them on unbind. The constructor looks up each view by id and casts it to the
 * field's type. unbind nulls the fields and may be called only once per instance.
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

public class SearchQuationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchQuationAdapter.ViewHolder target;

    @UiThread
    public SearchQuationAdapter$ViewHolder_ViewBinding(SearchQuationAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup throw, naming the quoted field
        // in the message.
        target.tv_quotation_name = Utils.findRequiredViewAsType(source, R.id.tv_quotation_name, "field 'tv_quotation_name'", TextView.class);
        target.tv_finaci_type = Utils.findRequiredViewAsType(source, R.id.tv_finaci_type, "field 'tv_finaci_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_look_num = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tv_look_num'", TextView.class);
        target.iv_quotation_icon = Utils.findRequiredViewAsType(source, R.id.iv_quotation_icon, "field 'iv_quotation_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchQuationAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a repeat call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_quotation_name = null;
        target.tv_finaci_type = null;
        target.tv_time = null;
        target.tv_look_num = null;
        target.iv_quotation_icon = null;
    }
}
