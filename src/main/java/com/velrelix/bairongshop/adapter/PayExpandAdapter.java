/*
 * Renders an expandable checkout list. Each group row shows a shop name, a subtotal computed from
 * that shop's goods, and an editable order note. Each child row shows one good's name, unit price,
 * count and image. Notes typed into group rows are kept in a position-keyed map so they outlast
 * row recycling, and each change is pushed out through the CallBack registered with setListener.
 * The subtotal and the child price apply the same special-price rule for price type 1, so the
 * shown unit prices and totals agree.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Groups are shops and children are their goods. Child counts, child rows and the group subtotal
 * come from childrens, indexed in step with groups.
 */
public class PayExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ShopCarBean.DataBean> groups;
    private List<List<ShopCarBean.DataBean.GoodslistBean>> childrens;
    private LayoutInflater inflater;
    private CallBack callBack;
    private long ld;
    private String allTotal;
    private int flag;
    /**
     * Holds the note text for each group position and is read back on every bind. A recycled
     * EditText therefore shows the note of the group it now displays, and a group never typed into
     * gets an empty string.
     */
    private SparseArray<String> notes = new SparseArray<>();

    public PayExpandAdapter(Context context, List<ShopCarBean.DataBean> groups, List<List<ShopCarBean.DataBean.GoodslistBean>> childrens) {
        this.context = context;
        this.groups = groups;
        this.childrens = childrens;
        inflater = LayoutInflater.from(context);
    }

    public void setLd(long ld) {
        this.ld = ld;

    }

    public void setFlag(int flag) {
        this.flag = flag;

    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both this lookup and getChild index childrens by group position, so childrens needs one
        // list per group in the same order as groups. A shorter childrens throws
        // IndexOutOfBoundsException here.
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

    /**
     * Child ids are only the index within the group, so the first child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.layout_pay_group_item, null);
            holder.tv_groupName = (TextView) convertView.findViewById(R.id.tv_shopName);
            holder.tv_smallPrice = (TextView) convertView.findViewById(R.id.tv_small_price);
            holder.et_note = convertView.findViewById(R.id.et_note);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The old watcher has to come off before the setText below. Otherwise restoring this
        // group's note would fire it as a text change and send a spurious callback, and every bind
        // would stack one more watcher on the same field.
        if (holder.watcher != null) {
            holder.et_note.removeTextChangedListener(holder.watcher);
            holder.watcher = null;
        }
        // Set before setText and read by the watcher when the text changes. The position therefore
        // travels with the reused field instead of being fixed when the watcher was created.
        holder.et_note.setTag(groupPosition);
        holder.et_note.setText(notes.get(groupPosition, ""));
        // Drops focus so a reused field does not keep the focus it had while showing another
        // group.
        holder.et_note.clearFocus();

        ShopCarBean.DataBean dataBean = groups.get(groupPosition);

        holder.tv_groupName.setText(dataBean.getShopName());

        List<ShopCarBean.DataBean.GoodslistBean> childrenlist = childrens.get(groupPosition);
        // The subtotal is a double and prints like "¥30.0". A group with no goods whose shop_id
        // matches the group id shows "¥0.0".
        double total = 0.00;
        double itemTotalPrice = 0;
        // Only goods whose shop_id equals the group id are counted. Type 0 adds goods_money ×
        // count. Type 1 adds (goods_money − discount) × count within its special-price period,
        // e.g. ("12.5" − 2.5) × 3 = 30.0, and goods_money × count outside it, as the cart's total.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < childrenlist.size(); i++) {
            if (childrenlist.get(i).getShop_id() == dataBean.getId()) {
                if (childrenlist.get(i).getPrice_type() == 0) {
                    // goods_money is a string that is parsed on every bind. A value that is not a
                    // number throws NumberFormatException from this bind.
                    double unitPrice = Double.valueOf(childrenlist.get(i).getGoods_money());
                    itemTotalPrice = unitPrice * childrenlist.get(i).getCount();
                } else if (childrenlist.get(i).getPrice_type() == 1) {
                    boolean inPeriod = DateUtils.isDate2Bigger(childrenlist.get(i).getHd_begin_time(), today)
                            && DateUtils.isDate2Bigger(today, childrenlist.get(i).getHd_end_time());
                    // BigDecimal.valueOf works from each double's decimal string form, so the
                    // subtraction and the multiplication avoid binary rounding until the final
                    // doubleValue.
                    double specialTotal = BigDecimal.valueOf(Double.valueOf(childrenlist.get(i).getGoods_money())).subtract(BigDecimal.valueOf(inPeriod ? childrenlist.get(i).getDiscount() : 0)).multiply(BigDecimal.valueOf(childrenlist.get(i).getCount())).doubleValue();
                    itemTotalPrice = specialTotal;
                }
                total += itemTotalPrice;
            }
        }
        holder.tv_smallPrice.setText("¥" + total);


        // A watcher is attached only when a callback is already set. setListener therefore has to
        // be called before the groups bind, or typed notes are neither stored in notes nor sent.
        if (callBack != null) {
            final EditText note = holder.et_note;
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The first argument is the group the note field now shows. The second is
                    // the whole note text.
                    notes.put((Integer) note.getTag(), s.toString());
                    callBack.sendContent((Integer) note.getTag(), s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.et_note.addTextChangedListener(holder.watcher);
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.layout_pay_child_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goodIcon);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodName);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Child rows read childrens directly and skip the shop_id filter that the subtotal
        // applies, so every good in a group's list is shown even when it is left out of the
        // subtotal.
        ShopCarBean.DataBean.GoodslistBean goodslistBean = childrens.get(groupPosition).get(childPosition);

        // Today's date in yyyy-MM-dd form is compared with the good's begin and end date strings
        // by the two checks below.
        SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String currentTime = myDate.format(date);

        String beginTime = goodslistBean.getHd_begin_time();
        String endTime = goodslistBean.getHd_end_time();

        holder.tv_goodsName.setText(goodslistBean.getGoods_name());
        if (goodslistBean.getPrice_type() == 0) {
            // The parsed value prints with at least one decimal place, e.g. "12" shows "¥12.0".
            holder.tv_price.setText("¥" + Double.valueOf(goodslistBean.getGoods_money()));

        } else if (goodslistBean.getPrice_type() == 1) {
            // For type 1 the discounted price shows only when both checks pass. Otherwise the full
            // price shows.
            if (DateUtils.isDate2Bigger(beginTime, currentTime) && DateUtils.isDate2Bigger(currentTime, endTime)) {
                // This is the same per-unit subtraction the group subtotal uses, e.g. "20" − 4.5
                // gives 15.5 and shows "¥15.5".
                Double specialPrice = BigDecimal.valueOf(Double.valueOf(goodslistBean.getGoods_money())).subtract(BigDecimal.valueOf(goodslistBean.getDiscount())).doubleValue();
                holder.tv_price.setText("¥" + Double.valueOf(specialPrice));
            } else {
                holder.tv_price.setText("¥" + Double.valueOf(goodslistBean.getGoods_money()));
            }
        }

        // The count is shown as a multiplier, e.g. 3 becomes "X3".
        holder.tv_count.setText("X" + goodslistBean.getCount());
        Glide.with(context).load("https://media.shop.example/" + goodslistBean.getLogo()).into(holder.imageView);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * watcher records the listener this row's EditText carries right now, so the next bind can
     * remove exactly that one.
     */
    class GroupViewHolder {
        TextView tv_groupName;
        TextView tv_smallPrice;
        EditText et_note;
        TextWatcher watcher;
    }

    class ChildViewHolder {
        ImageView imageView;
        TextView tv_goodsName;
        TextView tv_count;
        TextView tv_price;
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * sendContent is called on every change to a note, deletions included, with the group position
     * and the full current text.
     */
    public interface CallBack {
        void sendContent(int position, String content);
    }

}
