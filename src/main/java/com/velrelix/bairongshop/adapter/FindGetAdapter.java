/*
 * Lists the day's received goods in a RecyclerView using the same row layout as FindAdapter. Each
 * row shows the user's round avatar, name, optional address and certification mark, plus the goods
 * name, price and logo. refresh replaces the list and redraws, while setData appends to the
 * current list. A row tap goes to TodayGetCallBack with the row's position when the callback was
 * set before that row was bound.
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
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FindGetAdapter extends RecyclerView.Adapter<FindGetAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<TodayGetListBean.DataBean> list;
    /**
     * Read only at bind time, so rows bound before setTodayGet is called get no click listener.
     */
    private TodayGetCallBack todayGetCallBack;

    public FindGetAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public void refresh(List<TodayGetListBean.DataBean> data){
        // Keeps the caller's list object itself, so later setData calls add to that same list.
        list = data;
        notifyDataSetChanged();
    }

    public void setTodayGet(TodayGetCallBack todayGetCallBack){
        this.todayGetCallBack = todayGetCallBack;
    }

    public void setData(List<TodayGetListBean.DataBean> getdata) {
        // Appends to the list that refresh stored, so refresh must come first; there is no notify
        // call, so new rows appear only after a later notify.
        list.addAll(getdata);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // Inflated against the parent with attachToRoot false, so the row takes its layout params
        // from the RecyclerView while the RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.layout_find_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        TodayGetListBean.DataBean.UserBean bean = list.get(i).getUser();
        viewHolder.tv_username.setText(bean.getName());

        // The address shows only when it is non-null and non-empty; otherwise it is GONE, so a
        // recycled row does not keep an old address.
        if(bean.getAddress()!=null && !bean.getAddress().equals("")){
            viewHolder.tv_loc.setVisibility(View.VISIBLE);
            viewHolder.tv_loc.setText(bean.getAddress());
        }else{
            viewHolder.tv_loc.setVisibility(View.GONE);
        }
        Picasso.with(context).load("https://media.example/"+bean.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(viewHolder.iv_avail);
        String state = bean.getState();
        String jf = bean.getJf();
        // State "2" with jf "1" shows the year text, e.g. year 5 gives "5年"; state "2" with jf "0"
        // shows the highlighted approve icon; any other state shows the normal icon.
        if(state.equals("2")){
            if(jf.equals("1")){
                viewHolder.iv_certificateState.setVisibility(View.GONE);
                viewHolder.tv_cetifyYear.setVisibility(View.VISIBLE);
                viewHolder.tv_cetifyYear.setText(bean.getYear()+"年");
            }else if(jf.equals("0")){
                viewHolder.iv_certificateState.setVisibility(View.VISIBLE);
                viewHolder.tv_cetifyYear.setVisibility(View.GONE);
                viewHolder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
            }
        }else{
            viewHolder.tv_cetifyYear.setVisibility(View.GONE);
            viewHolder.iv_certificateState.setVisibility(View.VISIBLE);
            viewHolder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
        }
        // INVISIBLE keeps the time's space in the layout; the creation time is written but not
        // shown.
        viewHolder.tv_time.setVisibility(View.INVISIBLE);
        viewHolder.tv_time.setText(String.valueOf(list.get(i).getCreateTime()));

        // The goods name comes from getName here, where FindAdapter uses getGoodsName.
        viewHolder.tv_goodName.setText(list.get(i).getName());
        // The price gets the 元 suffix, e.g. 8.0 becomes "8.0元".
        viewHolder.tv_price.setText(list.get(i).getPrice()+"元");
        Picasso.with(context).load("https://media.example/"+list.get(i).getLogo()).placeholder(R.mipmap.home_img_nr).into(viewHolder.iv_wine_icon);

        if(todayGetCallBack != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound, together with the
                    // tapped row view.
                    todayGetCallBack.OnOneClick(i,view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before refresh is called.
        return list == null ? 0 : list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_goodname)
        TextView tv_goodName;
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
            ButterKnife.bind(this,itemView);
        }
    }


    public interface TodayGetCallBack{
        void OnOneClick(int postion,View view);
    }
}
