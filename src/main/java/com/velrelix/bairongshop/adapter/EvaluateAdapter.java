/*
 * Fills CommentRowAdapter rows from product review entries: the avatar and name come from each
 * entry's user, the time from its creation time and the text from its context field. refresh
 * passes the list to setList by reference, so later setData pages are appended to the caller's
 * list.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.CommentBean;

import java.util.List;

/**
 * Buyers' reviews of a product.
 */
public class EvaluateAdapter extends CommentRowAdapter<CommentBean.DataBean.PingjialistBean> {

    public EvaluateAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    public void refresh(List<CommentBean.DataBean.PingjialistBean> list) {
        setList(list);
    }

    @Override
    protected String getImg(CommentBean.DataBean.PingjialistBean item) {
        // getUser is dereferenced without a check, so every review needs a user.
        return item.getUser().getImg();
    }

    @Override
    protected String getName(CommentBean.DataBean.PingjialistBean item) {
        return item.getUser().getName();
    }

    @Override
    protected String getTime(CommentBean.DataBean.PingjialistBean item) {
        return item.getCreateTime();
    }

    @Override
    protected String getText(CommentBean.DataBean.PingjialistBean item) {
        return item.getContext();
    }
}
