/*
 * Shows a list of images, one per row, each loaded from a fixed host plus the entry's url.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewInvestAdapter extends BaseAdapter {

    private List<NewInvestListBean.DataBean.ImageListBean> datas;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is fixed at construction and there is no refresh. getCount calls size directly, so
     * the list must not be null.
     */
    public NewInvestAdapter(Context context, List<NewInvestListBean.DataBean.ImageListBean> dataBeen) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = dataBeen;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the item layout's root are not
            // applied.
            view = inflater.inflate(R.layout.layout_find_image_item, null);
            holder.iv_image = view.findViewById(R.id.iv_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Picasso cancels any earlier request into the same ImageView, so a recycled row does not
        // receive the image meant for its old position.
        Picasso.with(context).load("https://images.example/" + datas.get(i).getUrl()).into(holder.iv_image);

        return view;
    }

    class ViewHolder{
        ImageView iv_image;
    }
}
