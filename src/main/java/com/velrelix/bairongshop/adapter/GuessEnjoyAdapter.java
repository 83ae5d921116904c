/*
 * Feeds a list or grid with guess-you-like goods, one layout_qc_item cell per bean. refresh stores
 * the first page without redrawing, and setData appends later pages to that same list and redraws,
 * so refresh must come first. getView binds each cell through a ViewHolder kept in the view's tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.GuessEnjoyBean;

import java.util.List;

/**
 * Guess-you-like goods in the cells of layout_qc_item: picture, name and price.
 */
public class GuessEnjoyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until refresh; getCount treats null as empty, but setData needs it set.
     */
    private List<GuessEnjoyBean.DataBean> list;

    public GuessEnjoyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference without notifying.
     */
    public void refresh(List<GuessEnjoyBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends a further page to the list given to refresh and redraws.
     */
    public void setData(List<GuessEnjoyBean.DataBean> list) {
        // Requires an earlier refresh; the new page goes into the caller's own list object, which
        // refresh kept by reference.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for a new cell; a reused cell comes back as convertView with its
            // holder in the tag, so findViewById runs only here.
            convertView = inflater.inflate(R.layout.layout_qc_item, null);
            holder.tv_wine_name = convertView.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = convertView.findViewById(R.id.iv_wine_icon);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_sale_num = convertView.findViewById(R.id.tv_sale_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuessEnjoyBean.DataBean bean = list.get(position);
        holder.tv_wine_name.setText(bean.getGoodsName());
        holder.tv_price.setText("¥" + String.valueOf(bean.getPrice()));
        // Hidden on every bind, reused cells included, so no cell of this list shows a sales
        // count.
        holder.tv_sale_num.setVisibility(View.GONE);
        // The picture is center-cropped and shows home_img_nr until it loads;
        // DiskCacheStrategy.ALL keeps both the downloaded file and the cropped result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide drops any earlier request on this ImageView when into is called, so a reused cell
        // ends with this bean's picture.
        Glide.with(context).load("https://images.shop.example/" + bean.getLogo() + "-shuiyin")
                .apply(options)
                .into(holder.iv_wine_icon);
        return convertView;
    }

    class ViewHolder {
        TextView tv_wine_name;
        TextView tv_price;
        TextView tv_sale_num;
        ImageView iv_wine_icon;
    }
}
