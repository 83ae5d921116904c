/*
 * Connects the four view fields of SearchResultAdapter.ViewHolder to an inflated row layout and
 * nulls them on unbind. Each lookup finds a view by id and casts it, and unbind may run only once
 * per instance.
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

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchResultAdapter.ViewHolder target;

    @UiThread
    public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_wine_icon = Utils.findRequiredViewAsType(source, R.id.iv_wine_icon, "field 'iv_wine_icon'", ImageView.class);
        // The field names differ from the ids they bind: tv_wineName reads tv_wine_name, tv_price
        // reads tv_wine_price and tv_saleNum reads tv_sale_num.
        target.tv_wineName = Utils.findRequiredViewAsType(source, R.id.tv_wine_name, "field 'tv_wineName'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_wine_price, "field 'tv_price'", TextView.class);
        target.tv_saleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_saleNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_wine_icon = null;
        target.tv_wineName = null;
        target.tv_price = null;
        target.tv_saleNum = null;
    }
}
