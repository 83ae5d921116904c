/*
 * Binds a list of wine goods to rows showing a logo image, a name, a price that depends on the
 * price type and the special-price dates, and a marker shown only when dealer equals 1. refresh
 * swaps the list without redrawing, and getCount treats a null list as empty. Rows are reused
 * through a ViewHolder kept in each row's tag, so every varying field is set again on each bind.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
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
import com.velrelix.bairongshop.bean.WineBean;
import com.velrelix.bairongshop.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PeerWineAdapter extends BaseAdapter {

	private Context context;
	private List<WineBean.DataBean> list;
    private LayoutInflater inflater;
    private long ld;

	public PeerWineAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the list reference only. The caller has to call notifyDataSetChanged for the new list
	 * to appear.
	 */
	public void refresh(List<WineBean.DataBean> dataBeanList){
		this.list=dataBeanList;
	}
	public void setLd(long ld) {
		this.ld = ld;

	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before refresh is
		// called.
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
			convertView=inflater.inflate(R.layout.layout_allwine_item,null);
			holder.tv_sale_count=(TextView) convertView.findViewById(R.id.tv_sale_count);
			holder.tv_sale_num=(TextView) convertView.findViewById(R.id.tv_sale_num);
			holder.tv_wine_name=(TextView) convertView.findViewById(R.id.tv_wine_name);
			holder.iv_wine_icon=(ImageView) convertView.findViewById(R.id.iv_wine_icon);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			holder.autarky=convertView.findViewById(R.id.autarky);
			convertView.setTag(holder);

		} else {
			holder=(ViewHolder) convertView.getTag();
		}

		SimpleDateFormat myDate = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date();
		String currentTime= myDate.format(date);

		String beginTime=list.get(position).getHdBeginTime();
		String endTime= list.get(position).getHdEndTime();
		int priceType = list.get(position).getPriceType();

		// Both branches set the visibility, so a recycled row never keeps the marker from the
		// position it showed before.
		if(list.get(position).getDealer()==1){
            holder.autarky.setVisibility(View.VISIBLE);
        }else{
			holder.autarky.setVisibility(View.GONE);

        }
		// Type 1 shows price − discount while both date checks pass, e.g. 100.0 − 15.0 gives
		// "¥85.0". Before or after that window it shows the full price. For any other price type
		// tv_price is cleared in this bind.
		holder.tv_price.setText("");
		if(priceType == 1) {

			if (DateUtils.isDate2Bigger(beginTime, currentTime) && DateUtils.isDate2Bigger(currentTime, endTime)){

				// BigDecimal subtracts the decimal forms of both doubles, e.g. 0.3 − 0.1 gives 0.2
				// rather than 0.19999999999999998.
				double spprice = BigDecimal.valueOf(list.get(position).getPrice()).subtract(BigDecimal.valueOf(list.get(position).getDiscount())).doubleValue();

				holder.tv_price.setText("¥"+spprice);
			}else{
			holder.tv_price.setText("¥"+ list.get(position).getPrice());
			  }
		}else if(priceType == 0){
			holder.tv_price.setText("¥"+ list.get(position).getPrice());
		}

		// Images are center-cropped and resized to 300 by 300 pixels, and Glide caches both the
		// original and the resized versions on disk.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.placeholder(R.mipmap.home_img_nr)
				.override(300,300)
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		// The URL is the media host, then the logo path, then the fixed "-shuiyin" suffix.
		Glide.with(context)
				.load("https://media.shop.example/"+list.get(position).getLogo()+"-shuiyin")
				.apply(options)
				.into(holder.iv_wine_icon);

		holder.tv_wine_name.setText(list.get(position).getGoodsName());

		// Both sale views are hidden on every bind, so the goods count written into tv_sale_num
		// never shows in this row.
		holder.tv_sale_count.setVisibility(View.GONE);
		holder.tv_sale_num.setVisibility(View.GONE);
		holder.tv_sale_num.setText(String.valueOf(list.get(position).getGoodscount()));
		return convertView;
	}

	class ViewHolder{
		TextView tv_wine_name;
		TextView tv_price;
		TextView tv_sale_num;
		TextView tv_sale_count;
		ImageView iv_wine_icon;
		TextView autarky;
	}
}
