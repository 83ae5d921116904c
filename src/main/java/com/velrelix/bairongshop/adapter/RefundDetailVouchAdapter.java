/*
 * Lists a refund's attached images, one ImageView per RefundDetailBean image entry, loading each
 * with Picasso from a fixed host prefix plus its url. Unlike the other list adapters here, refresh
 * also calls notifyDataSetChanged(), so replacing the list redraws the view at once.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.RefundDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RefundDetailVouchAdapter extends BaseAdapter {

    public Context context;
    private LayoutInflater inflater;
    private List<RefundDetailBean.DataBean.ImageListBean> list;

    public RefundDetailVouchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<RefundDetailBean.DataBean.ImageListBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never reached before the first refresh.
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

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The tagged holder keeps the single ImageView lookup, so reused rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.layout_image_item, null);
            viewHolder.imageView = convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // No placeholder is set, and the list is non-null for any position that getCount offers.
        Picasso.with(context).load("https://img.example/" + list.get(position).getUrl()).into(viewHolder.imageView);

        return convertView;
    }


    public class ViewHolder {
        ImageView imageView;
    }
}
