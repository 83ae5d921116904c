/*
 * Supplies image-only rows to an AdapterView, one per entry of the caller's list. refresh swaps in
 * the list and, unlike the other list adapters here, calls notifyDataSetChanged itself, so the
 * view redraws at once.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.OldWineDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OldWineImageAdapter extends BaseAdapter {
    public Context  context;
    private LayoutInflater  inflater;
    private List<OldWineDataBean.DataBean.ImageListBean> list;
    public OldWineImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<OldWineDataBean.DataBean.ImageListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list!=null ? list.size() : 0;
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
        ViewHolder hold;
        View view;
        // On first use the row is inflated and its ImageView cached in a holder kept in the row's
        // tag. Later calls reuse that holder from the recycled row.
        if(convertView == null){
            hold = new ViewHolder();
            view = inflater.inflate(R.layout.layout_image_item,null);
            hold.imageView = (ImageView) view.findViewById(R.id.iv_image);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Each image URL is the base address plus the entry's url value plus a "-shuiyin" suffix,
        // and no placeholder is set.
        Picasso.with(context).load("https://images.example/"+list.get(position).getUrl()+"-shuiyin").into(hold.imageView);
        return view;
    }
    public class ViewHolder{
        ImageView imageView;
    }

}
