/*
 * Shows shops found by a search in a ListView, each row with a Picasso-loaded photo, the shop name
 * and a follower-count label. Rows reuse their inflated views through a ViewHolder stored in the
 * view's tag, and refresh is the only way data arrives.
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

public class ShopListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<SeekBean.DataBean.ShoplistBean> list;

    public ShopListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's own list rather than a copy and sends no change notice, so the caller
     * must trigger the redraw.
     */
    public void refresh(List<SeekBean.DataBean.ShoplistBean> list) {
        this.list = list;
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
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Children are looked up only when a new view is inflated. Recycled views return their
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_seek_group_item, null);
            viewHolder.iv_goodIcon = (ImageView) convertView.findViewById(R.id.iv_goodIcon);
            viewHolder.tv_goodName = (TextView) convertView.findViewById(R.id.tv_goodName);
            viewHolder.tv_PrePrice = (TextView) convertView.findViewById(R.id.tv_PrePrice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Picasso.with(context).load("https://images.example/" + list.get(position).getPhotoUrl()).placeholder(R.mipmap.home_img_nr).into(viewHolder.iv_goodIcon);
        viewHolder.tv_goodName.setText(list.get(position).getShopName());
        // tv_PrePrice shows the shop's count under the same follower-count label that ShopAdapter
        // uses.
        viewHolder.tv_PrePrice.setText("关注数：" + list.get(position).getCount());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_PrePrice;
    }
}
