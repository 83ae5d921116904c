/*
 * Feeds an AdapterView with entries that each hold an image, a name and a price. refresh swaps in
 * the caller's list without notifying, and getView reuses rows through a holder stored in the
 * row's tag.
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

public class OldListAdapter extends BaseAdapter {
    private Context  context;
    private LayoutInflater inflater;
    private List<SeekBean.DataBean.OldlistBean> list;
    public OldListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<SeekBean.DataBean.OldlistBean> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        return list!=null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Relies on refresh having supplied a list; positions come from getCount, which stays zero
        // while the list is null.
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
        // A fresh row is inflated, its three views are looked up once, and the holder is stored as
        // the row's tag. A recycled row gets the same holder back from its tag, which avoids
        // repeated findViewById calls.
        if(convertView == null){
            hold = new ViewHolder();
            view = inflater.inflate(R.layout.layout_seek_group_item,null);
            hold.iv_goodIcon = (ImageView) view.findViewById(R.id.iv_goodIcon);
            hold.tv_goodName = (TextView) view.findViewById(R.id.tv_goodName);
            hold.tv_PrePrice = (TextView) view.findViewById(R.id.tv_PrePrice);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        Picasso.with(context).load("https://images.example/"+list.get(position).getLogo())
                .placeholder(R.mipmap.home_img_nr).into(hold.iv_goodIcon);
        hold.tv_goodName.setText(list.get(position).getBtname());
        // The price is shown with a yen sign in front, e.g. 88 gives "¥88".
        hold.tv_PrePrice.setText("¥"+list.get(position).getPrice());
        return view;
    }
    class ViewHolder{
        ImageView iv_goodIcon;
        TextView tv_goodName;
        TextView tv_PrePrice;
    }
}
