/*
 * Fills a RecyclerView with purchase-request entries. Each row shows the poster's avatar, location
 * and certification badge or year, plus the item's name, price, creation time and logo. The caller
 * hands over a list with refresh, appends further pages with setData and registers a row-click
 * callback with setListener. onBindViewHolder reads the shared list by position each time a row is
 * bound. refresh does not notify the RecyclerView, so the caller must trigger a redraw after
 * replacing the list.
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
import com.velrelix.bairongshop.bean.SearchQiuGouBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchQiuGouAdapter extends RecyclerView.Adapter<SearchQiuGouAdapter.ViewHolder> {

    private Context context;
    /**
     * This holds the caller's own list object from refresh, not a copy, and is null until refresh
     * is called.
     */
    private List<SearchQiuGouBean.DataBean.QiugoulistBean> list;
    private ItemOnClickListener listener;
    private LayoutInflater inflater;

    public SearchQiuGouAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference only. Rows already on screen keep showing old data until a notify
     * call.
     */
    public void refresh(List<SearchQiuGouBean.DataBean.QiugoulistBean> list) {
        this.list = list;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends into the list given to refresh, which also grows the caller's list. This throws
     * NullPointerException if refresh has not set a list first, and fails if that list cannot be
     * modified.
     */
    public void setData(List<SearchQiuGouBean.DataBean.QiugoulistBean> list) {
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflater does not apply the layout_* attributes declared on the
        // item layout's root view.
        View view = inflater.inflate(R.layout.layout_today_give_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handler is attached only when a listener already exists at bind time. It
        // captures the position as it was when bound, and that value is passed to
        // itemOnClickListener.
        if (listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemOnClickListener(position,v);
                }
            });
        }

        SearchQiuGouBean.DataBean.QiugoulistBean.UserBean user=list.get(position).getUser();
        // An address that is null or empty hides the location text. Setting it back to VISIBLE
        // otherwise matters because recycled rows may arrive with it hidden.
        if (user.getAddress()!=null&&!user.getAddress().equals("")){
            holder.tv_loc.setVisibility(View.VISIBLE);
            holder.tv_loc.setText(user.getAddress());
        }else {
            holder.tv_loc.setVisibility(View.GONE);
        }

        // The avatar URL is the fixed host prefix followed by the user's img value. It is cropped
        // by CircleTransform, with a default avatar shown until loading finishes.
        Picasso.with(context).load("https://img.example/"+user.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
        String state=user.getState();
        String jf=user.getJf();
        // Badge rules: with state "2" and jf "1", the icon is hidden and the year shows, for
        // example year 3 becomes "3年". With state "2" and jf "0", the approved icon shows. Any
        // other state shows the not-approved icon. With state "2" and jf of any other value,
        // neither view is touched, so a recycled row keeps its previous badge. A null state or jf
        // throws.
        if (state.equals("2")){
            if (jf.equals("1")){
                holder.iv_certificateState.setVisibility(View.GONE);
                holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                holder.tv_cetifyYear.setText(user.getYear()+"年");
            }else if (jf.equals("0")){
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
            }
        }else {
            holder.tv_cetifyYear.setVisibility(View.GONE);
            holder.iv_certificateState.setVisibility(View.VISIBLE);
            holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
        }
        holder.tv_goodname.setText(list.get(position).getName());
        // The price is shown with a yuan sign, for example 120 becomes "¥120".
        holder.tv_price.setText("¥"+list.get(position).getPrice());
        holder.tv_time.setText(list.get(position).getCreateTime());

        Picasso.with(context).load("https://img.example/"+list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);

    }


    @Override
    public int getItemCount() {
        // Reports no rows while no list has been set.
        return list!=null?list.size():0;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which needs every listed id in
     * layout_today_give_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_goodname)
        TextView tv_goodname;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;
        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;
        @BindView(R.id.tv_loc)
        TextView tv_loc;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the position captured when the row was bound and the clicked row view.
     */
    public interface ItemOnClickListener{
        public void itemOnClickListener(int position,View itemView);
    }
}
