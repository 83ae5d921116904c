/*
 * Shows a RecyclerView list of listings, each with the poster's avatar, name, optional address and
 * certification marker, plus the item's image, name, price and year. refresh replaces the list and
 * addData appends to it; neither notifies the adapter, so the caller must. Row clicks go to the
 * CallBack set through setListener, with the position captured at bind time.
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
import com.velrelix.bairongshop.bean.OldWineListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OldWineAdapter extends RecyclerView.Adapter<OldWineAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from refresh. While it is null, getItemCount returns zero and binding does
     * nothing.
     */
    private List<OldWineListBean.DataBean> list;
    /**
     * Public, so it can also be assigned directly instead of through setListener.
     */
    public CallBack  callBack;
    public OldWineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<OldWineListBean.DataBean> list){
        this.list = list;
    }
    public void addData(List<OldWineListBean.DataBean> list){
        // Appends into the list given to refresh, so refresh must have run first with a list that
        // supports addAll.
        this.list.addAll(list);
    }
    public void setListener(CallBack callBack){
        this.callBack = callBack;
    }
    @NonNull
    @Override
    public OldWineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_old_wine_item,parent,false);
        return new OldWineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OldWineAdapter.ViewHolder holder, final int position) {
        if(list!=null && list.size()>0){
            // The listener is attached only at bind time, so a CallBack set later reaches only
            // rows bound afterwards.
            if(callBack!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.OnClickItem(position,v);
                    }
                });
            }
            OldWineListBean.DataBean.UserBean user = list.get(position).getUser();
            // Both branches set visibility, since a recycled holder can still carry another row's
            // address state.
            if(user.getAddress()!=null && !user.getAddress().equals("")) {
                holder.tvLoc.setVisibility(View.VISIBLE);
                holder.tvLoc.setText(user.getAddress());
            }else{
                holder.tvLoc.setVisibility(View.GONE);
            }
            holder.tv_username.setText(user.getName());

            String state = user.getState();
            String jf = user.getJf();
            // Under state "2", every jf other than "1" takes the highlighted icon, so both views
            // are always set. For example, state "2" with jf "1" and year 5 shows "5年", while
            // state "1" shows the plain approval icon.
            if(state.equals("2")) {
                if (jf.equals("1")) {
                    holder.iv_certificateState.setVisibility(View.GONE);
                    holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setText(user.getYear()+"年");
                } else {
                    holder.iv_certificateState.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setVisibility(View.GONE);
                    holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                }
            }else{
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
            }
            Picasso.with(context).load("https://images.example/" + user.getImg())
                    .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);

            // The time stays hidden but keeps its space in the layout; its text is still filled
            // in.
            holder.tv_time.setVisibility(View.INVISIBLE);
            holder.tv_time.setText(list.get(position).getCreateTime());

            holder.tv_goodname.setText(list.get(position).getBtname());
            // The price is turned into text with String.valueOf and prefixed with a yen sign.
            holder.tv_price.setText("¥"+String.valueOf(list.get(position).getPrice()));

            // This is the item's own year, separate from the certification year above, and is
            // shown with "年" appended.
            holder.tv_year_time.setText(list.get(position).getYear()+"年");
            Picasso.with(context).load("https://images.example/"+list.get(position).getLogo()+"-shuiyin")
                    .placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);

        }
    }
    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }
    /**
     * ButterKnife.bind fills these annotated fields from the row's view ids when the holder is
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
        @BindView(R.id.tv_year_time)
        TextView tv_year_time;
        @BindView(R.id.tv_loc)
        TextView tvLoc;
        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;
        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public interface   CallBack{
        void OnClickItem(int position, View view);
    }
}
