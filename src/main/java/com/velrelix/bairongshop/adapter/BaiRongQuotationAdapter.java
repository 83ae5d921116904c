/*
 * Renders quotation entries in a RecyclerView, each row showing title, a text field, creation
 * time, click count and a logo, and reports row taps to an OnCallBack with the row position.
 * refresh swaps the backing list without notifying, and addData appends to it and redraws the
 * whole list.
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
import com.velrelix.bairongshop.bean.QuationBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BaiRongQuotationAdapter extends RecyclerView.Adapter<BaiRongQuotationAdapter.ViewHolder> {

    private Context context;
    private List<QuationBean.DataBean> list;

    public BaiRongQuotationAdapter(Context context){
        this.context=context;
    }
    public void refresh(List<QuationBean.DataBean> list){
        this.list=list;
    }
    /**
     * Appends into the list set by refresh, which must therefore be non-null and mutable; every
     * row is redrawn, not just the new ones.
     */
    public void addData(List<QuationBean.DataBean>list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public interface OnCallBack{
        void OnClick(int position, View view);
    }
    public OnCallBack listener;

    public void setListener(OnCallBack listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the root layout params from the XML are applied.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_quotiaion_item,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With a null or empty list getItemCount returns 0, so no row is bound; the check still
        // guards the list access.
        if (list!=null&&list.size()>0){
            holder.tv_time.setText(list.get(position).getCreateTime());
            holder.tv_quotation_name.setText(list.get(position).getTitle());
            holder.tv_finaci_type.setText(list.get(position).getContext());
            // The click count is concatenated with a fixed label text.
            holder.tv_look_num.setText(list.get(position).getClicks()+"浏览");
            // The logo path is appended to a fixed image host prefix, and the placeholder shows
            // until Picasso finishes loading.
            Picasso.with(context).load("https://images.shop.example/"+list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_quotation_icon);
            // The tap listener is attached only when a listener was set before this bind, and it
            // passes the position captured at bind time.
            if (listener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.OnClick(position,view);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
       @BindView(R.id.tv_quotation_name) TextView tv_quotation_name;
        @BindView(R.id.tv_finaci_type) TextView tv_finaci_type;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.tv_look_num) TextView tv_look_num;
        @BindView(R.id.iv_quotation_icon) ImageView iv_quotation_icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
