/*
 * Shows search results in a RecyclerView using a row layout chosen by the caller through
 * reBuildLayout. Each row shows the goods name, price, sales count and logo. The price depends on
 * priceType and on whether today's date lies inside the item's activity period. The list is set
 * with refresh and extended with setData, and row clicks go to the CallBack set by setListener.
 * mLayoutResId starts at 0, so reBuildLayout must set a real layout before any row is created.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.velrelix.bairongshop.bean.SearchBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private Context context;
    private List<SearchBean.DataBean> list;
    private LayoutInflater inflater;
    private CallBack callBack;
    private SharedPreferences sp;
    private long ld;

    /**
     * Serves both as the layout to inflate and as the view type of every row.
     */
    private int mLayoutResId;

    public SearchResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Loads the value stored under "nettime" in the private "NetTime" preferences, or 0 when
        // nothing is stored.
        sp = context.getSharedPreferences("NetTime", Context.MODE_PRIVATE);
        ld = sp.getLong("nettime", 0);
    }

    public void setLd(long ld) {
        this.ld = ld;
    }

    public void refresh(List<SearchBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends to the list from refresh and redraws. It throws if refresh has not set a list first.
     */
    public void setData(List<SearchBean.DataBean> list) {

        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is not read here. Every holder is built from the layout current at creation
        // time.
        View view = inflater.inflate(mLayoutResId, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_wineName.setText(list.get(position).getGoodsName());

        /**
         * 获取当前日期与活动开始 结束时间进行对比判断
         * */

        String today = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());
        String st = list.get(position).getHdBeginTime();
        String ed = list.get(position).getHdEndTime();
        // A priceType other than 0 or 1 leaves tv_price unchanged, so a recycled row would show
        // the previous item's price.
        if (list.get(position).getPriceType() == 0) {//不是活动Goods
            holder.tv_price.setText("¥" + list.get(position).getPrice());
        } else if (list.get(position).getPriceType() == 1) {//是活动GOOD
            /**当前日期在活动中则显示活动折扣价，过期则显示原价*/
            if (DateUtils.isDate2Bigger(st, today) && DateUtils.isDate2Bigger(today, ed)) {//当前日期在活动有效期st，ed内
                // Subtracts the discount string, parsed as a double, from the price using
                // BigDecimal. For example, price 100.0 with discount "15.5" shows "¥84.5". A
                // non-numeric discount throws NumberFormatException.
                holder.tv_price.setText("¥" + BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(Double.valueOf(list.get(position).getDiscount()))).doubleValue());

            } else {//当前日期不在活动有效期内
                // Outside the activity period, the original price is shown.
                holder.tv_price.setText("¥" + list.get(position).getPrice());
            }
        }

        // Shows the sales count after a fixed label, for example 30 becomes "销售量：30".
        holder.tv_saleNum.setText("销售量：" + list.get(position).getGoodscount());
        // The logo is scaled to 160×160 pixels before display.
        Picasso.with(context).load("https://img.example/" + list.get(position).getLogo()).resize(160,160).placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);

        // The listener is attached only if one is set at bind time. The position it reports is
        // captured then.
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.OnClickView(position, v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type makes RecyclerView keep holders inflated with
        // an old layout apart from the new type after reBuildLayout. New rows therefore get
        // freshly inflated holders.
        return mLayoutResId;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Switches every row to the given layout and rebinds the whole list.
     */
    public void reBuildLayout(int resId) {
        mLayoutResId = resId;
        notifyDataSetChanged();
    }

    public interface CallBack {
        void OnClickView(int position, View view);
    }

    /**
     * Whatever layout is passed to reBuildLayout must contain all four ids, or binding in the
     * constructor throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wine_name)
        TextView tv_wineName;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
        @BindView(R.id.tv_wine_price)
        TextView tv_price;
        @BindView(R.id.tv_sale_num)
        TextView tv_saleNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
