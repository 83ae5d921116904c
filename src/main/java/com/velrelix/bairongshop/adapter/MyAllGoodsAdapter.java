/*
 * Shows the goods of one order as list rows with image, name, quantity and price, plus an evaluate
 * button on each row when the order status string is "3". The caller sets the order-level values
 * (status, and orderId through setOrderId) and passes the goods list through refresh before the
 * list asks for rows. getCount reads the list directly and getView calls status.equals, so both
 * must be set first. The price depends on price_type: 0 shows goods_money, and 1 subtracts the
 * discount only inside the activity date window. Tapping "立即评价" opens EvaluateGoodsActivity with
 * the goods id and the stored orderId.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.EvaluateGoodsActivity;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.bean.WeiChatParamsBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAllGoodsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AllOrderBean.DataBean.GoodslistBean> list;
    private String status;

    /**
     * Set together by setOrderId; of these, getView reads orderId, which goes to the evaluate
     * screen as the "orderid" extra.
     */
    private int orderId;
    private int shopid;
    private String shopName;
    private String orernum;
    private double order_sum;

    private int state;
    private String expressNum;
    private String expressName;

    /**
     * Opened on the private "NetTime" preferences file in the constructor.
     */
    private SharedPreferences sp;
    private LocalBroadcastManager manager;

    protected KProgressHUD hud;
    private WeiChatParamsBean.DataBean weichatbean;


    public MyAllGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        manager = LocalBroadcastManager.getInstance(context);
        sp = context.getSharedPreferences("NetTime", Context.MODE_PRIVATE);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderId(int orderId, int shopid, String shopName, String orernum) {
        this.orderId = orderId;
        this.shopid = shopid;
        this.shopName = shopName;
        this.orernum = orernum;
    }

    public void setOrder_sum(double order_sum) {
        this.order_sum = order_sum;
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must
     * notify the list view afterwards.
     */
    public void refresh(List<AllOrderBean.DataBean.GoodslistBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // Needs a non-null list from refresh before the adapter is attached, or this throws.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when refresh changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled row
        // reuses the tag, so every field set below must be reset for each position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_allorder_child_item, null);
            holder.iv_goodIcon = convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_goodName = convertView.findViewById(R.id.tv_goodName);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.tvPraise = convertView.findViewById(R.id.tvPraise);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间
        String data = sdf.format(new Date());
        String newstart = list.get(position).getHd_begin_time();
        String newend = list.get(position).getHd_end_time();
        int price_type = list.get(position).getPrice_type();
        // For price_type 1, the discount applies only while today lies inside the activity window.
        // For example, goods_money 100 with discount "20" shows "¥80.0". Once the window has
        // ended or before it has started, the full goods_money is shown.
        if (price_type == 1) {
            if (DateUtils.isDate2Bigger(newstart, data) && DateUtils.isDate2Bigger(data, newend)) {
                double disbeforeprice = list.get(position).getGoods_money();
                // The discount is a string parsed here, so a null or non-numeric value throws.
                // BigDecimal.valueOf subtracts the decimal forms, so 0.3 minus 0.1 gives 0.2
                // rather than 0.19999999999999998.
                double discount = Double.valueOf(list.get(position).getDiscount());
                double disprice = BigDecimal.valueOf(disbeforeprice).subtract(BigDecimal.valueOf(discount)).doubleValue();
                holder.tv_price.setText("¥" + disprice);
            } else {
                holder.tv_price.setText("¥" + list.get(position).getGoods_money());
            }
        } else if (price_type == 0) {
            holder.tv_price.setText("¥" + list.get(position).getGoods_money());
        }

        // Status "3" shows the evaluate control; any other status hides it. setStatus must have
        // been called, since a null status throws here.
        if (status.equals("3")) {
            holder.tvPraise.setVisibility(View.VISIBLE);
            // A goods state of 0 offers evaluation and 1 shows it as done; other values keep the
            // text and listener from the recycled row.
            if (list.get(position).getState() == 0) {
                holder.tvPraise.setText("立即评价");
                holder.tvPraise.setBackgroundResource(R.drawable.disapply_background);
                // The listener captures position and reads the goods id from the list at click
                // time.
                holder.tvPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateGoodsActivity.class);
                        intent.putExtra("goodsid", list.get(position).getGoods_id());
                        intent.putExtra("orderid", orderId);
                        context.startActivity(intent);
                    }
                });
            } else if (list.get(position).getState() == 1) {
                holder.tvPraise.setText("已评价");
                // Cleared so that a recycled row that once offered evaluation cannot still open
                // the evaluate screen.
                holder.tvPraise.setOnClickListener(null);
                holder.tvPraise.setBackgroundResource(R.drawable.agree_background);
            }

        } else {
            holder.tvPraise.setVisibility(View.GONE);
        }
        // The image path from goods_img is appended to the image host, with a placeholder until it
        // loads.
        Picasso.with(context).load("https://images.shop.example/" + list.get(position).getGoods_img()).placeholder(R.mipmap.home_img_nr).into(holder.iv_goodIcon);
        holder.tv_goodName.setText(list.get(position).getGoods_name());
        holder.tv_num.setText("x" + list.get(position).getGoods_num());
        return convertView;
    }


    /**
     * Holds the row views found once per inflated row.
     */
    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_price;
        TextView tv_num;
        TextView tvPraise;
    }
}
