/*
 * Fills an adapter view with new-goods cells, each showing a product image, name and price.
 * refresh swaps the backing list without notifying the view. getView reuses rows through a tagged
 * holder, so text and image are rebound on every call.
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
import com.velrelix.bairongshop.bean.SeekBean;

import java.util.List;

public class NewGoodsAdapter extends BaseAdapter {

    private List<SeekBean.DataBean.NewgoodslistBean> list;
    private LayoutInflater inflater;
    private Context context;

    public NewGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Until this is called, getCount reports zero, so no rows are requested.
     */
    public void refresh(List<SeekBean.DataBean.NewgoodslistBean> list) {
        this.list = list;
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
        // A fresh row is inflated only when no recycled view is passed in; otherwise the holder
        // stored in its tag supplies the child views.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_seek_group_item, null);
            holder.iv_goodIcon = view.findViewById(R.id.iv_goodIcon);
            holder.tv_goodName = view.findViewById(R.id.tv_goodName);
            holder.tv_PrePrice = view.findViewById(R.id.tv_PrePrice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //加载
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide shows the placeholder while loading and caches both the source and the decoded
        // image on disk, keyed by the host-prefixed logo path.
        Glide.with(context)
                .load("https://images.example/" + list.get(i).getLogo())
                .apply(options)
                .into(holder.iv_goodIcon);

        holder.tv_goodName.setText(list.get(i).getGoodsName());
        // The price is prefixed with the yuan sign and otherwise shown exactly as the bean returns
        // it.
        holder.tv_PrePrice.setText("¥" + list.get(i).getPrice());
        return view;
    }

    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_PrePrice;
    }
}
