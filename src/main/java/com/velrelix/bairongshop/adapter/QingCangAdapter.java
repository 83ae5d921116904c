/*
 * Binds clearance goods to rows that show a center-cropped logo image, a name, the current price
 * and, in a struck-through view, the earlier price. refresh replaces the list without redrawing,
 * and getCount treats a null list as empty. Rows are reused through a ViewHolder stored in each
 * row's tag.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.bean.ClearCangBean;

import java.util.List;

public class QingCangAdapter extends BaseAdapter {

	private Context context;
	private List<ClearCangBean.DataBean> list;
	private LayoutInflater inflater;
	public QingCangAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference, so the caller must request the redraw.
	 */
	public void refresh(List<ClearCangBean.DataBean> dataBeanList){
		this.list=dataBeanList;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so attaching the adapter before the first refresh is
		// allowed.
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
			convertView=inflater.inflate(R.layout.layout_qc_item,null);
			holder.tv_wine_name=(TextView) convertView.findViewById(R.id.tv_wine_name);
			holder.iv_wine_icon=(ImageView) convertView.findViewById(R.id.iv_wine_icon);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_sale_num=(TextView) convertView.findViewById(R.id.tv_sale_num);

			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.tv_wine_name.setText(list.get(position).getName());
		holder.tv_price.setText("¥"+String.valueOf(list.get(position).getPrice()));


		// No override size is given, so Glide sizes the request to the target ImageView.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.home_img_nr)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		// The URL is the media host, then the logo path, then the fixed "-shuiyin" suffix.
		Glide.with(context)
				.load("https://media.shop.example/"+list.get(position).getLogo()+"-shuiyin")
				.apply(options)
				.into(holder.iv_wine_icon);


		// Strike-through is added to the existing paint flags, which stay set.
		holder.tv_sale_num.setPaintFlags(holder.tv_sale_num.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Made visible on every bind, so the earlier price always shows on every row.
		holder.tv_sale_num.setVisibility(View.VISIBLE);
		holder.tv_sale_num.setText("¥"+String.valueOf(list.get(position).getPrePrice()));

		return convertView;
	}

	class ViewHolder{
		TextView tv_wine_name;
		TextView tv_price;
		TextView tv_sale_num;
		ImageView iv_wine_icon;
	}
}
