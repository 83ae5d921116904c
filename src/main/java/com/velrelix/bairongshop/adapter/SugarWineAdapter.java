/*
 * Shows the fair list by letting one MySugarAdapter draw every row inside the RecyclerView frames
 * of RowsRecyclerAdapter, and forwards row taps to an optional OnItemClick.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.View;

import com.velrelix.bairongshop.bean.SugarWineListBean;

import java.util.List;

/**
 * The sugar and wine fair board: the rows of MySugarAdapter in a RecyclerView, tapped through
 * OnItemClick.
 */
public class SugarWineAdapter extends RowsRecyclerAdapter<SugarWineListBean.DataBean> {
    private MySugarAdapter rows;
    private OnItemClick listener;

    public SugarWineAdapter(Context context) {
        // Builds the row adapter and passes it through the private constructor, so the base class
        // and this field hold the same instance.
        this(new MySugarAdapter(context));
    }

    private SugarWineAdapter(MySugarAdapter rows) {
        super(rows);
        this.rows = rows;
    }

    @Override
    public void refresh(List<SugarWineListBean.DataBean> list) {
        super.refresh(list);
        // The same list object goes to the row adapter, so the position the RecyclerView binds
        // names the entry MySugarAdapter draws.
        rows.refresh(list);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.listener = onItemClick;
    }

    @Override
    protected void onItemClick(int position, View view) {
        // Taps before setOnItemClick are ignored.
        if (listener != null) {
            listener.OnItemClick(position, view);
        }
    }

    public interface OnItemClick {
        void OnItemClick(int pos, View view);
    }
}
