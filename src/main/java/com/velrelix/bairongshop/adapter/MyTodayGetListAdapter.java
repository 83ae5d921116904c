/*
 * Feeds a ListView with entry rows, each showing a user's avatar, location, a badge or year, the
 * item name, price and logo, plus a checkbox. Callers supply data with refresh or append with
 * setData, and setMessage sets checkbox visibility on the next getView pass. Ticking a box writes
 * the bean's choosed flag and reports position and state through CheckInterface. getSelectedItem
 * instead reads the separate mSelectedPositions map, which callers fill.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyTodayGetListAdapter extends BaseAdapter {

    /**
     * Public so callers can record selections by position; nothing in this class writes it, and a
     * position never stored reads as false.
     */
    public SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    private LayoutInflater inflater;
    private Context context;
    private String message;
    /**
     * Stays null until refresh is called; getCount treats null as empty, but setData and
     * getSelectedItem need it set.
     */
    private List<TodayGetListBean.DataBean> list;
    private CheckInterface checkInterface;

    public MyTodayGetListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<TodayGetListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Appends in place to the list object passed to refresh, so the caller's list grows too; the
     * view is not notified here.
     */
    public void setData(List<TodayGetListBean.DataBean> data) {
        list.addAll(data);
    }

    public void setMessage(String s) {
        this.message = s;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    public boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Walks every position in order and keeps those marked true in mSelectedPositions; for
     * example, positions 0 and 2 marked true give a two-item list in that order.
     */
    public List<TodayGetListBean.DataBean> getSelectedItem() {
        List<TodayGetListBean.DataBean> selectedItems = new ArrayList<>();
        StringBuffer code = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(list.get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the row layout's root
            // are not applied.
            view = inflater.inflate(R.layout.layout_today_give_item, null);
            holder.iv_avail = (ImageView) view.findViewById(R.id.iv_avail);
            holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_goodname = (TextView) view.findViewById(R.id.tv_goodname);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.iv_wine_icon = (ImageView) view.findViewById(R.id.iv_wine_icon);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.tv_loc = (TextView) view.findViewById(R.id.tv_loc);
            holder.iv_certificateState = (ImageView) view.findViewById(R.id.iv_certificateState);
            holder.tv_cetifyYear = (TextView) view.findViewById(R.id.tv_cetifyYear);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the two exact texts change visibility; a null, empty or other message leaves the
        // checkbox as the recycled row had it.
        if (message != null && !message.equals("")) {
            if (message.equals("管理")) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else if (message.equals("完成")) {
                holder.checkBox.setVisibility(View.GONE);
            }
        }

        if (list != null && list.size() > 0) {
            final TodayGetListBean.DataBean dataBean = list.get(position);
            TodayGetListBean.DataBean.UserBean user = list.get(position).getUser();
            if (user.getAddress() != null && !user.getAddress().equals("")) {
                holder.tv_loc.setVisibility(View.VISIBLE);
                holder.tv_loc.setText(user.getAddress());
            } else {
                holder.tv_loc.setVisibility(View.GONE);
            }
            // The avatar path is appended to a fixed image host and cropped to a circle, with a
            // default picture shown until it loads.
            Picasso.with(context).load("https://images.example/" + user.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
            String state = user.getState();
            String jf = user.getJf();
            // state and jf are compared as strings. With state "2", jf "1" and year 3 the row
            // hides the badge and shows "3年". With jf "0" it shows the highlighted badge. Any
            // other jf keeps both views as the recycled row had them. Any other state shows the
            // plain badge.
            if (state.equals("2")) {
                if (jf.equals("1")) {
                    holder.iv_certificateState.setVisibility(View.GONE);
                    holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setText(user.getYear() + "年");
                } else if (jf.equals("0")) {
                    holder.iv_certificateState.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setVisibility(View.GONE);
                    holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                }
            } else {
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
            }
            holder.tv_username.setText(user.getName());
            holder.tv_goodname.setText(list.get(position).getName());
            holder.tv_price.setText("¥" + list.get(position).getPrice());
            // The time text is still set, but it is hidden while keeping its space in the layout.
            holder.tv_time.setVisibility(View.INVISIBLE);
            holder.tv_time.setText(list.get(position).getCreateTime());
            Picasso.with(context).load("https://images.example/" + list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);

            // This is a click listener, not a change listener, so the setChecked below, which
            // restores the bean's state on a recycled row, does not fire it. checkInterface must
            // be set before the first click.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataBean.setChoosed(((CheckBox) view).isChecked());
                    checkInterface.checkGroup(position, ((CheckBox) view).isChecked());
                }
            });
            holder.checkBox.setChecked(dataBean.isChoosed());
        }

        return view;
    }

    public class ViewHolder {
        ImageView iv_avail;
        TextView tv_username;
        TextView tv_loc;
        ImageView iv_certificateState;
        TextView tv_cetifyYear;
        TextView tv_time;
        TextView tv_goodname;
        TextView tv_price;
        ImageView iv_wine_icon;
        CheckBox checkBox;
    }
}
