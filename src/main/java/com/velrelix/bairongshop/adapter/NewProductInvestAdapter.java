/*
 * Shows a RecyclerView list of product entries, each with the poster's avatar, name, optional
 * address and a certification badge or year, plus the product's image, name and price. A caller
 * sets the list with refresh or appends with setData, then must notify the adapter itself, since
 * neither method does. onBindViewHolder fills the ButterKnife-bound ViewHolder for a position. If
 * a listener was set, it also forwards row clicks with that position.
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
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewProductInvestAdapter extends RecyclerView.Adapter<NewProductInvestAdapter.ViewHolder> {
    private Context  context;
    private LayoutInflater  inflater;
    /**
     * Shared with the caller by reference. It is null until refresh, and while null the adapter
     * reports zero items.
     */
    private List<NewInvestListBean.DataBean> list;
    private ItemOnClickListener  listener;

    public NewProductInvestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<NewInvestListBean.DataBean> list){
        this.list = list;
    }
    public void setData(List<NewInvestListBean.DataBean> list){
       // Appends into the list handed to refresh, so refresh must have run first with a list that
       // accepts addAll.
       this.list.addAll(list);
    }
    public void setListener(ItemOnClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = inflater.inflate(R.layout.layout_newproduct_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(list!=null && list.size()>0){
            final NewInvestListBean.DataBean.UserBean user = list.get(position).getUser();
            holder.tv_username.setText(user.getName());
            // Both branches set visibility because a recycled holder may still show the address of
            // an earlier row.
            if(user.getAddress()!=null && !user.getAddress().equals("")){
                holder.tv_loc.setVisibility(View.VISIBLE);
                holder.tv_loc.setText(user.getAddress());
            }else{
                holder.tv_loc.setVisibility(View.GONE);
            }
            Picasso.with(context).load("https://images.example/" + user.getImg())
                    .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);

            // INVISIBLE hides the time but keeps its space in the layout; the text is still set.
            holder.tv_time.setVisibility(View.INVISIBLE);
            holder.tv_time.setText(list.get(position).getCreateTime());

            Picasso.with(context).load("https://images.example/" + list.get(position).getLogo()+"-shuiyin")
                    .placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);
            holder.tv_goodname.setText(list.get(position).getGoodsName());
            holder.tv_price.setText("¥"+list.get(position).getPrice());
            String state = user.getState();
            String jf = user.getJf();
            // Badge rule: state "2" with jf "1" shows the year text, e.g. year 3 gives "3年". State
            // "2" with jf "0" shows the highlighted approval icon, and any other state shows the
            // plain approval icon. State "2" with any other jf value leaves both views as the
            // recycled holder last had them.
            if(state.equals("2")) {
                if (jf.equals("1")) {
                    holder.iv_certificateState.setVisibility(View.GONE);
                    holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setText(user.getYear()+"年");
                } else if(jf.equals("0")){
                    holder.iv_certificateState.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setVisibility(View.GONE);
                    holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                }
            }else{
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
            }

            // The click listener is attached only while binding, so setListener has to be called
            // before rows are bound. The position passed on is the one captured at bind time.
            if(listener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.itemOnClickListener(position,v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }
    /**
     * ButterKnife.bind fills the annotated fields from the row's view ids when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
        @BindView(R.id.tv_goodname)
        TextView tv_goodname;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_loc)
        TextView tv_loc;
        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;
        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface ItemOnClickListener{
        void itemOnClickListener(int position,View view);
    }
}
