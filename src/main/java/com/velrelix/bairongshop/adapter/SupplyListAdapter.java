/*
 * Fills search result rows from supply offers: logo, goods name and a supply price line.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.SeekBean;

/**
 * Supply offers found by the global search.
 */
public class SupplyListAdapter extends SeekRowAdapter<SeekBean.DataBean.SupplylistBean> {

    public SupplyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLogo(SeekBean.DataBean.SupplylistBean item) {
        return item.getLogo();
    }

    @Override
    protected String getName(SeekBean.DataBean.SupplylistBean item) {
        return item.getGoodsName();
    }

    @Override
    protected String getPrice(SeekBean.DataBean.SupplylistBean item) {
        // The price gets the supply-price label and yen sign in front; a price of 35 shows
        // 供货价：¥35.
        return "供货价：¥" + item.getPrice();
    }
}
