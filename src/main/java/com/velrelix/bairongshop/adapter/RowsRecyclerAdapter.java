package com.velrelix.bairongshop.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by the list adapter of the matching "my posts"
 * screen, so a board and its "my posts" list share one row code. The subclass hands the same list
 * to both adapters in refresh.
 */
public abstract class RowsRecyclerAdapter<T> extends RecyclerView.Adapter<RowsRecyclerAdapter.RowHolder> {
    protected List<T> list;
    private BaseAdapter rows;

    protected RowsRecyclerAdapter(BaseAdapter rows) {
        this.rows = rows;
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    public void refresh(List<T> list) {
        this.list = list;
    }

    /**
     * Appends a further page to the list given to refresh and redraws.
     */
    public void setData(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Called when the row at this position is tapped.
     */
    protected abstract void onItemClick(int position, View view);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(frame);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, final int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        View old = frame.getChildAt(0);
        View row = rows.getView(position, old, frame);
        if (row != old) {
            frame.removeAllViews();
            frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
