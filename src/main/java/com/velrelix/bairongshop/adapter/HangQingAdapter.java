package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.SeekBean;

/**
 * Market quotes found by the global search: picture, title and the day it was posted.
 */
public class HangQingAdapter extends SeekRowAdapter<SeekBean.DataBean.HangqinglistBean> {

    public HangQingAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getLogo(SeekBean.DataBean.HangqinglistBean item) {
        return item.getLogo();
    }

    @Override
    protected String getName(SeekBean.DataBean.HangqinglistBean item) {
        return item.getTitle();
    }

    @Override
    protected String getPrice(SeekBean.DataBean.HangqinglistBean item) {
        return item.getCreateTime();
    }
}
