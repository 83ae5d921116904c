/*
 * Shows refundable goods in a RecyclerView with a selection checkbox per row, and reports the
 * refund ids of the selected rows. Data comes in through refresh or setData. onBindViewHolder
 * reads each item's first goods detail for name, price and image, and a checkbox click flips that
 * position in mSelectedPositions, which getSelectedItem later walks against the list. Selection is
 * keyed by position, not by refund id.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ApplyRefundBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyRefunAdapter extends RecyclerView.Adapter<ApplyRefunAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ApplyRefundBean.DataBean>list;
    private long ld;
    /**
     * Maps adapter position to checked state; positions never put read as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private ApplyRefunAdapter.CheckCallBack checkCallBack;
    private boolean mIsSelectable = false;


    public ApplyRefunAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    public void setCheckCallBack(ApplyRefunAdapter.CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }
    /**
     * Only swaps the list reference and sends no change notification, so the caller must notify or
     * trigger a layout before the rows update.
     */
    public void  refresh(List<ApplyRefundBean.DataBean>list){
        this.list= list;
    }
    public void setListener(ApplyRefunAdapter.CheckCallBack checkCallBack) {
        this.checkCallBack = checkCallBack;
    }
    public interface CheckCallBack{
        void check(int position, View view);
    }
    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick{
        void OnClickSingle(int position, View view);
    }
    /**
     * Appends to the list given to refresh, so refresh must first have been called with a
     * non-null, mutable list.
     */
    public void setData(List<ApplyRefundBean.DataBean>data){
        list.addAll(data);
        notifyDataSetChanged();
    }
    private void setItemChecked(int position,boolean value){
        mSelectedPositions.put(position,value);


    }
    private boolean isItemChecked(int position){
        return mSelectedPositions.get(position);
    }

    /**
     * Checks every position in list order and collects getRefundid of the checked ones.
     */
    public List<Integer> getSelectedItem() {
        List<Integer> selection = new ArrayList<Integer>();
        for(int i=0;i<list.size();i++) {
            if(isItemChecked(i)) {
                selection.add(list.get(i).getRefundid());
            }
        }

        return selection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated with a null root, so the layout_* attributes on the item layout's root element
        // are not applied.
        View view= inflater.inflate(R.layout.layout_applyrefund_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only the first goods detail of each item is shown, so every item needs at least one.
        ApplyRefundBean.DataBean.GoodsdetailBean detailBean = list.get(position).getGoodsdetail().get(0);
        holder.tv_goodName.setText(detailBean.getGoodsname());
        Date date=new Date();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String time=dateFormat.format(date);
        String hd_begin_time = detailBean.getHd_begin_time();
        String hd_end_time = detailBean.getHd_end_time();
        int price_type = detailBean.getPrice_type();

        // Type 1 shows goodsmoney less discount when both DateUtils.isDate2Bigger checks against
        // today's yyyy-MM-dd date pass; BigDecimal.valueOf turns 0.3 minus 0.1 into ¥0.2 instead
        // of 0.19999999999999998. Otherwise, and for type 0, goodsmoney is shown as is; any other
        // type leaves the recycled row's old price text.
        if (price_type ==1){
            if(DateUtils.isDate2Bigger(hd_begin_time, time)&&DateUtils.isDate2Bigger(time, hd_end_time)){


                holder.tv_price.setText("¥"+BigDecimal.valueOf(Double.valueOf(detailBean.getGoodsmoney())).subtract(BigDecimal.valueOf(Double.valueOf(detailBean.getDiscount()))).doubleValue());
            }else{

                    holder.tv_price.setText("¥"+detailBean.getGoodsmoney());
                }
        }else
            if(price_type==0){

                holder.tv_price.setText("¥"+detailBean.getGoodsmoney());
            }

          Picasso.with(context).load("https://images.shop.example/" + detailBean.getImg()).placeholder(R.mipmap.home_img_nr).into(holder.goods_image);


        // The checked flag and background are restored from mSelectedPositions on every bind,
        // because the holder may be reused from another position.
        holder.checkBox.setChecked(isItemChecked(position));
        if(isItemChecked(position))
            holder.checkBox.setBackgroundResource(R.mipmap.commodity_icon_wxz_hig);
        else
            holder.checkBox.setBackgroundResource(R.mipmap.commodity_icon_wxz_def);

        holder.checkBox.setClickable(true);
        holder.checkBox.setEnabled(true);

        // The row listener is attached only when onItemClick is set at bind time, and it reports
        // the position captured when the row was bound.
        if (onItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnClickSingle(position,v);
                }
            });
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the stored state for this position and swaps the background to match;
                // callers read the result later through getSelectedItem.
                if (isItemChecked(position))
                {
                    setItemChecked(position, false);
                    holder.checkBox.setBackgroundResource(R.mipmap.commodity_icon_wxz_def);
                }
                else
                {
                    setItemChecked(position, true);
                    holder.checkBox.setBackgroundResource(R.mipmap.commodity_icon_wxz_hig);
                }



            }
        });


    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.single_checkBox)
        CheckBox checkBox;
        @BindView(R.id.goods_image)
        ImageView goods_image;
        @BindView(R.id.tv_goodName)
        TextView tv_goodName;
        @BindView(R.id.tv_price)
        TextView tv_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
