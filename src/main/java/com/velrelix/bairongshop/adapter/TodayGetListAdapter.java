/*
 * Feeds a RecyclerView with rows that each show a user's round avatar, an optional location, a
 * certification marker and name, plus a product name, price and image. refresh sets the backing
 * list and setData extends it, and getItemCount and onBindViewHolder read it. ButterKnife fills
 * each ViewHolder's fields when the holder is created. Clicks go to an optional
 * ItemOnClickListener along with the position bound at that time.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TodayGetListAdapter extends RecyclerView.Adapter<TodayGetListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until refresh is called; getItemCount treats null as zero rows.
     */
    private List<TodayGetListBean.DataBean> list;
    private ItemOnClickListener listener;

    public TodayGetListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so any redraw must be
     * requested separately.
     */
    public void refresh(List<TodayGetListBean.DataBean> list) {
        this.list = list;
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the list given to refresh and redraws every row, so refresh must first have
     * supplied a non-null list that supports addAll.
     */
    public void setData(List<TodayGetListBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the row root's layout_* attributes apply.
        View view = inflater.inflate(R.layout.layout_today_give_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder,final int i) {
        // Rows are bound only when data is present; a null list already yields zero items.
        if (list != null && list.size() > 0) {
            if (listener != null) {
                // A fresh click listener is attached on every bind and reports the position i
                // captured when the row was bound.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.itemOnClickListener(i, view);
                    }
                });
            }

            TodayGetListBean.DataBean.UserBean userBean = list.get(i).getUser();

            // A null or empty address sets the location view to GONE, so it takes no space in the
            // row.
            if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                viewHolder.tv_loc.setVisibility(View.GONE);
            } else {
                viewHolder.tv_loc.setVisibility(View.VISIBLE);
                viewHolder.tv_loc.setText(userBean.getAddress());
            }

            // The avatar key is placed between the image prefix and a fixed suffix, and Picasso
            // crops the result to a circle, showing the default avatar until it loads.
            Picasso.with(context)
                    .load("https://images.shop.example/" + userBean.getImg() + "-shuiyin")
                    .transform(new CircleTransform())
                    .placeholder(R.mipmap.wddp_img_mrtx)
                    .into(viewHolder.iv_avail);

            String state = userBean.getState();//状态
            String jf = userBean.getJf();//是否缴费
            // getState and getJf must not return null, since equals is called on them. With state
            // "2" and jf "1" the year text is shown, so year 3 displays as "3年". With state "2"
            // and jf "0" the highlighted icon is shown. Any other state shows the normal icon.
            if (state.equals("2")) {
                if (jf.equals("1")) {//缴费后 显示年限
                    viewHolder.iv_certificateState.setVisibility(View.GONE);
                    viewHolder.tv_cetifyYear.setVisibility(View.VISIBLE);
                    viewHolder.tv_cetifyYear.setText(userBean.getYear() + "年");
                } else if (jf.equals("0")) {
                    viewHolder.iv_certificateState.setVisibility(View.VISIBLE);
                    viewHolder.tv_cetifyYear.setVisibility(View.GONE);
                    viewHolder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                }
            } else {
                viewHolder.tv_cetifyYear.setVisibility(View.GONE);
                viewHolder.iv_certificateState.setVisibility(View.VISIBLE);
                viewHolder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
            }

            viewHolder.tv_username.setText(userBean.getName());
            viewHolder.tv_goodname.setText(list.get(i).getName());
            // The price is concatenated after a yen sign, so a price of 128 displays as "¥128".
            viewHolder.tv_price.setText("¥" + list.get(i).getPrice());
            // The time text is still set, but the view is INVISIBLE, so it keeps its space in the
            // layout without being shown.
            viewHolder.tv_time.setVisibility(View.INVISIBLE);
            viewHolder.tv_time.setText(list.get(i).getCreateTime());

            // The product image uses Glide rather than Picasso and caches both the source and the
            // transformed results on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.home_img_nr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("https://images.shop.example/" + list.get(i).getLogo())
                    .apply(requestOptions)
                    .into(viewHolder.iv_wine_icon);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Fields have package visibility so the binding class can assign them; ButterKnife.bind fills
     * them from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_goodname)
        TextView tv_goodname;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
        @BindView(R.id.tv_loc)
        TextView tv_loc;
        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;
        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position and the clicked row view.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(int position, View view);
    }
}
