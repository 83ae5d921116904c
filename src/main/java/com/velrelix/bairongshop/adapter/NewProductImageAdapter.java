/*
 * Displays product detail images, one per row, each URL built from a fixed host, the entry's url
 * and a suffix. refresh swaps the list and redraws, and a null list shows nothing.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.NewInvestDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewProductImageAdapter extends BaseAdapter {

    private List<NewInvestDetailBean.DataBean.ImageListBean> list;
    private LayoutInflater inflater;
    /**
     * Unlike the other fields this one is public; getView reads it for each Picasso request.
     */
    public Context context;

    public NewProductImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<NewInvestDetailBean.DataBean.ImageListBean> dataBeen){
        this.list = dataBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null?list.size(): 0;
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
        if (view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.layout_image_item,null);
            holder.imageView = view.findViewById(R.id.iv_image);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Picasso cancels any pending load into this recycled ImageView before starting the one
        // for position i; no placeholder or transform is set.
        Picasso.with(context).load("https://images.example/" + list.get(i).getUrl() + "-shuiyin").into(holder.imageView);

        return view;
    }

    public class ViewHolder{
        ImageView imageView;
    }
}
