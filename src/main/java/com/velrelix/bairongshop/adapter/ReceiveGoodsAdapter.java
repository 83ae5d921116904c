/*
 * Lists delivery addresses. Each row shows a consignee, a contact and a region, plus an edit icon
 * whose taps go to the registered CallBack along with the row's position. refresh replaces the
 * list and redraws, and setData appends to it. The list has to be set before the adapter is used,
 * because getCount reads its size directly. setCallBack and setListener both store the same
 * callback field.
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
import com.velrelix.bairongshop.bean.DeliveryBean;

import java.util.List;

public class ReceiveGoodsAdapter extends BaseAdapter {

    //声明布局加载器，数据源，还有定义上下文
    private LayoutInflater inflater;
    private List<DeliveryBean.DataBean> list;
    public Context context;
    private CallBack callBack;

    //构造函数
    public ReceiveGoodsAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    //设置数据的方法
    public void refresh(List<DeliveryBean.DataBean> dataBeans){

        // Redrawing follows at once, and later setData calls append to this same list object.
        this.list=dataBeans;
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

    @Override
    public int getItemViewType(int position) {
        // Three view types cycle by position, e.g. row 5 is type 2. A recycled row returns only to
        // a position with the same remainder.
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
            convertView = inflater.inflate(R.layout.layout_address_item, null);
            holder.iv_modify = (ImageView) convertView.findViewById(R.id.iv_modify);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_deleveryName);
            holder.tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(list.get(position).getConsignee());

        holder.tv_phone.setText(list.get(position).getContact());
        holder.tv_address.setText(list.get(position).getRegion());


        // A new listener replaces the old one on each bind, so a recycled row reports its current
        // position. The callback has to be set before any tap, because onClick calls it directly.
        holder.iv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.OnClickView(position,view);
            }
        });


        return convertView;
    }

    public void setData(List<DeliveryBean.DataBean> dataBeanList){
        // Inserting at list.size() is the same as appending to the end. refresh must have stored a
        // list first.
        this.list.addAll(list.size(),dataBeanList);
        notifyDataSetChanged();
    }

    public void setListener(CallBack callBack){
        this.callBack=callBack;
    }

    public interface CallBack{
        /**
         * position is the row index in the list, and view is the edit icon that was tapped.
         */
        void OnClickView(int position,View view);
    }

    //封装一个ViewHolder内部类
    public class ViewHolder{

        TextView tv_name;
        ImageView iv_modify;
        TextView tv_phone;
        TextView tv_address;

    }
}
