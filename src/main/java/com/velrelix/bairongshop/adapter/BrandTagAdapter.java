/*
 * Adapter for a list of tag strings in which the one position held in selectItem is coloured
 * differently. setSelectItem moves the highlight and redraws every row. Each row caches its text
 * view in its tag, so recycled rows skip findViewById.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.R;

import java.util.List;

/**
 * Row of filter tags. The selected tag is drawn in the accent colour; the first tag is selected
 * until setSelectItem is called.
 */
public class BrandTagAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    /**
     * This is a position, not a tag value; a negative index, or one past the end of the list,
     * leaves no row highlighted.
     */
    private int selectItem = 0;

    public BrandTagAdapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Marks the tag at this position as selected and redraws.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data exists.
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
        TextView tv_tag;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_tag_item, null);
            tv_tag = convertView.findViewById(R.id.tv_tag);
            // The TextView itself serves as the tag, with no separate holder class.
            convertView.setTag(tv_tag);
        } else {
            tv_tag = (TextView) convertView.getTag();
        }
        tv_tag.setText(list.get(position));
        // Both branches set a colour on every bind, because a recycled row may still carry the
        // highlight from its previous position.
        if (position == selectItem) {
            tv_tag.setTextColor(Color.parseColor("#cd2727"));
        } else {
            tv_tag.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
