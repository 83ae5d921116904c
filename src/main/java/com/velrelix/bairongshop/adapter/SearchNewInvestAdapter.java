/*
 * Feeds a RecyclerView with new-product rows, one per NewgoodslistBean, each inflated from
 * layout_newproduct_item and filled from the bean and its user. refresh installs the caller's
 * list, setData appends a further page, and an optional ItemOnClickListener receives the tapped
 * position. Binding loads the avatar and product logo through Picasso from a fixed image host
 * prefix. It shows either a certification badge or a year label depending on the user's state and
 * jf strings.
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
import com.velrelix.bairongshop.bean.SearchNewInvestBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchNewInvestAdapter extends RecyclerView.Adapter<SearchNewInvestAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller: refresh keeps the given reference, and setData adds to that same
     * object.
     */
    private List<SearchNewInvestBean.DataBean.NewgoodslistBean> list;
    private LayoutInflater inflater;
    private ItemOnClickListener listener;

    public interface ItemOnClickListener {
        void itemOnClickListener(int position, View v);
    }

    public SearchNewInvestAdapter (Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the reference without notifying the RecyclerView, so a redraw has to be
     * triggered separately.
     */
    public void refresh (List<SearchNewInvestBean.DataBean.NewgoodslistBean> list) {
        this.list = list;
    }

    /**
     * addAll runs on the current list, so refresh with a non-null list must come first; every row
     * is then redrawn.
     */
    public void setData (List<SearchNewInvestBean.DataBean.NewgoodslistBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener (ItemOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchNewInvestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false: the parent supplies the layout params and the RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.layout_newproduct_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchNewInvestAdapter.ViewHolder viewHolder, final int i) {
        // A non-null user is required here, because its fields fill the location, name, avatar and
        // badge.
        SearchNewInvestBean.DataBean.NewgoodslistBean.UserBean userBean = list.get(i).getUser();

        // A null or "" address hides the location with GONE; any other text is shown.
        if (userBean.getAddress() != null && !userBean.getAddress().equals("")){
            viewHolder.tv_loc.setVisibility(View.VISIBLE);
            viewHolder.tv_loc.setText(userBean.getAddress());
        } else {
            viewHolder.tv_loc.setVisibility(View.GONE);
        }

        viewHolder.tv_username.setText(userBean.getName());

        // The avatar is cropped to a circle and uses a placeholder until loaded.
        Picasso.with(context).load("https://shop-images.example/" + userBean.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(viewHolder.iv_avail);

        String state = userBean.getState();
        String jf = userBean.getJf();
        // state and jf must be non-null, since equals is called on them. State "2" with jf "1"
        // shows only the year label: year 7 gives "7年". State "2" with jf "0" shows only the
        // highlighted badge. Any other state shows the plain badge.
        if (state.equals("2") ) {
            if (jf.equals("1") ){
                viewHolder.iv_certificateState.setVisibility(View.GONE);
                viewHolder.tv_cetifyYear.setVisibility(View.VISIBLE);
                viewHolder.tv_cetifyYear.setText(userBean.getYear()+"年");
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
        viewHolder.tv_time.setText(list.get(i).getCreateTime());
        // The product logo is loaded from the same host prefix, untransformed, with its own
        // placeholder.
        Picasso.with(context).load("https://shop-images.example/" + list.get(i).getLogo()).placeholder(R.mipmap.home_img_nr).into(viewHolder.iv_wine_icon);
        viewHolder.tv_goodname.setText(list.get(i).getGoodsName());
        // The price is displayed as ¥ followed by the getPrice value.
        viewHolder.tv_price.setText("¥"+list.get(i).getPrice());

        // The handler is set only when a listener exists, and it passes the final index i captured
        // at bind time.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemOnClickListener(i, v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows until refresh supplies a list.
        return list != null?list.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avail)
        ImageView iv_avail;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_wine_icon)
        ImageView iv_wine_icon;
        @BindView(R.id.tv_goodname)
        TextView tv_goodname;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.iv_certificateState)
        ImageView iv_certificateState;
        @BindView(R.id.tv_cetifyYear)
        TextView tv_cetifyYear;
        @BindView(R.id.tv_loc)
        TextView tv_loc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
