/*
 * RecyclerView adapter that shows goods with a photo, a name and a price, hiding the in-shop text
 * on every row. refresh replaces the list without notifying; setData appends to it and redraws, so
 * refresh with a non-null list must come first. Row taps reach CallBack with the position when a
 * listener was set before binding. The price depends on price_type: 0 shows the price string, and
 * 1 subtracts the discount string only inside the activity date window. The ViewHolder fields are
 * filled by ButterKnife.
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
import com.velrelix.bairongshop.bean.MyFootBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFootAdapter extends RecyclerView.Adapter<MyFootAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MyFootBean.DataBean> list;
    private CallBack callBack;
    private ShopIn shopIn;

    public void setShopIn(ShopIn shopIn) {
        this.shopIn = shopIn;
    }

    public MyFootAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the reference only; the caller must call notifyDataSetChanged.
     */
    public void refresh(List<MyFootBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends into the list that refresh stored, then redraws every row.
     */
    public void setData(List<MyFootBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private long ld;

    public void setLd(long ld) {
        this.ld = ld;
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout parameters of the item layout are not
        // applied.
        View view = inflater.inflate(R.layout.layout_foot_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            list.get(position).getType();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //当前时间
            String data = sdf.format(new Date());

            String newstart = list.get(position).getHd_begin_time();
            String newend = list.get(position).getHd_end_time();

            holder.tv_in_shop_look.setVisibility(View.GONE);

            // Rows bound before setListener get no click listener until they are bound again.
            if (callBack != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.OnItemClick(position, v);
                    }
                });
            }

            Picasso.with(context).load("https://images.shop.example/" + list.get(position).getPhoto()).placeholder(R.mipmap.home_img_nr).into(holder.imageView);
            holder.tv_goodName.setText(list.get(position).getGoodsname());
            // A null or empty price hides the price view for this row.
            if (list.get(position).getPrice() != null && !list.get(position).getPrice().equals("")) {
                holder.tv_price.setVisibility(View.VISIBLE);
                // A price_type other than 0 or 1 leaves the text from the recycled holder.
                if (list.get(position).getPrice_type() == 0) {
                    holder.tv_price.setText("¥" + list.get(position).getPrice());
                } else if (list.get(position).getPrice_type() == 1) {
                    // Inside the activity window the price string minus the discount string is
                    // shown, for example "100" and "20" give "¥80.0". Outside the window the plain
                    // price is shown.
                    if (DateUtils.isDate2Bigger(newstart, data) && DateUtils.isDate2Bigger(data, newend)) {
                        // Both price and discount are strings here, so non-numeric values throw
                        // when parsed.
                        double disbeforeprice = Double.valueOf(list.get(position).getPrice());
                        double discount = Double.valueOf(list.get(position).getDiscount());
                        double disprice = BigDecimal.valueOf(disbeforeprice).subtract(BigDecimal.valueOf(discount)).doubleValue();
                        holder.tv_price.setText("¥" + disprice);
                    } else {
                        holder.tv_price.setText("¥" + list.get(position).getPrice());
                    }
                }
            } else {
                holder.tv_price.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return list != null ? list.size() : 0;
    }

    /**
     * Its four view fields are filled by ButterKnife.bind in the constructor, through
     * MyFootAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goodIcon)
        ImageView imageView;
        @BindView(R.id.tv_goodName)
        TextView tv_goodName;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_in_shop_look)
        TextView tv_in_shop_look;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the adapter position and the tapped row view.
     */
    public interface CallBack {
        void OnItemClick(int position, View view);
    }

    /**
     * Set through setShopIn; callers receive a position and a view.
     */
    public interface ShopIn {
        void OnShopInClick(int position, View view);
    }
}
