/*
 * Lists a shop's goods in a ListView, each row showing an image, the name, a self-operated badge,
 * a price and a sales count. Rows reuse their inflated views through a ViewHolder stored in the
 * view's tag. A promotion item gets its discount taken off the price only within the period given
 * by its begin and end times. Data comes in through refresh, which replaces the list, or setData,
 * which appends to it and redraws.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ShopDetailBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopDetailAdapter extends BaseAdapter {
    private List<ShopDetailBean.DataBean.GoodlistBean> list;
    private LayoutInflater inflater;
    private Context context;
    private SharedPreferences sp;
    private long ld;

    public ShopDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setLd(long ld) {
        this.ld = ld;
    }

    public void refresh(List<ShopDetailBean.DataBean.GoodlistBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list from refresh, so refresh must first have been called with a modifiable
     * list.
     */
    public void setData(List<ShopDetailBean.DataBean.GoodlistBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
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
        ViewHolder viewHolder = null;
        // A new view is inflated and its children are looked up once. A recycled view returns the
        // holder stored in its tag here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_wine_offer_item, null);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_wine_name = (TextView) convertView.findViewById(R.id.tv_wine_name);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_sale_num = (TextView) convertView.findViewById(R.id.tv_sale_num);
            viewHolder.tvAutarky = (TextView) convertView.findViewById(R.id.tvAutarky);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is formatted as yyyy-MM-dd text for every row and compared with the item's
        // promotion begin and end strings.
        String today = s.format(new Date());
        String beginTime = list.get(position).getHdBeginTime();
        String endTime = list.get(position).getHdEndTime();
        Picasso.with(context).load("https://images.example/" + list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(viewHolder.iv_icon);
        viewHolder.tv_wine_name.setText(list.get(position).getGoodsName());
        // Only a dealer value of 1 shows the badge and every other value hides it, so a recycled
        // row never keeps a badge from an earlier item.
        if (list.get(position).getDealer()==1){//自营
            viewHolder.tvAutarky.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvAutarky.setVisibility(View.GONE);
        }
        //0 原价；1 促销
        if (list.get(position).getPriceType() == 0) {
            viewHolder.tv_price.setText("¥" + list.get(position).getPrice());
        } else if (list.get(position).getPriceType() == 1) {
            // The discount applies only when DateUtils.isDate2Bigger passes for both (begin,
            // today) and (today, end); otherwise the plain price shows.
            if (DateUtils.isDate2Bigger(beginTime, today) && DateUtils.isDate2Bigger(today, endTime)) {
                // BigDecimal.valueOf keeps the decimal digits, so a price of 0.3 minus a discount
                // of 0.1 shows ¥0.2, where plain double subtraction would give
                // 0.19999999999999998.
                viewHolder.tv_price.setText("¥" + BigDecimal.valueOf(list.get(position).getPrice())
                        .subtract(BigDecimal.valueOf(Double.valueOf(list.get(position).getDiscount()))).doubleValue());
            } else {
                viewHolder.tv_price.setText("¥" + list.get(position).getPrice());
            }
        }
        viewHolder.tv_sale_num.setText("销售量:" + list.get(position).getGoodscount());
        return convertView;
    }

    public class ViewHolder {
        ImageView iv_icon;
        TextView tv_wine_name;
        TextView tv_price;
        TextView tv_sale_num;
        TextView tvAutarky;
    }
}
