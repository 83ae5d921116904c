/*
 * Feeds a ListView with rows built from TodayGiveListBean.DataBean entries, each showing the
 * poster's avatar, name, address and certification badge next to the goods image, name and price.
 * Data arrives through refresh, which swaps in the list reference, or setData, which appends to
 * it. Neither method notifies the view, so the caller must call notifyDataSetChanged afterwards.
 * The string given to setMessage decides whether row checkboxes are shown. A tap stores the new
 * checked state in the row's bean and forwards it to the registered CheckInterface, while
 * getSelectedItem reads the separate public mSelectedPositions array.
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
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyGivelistAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until refresh runs; getCount reports zero rows while it stays null.
     */
    private List<TodayGiveListBean.DataBean> list;
    /**
     * Read on every getView; only the exact values 管理 and 完成 change checkbox visibility.
     */
    private String message;
    private CheckInterface checkInterface;
    /**
     * Position-to-checked map read by isItemChecked and getSelectedItem; the class only reads it,
     * so entries are put in from outside through this public field.
     */
    public SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;


    public MyGivelistAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show on
     * the next redraw.
     */
    public void refresh(List<TodayGiveListBean.DataBean> list) {
            this.list = list;
        }
        /**
         * Appends into the list set by refresh, which must have run first because the field starts
         * null.
         */
        public void setData(List<TodayGiveListBean.DataBean> list){
            this.list.addAll(list);
        }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * SparseBooleanArray.get returns false for positions never stored, so unset rows count as
     * unchecked.
     */
    public boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    /**
     * Walks every position in order and keeps the beans marked true in mSelectedPositions; with
     * positions 0 and 2 marked in a three-item list it returns items 0 and 2. The list must be
     * non-null.
     */
    public List<TodayGiveListBean.DataBean> getSelectedItem() {
        List<TodayGiveListBean.DataBean> selectedItems = new ArrayList<TodayGiveListBean.DataBean>();
        StringBuffer sb =new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (isItemChecked(i)) {
                sb.append(list.get(i).getId()+",");
                selectedItems.add(list.get(i));
            }
        }
        return selectedItems;
    }


    @Override
        public int getCount() {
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
                // Inflating with a null parent ignores the layout params declared on the XML root.
                convertView = inflater.inflate(R.layout.layout_today_give_item, null);
                holder.iv_avail = (ImageView) convertView.findViewById(R.id.iv_avail);
                holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_goodname = (TextView) convertView.findViewById(R.id.tv_goodname);
                holder.iv_wine_icon = (ImageView) convertView.findViewById(R.id.iv_wine_icon);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tv_loc = (TextView) convertView.findViewById(R.id.tv_loc);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.iv_certificateState= (ImageView) convertView.findViewById(R.id.iv_certificateState);
                holder.tv_cetifyYear= (TextView) convertView.findViewById(R.id.tv_cetifyYear);

                // The holder rides on the view's tag, so the findViewById lookups run once per
                // inflated row.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(list != null && list.size()>0) {
                final TodayGiveListBean.DataBean.UserBean userBean = list.get(position).getUser();
                // A null or empty address hides the location line instead of leaving a blank gap.
                if(userBean.getAddress()!= null &&  !userBean.getAddress().equals("")) {
                    holder.tv_loc.setVisibility(View.VISIBLE);
                    holder.tv_loc.setText(userBean.getAddress());
                }else {
                    holder.tv_loc.setVisibility(View.GONE);
                }
                // 管理 shows the checkbox and 完成 hides it; a null, empty or other message leaves
                // whatever visibility the recycled row already had.
                if(message != null && !message.equals("")) {
                    if(message.equals("管理")) {
                        holder.checkbox.setVisibility(View.VISIBLE);

                    }else if(message.equals("完成")) {
                        holder.checkbox.setVisibility(View.GONE);

                    }

                }
                if(list != null && list.size()>0) {
                    final TodayGiveListBean.DataBean dataBean = list.get(position);

                    // Appends the user's image path to a fixed image host, crops the result with
                    // CircleTransform and shows a default avatar until it loads.
                    Picasso.with(context).load("https://images.example/"
                            + userBean.getImg())
                            .transform(new CircleTransform())
                            .placeholder(R.mipmap.wddp_img_mrtx)
                            .into(holder.iv_avail);

                    holder.tv_username.setText(userBean.getName());
                    String rz = userBean.getState();
                    String jf = userBean.getJf();
                    // State 2 splits on jf: 1 hides the badge and shows the year with a 年 suffix
                    // (year 5 shows 5年), and 0 shows the high badge icon. Any other jf leaves both
                    // views as they were. Any other state shows the normal badge icon. rz and jf
                    // must be non-null, or equals throws.
                    if (rz.equals("2")) {
                        if (jf.equals("1")) {
                            holder.iv_certificateState.setVisibility(View.GONE);
                            holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                            holder.tv_cetifyYear.setText(userBean.getYear() + "年");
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

                    Picasso.with(context).load("https://images.example/" + list.get(position).getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.iv_wine_icon);
                    holder.tv_goodname.setText(list.get(position).getGoodsName());
                    // Prefixes the yuan sign, so a price of 99 shows as ¥99.
                    holder.tv_price.setText("\u00a5" + list.get(position).getPrice());
                    // The time is still written, but INVISIBLE keeps the label's space without
                    // showing it.
                    holder.tv_time.setVisibility(View.INVISIBLE);
                    holder.tv_time.setText(list.get(position).getCreateTime());

                    // A fresh listener per bind captures this row's position and bean, replacing
                    // the one left from the row's previous item. checkInterface must be set before
                    // any tap, or the call fails.
                    holder.checkbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dataBean.setChoosed(((CheckBox) v).isChecked());
                            checkInterface.checkGroup(position, ((CheckBox) v).isChecked());// 暴露接口
                        }
                    });
                    // Syncs the check mark from the bean; setChecked does not fire the click
                    // listener, so this does not echo to checkInterface.
                    holder.checkbox.setChecked(dataBean.isChoosed());

                }
            }
            return convertView;
        }


        public class ViewHolder {
            ImageView iv_avail;
            TextView tv_username;
            TextView tv_time;
            TextView tv_goodname;
            ImageView iv_wine_icon;
            TextView tv_price;
            TextView tv_loc;
            CheckBox checkbox;
            ImageView iv_certificateState;
            TextView tv_cetifyYear;

        }
    /**
     * Receives a row's position and new checked state after the bean has already been updated.
     */
    public interface CheckInterface {
        public void checkGroup(int position, boolean isChecked);

    }



}
