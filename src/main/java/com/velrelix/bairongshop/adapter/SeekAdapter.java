/*
 * Supplies clearance-sale items to a ListView-style widget, each row showing a logo, a name and a
 * clearance price. refresh replaces the list without notifying the view. getView reuses recycled
 * row views and keeps their child lookups in a ViewHolder stored as the view's tag.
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
import com.velrelix.bairongshop.bean.SeekBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeekAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SeekBean.DataBean.ClearlistBean> list;

    public SeekAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged for the view to
     * update.
     */
    public void refresh(List<SeekBean.DataBean.ClearlistBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if no list has been set, unlike getCount, which returns 0 in that case.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row view is inflated and its three children are looked up once and cached in the
        // tag. A recycled view just reads the cached holder back, so findViewById is not repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_seek_group_item, null);
            holder.iv_goodIcon = (ImageView) convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.tv_PrePrice = (TextView) convertView.findViewById(R.id.tv_PrePrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call reloads the logo into the reused ImageView, with a placeholder shown while it
        // loads.
        Picasso.with(context).load("https://img.example/" + list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_goodIcon);
        holder.tv_goodName.setText(list.get(position).getName());
        // The price follows a fixed clearance label, for example 58 becomes "清仓价：¥58".
        holder.tv_PrePrice.setText("清仓价：¥" + list.get(position).getPrice());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_PrePrice;
    }
}
