/*
 * Draws the cart as an expandable list. Each group row is a shop with a check box. Each child row
 * is a cart line with picture, name, a price that may have a period discount taken off, its count,
 * and minus and plus buttons. Clicks on check boxes write the new state into the bean before
 * telling CheckInterface. Count buttons and shop name taps only forward positions and views to
 * ModifyCountInterface and GroupEditorListener. refresh swaps the two parallel lists without
 * notifying.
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

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.utils.DateUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The cart: shops as groups, their goods as children, each with a check box. Children also have
 * buttons to change the count. The check states live on the beans; the host does the counting
 * through the interfaces.
 */
public class ShopcatAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopCarBean.DataBean> groups;
    /**
     * Goods per shop, parallel to groups; it must hold an entry for every group position, since
     * getChildrenCount and getChild index it by group.
     */
    private List<List<ShopCarBean.DataBean.GoodslistBean>> childrens;
    /**
     * Needed once rows are shown: the check box clicks call it without a null check.
     */
    private CheckInterface checkInterface;
    /**
     * Needed once goods rows are shown: all three count buttons call it without a null check.
     */
    private ModifyCountInterface modifyCountInterface;
    /**
     * Optional; while null, shop name taps do nothing.
     */
    private GroupEditorListener groupEditorListener;

    public ShopcatAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * groups.get(i) and childrens.get(i) must describe the same shop. The caller redraws.
     */
    public void refresh(List<ShopCarBean.DataBean> groups, List<List<ShopCarBean.DataBean.GoodslistBean>> childrens) {
        this.groups = groups;
        this.childrens = childrens;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is no null check here because the list view asks child counts only for groups
        // below getGroupCount, so childrens must be set whenever groups is.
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when lines are added or removed, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_shopcat_group, null);
            holder.storeName = convertView.findViewById(R.id.store_name);
            holder.storeCheckBox = convertView.findViewById(R.id.store_checkBox);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final ShopCarBean.DataBean group = groups.get(groupPosition);
        holder.storeName.setText(group.getShopName());
        // Listeners are set again on every bind, so a reused row reports the position it now
        // shows.
        holder.storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupEditorListener != null) {
                    groupEditorListener.groupEditor(groupPosition);
                }
            }
        });
        // This is a click listener, not a check-change listener, so setChecked below restores the
        // bean's state on a reused row without calling checkGroup.
        holder.storeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before the host is told, so the host sees the new state when
                // it recounts.
                group.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
            }
        });
        // Runs on every bind, so a reused row shows this shop's state rather than that of the shop
        // last drawn in it.
        holder.storeCheckBox.setChecked(group.isChoosed());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.layout_shopcat_child, null);
            holder.checkBox = convertView.findViewById(R.id.single_checkBox);
            holder.goods_image = convertView.findViewById(R.id.goods_image);
            holder.tv_goodName = convertView.findViewById(R.id.tv_goodName);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_reduce = convertView.findViewById(R.id.tv_reduce);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            holder.tv_add = convertView.findViewById(R.id.tv_add);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ShopCarBean.DataBean.GoodslistBean goods = (ShopCarBean.DataBean.GoodslistBean) getChild(groupPosition, childPosition);
        Picasso.with(context).load("https://media.example/" + goods.getLogo()).placeholder(R.mipmap.home_img_nr).into(holder.goods_image);
        holder.tv_goodName.setText(goods.getGoods_name());
        // A special price counts only while today lies in its period.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // BigDecimal.valueOf goes through the double's decimal text, so the subtraction gives a
        // plain decimal. For example, goods money 12.5 with a discount of 2 shows ¥10.5.
        BigDecimal price = BigDecimal.valueOf(Double.valueOf(goods.getGoods_money()));
        // Only lines with price_type 1 can get the discount, and only when both DateUtils checks
        // against today's yyyy-MM-dd text pass; otherwise the plain goods money shows.
        if (goods.getPrice_type() == 1 && DateUtils.isDate2Bigger(goods.getHd_begin_time(), today)
                && DateUtils.isDate2Bigger(today, goods.getHd_end_time())) {
            price = price.subtract(BigDecimal.valueOf(goods.getDiscount()));
        }
        holder.tv_price.setText("¥" + price);
        holder.tv_num.setText(String.valueOf(goods.getCount()));
        // Same order as the shop box: bean first, then checkChild with the positions captured for
        // this bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
            }
        });
        // Restores the line's own state on a reused row without firing the click listener.
        holder.checkBox.setChecked(goods.isChoosed());
        // Each count button hands the host the count view to rewrite and the line's current check
        // state; the adapter changes no count itself.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder is final so the listener reads the views of the row it was bound to.
                modifyCountInterface.doIncrease(groupPosition, childPosition, holder.tv_num, holder.checkBox.isChecked());
            }
        });
        holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, holder.tv_num, holder.checkBox.isChecked());
            }
        });
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doUpdate(groupPosition, childPosition, holder.tv_num, holder.checkBox.isChecked());
            }
        });
        return convertView;
    }

    /**
     * Returning true lets taps on a cart line reach the expandable list's child click handling.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        TextView storeName;
        CheckBox storeCheckBox;
    }

    class ChildViewHolder {
        CheckBox checkBox;
        ImageView goods_image;
        TextView tv_goodName;
        TextView tv_price;
        TextView tv_reduce;
        TextView tv_num;
        TextView tv_add;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * @param showCountView 显示数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * Called by the minus button with the same arguments as doIncrease.
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * Called by a tap on the count text itself.
         */
        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除子元素
         */
        void childDelete(int groupPosition, int childPosition);
    }

    /**
     * 店铺编辑的接口
     */
    public interface GroupEditorListener {
        /**
         * Receives the shop's group position when its name is tapped.
         */
        void groupEditor(int groupPosition);
    }
}
