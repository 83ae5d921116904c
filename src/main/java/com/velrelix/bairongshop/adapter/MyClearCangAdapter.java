/*
 * Shows a checkable product list with a Glide-loaded logo, the current price and a struck-through
 * previous price. The message string switches edit mode: "管理" shows the checkboxes and "完成" hides
 * them. Checking a row writes the choice into that row's bean and reports position and state
 * through CheckInterface. refresh replaces the list and setData appends to it, so refresh with a
 * non-null list must come first. Neither of them notifies the list view.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ClearCangListBean;

import java.util.List;

public class MyClearCangAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<ClearCangListBean.DataBean> list;
    private CheckInterface checkInterface;
    private String message;

    public MyClearCangAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Only "管理" and "完成" change checkbox visibility; null, empty or other values leave recycled
     * rows as they were.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void refresh(List<ClearCangListBean.DataBean> list) {
        this.list = list;
    }

    public void setData(List<ClearCangListBean.DataBean> list) {
        // refresh keeps the caller's list object itself, so this appends into that same object.
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list != null?list.size():0;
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_myclearcang_item, null);
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_wine_name = convertView.findViewById(R.id.tv_wine_name);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_origin_price = convertView.findViewById(R.id.tv_origin_price);
            holder.tv_sale_num = convertView.findViewById(R.id.tv_sale_num);
            holder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (message != null && !message.equals("")) {
            if (message.equals("管理")) {
                holder.checkbox.setVisibility(View.VISIBLE);

            } else if (message.equals("完成")){
                holder.checkbox.setVisibility(View.GONE);
            }
        }

        // Rows are only filled while the list has items.
        if (list != null && list.size()  > 0) {
            final ClearCangListBean.DataBean dataBean = list.get(position);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.home_img_nr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("https://images.shop.example/" + list.get(position).getLogo()).apply(options).into(holder.iv_icon);
            holder.tv_origin_price.setText("¥"+String.valueOf(list.get(position).getPrePrice()));
            holder.tv_price.setText("¥"+String.valueOf(list.get(position).getPrice()));
            holder.tv_wine_name.setText(list.get(position).getName());
            holder.tv_sale_num.setVisibility(View.GONE);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // switched back on in the next line.
            holder.tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_origin_price.getPaint().setAntiAlias(true);

            // An OnClickListener is used rather than a change listener, so the setChecked call
            // below restores the bean's state without reporting it to CheckInterface.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkInterface must be set before the first tap, since it is called without
                    // a null check.
                    dataBean.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(position,((CheckBox) v).isChecked());
                }
            });
            holder.checkbox.setChecked(dataBean.isChoosed());
        }

        return convertView;
    }


    /**
     * Holds the row views found once per inflated row.
     */
    class ViewHolder {
        ImageView iv_icon;
        TextView tv_wine_name;
        TextView tv_price;
        TextView tv_origin_price;
        TextView tv_sale_num;
        CheckBox checkbox;
    }

    public interface CheckInterface{
        void checkGroup(int position,boolean ischecked);
    }
}
