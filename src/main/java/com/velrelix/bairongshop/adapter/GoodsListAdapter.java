/*
 * Gives SeekRowAdapter a search hit's logo, its goods name, and its price prefixed with "¥".
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.SeekBean;

/**
 * Goods found by the global search.
 */
public class GoodsListAdapter extends SeekRowAdapter<SeekBean.DataBean.GoodslistBean> {

    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLogo(SeekBean.DataBean.GoodslistBean item) {
        return item.getLogo();
    }

    @Override
    protected String getName(SeekBean.DataBean.GoodslistBean item) {
        return item.getGoodsName();
    }

    @Override
    protected String getPrice(SeekBean.DataBean.GoodslistBean item) {
        // The price is concatenated without formatting, so it appears exactly as its string form.
        return "¥" + item.getPrice();
    }
}
