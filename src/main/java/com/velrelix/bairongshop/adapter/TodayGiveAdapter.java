/*
 * Supplies rows to a list-style AdapterView, each showing a product name, a yen price and a
 * centre-cropped product image. getView reuses an offered row by reading the holder stored in its
 * tag. It inflates a row and looks up its views only when no row is offered.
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
import com.velrelix.bairongshop.bean.TodayGiveBean;

import java.util.List;

public class TodayGiveAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TodayGiveBean.DataBean> list;

    public TodayGiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so any redraw must be
     * requested separately.
     */
    public void refresh(List<TodayGiveBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects a list set by refresh and a position below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder tag;
        if (view == null) {
            tag = new ViewHolder();
            // With a null parent, layout_* attributes on the row's root are not applied.
            view = inflater.inflate(R.layout.layout_qc_item, null);
            tag.tv_sale_num = view.findViewById(R.id.tv_sale_num);
            tag.tv_wine_name = view.findViewById(R.id.tv_wine_name);
            tag.iv_wine_icon = view.findViewById(R.id.iv_wine_icon);
            tag.tv_price = view.findViewById(R.id.tv_price);
            view.setTag(tag);
        } else {
            // A recycled row must carry the holder set above, or the cast fails.
            tag = (ViewHolder) view.getTag();
        }
        tag.tv_wine_name.setText(list.get(i).getGoodsName());
        // The price is concatenated after a yen sign, so 99 displays as "¥99".
        tag.tv_price.setText("¥" + String.valueOf(list.get(i).getPrice()));

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide clears any earlier request on the same ImageView before starting this one, so a
        // recycled row does not show the previous item's image.
        Glide.with(context).load("https://images.shop.example/" + list.get(i).getLogo() + "-shuiyin")
                .apply(requestOptions)
                .into(tag.iv_wine_icon);
        return view;
    }

    class ViewHolder {
        TextView tv_sale_num;
        TextView tv_wine_name;
        ImageView iv_wine_icon;
        TextView tv_price;
    }
}
