/*
 * Binds a list of ShopType brand entries to a grid, one text cell per brand showing its brand
 * name, and reuses recycled cells through a holder kept in the view tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ShopType;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ShopType.DataBean.BrandBean> list;

    /**
     * Keeps the caller's list by reference; with no setter, new data means changing that same list
     * or building a new adapter.
     */
    public MyGridViewAdapter(Context context, List<ShopType.DataBean.BrandBean> list) {
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of a crash.
        return list!=null?list.size():0;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null) {
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_grid, null);
            holder.tv_goodName= (TextView) convertView.findViewById(R.id.tv_goodName);
            // Tagging the holder lets a recycled cell skip the lookup on later binds.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.tv_goodName.setText(list.get(i).getBrandname());//显示内容
        return convertView;
    }

    class ViewHolder {
        TextView tv_goodName;
    }
}
