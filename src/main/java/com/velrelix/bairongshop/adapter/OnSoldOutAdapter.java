/*
 * Binds a list of sold-out goods beans to rows that each show a remote logo image, a name and a
 * "¥"-prefixed price. refresh supplies the list and setData extends it. getView reuses inflated
 * rows through a ViewHolder stored in each row's tag, so the findViewById lookups run only once
 * per inflated row.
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
import com.velrelix.bairongshop.bean.OnSoldOutBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnSoldOutAdapter extends BaseAdapter {

    private Context context;
    private List<OnSoldOutBean.DataBean> list;
    private LayoutInflater inflater;

    public OnSoldOutAdapter(Context context){
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference and does not notify, so the caller has to request the redraw.
     * It must also run before the adapter is first asked for its count, because getCount reads
     * list.size() directly.
     */
    public void refresh(List<OnSoldOutBean.DataBean> dataBeanlist){
        this.list=dataBeanlist;
    }

    /**
     * Appends to the very list object that refresh stored, so the caller's list grows as well, and
     * then redraws. refresh has to have run first.
     */
    public void setData(List<OnSoldOutBean.DataBean> dataBeans){
        this.list.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    /**
     * Positions cycle through three types, e.g. position 7 gives 7 % 3 = 1. A recycled row is
     * handed back only to a position of the same type, and getViewTypeCount has to stay at 3 to
     * cover types 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 3;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_onsale, null);
            holder.iv_goodIcon = (ImageView) convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_storage = (TextView) convertView.findViewById(R.id.tv_storage);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Picasso loads the logo path appended to the media host and shows the placeholder until
        // the image arrives. A reused row's earlier request is replaced by this one.
        Picasso.with(context).load("https://media.shop.example/"+list.get(position).getLogo())
                .placeholder(R.mipmap.home_img_nr)
                .into(holder.iv_goodIcon);
        holder.tv_price.setText("¥"+list.get(position).getPrice());
        holder.tv_des.setText(list.get(position).getGoodsName());
        return convertView;
    }


    class ViewHolder {

        ImageView iv_goodIcon;

        TextView tv_des;

        TextView tv_price;

        TextView tv_storage;
    }

}
