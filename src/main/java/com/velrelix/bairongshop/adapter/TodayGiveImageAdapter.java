/*
 * Backs an AdapterView with the images from an image list. refresh swaps the list and notifies
 * observers. getView reuses rows through a holder kept in the view tag, and Picasso fits and
 * centre-crops each image into its ImageView.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TodayGiveImageAdapter extends BaseAdapter {
    private List<TodayGiveListBean.DataBean.ImageListBean> list;
    public Context context;
    private LayoutInflater inflater;

    public TodayGiveImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This refresh, unlike the others shown here, calls notifyDataSetChanged, so the view redraws
     * right away.
     */
    public void refresh(List<TodayGiveListBean.DataBean.ImageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects a list set by refresh and a position below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder tag;
        if (view == null) {
            tag = new ViewHolder();
            // With a null parent on inflate, the row root's layout_* attributes are dropped.
            view = inflater.inflate(R.layout.layout_image_item, null);
            tag.imageView = view.findViewById(R.id.iv_image);
            view.setTag(tag);
        } else {
            // A recycled row must carry the holder set above, or the cast fails.
            tag = (ViewHolder) view.getTag();
        }

        // fit waits until the ImageView has been measured and then resizes the image to its
        // bounds; Picasso's centerCrop needs fit or resize to have a target size.
        Picasso.with(context)
                .load("https://images.shop.example/" + list.get(i).getUrl())
                .fit()
                .centerCrop()
                .into(tag.imageView);
        return view;
    }

    public class ViewHolder {
        ImageView imageView;
    }
}
