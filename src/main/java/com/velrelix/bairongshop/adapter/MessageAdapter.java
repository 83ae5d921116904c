/*
 * Binds each system message's content and creation time into a layout_message_item row. A row is
 * inflated only when the list view has none to reuse; otherwise the holder kept in its tag is
 * read.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.MessageBean;

import java.util.List;

/**
 * System messages, one per row with its text and time.
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * Null until refresh; getCount then reports no rows, so the list view never asks getView or
     * getItem for one.
     */
    private List<MessageBean.DataBean> list;
    private LayoutInflater inflater;

    public MessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; the caller sets the adapter again.
     */
    public void refresh(List<MessageBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The position comes from the list view and stays below getCount.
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
            convertView = inflater.inflate(R.layout.layout_message_item, null);
            // Views are looked up once here and kept in the holder, so reused rows skip
            // findViewById.
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_content.setText(list.get(position).getContent());
        holder.tv_time.setText(list.get(position).getCreateTime());
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_time;
    }
}
