/*
 * Shows a list of images in an AdapterView, loading each one through Picasso from a URL built out
 * of its path. refresh replaces the list and notifies the view. A null list simply yields no rows.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.AllBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllImageAdapter extends BaseAdapter {

    public Context context;
    private LayoutInflater inflater;
    private List<AllBean.DataBean.ImageListBean> list;


    public AllImageAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<AllBean.DataBean.ImageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null before the first refresh, which makes the count 0, so no rows are
        // requested.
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
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it.
            convertView = inflater.inflate(R.layout.layout_image_item, parent, false);
            holder.imageView = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // fit waits until the image view is measured and resizes the image to its bounds.
        // centerCrop then fills the view, cropping the overflow.
        Picasso.with(context)
                .load("https://cdn.example/" + list.get(position).getUrl() + "-shuiyin")
                .fit()
                .centerCrop()
                .into(holder.imageView);
        return convertView;
    }

    public class ViewHolder {
        ImageView imageView;
    }
}
