/*
 * Fills a RecyclerView with market-quotation entries. Each row shows a title, a text line, the
 * creation time, a view count and a logo fetched from the image host. The caller supplies the list
 * with refresh, appends pages with setData and registers a click callback with setListener or
 * through the public listener field. refresh only replaces the reference, so the caller must
 * redraw afterwards.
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
import com.velrelix.bairongshop.bean.SearchQuationBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchQuationAdapter extends RecyclerView.Adapter<SearchQuationAdapter.ViewHolder> {

    private Context context;
    private List<SearchQuationBean.DataBean.HangqinglistBean> list;
    /**
     * This field is public, so a listener can be set directly as well as through setListener.
     */
    public OnCallBack listener;

    public SearchQuationAdapter(Context context) {
        this.context = context;

    }
    public void refresh(List<SearchQuationBean.DataBean.HangqinglistBean> list){
        this.list=list;
    }
    public void setListener(OnCallBack listener){
        this.listener=listener;
    }
    /**
     * Adds to the list passed to refresh and redraws every row. It needs refresh to have set a
     * non-null, modifiable list first.
     */
    public void setData(List<SearchQuationBean.DataBean.HangqinglistBean> list){
        this.list.addAll(list);

        notifyDataSetChanged();
    }
    public interface OnCallBack{
        public void OnClick(int postion, View view);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout_* attributes on the item layout's root
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quotiaion_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (holder instanceof ViewHolder){
            holder.tv_time.setText(list.get(position).getCreateTime());
            holder.tv_quotation_name.setText(list.get(position).getTitle());

            holder.tv_finaci_type.setText(list.get(position).getContext());
            // The click count is followed by the suffix 浏览, so 12 becomes "12浏览".
            holder.tv_look_num.setText(list.get(position).getClicks()+"浏览");
            // The logo URL is the host prefix plus getLogo(), with a placeholder image until
            // loading finishes.
            Picasso.with(context).load(
                    "https://img.example/"+list.get(position).getLogo()
            ).placeholder(R.mipmap.home_img_nr).into(holder.iv_quotation_icon);
        }

        // The handler is attached only if a listener exists when the row is bound. The position it
        // reports is the one captured at bind time.
        if (listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(position,v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until refresh sets a list.
        return list!=null?list.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quotation_name)
        TextView tv_quotation_name;
        @BindView(R.id.tv_finaci_type)
        TextView tv_finaci_type;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_look_num)
        TextView tv_look_num;
        @BindView(R.id.iv_quotation_icon)
        ImageView iv_quotation_icon;
        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
