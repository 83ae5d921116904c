/*
 * Binds wine product rows to a ListView from WineBean.DataBean entries. getView reuses rows
 * through a tagged ViewHolder. For each position it shows the autarky view when getDealer() is 1,
 * chooses a discounted or full price from price_type and the campaign dates, loads the logo with
 * Glide and sets the name. refresh only replaces the list reference, so a shown list changes on
 * its next layout pass or after notifyDataSetChanged().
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

public class RedWineAdapter extends BaseAdapter {
    private Context context;
    private List<WineBean.DataBean> list;
    private LayoutInflater inflater;
    private long ld;

    public RedWineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setLd(long ld) {
        this.ld = ld;
    }

    public void refresh(List<WineBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Zero rows while the list is null, so getView is never called before the first refresh.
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
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root the row root's layout_* attributes are not applied, and the
            // ListView supplies default layout params.
            convertView = inflater.inflate(R.layout.layout_allwine_item, null);
            holder.tv_sale_count = convertView.findViewById(R.id.tv_sale_count);
            holder.tv_sale_num = convertView.findViewById(R.id.tv_sale_num);
            holder.tv_wine_name = convertView.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = convertView.findViewById(R.id.iv_wine_icon);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.autarky = convertView.findViewById(R.id.autarky);

            convertView.setTag(holder);
        } else {
            holder = (RedWineAdapter.ViewHolder) convertView.getTag();
        }

        // Rebuilt on each bind; this is the text DateUtils compares with the campaign begin and
        // end times.
        String sysTime = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        String beginTime = list.get(position).getHdBeginTime();
        String endTime = list.get(position).getHdEndTime();
        int price_type = list.get(position).getPriceType();

        // Both branches set the visibility, so a reused row never keeps the previous row's autarky
        // state.
        if (list.get(position).getDealer() == 1) {
            holder.autarky.setVisibility(View.VISIBLE);
        } else {
            holder.autarky.setVisibility(View.GONE);
        }
        //price_type：1限时，0不限时
        if (price_type == 1) {
            // Inside the window the discount is subtracted through BigDecimal.valueOf, which
            // starts from each double's shortest decimal text, so 128.8 minus 20.0 is exactly
            // 108.8 and shows as "¥108.8". A double price always prints with a decimal point, so
            // 99 shows as "¥99.0".
            if (DateUtils.isDate2Bigger(beginTime, sysTime) && DateUtils.isDate2Bigger(sysTime, endTime)) {
                //当前大于开始时间，小于结束时间(活动中)
                holder.tv_price.setText("¥" + BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(list.get(position).getDiscount())).doubleValue());
            } else {
                //活动未开始或已结束,展示正常价格
                holder.tv_price.setText("¥" + list.get(position).getPrice());
            }

        } else if (price_type == 0) {
            // Any other price_type sets no text, so a reused row keeps the price it last showed.
            holder.tv_price.setText("¥" + list.get(position).getPrice());

        }


        // Glide shows the placeholder until the image arrives and caches both the source and the
        // center-cropped result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load("https://img.example/" + list.get(position).getLogo() + "-shuiyin").apply(options).into(holder.iv_wine_icon);
        holder.tv_wine_name.setText(list.get(position).getGoodsName());
        holder.tv_sale_count.setVisibility(View.GONE);
        holder.tv_sale_num.setVisibility(View.GONE);
        holder.tv_sale_num.setText(String.valueOf(list.get(position).getGoodscount()));


        return convertView;
    }

    class ViewHolder {
        ImageView iv_wine_icon;
        TextView tv_wine_name, tv_price, tv_sale_count, tv_sale_num, autarky;
    }
}
