/*
 * Shows a list of shop orders and runs each order's actions. Each row shows the buyer avatar and
 * name, a status label, a nested goods list, the item count and the total. Which action buttons
 * appear and what they do depends on the order_state code. Taps either start the refund or
 * logistics screens, or call the server through Http.getApi(). Cancel, confirm receipt and the pay
 * tap send a local "SEND_BROADCAST" intent with flag 1, 3 or 5 so a listener elsewhere can react.
 * Paying is two steps: getPayParams stores the server's WeChat parameters in weichatbean, then
 * WeiXinPay builds a PayReq from them and hands it to the WeChat SDK.
 */
package com.velrelix.bairongshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ApplyRefundActivity;
import com.velrelix.bairongshop.activity.SearchLogisticsActivity;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.bean.WeiChatParamsBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyListView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderAdapter extends BaseAdapter {
	private List<AllOrderBean.DataBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Local broadcasts go only to receivers in this app process; every action that succeeds
	 * reports through this manager.
	 */
	private LocalBroadcastManager manager;
	/**
	 * Holds the last payment parameters from getPayParams; WeiXinPay reads it, so it must be set
	 * before that call.
	 */
	private WeiChatParamsBean.DataBean weichatbean;
	/**
	 * Shared by showDialog and closeDialog; each showDialog call replaces the reference.
	 */
	private KProgressHUD hud;
	private int count;

	public MyOrderAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		manager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * Replaces the backing list without calling notifyDataSetChanged, so the caller must notify
	 * after this.
	 */
	public void refresh(List<AllOrderBean.DataBean> list) {
		this.list = list;
	}

	/**
	 * Appends to the list passed to refresh, so refresh must be called first with a non-null list.
	 */
	public void setData(List<AllOrderBean.DataBean> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter can be attached before refresh.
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
		TopViewHolder holder;
		// Inflates and looks up views only for a new row; recycled rows reuse the holder stored in
		// the view's tag.
		if (convertView == null) {
			holder = new TopViewHolder();
			convertView = inflater.inflate(R.layout.layout_all_group_item, null);
			holder.iv_avail = (ImageView) convertView.findViewById(R.id.iv_avail);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.pay_state = (TextView) convertView.findViewById(R.id.pay_state);
			holder.lv_goods = (MyListView) convertView.findViewById(R.id.lv_goods);
			holder.tv_shouhuo = (TextView) convertView.findViewById(R.id.tv_shouhuo);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.all_num = (TextView) convertView.findViewById(R.id.all_num);
			holder.tv_allprice = (TextView) convertView.findViewById(R.id.tv_allprice);
			holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
			holder.apply_refund = (TextView) convertView.findViewById(R.id.apply_refund);
			holder.cancle_order = (TextView) convertView.findViewById(R.id.cancle_order);
			convertView.setTag(holder);
		} else {
			holder = (TopViewHolder) convertView.getTag();
		}
		if (list != null && list.size() > 0) {
			// The avatar URL is the fixed image host plus the order's user_img path; the
			// placeholder shows while it loads or if loading fails.
			Picasso.with(context).load("https://images.shop.example/" +
					list.get(position).getUser_img()).transform(new CircleTransform()).placeholder(
					R.mipmap.wddp_img_mrtx).into(holder.iv_avail);
			holder.tv_username.setText(list.get(position).getUser_name());
			final int state = list.get(position).getState();
			final String order_state = list.get(position).getOrder_state();//0：待付款 1：待发货 2：待收货 3：待评价 4：退款 5：已评价
			final String expressNum = list.get(position).getExpressnumber();
			final String expressName = list.get(position).getExpresscompany();
			final double order_sum = list.get(position).getOrder_sum();
			// Delivery name, address and phone are hidden on every order row.
			holder.tv_shouhuo.setVisibility(View.GONE);
			holder.tv_address.setVisibility(View.GONE);
			holder.tv_phone.setVisibility(View.GONE);
			final int orderId = list.get(position).getOrder_id();
			final int shopid = list.get(position).getShopid();
			final String user_name = list.get(position).getUser_name();
			final String orernum = list.get(position).getOrdernumber();
			// Reset to visible here because state "4" hides this label and the row may be
			// recycled.
			holder.pay_state.setVisibility(View.VISIBLE);
			if (order_state.equals("0")) {
				holder.pay_state.setText("待付款");
			} else if (order_state.equals("1")) {
				holder.pay_state.setText("待发货");
			} else if (order_state.equals("2")) {
				holder.pay_state.setText("待收货");
			} else if (order_state.equals("3")) {
				holder.pay_state.setText("待评价");
			} else if (order_state.equals("4")) {
				// Refund orders show no status label; tv_pay shows the refund sub-state below
				// instead.
				holder.pay_state.setVisibility(View.GONE);
			} else if (order_state.equals("5")) {
				holder.pay_state.setText("已评价");
			}
			// A recycled row may still show another order's buttons; the branches below show theirs.
			holder.apply_refund.setVisibility(View.GONE);
			holder.cancle_order.setVisibility(View.GONE);
			if (order_state.equals("待发货")) {
				holder.tv_pay.setText("发货");
			} else if (order_state.equals("0")) {
				//待付款
				holder.cancle_order.setVisibility(View.VISIBLE);//取消订单
				holder.cancle_order.setText("取消订单");
				holder.tv_pay.setVisibility(View.VISIBLE);
				holder.tv_pay.setText("立即付款");
				// The secret is read once at bind time, falling back to "" if no login secret is
				// stored, and the cancel listener keeps that value.
				final String secret = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString(
						"secret", "");
				holder.cancle_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On code 200 the server message is toasted and flag 1 is broadcast; other
						// responses produce no visible result.
						Http.getApi().cancleOrder(orderId, secret).enqueue(new Callback<BaseEntity>() {
							@Override
							public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
								if (response.body() != null && response.body().getCode() == 200) {
									ToastUtils.showShortToast(context, response.body().getMsg());
									Intent intent = new Intent("SEND_BROADCAST");
									intent.putExtra("flag", 1);
									manager.sendBroadcast(intent);
								}
							}

							@Override
							public void onFailure(Call<BaseEntity> call, Throwable t) {

							}
						});
					}
				});
				holder.tv_pay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The amount is sent as String.valueOf(double), so 12.5 becomes "12.5" and
						// 12 becomes "12.0".
						getPayParams(String.valueOf(order_sum), orernum);
						// Flag 5 is broadcast right after the request is queued, before any
						// payment parameters arrive.
						Intent intent = new Intent("SEND_BROADCAST");
						intent.putExtra("flag", 5);
						manager.sendBroadcast(intent);
					}
				});
			} else if (order_state.equals("1")) {//待发货
				// For awaiting-shipment orders tv_pay becomes the refund-request button; its
				// listener is replaced on every bind.
				holder.tv_pay.setVisibility(View.VISIBLE);//申请退货
				holder.tv_pay.setText("申请退货");
				holder.tv_pay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ApplyRefundActivity.class);
						// The goods list is cast to Serializable for the extra, so the list object
						// returned must implement it or the cast throws.
						intent.putExtra("list", (Serializable) list.get(position).getGoodslist());
						intent.putExtra("orderid", orderId);
						intent.putExtra("shopid", shopid);
						intent.putExtra("shopName", user_name);
						context.startActivity(intent);
					}
				});
			} else if (order_state.equals("2")) {//待收货
				//申请退货---确认收货---查看物流
				holder.apply_refund.setVisibility(View.VISIBLE);
				holder.cancle_order.setVisibility(View.VISIBLE);
				holder.tv_pay.setVisibility(View.VISIBLE);
				holder.apply_refund.setText("申请退货");
				holder.cancle_order.setText("查看物流");
				holder.tv_pay.setText("确认收货");
				// Confirm receipt goes through sureGetGoods, which shows a loading HUD and
				// broadcasts flag 3 on success.
				holder.tv_pay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sureGetGoods(orderId);
					}
				});
				holder.apply_refund.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, ApplyRefundActivity.class);
						intent.putExtra("list", (Serializable) list.get(position).getGoodslist());
						intent.putExtra("orderid", orderId);
						intent.putExtra("shopid", shopid);
						// Under the key "order_sum" this screen receives the order number, not the
						// amount; the awaiting-shipment branch sends no such extra.
						intent.putExtra("order_sum", orernum);
						intent.putExtra("shopName", user_name);
						context.startActivity(intent);
					}
				});
				holder.cancle_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The logistics screen gets the tracking number and carrier name captured
						// from this order.
						Intent intent = new Intent(context, SearchLogisticsActivity.class);
						intent.putExtra("ordernum", expressNum);
						intent.putExtra("expressname", expressName);
						context.startActivity(intent);
					}
				});
			} else if (order_state.equals("3")) {//待评价
				// tv_pay visibility is not reset at the top of binding, so each branch that uses
				// it sets VISIBLE itself.
				holder.tv_pay.setVisibility(View.GONE);
			} else if (order_state.equals("4")) {//已经退款 4  退款中 0  已退款1 不同意2  无退货3
				holder.tv_pay.setVisibility(View.VISIBLE);
				// Clears any listener left from an earlier binding of this recycled row, so the
				// status text is not clickable.
				holder.tv_pay.setOnClickListener(null);
				if(state==0){
					holder.tv_pay.setText("退款中");
				}else if(state==1){
					holder.tv_pay.setText("已退款");
				}else if(state==2){
					holder.tv_pay.setText("不同意");
				}else if(state==3){
					holder.tv_pay.setText("无退货");
				}
			} else if (order_state.equals("5")) {//已评价
				holder.apply_refund.setVisibility(View.GONE);
				holder.cancle_order.setVisibility(View.GONE);
				holder.tv_pay.setVisibility(View.GONE);
			}

			// A new child adapter is built on every bind and given the order's id, shop, express
			// data and states so nested goods rows can act on the order.
			MyAllGoodsAdapter adapter = new MyAllGoodsAdapter(context);
			List<AllOrderBean.DataBean.GoodslistBean> goodslist = list.get(position).getGoodslist();
			// The total is "¥" plus the double, so 25 shows as "¥25.0".
			holder.tv_allprice.setText("¥" + list.get(position).getOrder_sum());
			// Counts goods entries, not summed quantities; three entries show "共3件".
			holder.all_num.setText("共" + goodslist.size() + "件");
			adapter.setOrderId(orderId, shopid, user_name, orernum);
			adapter.setExpressName(expressName);
			adapter.setExpressNum(expressNum);
			adapter.setState(state);
			adapter.setOrder_sum(order_sum);
			adapter.setStatus(order_state);
			adapter.refresh(goodslist);
			holder.lv_goods.setAdapter(adapter);

		}
		return convertView;
	}

	/**
	 * Confirms receipt by posting state 3 with orderid and secret. A loading HUD stays up until a
	 * response or a failure arrives.
	 */
	private void sureGetGoods(int orderId) {
		String secret = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString(
				"secret", "");
		Map<String, Object> map = new HashMap<>();
		map.put("state", 3);
		map.put("orderid", orderId);
		map.put("secret", secret);
		// The HUD is shown before the request is queued and closed first in both callbacks.
		showDialog(context, "加载中...");
		Http.getApi().sureGetGoods(map).enqueue(new Callback<BaseEntity>() {
			@Override
			public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
				closeDialog();
				if (response.body() != null && response.body().getCode() == 200) {
					ToastUtils.showShortToast(context, response.body().getMsg());
					//发送广播
					Intent intent = new Intent("SEND_BROADCAST");
					// Flag 3 tells the listener that receipt was confirmed.
					intent.putExtra("flag", 3);
					manager.sendBroadcast(intent);
				}
			}

			@Override
			public void onFailure(Call<BaseEntity> call, Throwable t) {
				closeDialog();
				ToastUtils.showShortToast(context, "网络连接失败");
			}
		});
	}

	/**
	 * Only a code-200 body sets weichatbean and then calls WeiXinPay, which depends on that order;
	 * a network failure shows a toast.
	 */
	private void getPayParams(String ordersum, String orderNum) {
		Http.getApi().getWeiChatParams(ordersum, orderNum).enqueue(new Callback<WeiChatParamsBean>() {
			@Override
			public void onResponse(Call<WeiChatParamsBean> call, Response<WeiChatParamsBean> response) {
				Log.e("微信所需要的参数", response.toString());
				if (response.body() != null && response.body().getCode() == 200) {
					weichatbean = response.body().getData();
					WeiXinPay();
				}
			}

			@Override
			public void onFailure(Call<WeiChatParamsBean> call, Throwable t) {
				ToastUtils.showShortToast(context, "网络连接失败");
			}
		});
	}

	public void showDialog(Context context, String label) {
		// The HUD is cancellable, so the user can dismiss it before the request ends; closeDialog
		// then does nothing.
		hud = KProgressHUD.create(context)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel(label)
				.setCancellable(true)
				.setAnimationSpeed(2)
				.setDimAmount(0.5f)
				.show();
	}

	/**
	 * 关闭Dialog
	 */
	public void closeDialog() {
		// Does nothing when no HUD was created or it is no longer showing.
		if (hud != null && hud.isShowing()) {
			hud.dismiss();
		}
	}

	/**
	 * Stops with a toast when the WeChat app is not installed. Otherwise it registers the
	 * server-supplied app id and copies each parameter field one to one into the PayReq. sendReq
	 * hands the request to the WeChat app, and this class does not handle the payment result.
	 */
	private void WeiXinPay() {
		if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
			ToastUtils.showShortToast(context, "您还未安装微信客户端");
			return;
		} else {
			ToastUtils.showShortToast(context, "正在支付");
		}
		//点击支付按钮后向微信后台发送请求，微信后台返回调起支付使用的参数
		//微信后台返回参数后，调起支付功能
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, weichatbean.getAppid(), true);
		// 将该app注册到微信
		msgApi.registerApp(weichatbean.getAppid());
		PayReq request = new PayReq();
		request.appId = weichatbean.getAppid();

		request.partnerId = weichatbean.getPartnerid();

		request.prepayId = weichatbean.getPrepayid();

		request.packageValue = weichatbean.getPackageX();

		request.nonceStr = weichatbean.getNoncestr();

		request.timeStamp = weichatbean.getTimestamp();

		request.sign = weichatbean.getSign();

		msgApi.sendReq(request);
	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row.
	 */
	class TopViewHolder {
		ImageView iv_avail;
		TextView tv_username;
		TextView pay_state;
		MyListView lv_goods;
		TextView tv_shouhuo;
		TextView tv_address;
		TextView tv_phone;
		TextView all_num;
		TextView tv_allprice;
		TextView tv_pay;
		TextView apply_refund;//申请退款
		TextView cancle_order;//取消订单
	}
}
