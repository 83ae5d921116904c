/*
 * Lists products by name and price, with a centre-cropped image whose URL adds a suffix after the
 * logo path. refresh replaces the list and notifies at once, so a new list redraws without any
 * further call.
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
import com.velrelix.bairongshop.bean.NewGoodsInvestBean;

import java.util.List;

public class NewGoodsInvestAdapter extends BaseAdapter {

    private List<NewGoodsInvestBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;

    public NewGoodsInvestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null empties the view, since getCount returns zero for a null list.
     */
    public void refresh(List<NewGoodsInvestBean.DataBean> dataBeen) {
        this.list = dataBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_qc_item, null);
            holder.tv_wine_name = view.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = view.findViewById(R.id.iv_wine_icon);
            holder.tv_price = view.findViewById(R.id.tv_price);
            holder.tv_sale_num = view.findViewById(R.id.tv_sale_num);
            view.setTag(holder);

        } else {
            // Recycled rows bring their holder back through the view tag, so every shown field is
            // rebound below.
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_wine_name.setText(list.get(i).getGoodsName());
        holder.tv_price.setText("¥" + String.valueOf(list.get(i).getPrice()));
        //加载加水印
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // centerCrop fills the ImageView and trims any overflow. The suffixed URL is the cache
        // key, so suffixed and plain copies of one logo are cached separately.
        Glide.with(context).load("https://images.example/" + list.get(i).getLogo() + "-shuiyin")
                .apply(options)
                .into(holder.iv_wine_icon);

        return view;
    }

    /**
     * Holds the row's child views so the id lookups happen once per inflated row.
     */
    class ViewHolder {
        TextView tv_wine_name;
        ImageView iv_wine_icon;
        TextView tv_price;
        TextView tv_sale_num;
    }

}
