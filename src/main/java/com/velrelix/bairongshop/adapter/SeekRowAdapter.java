/*
 * Template for the search result lists. getView inflates or reuses a layout_seek_group_item row,
 * asks the subclass for the entry's logo name, title and price line, and binds them. The list
 * comes from refresh by reference. getCount returns zero while it is null, so nothing is drawn
 * before the first refresh.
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
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One search result per row in layout_seek_group_item: picture, name and a price line.
 * Subclasses say which fields of an entry fill them.
 */
public abstract class SeekRowAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> list;

    public SeekRowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; the caller sets the adapter again.
     */
    public void refresh(List<T> list) {
        this.list = list;
    }

    /**
     * An image name that getView joins onto the image host to form the picture address.
     */
    protected abstract String getLogo(T item);

    protected abstract String getName(T item);

    /**
     * Shown as given, so it may be any text; each subclass formats its own line.
     */
    protected abstract String getPrice(T item);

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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_seek_group_item, null);
            holder.iv_goodIcon = convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_goodName = convertView.findViewById(R.id.tv_goodName);
            holder.tv_PrePrice = convertView.findViewById(R.id.tv_PrePrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fetched once, so the three getters read the same entry.
        T item = list.get(position);
        // Picasso cancels any earlier load into the same ImageView, so a recycled row does not end
        // with the previous entry's picture; the placeholder shows meanwhile.
        Picasso.with(context).load("https://images.example/" + getLogo(item))
                .placeholder(R.mipmap.home_img_nr).into(holder.iv_goodIcon);
        holder.tv_goodName.setText(getName(item));
        holder.tv_PrePrice.setText(getPrice(item));
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_PrePrice;
    }
}
