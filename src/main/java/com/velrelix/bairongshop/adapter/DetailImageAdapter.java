/*
 * Gives ImageGridAdapter the url of each product image entry; the layout and the loading are done
 * by ImageGridAdapter.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.GoodsDetail;

/**
 * Pictures of a product.
 */
public class DetailImageAdapter extends ImageGridAdapter<GoodsDetail.DataBean.ImageListBean> {

    public DetailImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(GoodsDetail.DataBean.ImageListBean item) {
        return item.getUrl();
    }
}
