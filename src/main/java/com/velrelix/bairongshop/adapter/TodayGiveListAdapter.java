/*
 * Feeds a RecyclerView with rows that each show a user's round avatar, an optional location, a
 * certification marker and name, plus a product name, price and image. refresh sets the backing
 * list, setData appends to it and redraws, and onBindViewHolder reads the item at each position.
 * ButterKnife fills the ViewHolder fields when the holder is created. Row clicks go to an optional
 * ItemOnClickListener.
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
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TodayGiveListAdapter extends RecyclerView.Adapter<TodayGiveListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until refresh is called; getItemCount then reports zero rows.
     */
    private List<TodayGiveListBean.DataBean> list;
    private ItemOnClickListener listener;

    public TodayGiveListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so a redraw must be requested
     * separately.
     */
    public void refresh(List<TodayGiveListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list from refresh, so refresh must first have supplied a non-null list that
     * supports addAll.
     */
    public void setData(List<TodayGiveListBean.DataBean> list) {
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
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The listener is reattached on every bind and captures this bind's position.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemOnClickListener(i, view);
                }
            });
        }

        // Here binding has no emptiness check, and each item must carry a non-null user.
        TodayGiveListBean.DataBean.UserBean userBean = list.get(i).getUser();
        // A null or empty address sets the location view to GONE, so it takes no space.
        if (userBean.getAddress()== null||userBean.getAddress().equals("")){
            viewHolder.tv_loc.setVisibility(View.GONE);
        }else {
            viewHolder.tv_loc.setVisibility(View.VISIBLE);
            viewHolder.tv_loc.setText(userBean.getAddress());
        }

        // Here the avatar key is appended to the prefix with no suffix, and Picasso crops the
        // image to a circle.
        Picasso.with(context)
                .load("https://images.shop.example/" + userBean.getImg())
                .transform(new CircleTransform())
                .placeholder(R.mipmap.wddp_img_mrtx)
                .into(viewHolder.iv_avail);

        viewHolder.tv_username.setText(userBean.getName());

        String state = userBean.getState();//状态
        String jf = userBean.getJf();//是否缴费
        // getState and getJf must be non-null. State "2" with jf "1" shows the year, so year 5
        // displays as "5年". State "2" with jf "0" shows the highlighted icon. Any other state
        // shows the normal icon.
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

        // Unlike the avatar, the product image gets a fixed suffix and is loaded by Picasso, with
        // no disk-cache option set.
        Picasso.with(context).load("https://images.shop.example/" + list.get(i).getLogo()+"-shuiyin")
                .placeholder(R.mipmap.home_img_nr)
                .into(viewHolder.iv_wine_icon);
        viewHolder.tv_goodname.setText(list.get(i).getGoodsName());
        // The price is concatenated after a yen sign, so 260 displays as "¥260".
        viewHolder.tv_price.setText("¥" + list.get(i).getPrice());
        // The time is set but stays INVISIBLE, keeping its layout space.
        viewHolder.tv_time.setVisibility(View.INVISIBLE);
        viewHolder.tv_time.setText(list.get(i).getCreateTime());
    }

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Fields have package visibility so the binding class can assign them.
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
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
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
