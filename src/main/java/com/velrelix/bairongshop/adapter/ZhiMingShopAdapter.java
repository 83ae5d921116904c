/*
 * Shows a list of shops in a RecyclerView. Each row has a round avatar loaded by Picasso, the shop
 * name, a grid of goods images and an enter-shop button that reports its position through
 * CallBack. refresh replaces the data without redrawing, setData appends items and redraws, and
 * each bind builds a fresh FamousShopImageAdapter for the row's grid.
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
import com.velrelix.bairongshop.bean.FamousShopListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ZhiMingShopAdapter extends RecyclerView.Adapter<ZhiMingShopAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<FamousShopListBean.DataBean> list;
    private CallBack callBack;

    public ZhiMingShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Keeps the list by reference and does not notify; setData later appends into this same list
     * object.
     */
    public void refresh(List<FamousShopListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Requires refresh to have supplied a list first, since it appends to that list, then redraws
     * every row.
     */
    public void setData(List<FamousShopListBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_zhiming_shop_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_ShopName.setText(list.get(position).getShopName());
        // When a shop has no photo URL, no image request is made and the avatar shows the default image.
        if (list.get(position).getPhotoUrl() != null) {
            Picasso.with(context).load("https://cdn.shop.example/" + list.get(position).getPhotoUrl())
                    .placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(holder.iv_avail);
        } else {
            // Cancelling first stops a pending load started for this view's previous shop from
            // replacing the default avatar after recycling.
            Picasso.with(context).cancelRequest(holder.iv_avail);
            holder.iv_avail.setImageResource(R.mipmap.wddp_img_mrtx);
        }
        List<FamousShopListBean.DataBean.GoodsimageListBean> goodsimageList = this.list.get(position).getGoodsimageList();
        // A new grid adapter is built on every bind, so the grid always shows this position's
        // goodsimageList.
        FamousShopImageAdapter adapter = new FamousShopImageAdapter(context);
        adapter.refresh(goodsimageList);
        holder.ry_image.setAdapter(adapter);
        // The listener is attached only if a CallBack was set before this bind, and it reports the
        // position this row was bound at.
        if (callBack != null) {
            holder.tv_in_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.OnItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_shop_name)
        TextView tv_ShopName;
        @BindView(R.id.tv_in_shop)
        TextView tv_in_shop;
        @BindView(R.id.ry_image)
        MyGridView ry_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void OnItemClick(int position, View view);
    }
}
