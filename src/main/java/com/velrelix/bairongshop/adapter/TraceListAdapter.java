/*
 * Shows a shipment trace as a vertical timeline in a RecyclerView. refresh supplies the list of
 * DataBean entries, and each row shows an entry's context text and its time. Position 0 gets its
 * own styling and dot, and every later row shares the normal styling. All rows use one layout, and
 * the view type only decides the styling applied during binding.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.TransportBean;

import java.util.List;

public class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private String trackingNumber;
    private String company;
    private List<TransportBean.DataBean> traceList;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private String state;
    private Context context;

    public TraceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only stores the reference, without notifying the RecyclerView. getItemCount reads traceList
     * with no null check, so this must run before the adapter is attached.
     */
    public void refresh(List<TransportBean.DataBean> traceList) {
        this.traceList = traceList;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNu(String nu, String companyName) {
        trackingNumber = nu;
        company = companyName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted here, because top and normal rows differ only in what
        // onBindViewHolder sets.
        View v = inflater.inflate(R.layout.item_trace, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvAcceptStation.setText(traceList.get(position).getContext());
        holder.tvAcceptTime.setText(traceList.get(position).getTime());

        // For a three-entry list, row 0 hides its top line and uses the first-dot drawable, while
        // rows 1 and 2 show the line and use the normal dot.
        if (getItemViewType(position) == TYPE_TOP) {
            //第0个位置：字体颜色加深，竖线不显示
            holder.tvTopLine.setVisibility(View.INVISIBLE);
            holder.tvAcceptTime.setTextColor(Color.parseColor("#555555"));
            holder.tvAcceptStation.setTextColor(Color.parseColor("#555555"));
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.tvTopLine.setVisibility(View.VISIBLE);
            holder.tvAcceptTime.setTextColor(Color.parseColor("#999999"));
            holder.tvAcceptStation.setTextColor(Color.parseColor("#999999"));
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        }
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving row 0 its own type also keeps its holder in a separate recycling pool from the
        // other rows.
        if (position == 0) {
            return TYPE_TOP;
        } else
            return TYPE_NORMAL;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAcceptTime)
        TextView tvAcceptTime;
        @BindView(R.id.tvAcceptStation)
        TextView tvAcceptStation;
        @BindView(R.id.tvTopLine)
        TextView tvTopLine;
        @BindView(R.id.tvDot)
        TextView tvDot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
