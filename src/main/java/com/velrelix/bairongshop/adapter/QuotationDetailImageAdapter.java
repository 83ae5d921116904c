/*
 * Shows quotation images one per row. Glide loads each image from the media host followed by the
 * item's URL path, and rows reuse a ViewHolder kept in the row tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.QuatationDetailBean;

import java.util.List;

public class QuotationDetailImageAdapter extends BaseAdapter {

	public Context context;
	private List<QuatationDetailBean.DataBean.ImageListBean> list;
    private LayoutInflater inflater;

	public QuotationDetailImageAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps the list and redraws right away. Passing null clears all rows, since getCount then
	 * returns 0.
	 */
	public void refresh(List<QuatationDetailBean.DataBean.ImageListBean> dataBeanList){
		this.list=dataBeanList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_image_item, null);
			holder.imageView=(ImageView)convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);

		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Only the image changes per position, and its URL is the media host followed by getUrl().
		Glide.with(context).load("https://media.shop.example/"+list.get(position).getUrl()).into(holder.imageView);
		return convertView;
	}

	public class ViewHolder{
		ImageView imageView;
	}
}
