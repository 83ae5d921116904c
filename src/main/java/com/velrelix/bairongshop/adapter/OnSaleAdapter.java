/*
 * Supplies rows of items for sale to an AdapterView, each with an image, a name, a price after
 * discount and a checkbox. setMessage switches the checkbox column on or off for the next redraw.
 * Each checkbox tap writes the choice into the item and reports it through CheckInterface. refresh
 * replaces the list without notifying, while setData appends and notifies.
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
import com.velrelix.bairongshop.bean.OnSaleBean;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

public class OnSaleAdapter extends BaseAdapter{
    private  Context context;
    private  List<OnSaleBean.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Mode label read by getView: "管理" shows the checkboxes and "完成" hides them. Null, empty or
     * any other value leaves each row's visibility as it was.
     */
    private String message;
    public OnSaleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<OnSaleBean.DataBean> list){
        this.list = list;
    }
    public void setData(List<OnSaleBean.DataBean> list){
        // refresh must have run first, since the new items are added to that list.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setMessage(String message) {
        this.message = message;
    }
    private CheckInterface checkInterface;
    public void setCheckInterface(CheckInterface checkInterface){
        this.checkInterface = checkInterface;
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
        ViewHolder  hold;
        View  view;
        if(convertView == null){
            hold = new ViewHolder();
            view = inflater.inflate(R.layout.item_list_onsale,null);
            hold.iv_goodIcon = (ImageView) view.findViewById(R.id.iv_goodIcon);
            hold.tv_des = (TextView) view.findViewById(R.id.tv_des);
            hold.tv_price = (TextView) view.findViewById(R.id.tv_price);
            hold.tv_storage = (TextView) view.findViewById(R.id.tv_storage);
            hold.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(hold);
        }else{
            hold = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if(message!=null && !message.equals("")){
            if(message.equals("管理")){
                hold.checkbox.setVisibility(View.VISIBLE);
            }else if(message.equals("完成")){
                hold.checkbox.setVisibility(View.GONE);
            }
        }
        final OnSaleBean.DataBean dataBean = list.get(position);
        Picasso.with(context).load("https://images.example/" + list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(hold.iv_goodIcon);
        // Price minus discount is worked out in BigDecimal from each value's decimal text. So 0.3
        // minus 0.1 shows "¥0.2" rather than the double result 0.19999999999999998.
        hold.tv_price.setText("¥"+BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(list.get(position).getDiscount())).doubleValue());
        hold.tv_des.setText(list.get(position).getGoodsName());
        // The tap stores the new state on the item before reporting it. checkInterface is called
        // without a null check, so it must be set before rows can be tapped.
        hold.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBean.setChoosed(((CheckBox)v).isChecked());
                checkInterface.checkGroup(position,((CheckBox)v).isChecked());//暴露组选接口
            }
        });
        // Restores the item's own choice on every bind, so a recycled row does not keep the
        // previous item's tick; setChecked does not fire the click listener.
        hold.checkbox.setChecked(dataBean.isChoosed());
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Three types by position remainder mean a row only reuses a convertView from positions
        // with the same remainder. For example, position 4 (type 1) can reuse one from position 1
        // or 7, and all types inflate the same layout.
        return position % 3;
    }

    /**
     * 获取View类型总数
     *
     * @return 类型总数
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {

        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

    }
    class ViewHolder{
        ImageView iv_goodIcon;
        TextView tv_des;
        TextView tv_price;
        TextView tv_storage;
        CheckBox checkbox;
    }
}
