/*
 * Lists orders in a ListView, where each row shows a user's avatar and name, the recipient
 * details, the creation time, an order-state label, the order's goods in a nested list, and the
 * total. getView builds a new AllGoodsAdapter for the nested list on every bind. When an order is
 * in state "1", a ship button opens a dialog that takes an express number and company name.
 * sendGoods then posts these along with the stored login secret. A successful post is announced
 * through a local WAIT_SEND broadcast.
 */
package com.velrelix.bairongshop.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.CircleTransform;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is null until refresh runs. getCount treats null as empty, but setData needs refresh to
     * have run first.
     */
    private List<AllOrderBean.DataBean> list;
    private LayoutInflater inflater;

    private int count;
    private LocalBroadcastManager manager;
    public AllOrderAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Broadcasts go through the process-local manager, so only receivers registered with it in
        // this app see them.
        manager=LocalBroadcastManager.getInstance(context);
    }
    public void refresh(List<AllOrderBean.DataBean> list){
        // Only swaps the reference, and unlike setData it sends no change notification.
        this.list=list;
    }

    public void setData(List<AllOrderBean.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list!=null?list.size():0;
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
        TopViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new TopViewHolder();
            // A new row's views are looked up once and kept in the tag, so recycled rows skip the
            // lookups.
            convertView=inflater.inflate(R.layout.layout_all_group_item,null);
            viewHolder.iv_avail=convertView.findViewById(R.id.iv_avail);
            viewHolder.tv_username=convertView.findViewById(R.id.tv_username);
            viewHolder.pay_state=convertView.findViewById(R.id.pay_state);
            viewHolder.lv_goods=convertView.findViewById(R.id.lv_goods);
            viewHolder.tv_shouhuo=convertView.findViewById(R.id.tv_shouhuo);
            viewHolder.tv_address=convertView.findViewById(R.id.tv_address);
            viewHolder.tv_phone=convertView.findViewById(R.id.tv_phone);
            viewHolder.tvTime=convertView.findViewById(R.id.tv_time);
            viewHolder.all_num=convertView.findViewById(R.id.all_num);
            viewHolder.tv_allprice=convertView.findViewById(R.id.tv_allprice);
            viewHolder.tv_pay=convertView.findViewById(R.id.tv_pay);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (TopViewHolder) convertView.getTag();
        }
        // With no data, the row is returned unfilled, either as inflated or as it was last bound.
        if(list!=null&&list.size()>0){
            Picasso.with(context).load("https://cdn.example/"+list.get(position).getUser_img()+"-shuiyin").transform(new CircleTransform())
                    .placeholder(R.mipmap.wddp_img_mrtx)
                    .into(viewHolder.iv_avail);
            viewHolder.tv_username.setText(list.get(position).getUser_name());
            viewHolder.tv_shouhuo.setText("收货人："+list.get(position).getShr_name());
            viewHolder.tv_address.setText("收货地址："+list.get(position).getShr_adress());
            viewHolder.tv_phone.setText("联系电话："+list.get(position).getShrphone());
            viewHolder.tvTime.setText(list.get(position).getCreateTime());
            String order_state=list.get(position).getOrder_state();
            int orderid=list.get(position).getOrder_id();
            int state=list.get(position).getState();
            // Order states "0" to "5" map to fixed labels; for example, "1" shows 待发货 and enables
            // the ship button below. Any other value leaves the label from the row's last bind.
            if(order_state.equals("0")){
                viewHolder.pay_state.setText("待付款");
            }else if(order_state.equals("1")){
                viewHolder.pay_state.setText("待发货");
            }else if(order_state.equals("2")){
                viewHolder.pay_state.setText("待收货");
            }else if(order_state.equals("3")){
                viewHolder.pay_state.setText("待评价");
            }else if(order_state.equals("4")){
                viewHolder.pay_state.setText("退款售后");
            }else if(order_state.equals("5")){
                viewHolder.pay_state.setText("已评价");
            }
            List<AllOrderBean.DataBean.GoodslistBean> goodslistBeans=list.get(position).getGoodslist();
            // A new goods adapter is made on each bind and carries this order's state and id. Its
            // getCount relies on refresh having been called before setAdapter.
            AllGoodsAdapter adapter=new AllGoodsAdapter(context,order_state);
            adapter.refresh(goodslistBeans);
            adapter.setState(state,orderid);
            viewHolder.lv_goods.setAdapter(adapter);
            // This counts goods lines, not quantities: two lines with quantities 3 and 1 show
            // "共2件".
            viewHolder.all_num.setText("共"+goodslistBeans.size()+"件");
            viewHolder.tv_allprice.setText("¥"+list.get(position).getOrder_sum());
            if(order_state.equals("1")){
                viewHolder.tv_pay.setVisibility(View.VISIBLE);
                viewHolder.tv_pay.setText("发货");
                viewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // orderid is a local captured during this bind, so each button ships the
                        // order of the row it was last bound to.
                        showDialog(orderid);
                    }
                });

            }else{
                viewHolder.tv_pay.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from keeping the ship action of an
                // earlier order.
                viewHolder.tv_pay.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Shows the shipping dialog, whose close icon just dismisses it. Confirming checks the express
     * number first and then the company, showing a toast and keeping the dialog open on the first
     * empty one. Only when both are filled does sendGoods start and the dialog close, without
     * waiting for the response.
     */
    private void showDialog(int orderId) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_send_goods,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        final TextView et_num=view.findViewById(R.id.et_num);
        final TextView et_companyName=view.findViewById(R.id.et_companyName);
        TextView sureView=view.findViewById(R.id.tv_sure);
        ImageView ivClose=view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num=et_num.getText().toString();
                String company=et_companyName.getText().toString();
                if(TextUtils.isEmpty(num)){
                    ToastUtils.showShortToast(context,"订单号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(company)){
                    ToastUtils.showShortToast(context,"物流名称不能为空");
                    return;
                }
                sendGoods(num,company,orderId);
                dialog.dismiss();
            }
        });
    }
    /**
     * Posts the express number, the company, the order id, and the value stored under "secret" in
     * the private "login" preferences. The request is asynchronous, and its callbacks show the
     * outcome as a toast.
     */
    private void sendGoods(final String num, String company, int orderId) {
        SharedPreferences login_info = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        String secret = login_info.getString("secret", "");
        Map<String,Object> map=new HashMap<>();
        map.put("expressnumber",num);
        map.put("expresscompany",company);
        map.put("orderid",orderId);
        map.put("secret",secret);
        // On Android, Retrofit runs the call off the main thread and delivers both callbacks on
        // the main thread, which lets them show toasts directly.
        Http.getApi().sendGoods(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Only a non-null body with code 200 counts as success. Then the server message is
                // toasted and a WAIT_SEND broadcast with flag 1 is sent. Other responses and
                // network failures show a failure toast.
                if(response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                    Intent  intent=new Intent("WAIT_SEND");
                    intent.putExtra("flag",1);
                    manager.sendBroadcast(intent);
                }else if(response.body()!=null&&!TextUtils.isEmpty(response.body().getMsg())){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                }else{
                    ToastUtils.showShortToast(context,"发货失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Network errors and responses that cannot be converted end here and show the
                // generic failure text.
                ToastUtils.showShortToast(context,"发货失败");
            }
        });

    }
    /**
     * Holds the cached views of one order row, stored as the row's tag.
     */
    class TopViewHolder{
        ImageView iv_avail;
        TextView tv_username;
        TextView pay_state;
        ListView lv_goods;
        TextView tv_shouhuo;
        TextView tv_address;
        TextView tv_phone;
        TextView tvTime;
        TextView all_num;
        TextView tv_allprice;
        TextView tv_pay;

        TextView apply_refund;//申请退货
        TextView cancle_order;//取消订单
    }
}
