/*
 * Drives a RecyclerView of nearby shops. Each row shows a name, an image, a hidden monthly-sales
 * text and a distance formatted in metres or kilometres. refresh swaps the list without notifying,
 * while setData appends and notifies. setListener installs an item-click callback that later binds
 * attach to rows.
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
import com.velrelix.bairongshop.bean.NearShopBean;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

public class NearShopAdapter extends RecyclerView.Adapter<NearShopAdapter.ViewHolder> {

    private List<NearShopBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    private CallBack callBack;

    public NearShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference without notifying the view.
     */
    public void refresh(List<NearShopBean.DataBean> list){
        this.list = list;
    }

    public void setListener(CallBack callBack){
        this.callBack = callBack;
    }

    /**
     * Needs refresh to have set a non-null list first; it then appends and redraws every row.
     */
    public void setData(List<NearShopBean.DataBean> dataBeen){
        list.addAll(dataBeen);
        notifyDataSetChanged();
    }

    public interface CallBack{
        void OnItemView(int po,View view);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_shop_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Colours are set on every bind because held views are reused across positions.
        viewHolder.tv_distance.setBackgroundColor(context.getResources().getColor(R.color.RGB1));
        viewHolder.tv_distance.setTextColor(context.getResources().getColor(R.color.RGB18));
        // getLj is treated as metres: from 1000 up it is divided by 1000 and shown with KM, and
        // below that it is shown with m.
        if (list.get(i).getLj() >= 1000) {
            // 使用BigDecimal进行四舍五入
            double convert = list.get(i).getLj() / 1000;
            // Building the BigDecimal from the Double's text rounds the decimal digits as printed
            // rather than the binary value, half-up to two places. doubleValue then drops trailing
            // zeros, so 2.50 prints as 2.5.
            double distance = new BigDecimal(new Double(convert).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            viewHolder.tv_distance.setText(String.valueOf(distance) + "KM");
        } else {
            double distanceCo = new BigDecimal(new Double(list.get(i).getLj()).toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            viewHolder.tv_distance.setText(String.valueOf(distanceCo) + "m");
        }
        viewHolder.tv_shop_name.setText(list.get(i).getName());
        viewHolder.tv_monthSale.setVisibility(View.INVISIBLE);
        viewHolder.tv_monthSale.setText("月售：" + list.get(i).getXsl() + "单");
        Picasso.with(context).load("https://images.example/" + list.get(i).getImg()).placeholder(R.mipmap.home_img_nr).into(viewHolder.iv_shop_icon);
        // The listener is attached only when a callback exists at bind time, and it reports the
        // position captured during this bind.
        if(callBack != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.OnItemView(i,view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_shop_icon)
        ImageView iv_shop_icon;
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_attention_num)
        TextView tv_monthSale;
        @BindView(R.id.tv_in_shop_look)
        TextView tv_distance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView and throws if any required
            // id is missing.
            ButterKnife.bind(this,itemView);
        }
    }
}
