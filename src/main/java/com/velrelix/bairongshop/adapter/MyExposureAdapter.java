/*
 * Shows exposure entries as rows containing the poster's circle-cropped avatar, name, badge or
 * year, and address, followed by the entry name, reason, creation time and first image. The
 * message string switches edit mode the same way MyClearCangAdapter does: "管理" shows the
 * checkboxes and "完成" hides them. Checking a row writes the choice into its bean and reports it
 * through CheckInterface. refresh replaces the list and setData appends to it, so refresh with a
 * non-null list must come first. Neither of them notifies the list view.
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
import com.velrelix.bairongshop.bean.ExposureListBean;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyExposureAdapter extends BaseAdapter{

    private List<ExposureListBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    private String message;
    private CheckInterface checkInterface;


    public MyExposureAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void refresh(List<ExposureListBean.DataBean> list) {
        this.list = list;
    }
    /**
     * Appends into the same list object that refresh stored.
     */
    public void setData(List<ExposureListBean.DataBean> list) {
        this.list.addAll(list);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = inflater.inflate(R.layout.layout_exposure_item, null);
            holder.iv_avail = convertView.findViewById(R.id.iv_avail);
            holder.tv_username = convertView.findViewById(R.id.tv_username);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.ivIcon = convertView.findViewById(R.id.ivIcon);
            holder.tv_exposureName = convertView.findViewById(R.id.tv_exposureName);
            holder.tv_reason = convertView.findViewById(R.id.tv_reason);
            holder.checkbox = convertView.findViewById(R.id.checkbox);
            holder.tv_loc = convertView.findViewById(R.id.tv_loc);
            holder.iv_certificateState = convertView.findViewById(R.id.iv_certificateState);
            holder.tv_cetifyYear = convertView.findViewById(R.id.tv_cetifyYear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Other message values, including null and empty, leave the checkbox as the recycled row
        // had it.
        if (message != null && !message.equals("")) {
            if (message.equals("管理")) {
                holder.checkbox.setVisibility(View.VISIBLE);

            } else if (message.equals("完成")){
                holder.checkbox.setVisibility(View.GONE);
            }
        }

        if (list != null && list.size()  > 0) {
            final ExposureListBean.DataBean dataBean = list.get(position);
            // Each entry needs a non-null user, since its fields are read without checks.
            ExposureListBean.DataBean.UserBean user = list.get(position).getUser();
            //头像
            Picasso.with(context).load("https://images.shop.example/"+user.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
            //名字
            holder.tv_username.setText(user.getName());

            // state and jf are compared with equals, so null values throw. When state is "2", jf
            // "1" shows the year text (a year of 3 shows "3年") and jf "0" shows the highlighted
            // badge. Any other jf leaves both views as the recycled row had them. Any state other
            // than "2" shows the plain badge.
            String state = user.getState();
            String jf = user.getJf();
            if (state.equals("2")) {
                if(jf.equals("1")){
                    holder.iv_certificateState.setVisibility(View.GONE);
                    holder.tv_cetifyYear.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setText(user.getYear()+"年");
                }else if(jf.equals("0")){
                    holder.iv_certificateState.setVisibility(View.VISIBLE);
                    holder.tv_cetifyYear.setVisibility(View.GONE);
                    holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                }
            }else{
                holder.tv_cetifyYear.setVisibility(View.GONE);
                holder.iv_certificateState.setVisibility(View.VISIBLE);
                holder.iv_certificateState.setImageResource(R.mipmap.line_icon_approve_nor);
            }
            //地址
            if (user.getAddress() != null && !user.getAddress().equals("")) {
                holder.tv_loc.setVisibility(View.VISIBLE);
                holder.tv_loc.setText(user.getAddress());
            }else{
               holder.tv_loc.setVisibility(View.GONE);
            }

            // This is the same element as dataBean above.
            ExposureListBean.DataBean dataBean1 = list.get(position);
            //评论名字
            holder.tv_exposureName.setText(dataBean1.getName());
            //评论内容
            holder.tv_reason.setText(dataBean1.getReason());
            //评论时间
            holder.tv_time.setText(dataBean1.getCreateTime()+"");
            List<ExposureListBean.DataBean.ImageListBean> imageLists = dataBean1.getImageList();
            // Only the first image is shown. With no images the placeholder is loaded directly, so
            // a recycled row does not keep the previous picture.
            if (imageLists != null && imageLists.size() > 0) {
                Picasso.with(context).load("https://images.shop.example/" +imageLists.get(0).getUrl()).placeholder(R.mipmap.home_img_nr).into(holder.ivIcon);
            }else{
                Picasso.with(context).load(R.mipmap.home_img_nr).into(holder.ivIcon);
            }

            // setChecked below restores the bean's state without triggering this click listener;
            // checkInterface must be set before the first tap.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
    public  class ViewHolder {
        ImageView iv_avail, iv_certificateState;
        TextView tv_idCard, tv_phone, tv_cetifyYear,tv_wechat,tv_loc, tv_username, tv_time;
        ImageView ivIcon;
        TextView tv_exposureName, tv_reason;
        MyGridView gv_image;
        CheckBox checkbox;
    }

    public interface CheckInterface{
        void checkGroup(int position,boolean ischecked);
    }
}
