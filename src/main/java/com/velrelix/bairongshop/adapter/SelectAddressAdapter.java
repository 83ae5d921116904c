/*
 * Lists address entries for a ListView-style widget, one row per AddressBean showing its getMsg()
 * text. refresh replaces the list without notifying the view. getView recycles row views and
 * caches the text view and checkbox lookups in a tag-held ViewHolder. refresh must be called with
 * a non-null list before the adapter is attached.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.AddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter {
    private Context context;
    private List<AddressBean> list;
    private LayoutInflater inflater;
    public SelectAddressAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<AddressBean> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        // Throws NullPointerException while list is null, so refresh must come before the widget
        // asks for a count.
        return list.size();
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
        // The first use of a row inflates the layout and caches both child views in the tag. Later
        // uses read that holder back.
        if (convertView ==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.layout_seletcaddress_item,null);
            holder.tv_address=(TextView)convertView.findViewById(R.id.tv_addressName);
            holder.checkBox=(CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Only the address text is set per position.
        holder.tv_address.setText(list.get(position).getMsg());

        return convertView;
    }

    class ViewHolder{
        TextView tv_address;
        CheckBox checkBox;

    }
}
