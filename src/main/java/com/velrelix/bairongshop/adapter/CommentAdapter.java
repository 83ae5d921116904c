/*
 * Fills CommentRowAdapter rows from comment list entries: the avatar and name come from the
 * entry's user, the time from its creation time and the text from its context field. reresh hands
 * the list to setList, after which setData appends further pages.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;

import com.velrelix.bairongshop.bean.CommentListBean;

import java.util.List;

/**
 * Comments under a post on the trade boards.
 */
public class CommentAdapter extends CommentRowAdapter<CommentListBean.DataBean> {

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    public void reresh(List<CommentListBean.DataBean> list) {
        setList(list);
    }

    @Override
    protected String getImg(CommentListBean.DataBean item) {
        // getUser is dereferenced without a check, so every entry needs a non-null user.
        return item.getUser().getImg();
    }

    @Override
    protected String getName(CommentListBean.DataBean item) {
        return item.getUser().getName();
    }

    @Override
    protected String getTime(CommentListBean.DataBean item) {
        return item.getCreateTime();
    }

    @Override
    protected String getText(CommentListBean.DataBean item) {
        return item.getContext();
    }
}
