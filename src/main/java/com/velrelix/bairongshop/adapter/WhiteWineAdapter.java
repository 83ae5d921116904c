/*
 * Fills a ListView of wine goods, and each row shows a name, a price, an optional dealer label and
 * a picture loaded by Glide. getView recycles rows through a holder kept in the view's tag. The
 * shown price comes from priceType, price and discount, and from whether DateUtils.isDate2Bigger
 * places today inside the item's activity window. refresh only swaps the list reference, and
 * getCount treats a null list as empty.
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
import com.velrelix.bairongshop.bean.WineBean;
import com.velrelix.bairongshop.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WhiteWineAdapter extends BaseAdapter {

    private List<WineBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    private long timestamp;

    public WhiteWineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the ListView, so the new rows appear only on its next layout pass or notify
     * call.
     */
    public void refresh(List<WineBean.DataBean> data) {
        list = data;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    public void setLd(long ld) {
        timestamp = ld;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_allwine_item, null);
            holder.tv_sale_count = convertView.findViewById(R.id.tv_sale_count);
            holder.tv_sale_num = convertView.findViewById(R.id.tv_sale_num);
            holder.tv_wine_name = convertView.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = convertView.findViewById(R.id.iv_wine_icon);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.autarky = convertView.findViewById(R.id.autarky);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // today is formatted again on each bind as yyyy-MM-dd in the default time zone, so a row
        // bound just after midnight uses the new date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String hdBeginTime = list.get(position).getHdBeginTime();
        String hdEndTime = list.get(position).getHdEndTime();
        holder.tv_wine_name.setText(list.get(position).getGoodsName());
        // Both sale views are hidden with GONE, so they take no space, yet the count text is still
        // written.
        holder.tv_sale_count.setVisibility(View.GONE);
        holder.tv_sale_num.setVisibility(View.GONE);
        holder.tv_sale_num.setText(String.valueOf(list.get(position).getGoodscount()));

        // A priceType other than 0 or 1 sets no price, which leaves a recycled row's previous
        // text. BigDecimal.valueOf goes through the double's shortest text form, so price 0.3
        // minus discount 0.1 shows 0.2, not the 0.19999999999999998 that plain double subtraction
        // gives.
        int priceType = list.get(position).getPriceType();
        // Only dealer value 1 shows the autarky label, and any other value hides it. Setting both
        // states resets a recycled row either way.
        if (list.get(position).getDealer() == 1) {
            holder.autarky.setVisibility(View.VISIBLE);
        } else {
            holder.autarky.setVisibility(View.GONE);
        }
        // With priceType 1, while today falls inside the activity window as judged by DateUtils,
        // the price is price minus discount, so price 100 with discount 20 shows 80. Outside the
        // window the plain price shows. Type 0 always shows the plain price.
        if (priceType == 1) {
            /**
             * 此产品以是否有优惠为最高优先级，
             * 有优惠活动以优惠活动的价格为优先
             * 没有意味着没有上过优惠或过期了
             */
            if (DateUtils.isDate2Bigger(hdBeginTime, today) && DateUtils.isDate2Bigger(today, hdEndTime)) {
                //活动期间显示优惠价格
                holder.tv_price.setText("¥" + BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(list.get(position).getDiscount())).doubleValue());
            } else {
                //不在活动期间 价格显示为原来
                holder.tv_price.setText("¥" + list.get(position).getPrice());
            }
        } else if (priceType == 0) {
            //如果没有优惠 价格显示为原来
            holder.tv_price.setText("¥" + list.get(position).getPrice());
        }

        // Glide keeps both the fetched and the center-cropped image on disk and shows the
        // placeholder until loading ends. into replaces any earlier request on the same recycled
        // ImageView.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The address joins the media host prefix, the item's logo and a -shuiyin suffix.
        String pic = "https://media.shop.example/" + list.get(position).getLogo()+"-shuiyin";
        Glide.with(context)
                .load(pic)
                .apply(requestOptions)
                .into(holder.iv_wine_icon);

        return convertView;
    }

    class ViewHolder {
        TextView tv_sale_count;
        TextView tv_sale_num;
        TextView tv_wine_name;
        ImageView iv_wine_icon;
        TextView tv_price;
        TextView autarky;
    }
}
