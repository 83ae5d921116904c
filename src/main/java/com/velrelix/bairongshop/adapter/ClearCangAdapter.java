/*
 * RecyclerView adapter over clearance listing beans. Each cell loads the bean's logo name,
 * appended to a fixed image host, through Picasso, and shows the name, the price, and the previous
 * price struck through; the sales count is hidden. refresh must run before setData, which appends
 * into the list given to refresh and so also changes the caller's list. Taps reach the CallBack
 * only if setListener was called before the cell was bound.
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

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ClearCangListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Clearance board cells: picture, name, price and the previous price struck through, in the
 * cell of SearchClearCangAdapter.
 */
public class ClearCangAdapter extends RecyclerView.Adapter<ClearCangAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ClearCangListBean.DataBean> list;
    /**
     * Optional; while it is null, cells are bound without a click listener.
     */
    private CallBack callBack;

    public ClearCangAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    public void refresh(List<ClearCangListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends a further page to the list given to refresh and redraws.
     */
    public void setData(List<ClearCangListBean.DataBean> list) {
        // Throws NullPointerException if refresh has not supplied a list yet.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void OnItemClick(int position, View view);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_clear_cang_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ClearCangListBean.DataBean bean = list.get(position);
        // The logo name is appended to a fixed host prefix to form the image address, and the
        // placeholder shows until the load completes.
        Picasso.with(context).load("https://img.example/" + bean.getLogo())
                .placeholder(R.mipmap.home_img_nr).into(holder.iv_icon);
        holder.tv_wine_name.setText(bean.getName());
        holder.tv_price.setText("¥" + String.valueOf(bean.getPrice()));
        holder.tv_origin_price.setText("¥" + String.valueOf(bean.getPrePrice()));
        // setFlags replaces every paint flag with strike-through alone, which clears antialiasing,
        // so the next line turns it back on.
        holder.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_origin_price.getPaint().setAntiAlias(true);
        // Hidden on every bind, so this cell type never shows a sales count.
        holder.tv_sale_num.setVisibility(View.GONE);
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; setData redraws every cell,
                    // so appended pages rebind the positions.
                    callBack.OnItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before refresh is called.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_wine_name;
        TextView tv_price;
        TextView tv_origin_price;
        TextView tv_sale_num;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_wine_name = itemView.findViewById(R.id.tv_wine_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_origin_price = itemView.findViewById(R.id.tv_origin_price);
            tv_sale_num = itemView.findViewById(R.id.tv_sale_num);
        }
    }
}
