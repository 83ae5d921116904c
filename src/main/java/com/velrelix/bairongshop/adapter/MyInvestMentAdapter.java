/*
 * Turns NewInvestListBean.DataBean entries into list rows showing the user's avatar, name, address
 * and certification state beside the goods image, name and price. refresh replaces the list
 * reference without notifying the view. setData appends and calls notifyDataSetChanged itself. On
 * every bind the setMessage string decides checkbox visibility. Checkbox taps are written into
 * each bean's chosen flag and passed on to CheckInterface. getSelectedItem collects rows flagged
 * in the public mSelectedPositions array rather than from those flags.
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
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyInvestMentAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until refresh, and getCount returns zero rows meanwhile.
     */
    private List<NewInvestListBean.DataBean> list;
    private String message;
    private CheckInterface checkInterface;
    /**
     * Read by isItemChecked and getSelectedItem only, so its entries come from outside code
     * through this public field.
     */
    public SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;


    public MyInvestMentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        }

    /**
     * Stores the caller's list itself; the caller must still notify the view to redraw.
     */
    public void refresh(List<NewInvestListBean.DataBean> list) {
            this.list = list;
        }
        /**
         * Needs refresh called first, since appending to a null list throws; the notify call makes
         * the ListView redraw with the new rows.
         */
        public void setData(List<NewInvestListBean.DataBean> list){
            this.list.addAll(list);
        notifyDataSetChanged();
        }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Positions never put into the array read as false.
     */
    public boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    /**
     * Scans positions 0 to size-1 and returns the beans whose positions are marked, in list order;
     * marking 1 and 3 in a five-item list returns items 1 and 3.
     */
    public List<NewInvestListBean.DataBean> getSelectedItem() {
        List<NewInvestListBean.DataBean> selectedItems = new ArrayList<NewInvestListBean.DataBean>();
        StringBuffer sb =new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(list.get(i));
            }
        }

        return selectedItems;
    }


    @Override
        public int getCount() {
            // Reports zero rows for a null list, so the ListView never asks getView for a row.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // A null parent here means the layout's root params are not applied.
                convertView = inflater.inflate(R.layout.layout_newproduct_item, null);
                holder.iv_avail = (ImageView) convertView.findViewById(R.id.iv_avail);
                holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv_wine_icon = (ImageView) convertView.findViewById(R.id.iv_wine_icon);
                holder.tv_goodname = (TextView) convertView.findViewById(R.id.tv_goodname);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_loc = (TextView) convertView.findViewById(R.id.tv_loc);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.iv_certificateState = (ImageView) convertView.findViewById(R.id.iv_certificateState);
                holder.tv_cetifyYear = (TextView) convertView.findViewById(R.id.tv_cetifyYear);
                // Stores the holder in the tag, so reused rows skip the view lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Runs before the data check: 管理 shows the checkbox and 完成 hides it. Other values keep
            // the recycled row's previous visibility.
            if(message != null && !message.equals("")) {
                if(message.equals("管理")) {
                    holder.checkBox.setVisibility(View.VISIBLE);

                }else if(message.equals("完成")) {
                    holder.checkBox.setVisibility(View.GONE);

                }

            }

            if(list != null && list.size()>0) {
                final NewInvestListBean.DataBean.UserBean userBean = list.get(position).getUser();
                holder.tv_username.setText(userBean.getName());
                // Hides the location label when the address is null or empty.
                if(userBean.getAddress()!= null &&  !userBean.getAddress().equals("")) {
                    holder.tv_loc.setVisibility(View.VISIBLE);
                    holder.tv_loc.setText(userBean.getAddress());
                }else {
                    holder.tv_loc.setVisibility(View.GONE);
                }

                final NewInvestListBean.DataBean dataBean = list.get(position);

                // The avatar URL is the fixed host plus the user's image path, rounded by
                // CircleTransform, with a default avatar shown until it loads.
                Picasso.with(context).load("https://images.example/"
                        +userBean.getImg())
                        .transform(new CircleTransform())
                        .placeholder(R.mipmap.wddp_img_mrtx)
                        .into(holder.iv_avail);
                String rz = userBean.getState();
                String jf = userBean.getJf();
                // For state 2, jf 1 shows the year text with 年 appended (3 gives 3年) and hides the
                // badge, and jf 0 shows the high badge; other jf values change neither view. Any
                // state other than 2 shows the normal badge. Both strings must be non-null.
                if(rz.equals("2")){
                    if(jf.equals("1")) {
                        holder.iv_certificateState.setVisibility(View.GONE);
                        holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                        holder.tv_cetifyYear.setText(userBean.getYear()+"年");
                    }else if(jf.equals("0")) {
                        holder.iv_certificateState.setVisibility(View.VISIBLE);
                        holder.tv_cetifyYear.setVisibility(View.GONE);
                        holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                    }
                } else {
                    holder.tv_cetifyYear.setVisibility(View.GONE);
                    holder.iv_certificateState.setVisibility(View.VISIBLE);
                    holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                }
                // Writing the time keeps the text current, while INVISIBLE reserves its space
                // without showing it.
                holder.tv_time.setVisibility(View.INVISIBLE);
                holder.tv_time.setText(list.get(position).getCreateTime());
                Picasso.with(context).load("https://images.example/"+list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);
                holder.tv_goodname.setText(list.get(position).getGoodsName());
                // Prefixes the yuan sign to the price, so 120 shows as ¥120.
                holder.tv_price.setText("\u00a5" + list.get(position).getPrice());

                // Set on each bind so the listener holds this row's position and bean, not those
                // of the item the view showed before; a tap with no CheckInterface set fails.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataBean.setChoosed(((CheckBox) v).isChecked());
                        checkInterface.checkGroup(position, ((CheckBox) v).isChecked());// 暴露接口
                    }
                });
                // Restores the check mark from the bean; the click listener does not fire on
                // setChecked, so this does not call checkInterface.
                holder.checkBox.setChecked(dataBean.isChoosed());
            }
            return convertView;
        }


        public class ViewHolder {
            ImageView iv_avail;
            TextView tv_username;
            TextView tv_time;
            ImageView iv_wine_icon;
            TextView tv_goodname;
            TextView tv_price;
            TextView tv_loc;
            CheckBox checkBox;
            ImageView iv_certificateState;
            TextView tv_cetifyYear;

        }
    /**
     * Called with the tapped row's position and new checked state, after the bean is updated.
     */
    public interface CheckInterface {
        public void checkGroup(int position, boolean isChecked);

    }



}
