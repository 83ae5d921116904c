/*
 * Shows wine categories in an adapter view, and each cell has a name and an icon loaded by
 * Picasso. The last cell's icon is replaced with a fixed more icon. Rows are recycled through a
 * holder kept in the view's tag, and a null list counts as empty.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.WineTypeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WineAdapter extends BaseAdapter {

    private List<WineTypeBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;

    public WineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<WineTypeBean.DataBean> data) {
        list = data;
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.wine_type_item, null);
            holder.tv_wine_name = convertView.findViewById(R.id.tv_wine_name);
            holder.iv_wine_icon = convertView.findViewById(R.id.iv_wine_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_wine_name.setText(list.get(position).getName());

        // The icon address joins a fixed static path prefix with the item's img value.
        String pic = "http://www.shop.example/dsclient/static/native/" + list.get(position).getImg();
        Picasso.with(context).load(pic).into(holder.iv_wine_icon);
        // At the last position, the second into call replaces the pending network request on the
        // same ImageView. With five categories, cell 4 shows the more icon but keeps its own name
        // text.
        if (position == (list.size() - 1)) {
            Picasso.with(context).load(R.mipmap.home_icon_more).into(holder.iv_wine_icon);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_wine_name;
        ImageView iv_wine_icon;
    }
}
