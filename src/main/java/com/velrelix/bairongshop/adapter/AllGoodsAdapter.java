/*
 * Fills a plain ListView with the goods of one order, where each row shows a product image loaded
 * through Glide, its name, its price and its quantity. refresh swaps in the goods list without
 * notifying. It must be called before the list is shown, because getCount reads the list without a
 * null check. The constructor and setState only store the order status, state and id in fields.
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
import com.velrelix.bairongshop.bean.AllOrderBean;

import java.util.List;

public class AllGoodsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AllOrderBean.DataBean.GoodslistBean> list;
    private String status;
    private int state;
    private int orderid;

    public AllGoodsAdapter(Context context, String status) {
        this.context = context;
        this.status = status;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<AllOrderBean.DataBean.GoodslistBean> list) {
        this.list = list;
    }

    public void setState(int state, int orderid) {
        this.state = state;
        this.orderid = orderid;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        // A fresh row is inflated, its four views are looked up once, and the holder is kept in
        // the tag. Recycled rows reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_allorder_child_item, null);
            viewHolder.iv_goodIcon = convertView.findViewById(R.id.iv_goodIcon);
            viewHolder.tv_goodName = convertView.findViewById(R.id.tv_goodName);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Images are cropped to fill the view and show a placeholder while loading. They are
        // cached on disk in both original and transformed form.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The goods image path is placed between the CDN base and a fixed suffix.
        Glide.with(context)
                .load("https://cdn.example/" + list.get(position).getGoods_img() + "-shuiyin")
                .apply(options)
                .into(viewHolder.iv_goodIcon);
        viewHolder.tv_goodName.setText(list.get(position).getGoods_name());
        // Values are prefixed as read, so goods_money 12.5 and goods_num 2 give "¥12.5" and "x2".
        viewHolder.tv_price.setText("¥" + list.get(position).getGoods_money());
        viewHolder.tv_num.setText("x" + list.get(position).getGoods_num());
        return convertView;
    }

    class ViewHolder {
        TextView tv_goodName;
        TextView tv_price;
        TextView tv_num;
        ImageView iv_goodIcon;

    }
}
