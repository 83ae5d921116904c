/*
 * Fills each row of a list with one aged-wine item from OldWineBean.DataBean: its name, a year
 * line, a price prefixed with ¥ and a Glide-loaded image. Data arrives through refresh, and rows
 * are recycled through a ViewHolder stored in the view tag.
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
import com.velrelix.bairongshop.bean.OldWineBean;

import java.util.List;

public class YearOldWineAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OldWineBean.DataBean> list;
    private Context context;

    public YearOldWineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list by reference without notifying, so the caller triggers the redraw; a null
     * list yields zero rows.
     */
    public void refresh(List<OldWineBean.DataBean> list) {
        this.list = list;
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
        // Only a new row inflates layout_qc_item and looks up its four views; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_qc_item, null);
            holder.tv_sale_num = view.findViewById(R.id.tv_sale_num);
            holder.tv_wine_name = view.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = view.findViewById(R.id.iv_wine_icon);
            holder.tv_price = view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.tv_wine_name.setText(list.get(position).getBtname());
        // Made visible on every bind and set to a label followed by the item's year.
        holder.tv_sale_num.setVisibility(View.VISIBLE);
        holder.tv_sale_num.setText("年份:" + list.get(position).getYear());
        holder.tv_price.setText("\u00A5" + String.valueOf(list.get(position).getPrice()));

        // Center-cropped, with home_img_nr shown until the image arrives; both the source and the
        // resized result are kept in Glide's disk cache.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load("https://cdn.shop.example/" + list.get(position).getLogo() + "-shuiyin")
                .apply(options).into(holder.iv_wine_icon);
        return view;
    }

    class ViewHolder {
        TextView tv_sale_num;
        TextView tv_wine_name;
        TextView tv_price;
        ImageView iv_wine_icon;
    }
}
