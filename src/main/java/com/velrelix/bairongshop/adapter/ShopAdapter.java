/*
 * Shows shop rows in a RecyclerView, each with the shop's name, a follower-count label and a photo
 * loaded by Picasso. A row's view-shop text passes clicks to a CallBack. Data arrives through
 * refresh, which replaces the list, or addData, which appends to it and redraws. The listener only
 * reaches rows bound after setListener is called.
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
import com.velrelix.bairongshop.bean.ShopBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private List<ShopBean.DataBean> list;
    private LayoutInflater inflater;
    private Context context;
    private CallBack callBack;

    public ShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    public void refresh(List<ShopBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list last given to refresh, so refresh must first be called with a list that
     * supports addAll.
     */
    public void addData(List<ShopBean.DataBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_shop_name.setText(list.get(position).getShopName());
        holder.tv_attention_num.setText("关注数：" + list.get(position).getCount());
        // The photo path is appended to a fixed base URL, and the placeholder image shows until
        // the download finishes.
        Picasso.with(context).load("https://images.example/" + list.get(position).getPhotoUrl()).placeholder(R.mipmap.home_img_nr).into(holder.iv_shop_icon);
        if (callBack != null) {
            holder.tv_in_shop_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not a value read at
                    // click time.
                    callBack.OnItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Stays zero until refresh supplies a list.
        return (list != null) ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_icon)
        ImageView iv_shop_icon;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_attention_num)
        TextView tv_attention_num;
        @BindView(R.id.tv_in_shop_look)
        TextView tv_in_shop_look;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void OnItemClick(int position, View view);
    }
}
