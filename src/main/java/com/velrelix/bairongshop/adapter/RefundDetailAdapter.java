/*
 * Shows the goods of a refund application as ListView rows, each with a name, a price and an image
 * that Picasso loads from a fixed host prefix plus the entry's img path. Rows reuse a tagged
 * ViewHolder. refresh only swaps the list reference and triggers no redraw by itself.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ApplyRefundBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RefundDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyRefundBean.DataBean.GoodsdetailBean> list;
    private LayoutInflater inflater;

    public void refresh(List<ApplyRefundBean.DataBean.GoodsdetailBean> list) {
        this.list = list;
    }


    public RefundDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows until refresh supplies a non-null list, so getView never reads a null list.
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
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root the row root's layout_* attributes are ignored, and the ListView
            // supplies default params; the holder keeps the lookups so reused rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.layout_applyrefund_item, null);
            holder.checkBox = convertView.findViewById(R.id.single_checkBox);
            holder.goods_image = convertView.findViewById(R.id.goods_image);
            holder.tv_goodName = convertView.findViewById(R.id.tv_goodName);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row layout carries a selection checkbox, which is hidden on every bind, so no row in
        // this list shows it.
        holder.checkBox.setVisibility(View.GONE);
        holder.tv_goodName.setText(list.get(position).getGoodsname());
        holder.tv_price.setText("¥" + list.get(position).getGoodsmoney());
        // The placeholder stays in the reused ImageView until Picasso finishes loading the new
        // image.
        Picasso.with(context).load("https://img.example/" + list.get(position).getImg())
                .placeholder(R.mipmap.home_img_nr).into(holder.goods_image);
        return convertView;
    }

    class ViewHolder {
        CheckBox checkBox;
        ImageView goods_image;
        TextView tv_goodName;
        TextView tv_price;

    }
}
