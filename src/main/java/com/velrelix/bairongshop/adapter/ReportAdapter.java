/*
 * Shows a list of strings in a RecyclerView, one per row in tv_reportType, with each row bound
 * through ButterKnife and clicks forwarded to an optional CallBack along with the row's position.
 * refresh only replaces the list reference and sends no change notification. getItemCount needs
 * that list set before the RecyclerView first lays out.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    public CallBack callBack;

    public ReportAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<String> list) {
        this.list = list;
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        public void OnClickView(int pos, View view);
    }

    @NonNull
    @Override
    public ReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row layout's own layout_* attributes are applied.
        View view = inflater.inflate(R.layout.layout_report_item, parent, false);
        return new ReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if (holder instanceof ReportAdapter.ViewHolder) {
            holder.tv_reportType.setText(list.get(position));

            // The listener is attached only if a CallBack was set before this bind. It captures
            // the position passed here, so a row reports the index it held when it was bound.
            if (callBack != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.OnClickView(position, v);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_report_type)
        TextView tv_reportType;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
