/*
 * Fills each row of a list with one wine item from WineBean.DataBean: its name, a Glide-loaded
 * image, a dealer badge and a price that can include a time-limited discount. The caller passes
 * data to refresh and then has the list redraw. getView reuses recycled rows through a ViewHolder
 * kept in the view tag, so every field it shows must be set again on each call.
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

public class YangWineAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<WineBean.DataBean> list;
    private long lastRefreshTime;
    private SharedPreferences sp;

    public YangWineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and does not notify the list view, so the caller must call
     * notifyDataSetChanged afterwards; a null list shows zero rows.
     */
    public void refresh(List<WineBean.DataBean> list) {
        this.list = list;
    }

    public void setLd(long l) {
        this.lastRefreshTime = l;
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
        View view = null;
        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_allwine_item, null);
            holder.tv_sale_count = view.findViewById(R.id.tv_sale_count);
            holder.tv_sale_num = view.findViewById(R.id.tv_sale_num);
            holder.tv_wine_name = view.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = view.findViewById(R.id.iv_wine_icon);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.autarky = view.findViewById(R.id.autarky);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Today's date as yyyy-MM-dd text, passed to DateUtils alongside the item's begin and end
        // time strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String hdBeginTime = list.get(position).getHdBeginTime();
        String hdEndTime = list.get(position).getHdEndTime();
        int priceType = list.get(position).getPriceType();

        if (list.get(position).getDealer() == 1) {
            holder.autarky.setVisibility(View.VISIBLE);
        } else {
            holder.autarky.setVisibility(View.GONE);
        }

        // With priceType 1 the discount is subtracted only while both DateUtils.isDate2Bigger
        // checks pass: begin time against today, and today against end time. Outside that window,
        // and with priceType 0, the plain price is shown; any other priceType sets no price text.
        if (priceType == 1) {
            if (DateUtils.isDate2Bigger(hdBeginTime, today) && DateUtils.isDate2Bigger(today, hdEndTime)) {
                // The subtraction runs in BigDecimal and is printed through doubleValue, so price
                // 128 and discount 20 show ¥108.0.
                holder.tv_price.setText("\u00A5" + BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(list.get(position).getDiscount())).doubleValue());
            } else {
                holder.tv_price.setText("\u00A5" + list.get(position).getPrice());
            }
        } else if (priceType == 0) {
            holder.tv_price.setText("\u00A5" + list.get(position).getPrice());
        }

        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load("https://cdn.shop.example/" + list.get(position).getLogo() + "-shuiyin")
                .apply(options).into(holder.iv_wine_icon);
        holder.tv_wine_name.setText(list.get(position).getGoodsName());
        // Both sale views are hidden on every row, though the goods count is still written into
        // tv_sale_num.
        holder.tv_sale_count.setVisibility(View.GONE);
        holder.tv_sale_num.setVisibility(View.GONE);
        holder.tv_sale_num.setText(String.valueOf(list.get(position).getGoodscount()));
        return view;
    }

    class ViewHolder {
        TextView tv_sale_count;
        TextView tv_sale_num;
        TextView tv_wine_name;
        TextView tv_price;
        TextView autarky;
        ImageView iv_wine_icon;
    }
}
