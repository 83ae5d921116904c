package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.CategoryBean;

import java.util.List;

/**
 * Left column of the category page: one category name per row. The selected row is white with
 * accent text, the others grey; the first row is selected until setSelectItem is called.
 */
public class GoodsLeftAdapter extends BaseAdapter {
    private List<CategoryBean.TypeBean> list;
    private LayoutInflater inflater;
    private int selectItem = 0;

    public GoodsLeftAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list without notifying; the caller sets the adapter again.
     */
    public void refresh(List<CategoryBean.TypeBean> list) {
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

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
        TextView tv_brand;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_brand_item, null);
            tv_brand = convertView.findViewById(R.id.tv_brand);
            convertView.setTag(tv_brand);
        } else {
            tv_brand = (TextView) convertView.getTag();
        }
        tv_brand.setText(list.get(position).getTypeName());
        if (position == selectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_brand.setTextColor(Color.parseColor("#cd2727"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            tv_brand.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }
}
