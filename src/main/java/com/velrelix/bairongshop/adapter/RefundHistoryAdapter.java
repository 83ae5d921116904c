/*
 * Lists refund requests in a ListView, each row showing the first goods item of the request with
 * its image, name and price, plus a coloured review-state label. refresh replaces the list
 * reference without a redraw, while setData appends a page into the current list and redraws, so
 * refresh must first supply a non-null, modifiable list. getView chooses the discounted or normal
 * price from price_type and the campaign dates.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.RefundHistoryBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RefundHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<RefundHistoryBean.DataBean> list;
    private LayoutInflater inflater;
    private long ld;
    private RefundHistoryAdapter.CallBack callBack;


    public RefundHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<RefundHistoryBean.DataBean> list) {
        this.list = list;
    }

    /**
     * addAll writes into the list object last passed to refresh, so the caller's list grows too.
     */
    public void setData(List<RefundHistoryBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    public void setListener(RefundHistoryAdapter.CallBack callBack) {
        this.callBack = callBack;

    }

    public interface CallBack {
        public void OnItmeClickView(int position, View v);

    }

    @Override
    public int getCount() {
        // Requires refresh to have supplied a list before the ListView first asks for a count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Every type inflates the same layout; the types only split the recycle pools. Position 4 is
     * type 1, so it reuses views left by positions 1, 7 or 10. Values 0 to 2 stay within
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_onsale, null);
            holder.iv_goodIcon = convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_des = convertView.findViewById(R.id.tv_des);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_storage = convertView.findViewById(R.id.tv_storage);
            holder.tv_isApply = convertView.findViewById(R.id.tv_isApply);

            convertView.setTag(holder);
        } else {
            holder = (RefundHistoryAdapter.ViewHolder) convertView.getTag();
        }

        // Only the first goods entry of a request is shown, and each request must carry at least
        // one, or get(0) throws.
        RefundHistoryBean.DataBean.GoodsdetailBean beanX = list.get(position).getGoodsdetail().get(0);
        Picasso.with(context).load("https://img.example/" + beanX.getImg()).placeholder(R.mipmap.home_img_nr).into(holder.iv_goodIcon);

        String sysTime = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        String beginTime = beanX.getHd_begin_time();
        String endTime = beanX.getHd_end_time();
        int price_type = beanX.getPrice_type();
        // Money and discount are strings. During the campaign they are parsed as decimals and
        // subtracted exactly, and non-numeric text throws NumberFormatException.
        if (price_type == 1) {
            // Inside the window the shown price keeps the larger scale of the two amounts, so
            // "100.00" minus "15.5" displays as "¥84.50".
            if (DateUtils.isDate2Bigger(beginTime, sysTime) && DateUtils.isDate2Bigger(sysTime, endTime)) {
                //当前大于开始时间，小于结束时间(活动中)
                holder.tv_price.setText("¥" + new BigDecimal(beanX.getGoodsmoney()).subtract(new BigDecimal(beanX.getDiscount())).toPlainString());
            } else {
                //活动未开始或已结束,展示正常价格
                holder.tv_price.setText("¥" + beanX.getGoodsmoney());
            }

        } else if (price_type == 0) {
            holder.tv_price.setText("¥" + beanX.getGoodsmoney());

        }


        holder.tv_des.setText(beanX.getGoodsname());
        // The label is made visible on every bind. States 0, 1 and 2 each set the text, colour and
        // background, and any other state leaves the reused view's previous label in place.
        holder.tv_isApply.setVisibility(View.VISIBLE);

        int state = list.get(position).getState();
        if (state == 0) {
            holder.tv_isApply.setText("待审核");
            holder.tv_isApply.setTextColor(Color.parseColor("#cd2727"));
            holder.tv_isApply.setBackgroundResource(R.drawable.waitaudit_background);
        } else if (state == 1) {
            holder.tv_isApply.setText("同意");
            holder.tv_isApply.setTextColor(Color.parseColor("#00b38a"));
            holder.tv_isApply.setBackgroundResource(R.drawable.agree_background);
        } else if (state == 2) {
            holder.tv_isApply.setText("不同意");
            holder.tv_isApply.setTextColor(Color.parseColor("#ffa70d"));
            holder.tv_isApply.setBackgroundResource(R.drawable.disapply_background);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_des, tv_price, tv_storage, tv_isApply;
    }
}
