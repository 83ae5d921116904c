/*
 * Feeds a RecyclerView with promoted wine goods. Each row shows a picture loaded by Glide, a name,
 * a price and a dealer label, and it can report clicks through CallBack. setDatas and refresh
 * replace the list without notifying, while setData appends to the held list and then notifies.
 * onBindViewHolder picks the price from priceType, price and discount, and from whether
 * DateUtils.isDate2Bigger places today inside the activity window.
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
import com.velrelix.bairongshop.bean.WineprefectureBean;
import com.velrelix.bairongshop.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WineOfferAdapter extends RecyclerView.Adapter<WineOfferAdapter.ViewHolder> {

    private List<WineprefectureBean.DataBean> datas;
    private LayoutInflater inflater;
    private Context context;
    private long timestamp;
    private CallBack callBack;

    public WineOfferAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list object itself, so a later setData adds to that same list.
     */
    public void setDatas(List<WineprefectureBean.DataBean> list) {
        this.datas = list;
    }

    public void setLd(long timestamp) {
        this.timestamp = timestamp;
    }

    public void refresh(List<WineprefectureBean.DataBean> list) {
        this.datas = list;
    }

    /**
     * A list from setDatas or refresh must be set first, since this calls addAll on datas. With 10
     * held items and 5 new ones, the adapter then reports 15.
     */
    public void setData(List<WineprefectureBean.DataBean> dataBeanList) {
        datas.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    public interface CallBack {
        void OnItemClick(int position, View view);
    }

    /**
     * The listener is attached in onBindViewHolder, so a callback set after rows are bound reaches
     * them only when they are bound again.
     */
    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the row root's layout_ attributes, so the row gets the
        // layout manager's default layout params.
        View view = inflater.inflate(R.layout.layout_wine_offer_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, not a value read
                    // again at click time.
                    callBack.OnItemClick(position, v);
                }
            });
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String hdBeginTime = datas.get(position).getHdBeginTime();
        String hdEndTime = datas.get(position).getHdEndTime();
        // Dealer 0 hides the autarky label and any other value shows it. Setting both states
        // resets a recycled row.
        if (datas.get(position).getDealer() == 0) {
            holder.tvAutarky.setVisibility(View.GONE);
        } else {
            holder.tvAutarky.setVisibility(View.VISIBLE);
        }

        // Disk caching keeps both the fetched and the center-cropped image, and the placeholder
        // shows until loading ends.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.home_img_nr)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        String pic = "https://media.shop.example/" + datas.get(position).getLogo()+"-shuiyin";
        Glide.with(context)
                .load(pic)
                .apply(requestOptions)
                .into(holder.iv_icon);

        holder.tv_wine_name.setText(datas.get(position).getGoodsName());
        // Type 0 shows the plain price. Type 1 shows price minus the discount text parsed as a
        // double while today is inside the activity window by DateUtils, so price 199.0 with
        // discount "20" gives "¥179.0". Outside the window the plain price shows. Discount text that
        // is not a number throws.
        if (datas.get(position).getPriceType() == 0) {
            //如果没有优惠 价格显示为原来
            holder.tv_price.setText("¥" + datas.get(position).getPrice());
        } else if (datas.get(position).getPriceType() == 1) {
            /**
             * 此产品以是否有优惠为最高优先级，
             * 有优惠活动以优惠活动的价格为优先
             * 没有意味着没有上过优惠或过期了
             */
            if (DateUtils.isDate2Bigger(hdBeginTime, today) && DateUtils.isDate2Bigger(today, hdEndTime)) {
                //活动期间显示优惠价格
                holder.tv_price.setText("¥" + BigDecimal.valueOf(datas.get(position).getPrice()).subtract(BigDecimal.valueOf(Double.valueOf(datas.get(position).getDiscount()))).doubleValue());
            } else {
                //不在活动期间 价格显示为原来
                holder.tv_price.setText("¥" + datas.get(position).getPrice());
            }

        }

        //销量
        holder.tv_sale_num.setVisibility(View.INVISIBLE);

        // The text is filled even though the view is INVISIBLE, which still keeps its space in the
        // layout.
        holder.tv_sale_num.setText("销售量：" + datas.get(position).getGoodscount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be attached before any data arrives.
        return (datas != null) ? datas.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_wine_name)
        TextView tv_wine_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_sale_num)
        TextView tv_sale_num;
        @BindView(R.id.tvAutarky)
        TextView tvAutarky;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
