/*
 * Supplies brand-name rows to an AdapterView, one text row per brand, reusing convert views
 * through a ViewHolder kept in the view's tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.PinPaiBean;

import java.util.List;

public class GoodsRightAdapter extends BaseAdapter {
    private Context context;
    private List<PinPaiBean.DataBean>list;
    private LayoutInflater inflater;
    public GoodsRightAdapter(Context context,List<PinPaiBean.DataBean>list){
        this.context=context;
        // The list is kept by reference, and getCount calls size on it directly, so it must be
        // non-null.
        this.list=list;
        inflater=LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       ViewHolder holder;
       // A null convert view means a fresh row: it is inflated, its text view is looked up once
       // and the holder is stored in the tag; reused views read the holder back instead.
       if (view==null){
           holder=new ViewHolder();
           view=inflater.inflate(R.layout.layout_brand_item,null);
           holder.tv_brand=view.findViewById(R.id.tv_brand);
           view.setTag(holder);
       }else {
           holder= (ViewHolder) view.getTag();
       }
       holder.tv_brand.setText(list.get(i).getBrandName());
        return view;
    }
    class ViewHolder{
    TextView tv_brand;
    }
}
