/*
 * Fills a RecyclerView with SearClearCangBean clear-list entries, each row showing a logo, a name,
 * the current price and a struck-through previous price, with clicks going to an optional
 * CallBack. refresh swaps the list reference without notifying. setData appends a further page
 * into that same list object and notifies, so it needs a prior refresh with a modifiable list.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.velrelix.bairongshop.bean.SearClearCangBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchClearCangAdapter extends RecyclerView.Adapter<SearchClearCangAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SearClearCangBean.DataBean.ClearlistBean> list;
    private CallBack callBack;

    public SearchClearCangAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<SearClearCangBean.DataBean.ClearlistBean> list) {
        this.list = list;
    }

    /**
     * addAll changes the list instance passed to refresh, so a caller holding it sees the appended
     * items too.
     */
    public void setData(List<SearClearCangBean.DataBean.ClearlistBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        public void OnItemClick(int pos, View v);
    }

    @NonNull
    @Override
    public SearchClearCangAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row layout's own layout_* attributes are applied.
        View view = inflater.inflate(R.layout.layout_clear_cang_item, parent, false);
        SearchClearCangAdapter.ViewHolder viewHolder = new SearchClearCangAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchClearCangAdapter.ViewHolder holder, final int position) {
        Picasso.with(context).load("https://img.example/" + list.get(position).getLogo())
                .placeholder(R.mipmap.home_img_nr).into(holder.iv_icon);
        // Both prices are the getter values turned to text with a "¥" prefix, and no rounding is
        // applied here.
        holder.tv_origin_price.setText("¥" + String.valueOf(list.get(position).getPrePrice()));
        holder.tv_price.setText("¥" + String.valueOf(list.get(position).getPrice()));
        holder.tv_wine_name.setText(list.get(position).getName());
        // tv_sale_num is hidden on every bind and never given text.
        holder.tv_sale_num.setVisibility(View.GONE);
        // setFlags replaces all paint flags and so drops anti-aliasing; the next line adds it
        // back, leaving STRIKE_THRU_TEXT_FLAG plus ANTI_ALIAS_FLAG. Reversing the two calls would
        // lose anti-aliasing.
        holder.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中间横线
        holder.tv_origin_price.getPaint().setAntiAlias(true);//抗锯齿
        // As in ReportAdapter, the listener is set only when a CallBack exists at bind time, and
        // it reports the position this bind received.
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.OnItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero items until refresh supplies a list, so onBindViewHolder never reads a null list.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_wine_name)
        TextView tv_wine_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_origin_price)
        TextView tv_origin_price;
        @BindView(R.id.tv_sale_num)
        TextView tv_sale_num;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
//           必要
            ButterKnife.bind(this, itemView);
        }
    }
}
