/*
 * Gives ImageGridAdapter the url of each goods image entry for a famous shop's row; the layout and
 * the loading come from ImageGridAdapter.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.FamousShopListBean;

/**
 * Goods pictures in a famous shop's row.
 */
public class FamousShopImageAdapter extends ImageGridAdapter<FamousShopListBean.DataBean.GoodsimageListBean> {

    public FamousShopImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(FamousShopListBean.DataBean.GoodsimageListBean item) {
        return item.getUrl();
    }
}
