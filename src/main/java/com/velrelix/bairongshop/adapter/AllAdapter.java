/*
 * Shows a RecyclerView list where each row has a user's name, avatar, optional address,
 * certification mark, product name, price and product image. refresh replaces the backing list and
 * setData appends to it, so refresh must run first, and neither notifies the RecyclerView here.
 * onCreateViewHolder inflates a row whose views ViewHolder binds, and onBindViewHolder fills them
 * from the user and item fields at that position, loading both images through Picasso. Row clicks
 * go to the CallBack given by setListener, along with the bound position.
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
import com.velrelix.bairongshop.bean.AllBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllAdapter extends RecyclerView.Adapter<AllAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is null until refresh runs, and getItemCount and setData dereference it without a
     * check.
     */
    private List<AllBean.DataBean> list;
    private CallBack callBack;

    public AllAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<AllBean.DataBean> list) {
        this.list = list;
    }

    public void setData(List<AllBean.DataBean> list) {
        // Adds to the same list object that was passed to refresh, so the caller's list is changed
        // too.
        this.list.addAll(list);
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_find_item, parent, false);
        AllAdapter.ViewHolder holder = new AllAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AllBean.DataBean.UserBean bean = list.get(position).getUser();
        holder.tv_username.setText(bean.getName());

        // Null and empty addresses both hide the location view, and GONE also frees its space in
        // the row.
        if (bean.getAddress() == null || bean.getAddress().equals("")) {
            holder.tvloc.setVisibility(View.GONE);
        } else {
            holder.tvloc.setVisibility(View.VISIBLE);
            holder.tvloc.setText(bean.getAddress());
        }
        // The avatar path is appended to a fixed CDN base, cropped to a circle, and shows a
        // default picture while loading.
        Picasso.with(context).load("https://cdn.example/" + bean.getImg())
                .transform(new CircleTransform())
                .placeholder(R.mipmap.wddp_img_mrtx)
                .into(holder.iv_avail);

        String state = bean.getState();
        String jf = bean.getJf();

        // State "2" with jf "1" shows the year text, so year 3 gives "3年". State "2" with jf "0"
        // shows the approve_hig icon instead, and any other state shows the approve_nor icon. With
        // state "2" and any other jf value, neither view's visibility is set here. Both strings
        // are compared with equals, so a null state or jf throws.
        if (state.equals("2")) {
            if (jf.equals("1")) {
                holder.iv_certificateState.setVisibility(View.GONE);
                holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                holder.tv_cetifyYear.setText(bean.getYear() + "年");
            } else if (jf.equals("0")) {
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
            }
        } else {
            holder.tv_cetifyYear.setVisibility(View.GONE);
            holder.iv_certificateState.setVisibility(View.VISIBLE);
            holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
        }

        // INVISIBLE hides the date but, unlike GONE, keeps its space in the layout.
        holder.tv_time.setVisibility(View.INVISIBLE);
        holder.tv_time.setText(String.valueOf(list.get(position).getDate()));
        holder.tv_goodName.setText(list.get(position).getSpmc());
        holder.tv_price.setText("¥" + list.get(position).getJg());
        Picasso.with(context).load("https://cdn.example/" + list.get(position).getLogo())
                .placeholder(R.mipmap.home_img_nr)
                .into(holder.iv_wine_icon);
        // The listener is attached only when a CallBack is set at bind time. It reports the
        // position captured when this row was bound.
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.OnItemClickView(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_username)
        TextView tv_username;

        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_goodname)
        TextView tv_goodName;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;

        @BindView(R.id.tv_loc)
        TextView tvloc;

        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void OnItemClickView(int position, View v);
    }
}
