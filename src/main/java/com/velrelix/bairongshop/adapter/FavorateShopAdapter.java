/*
 * Shows favorited goods grouped by shop in an expandable list, with a checkbox per shop and per
 * goods plus buttons to collect a goods item or add it to the cart. refresh supplies the shop list
 * and a parallel list of goods lists indexed by the same group position, and must run before the
 * list asks for counts. Row views are reused through holders kept in each view's tag. Checkbox
 * clicks write the choice into the bean and report it through CheckInterface, the two image
 * buttons report through ModifyCountInterface, and the price shown depends on the price type and
 * the discount dates.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.FavorateShopBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FavorateShopAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<FavorateShopBean.DataBean> groups;
    /**
     * Goods per shop: entry i belongs to groups entry i, so both lists must have the same length
     * and order.
     */
    private List<List<FavorateShopBean.DataBean.GoodsBean>> childrens;
    private LayoutInflater inflater;

    private int count;
    private long ld;

    private CallBack callBack;

    /**
     * Receiver of checkbox changes; the click handlers call it directly, so it must be set before
     * any checkbox can be tapped.
     */
    private CheckInterface checkInterface;

    /**
     * Receiver of the collect and add-to-cart taps; must be set before those buttons can be
     * tapped.
     */
    private ModifyCountInterface modifyCountInterface;

    public void setLd(long ld) {
        this.ld = ld;
    }

    public FavorateShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setListener(CallBack mListener) {
        this.callBack = mListener;
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Only swaps the two references and sends no change notice, so the list redraws only when it
     * is notified separately.
     */
    public void refresh(List<FavorateShopBean.DataBean> groups, List<List<FavorateShopBean.DataBean.GoodsBean>> childrens) {
        this.groups = groups;
        this.childrens = childrens;
    }

    @Override
    public int getGroupCount() {
        // groups must already be set by refresh, since a null list here throws as soon as the list
        // view asks for the count.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrens.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrens.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list does not rely on them to track
        // rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, e.g. the first goods of shop 0 and of shop 1 both
        // get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_shopcat_group, null);
            holder.storeName = convertView.findViewById(R.id.store_name);
            holder.storeCheckBox = convertView.findViewById(R.id.store_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (groups.size() > 0 && groups != null) {
            final FavorateShopBean.DataBean.ShopBean bean = groups.get(groupPosition).getShop();
            holder.storeName.setText(bean.getShopName());
            // A fresh listener is set on each bind because a recycled checkbox must report the
            // current groupPosition and bean, not those of the row it showed before.
            holder.storeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                }
            });
            // Done after attaching the listener: setChecked does not fire a click listener, so
            // restoring the saved state reports no change.
            holder.storeCheckBox.setChecked(bean.isChoosed());
        }

        return convertView;
    }

    class GroupViewHolder {
        TextView storeName;
        CheckBox storeCheckBox;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_favorate_child, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (childrens!=null && childrens.size()>0) {
            final FavorateShopBean.DataBean.GoodsBean bean = (FavorateShopBean.DataBean.GoodsBean) getChild(groupPosition, childPosition);

            // today is formatted as yyyy-MM-dd in the device's default time zone and is compared
            // with the activity begin and end strings below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String today = sdf.format(date);

            String hdBeginTime = bean.getHdBeginTime();
            String hdEndTime = bean.getHdEndTime();

            // The logo path is appended to a fixed host prefix, and Picasso shows the placeholder
            // until the image has loaded.
            Picasso.with(context).load("https://media.example/" + bean.getLogo()).placeholder(R.mipmap.home_img_nr).into(viewHolder.goods_image);
            viewHolder.tv_goodName.setText(bean.getGoodsName());
            // Price type 0 shows the plain price, e.g. 100.0 gives "¥100.0".
            if (bean.getPriceType() == 0) {
                viewHolder.tv_price.setText("¥" + bean.getPrice());
            } else if (bean.getPriceType() == 1) {
                // When both DateUtils.isDate2Bigger checks pass, the discount is subtracted: price
                // 100 and discount 20 show 80. Otherwise the full price is shown.
                if (DateUtils.isDate2Bigger(hdBeginTime, today) && DateUtils.isDate2Bigger(today, hdEndTime)) {
                    // BigDecimal.valueOf works from each double's decimal text, so 0.3 minus 0.1
                    // gives 0.2 and not the 0.19999999999999998 of plain double subtraction.
                    viewHolder.tv_price.setText("¥" + BigDecimal.valueOf(bean.getPrice()).subtract(BigDecimal.valueOf(bean.getDiscount())).doubleValue());
                } else {
                    viewHolder.tv_price.setText("¥" + bean.getPrice());
                }
            }
            // Restores the stored choice before the new listener is attached, so no click is
            // reported for it.
            viewHolder.checkBox.setChecked(bean.isChoosed());
            // The anonymous listeners need a final reference, and they read this holder's checkbox
            // at the moment of the click.
            final ChildViewHolder finalViewHolder = viewHolder;
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setChoosed(((CheckBox) v).isChecked());
                    finalViewHolder.checkBox.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());// 暴露子选接口

                }
            });
            viewHolder.iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view and the row's current checked state; the adapter
                    // itself changes no data here.
                    modifyCountInterface.doCollect(groupPosition, childPosition, v, finalViewHolder.checkBox.isChecked());
                }
            });
            viewHolder.iv_shopcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same arguments as the collect tap, sent when the cart icon of this goods row
                    // is tapped.
                    modifyCountInterface.doAddShopCar(groupPosition, childPosition, v, finalViewHolder.checkBox.isChecked());
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The ids here must exist in layout_favorate_child, because the binding class looks each one
     * up in the row view and fails if one is missing.
     */
    class ChildViewHolder {
        @BindView(R.id.single_checkBox)
        CheckBox checkBox;
        @BindView(R.id.goods_image)
        ImageView goods_image;

        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_goodName)
        TextView tv_goodName;
        @BindView(R.id.iv_collect)
        ImageView iv_collect;
        @BindView(R.id.iv_shopcar)
        ImageView iv_shopcar;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface CallBack {
        void OnItemClickView(int postion, View view);
    }


    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }


    /**
     * 收藏与加入购物车的接口
     */
    public interface ModifyCountInterface {
        /**
         * @param groupPosition   组元素位置
         * @param childPosition   子元素位置
         * @param showCountView   被点击的View
         * @param isChecked       子元素选中与否
         */
        public void doCollect(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * Takes the same arguments as doCollect, for a tap on a goods row's cart icon.
         */
        public void doAddShopCar(int groupPosition, int childPosition, View showCountView, boolean isChecked);


    }

}
