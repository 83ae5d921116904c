/*
 * Binds a list of entries, each showing its owner's avatar, name, optional address and
 * certification indicator, plus its date, name, location and first image. A checkbox per row
 * supports a selection mode that setMessage switches on and off. Tapping the checkbox writes the
 * choice into the entry's data bean and reports it through CheckInterface. Because the choice
 * lives on the bean, setChecked restores it each time a recycled row is bound. refresh replaces
 * the list and setData appends to it; neither calls notifyDataSetChanged.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.SugarWineListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MySugarAdapter extends BaseAdapter {
    private List<SugarWineListBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    private String message;
    /**
     * Receives checkbox taps; it must be set before the first tap, because the click listener
     * calls it directly.
     */
    private CheckInterface checkInterface;

    public MySugarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference only; the caller must call notifyDataSetChanged.
     */
    public void refresh(List<SugarWineListBean.DataBean> list) {
        this.list = list;
    }


    /**
     * Appends to the list from refresh, so refresh must come first with a non-null list.
     */
    public void setData(List<SugarWineListBean.DataBean> list) {
        this.list.addAll(list);
    }

    /**
     * 是否显示checkbox
     *
     * @param message
     */
    public void setMessage(String message) {
        // Takes effect only when rows are next bound, so the caller must refresh the list after
        // changing it.
        this.message = message;
    }


    /**
     * 向Activity中提供的checkBox点击回调接口
     */
    public interface CheckInterface {
        /**
         * Called after the bean's choosed flag has already been updated.
         */
        void checkGroup(int position, boolean isChecked);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_sugarwine_item, null);
            holder.iv_avail = (ImageView) convertView.findViewById(R.id.iv_avail);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
            holder.ivicon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tv_loc = (TextView) convertView.findViewById(R.id.tv_loc);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.iv_certificateState = (ImageView) convertView.findViewById(R.id.iv_certificateState);
            holder.tv_cetifyYear = (TextView) convertView.findViewById(R.id.tv_cetifyYear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only "管理" or "完成" change checkbox visibility; null, empty or other values leave each
        // row's checkbox as it was.
        if (message != null && !message.equals("")) {
            if (message.equals("管理")) {
                holder.checkbox.setVisibility(View.VISIBLE);
            } else if (message.equals("完成")) {
                holder.checkbox.setVisibility(View.GONE);
            }
        }
        if (list != null && list.size() > 0) {
            SugarWineListBean.DataBean.UserBean user = list.get(position).getUser();
            // The avatar URL is the fixed image host plus the user's img path.
            Picasso.with(context).load("https://images.shop.example/" + user.getImg())
                    .transform(new CircleTransform()).placeholder(
                    R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
            holder.tv_name.setText(user.getName());
            // Both branches set visibility, so a recycled row never keeps another entry's address
            // state.
            if (user.getAddress() == null || user.getAddress().equals("")) {
                holder.tv_address.setVisibility(View.GONE);
            } else {
                holder.tv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setText(user.getAddress());
            }
            String state = user.getState();
            String jf = user.getJf();//1：显示认证年限 0：显示认证图标
            // Only state "2" reaches the jf check: jf "1" shows the year text (year 3 gives "3年")
            // and jf "0" shows the highlighted icon. Any other state shows the normal icon and
            // hides the year.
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
            final SugarWineListBean.DataBean dataBean = list.get(position);
            holder.tv_date.setText(list.get(position).getCreateTime());
            holder.tv_Name.setText(list.get(position).getName());
            holder.tv_loc.setText(list.get(position).getAddress());
            List<SugarWineListBean.DataBean.ImageListBean> imageList = list.get(position).getImageList();
            // Only the first image is shown; with no images the default resource loads instead.
            if (imageList != null && imageList.size() > 0) {
                Picasso.with(context).load("https://images.shop.example/" + imageList.get(0).getUrl()).
                        placeholder(
                                R.mipmap.home_img_nr
                        ).into(holder.ivicon);
            } else {
                Picasso.with(context).load(R.mipmap.home_img_nr).into(holder.ivicon);
            }

            // The listener is set before setChecked, and setChecked does not fire OnClickListener,
            // so restoring the state does not call checkInterface.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dataBean is captured for this position, so the flag lands on the entry the
                    // row showed when it was tapped.
                    dataBean.setChoosed(((CheckBox) view).isChecked());
                    checkInterface.checkGroup(position, ((CheckBox) view).isChecked());// 暴露组选接口
                }
            });
            //设置CheckBox
            holder.checkbox.setChecked(dataBean.isChoosed());
        }
        return convertView;
    }

    /**
     * Caches the row's views so each is looked up once per inflated row.
     */
    public class ViewHolder {
        //圆形头像
        ImageView iv_avail;
        //姓名
        TextView tv_name;
        //认证状态
        ImageView iv_certificateState;
        TextView tv_cetifyYear;
        //地址
        TextView tv_address;
        //申请认证
        TextView tv_apply;
        //活动发布时间
        TextView tv_date;
        //活动名称
        TextView tv_Name;
        //活动内容
        TextView tv_content;
        MyGridView gv_image;
        //主办单位
        TextView tv_host;
        //开始时间
        TextView tv_StartTime;
        //结束时间
        TextView tv_EndTime;
        //活动地点
        TextView tv_loc;
        //联系方式
        TextView tv_contactMethod;
        ImageView ivicon;
        CheckBox checkbox;
    }
}
