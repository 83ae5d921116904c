/*
 * Lists orders in a ListView, and each row shows the buyer's avatar, name and status label above a
 * nested ListView of that order's goods. getView reuses row views through a holder kept in the
 * view's tag. It loads the avatar with Picasso through CircleTransform, and it builds a fresh
 * AllGoodsAdapter on every bind, passing it the order state.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WaitPayAdapter extends BaseAdapter {

    private List<AllOrderBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    private int count;

    public WaitPayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the reference. getCount reads it unchecked, so it must be set before the adapter
     * is attached.
     */
    public void refresh(List<AllOrderBean.DataBean> list) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopViewHolder holder = null;
        if (convertView == null) {
            holder = new TopViewHolder();
            // With a null root the row's own layout_ attributes are not applied, and the ListView
            // gives the row default layout params instead.
            convertView = inflater.inflate(R.layout.layout_all_group_item, null);
            holder.iv_avail = convertView.findViewById(R.id.iv_avail);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.pay_state = convertView.findViewById(R.id.pay_state);
            holder.lv_goods = convertView.findViewById(R.id.lv_goods);
            convertView.setTag(holder);
        } else {
            holder = (TopViewHolder) convertView.getTag();
        }

        String pic = "https://media.shop.example/" + list.get(position).getUser_img();
        Picasso.with(context).load(pic).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
        holder.tv_username.setText(list.get(position).getUser_name());

        // order_state is compared with equals, so a null state throws here. A value outside 0 to 3
        // leaves pay_state unchanged, so a recycled row keeps the label of the order it showed
        // before.
        String order_state = list.get(position).getOrder_state();
        //0：待付款   1：待发货  2：待收货 3：待评价
        if (order_state.equals("0")) {
            holder.pay_state.setText("待付款");
        } else if (order_state.equals("1")) {
            holder.pay_state.setText("待发货");
        } else if (order_state.equals("2")) {
            holder.pay_state.setText("待收货");
        } else if (order_state.equals("3")) {
            holder.pay_state.setText("待评价");
        }

        List<AllOrderBean.DataBean.GoodslistBean> goodslist = list.get(position).getGoodslist();
        // A new goods adapter is made on each bind, so the nested list never keeps items from an
        // order this recycled row showed earlier.
        AllGoodsAdapter adapter = new AllGoodsAdapter(context, order_state);
        adapter.refresh(goodslist);
        holder.lv_goods.setAdapter(adapter);

        return convertView;
    }

    class TopViewHolder {
        ImageView iv_avail;
        TextView tv_username;
        TextView pay_state;

        ListView lv_goods;
    }
}
