/*
 * Binds purchase-request entries to rows that show a logo loaded with Picasso, a name and a
 * "¥"-prefixed price. refresh swaps the list without redrawing, getCount treats a null list as
 * empty, and rows are reused through a ViewHolder kept in the row tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.SeekBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class QiuGouAdapter extends BaseAdapter {

	private Context context;
	private List<SeekBean.DataBean.QiugoulistBean> list;
	private LayoutInflater inflater;

	public QiuGouAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the reference only, so the caller has to request the redraw.
	 */
	public void refresh(List<SeekBean.DataBean.QiugoulistBean> dataBeanList){
		this.list=dataBeanList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter may be attached before data arrives.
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
			convertView=inflater.inflate(R.layout.layout_seek_group_item,null);
			holder.iv_goodIcon=convertView.findViewById(R.id.iv_goodIcon);
			holder.tv_goodName=convertView.findViewById(R.id.tv_goodName);
			holder.tv_PrePrice=convertView.findViewById(R.id.tv_PrePrice);

			convertView.setTag(holder);
		} else {

			holder=(ViewHolder) convertView.getTag();
		}
		// The placeholder shows while the image loads, and a reused row's earlier request is
		// replaced by this one.
		Picasso.with(context).load("https://media.shop.example/"+list.get(position).getLogo())
				.placeholder(R.mipmap.home_img_nr)
				.into(holder.iv_goodIcon);

		holder.tv_goodName.setText(list.get(position).getName());

		holder.tv_PrePrice.setText("¥"+list.get(position).getPrice());
		return convertView;
	}

	class ViewHolder{
		ImageView iv_goodIcon;
		TextView tv_goodName;
		TextView tv_PrePrice;
	}
}
