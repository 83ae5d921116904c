/*
 * Lists followed shops in a RecyclerView, one row per shop with logo, name, follower count and an
 * enter-shop label. Taps on the label and on the collect icon go to the CallBack and DelCollection
 * listeners with the row's position, so navigation and unfollowing are left to the caller. Data
 * arrives through refresh, which replaces the list, or addData, which appends and redraws.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.AttentionShopBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<AttentionShopBean.DataBean>list;
    private CallBack callBack;
    private DelCollection delCollection;

    public AttentionAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

   public  interface CallBack{
        void OnItemClick(int position, View view);
    }
    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }
    public  interface DelCollection{
        void CancleCollection(int position, View view);
    }
    public void setCallBack(DelCollection delCollection) {
        this.delCollection = delCollection;
    }
    /**
     * Replaces the reference without notifying; addData later appends to this same list, so it
     * must be non-null and mutable.
     */
    public void refresh( List<AttentionShopBean.DataBean>list){
        this.list=list;
    }
    public void addData( List<AttentionShopBean.DataBean>data){
        list.addAll(data);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Inflated against the parent without attaching, so the row layout's root layout params are
       // applied and RecyclerView adds the view itself.
       View view= inflater.inflate(R.layout.layout_shop_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_shop_name.setText(list.get(position).getShopname());
        holder.tv_attention_num.setText("关注数："+list.get(position).getCount());
        // The collect icon is set visible on every bind, so a recycled row shows it whatever its
        // earlier state.
        holder.iv_collect.setVisibility(View.VISIBLE);
        holder.tv_in_shop_look.setText("进店");
        // The logo name sits between a fixed image host prefix and a fixed suffix; Picasso shows
        // the placeholder until the image loads.
        Picasso.with(context).load("https://images.shop.example/"+list.get(position).getLogo()+"-shuiyin").placeholder(R.mipmap.home_img_nr).into(holder.iv_shop_icon);
        // Listeners are attached only if set before binding, and they report the position captured
        // at bind time.
        if (callBack!=null){
            holder.tv_in_shop_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.OnItemClick(position,v);
                }
            });
        }
        if (delCollection!=null){
            holder.iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCollection.CancleCollection(position,v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.iv_shop_icon)ImageView iv_shop_icon;
       @BindView(R.id.tv_shop_name) TextView tv_shop_name;
       @BindView(R.id.tv_attention_num)TextView tv_attention_num;
       @BindView(R.id.tv_in_shop_look)TextView tv_in_shop_look;
       @BindView(R.id.iv_collect)ImageView iv_collect;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
