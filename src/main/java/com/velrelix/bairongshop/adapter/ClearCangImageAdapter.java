/*
 * Gives ImageGridAdapter the url of each clearance image entry; the grid layout and the image
 * loading come from ImageGridAdapter.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.ClearCangDetailBean;

/**
 * Pictures of a clearance post.
 */
public class ClearCangImageAdapter extends ImageGridAdapter<ClearCangDetailBean.DataBean.ImageListBean> {

    public ClearCangImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(ClearCangDetailBean.DataBean.ImageListBean item) {
        return item.getUrl();
    }
}
