/*
 * Wraps a MyExposureAdapter in RowsRecyclerAdapter so that the exposure rows appear in a
 * RecyclerView, and turns row taps into CallBack calls. refresh hands the same list to the base
 * class and to the wrapped rows adapter, which keeps the two in step.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.View;

import com.velrelix.bairongshop.bean.ExposureListBean;

import java.util.List;

/**
 * The exposure board: the rows of MyExposureAdapter in a RecyclerView, tapped through CallBack.
 */
public class ExposureAdapter extends RowsRecyclerAdapter<ExposureListBean.DataBean> {
    private MyExposureAdapter rows;
    private CallBack callBack;

    public ExposureAdapter(Context context) {
        // The rows adapter is created here and passed to the private constructor, so the base
        // class and the rows field refer to one instance.
        this(new MyExposureAdapter(context));
    }

    private ExposureAdapter(MyExposureAdapter rows) {
        super(rows);
        this.rows = rows;
    }

    @Override
    public void refresh(List<ExposureListBean.DataBean> list) {
        super.refresh(list);
        rows.refresh(list);
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onItemClick(int position, View view) {
        // While no listener is set, taps are ignored.
        if (callBack != null) {
            callBack.OnClickItmeView(position, view);
        }
    }

    public interface CallBack {
        void OnClickItmeView(int position, View view);
    }
}
