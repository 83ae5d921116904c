/*
 * The seller's review screen for a single return request. The goods come from the "bean" extra and
 * show at once, while the reason and the voucher images are loaded from the server by refund id.
 * The agree and refuse buttons send state 1 or 2, and on code 200 they return RESULT_OK and close.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.RefundDetailAdapter;
import com.velrelix.bairongshop.adapter.RefundDetailVouchAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ApplyRefundBean;
import com.velrelix.bairongshop.bean.RefundDetailBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退货申请详情（卖家审核）
 */
public class ApplyRefundDetailActivity extends BaseActivity {

    private TitleView title;
    private ListView lv_goods;
    private TextView tv_reason;
    private GridView gv_vouch;
    private TextView tv_agree;
    private TextView tv_refuse;

    /**
     * Kept as a field because getRefundDetail fills it later, from its network callback, after the
     * adapter is already attached to the grid.
     */
    private RefundDetailVouchAdapter vouchAdapter;
    private int refundid;
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund_detail);
        title = (TitleView) findViewById(R.id.title);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        gv_vouch = (GridView) findViewById(R.id.gv_vouch);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // The caller must pass the request under "bean". refundid is read from it at once and used
        // by both the detail load and the review calls.
        ApplyRefundBean.DataBean bean = (ApplyRefundBean.DataBean) getIntent().getSerializableExtra("bean");
        refundid = bean.getRefundid();
        initTitle();
        // The goods list is filled from the intent data and does not wait for the network.
        RefundDetailAdapter goodsAdapter = new RefundDetailAdapter(context);
        goodsAdapter.refresh(bean.getGoodsdetail());
        lv_goods.setAdapter(goodsAdapter);
        vouchAdapter = new RefundDetailVouchAdapter(context);
        // Attached while still empty and filled with the image list when the detail response
        // arrives.
        gv_vouch.setAdapter(vouchAdapter);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRefund(1);
            }
        });
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRefund(2);
            }
        });
        // The buttons are wired first and need only refundid, so the seller can agree or refuse
        // before the detail has loaded.
        getRefundDetail();
    }

    private void initTitle() {
        title.setTitle("退货详情");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getRefundDetail() {
        showDialog(context, "加载中...");
        Http.getApi().getrefundDetail(refundid, secret).enqueue(new Callback<RefundDetailBean>() {
            @Override
            public void onResponse(Call<RefundDetailBean> call, Response<RefundDetailBean> response) {
                closeDialog();
                // With Retrofit, body() is null for a non-2xx response. In that case the dialog
                // closes and nothing else is shown.
                if (response.body() == null) {
                    return;
                }
                // Codes other than 200 and 38 are dropped without any message.
                if (response.body().getCode() == 200) {
                    RefundDetailBean.DataBean data = response.body().getData();
                    tv_reason.setText(data.getReason());
                    vouchAdapter.refresh(data.getImageList());
                } else if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }

            // Runs when the call fails outright, for example on a network error or a response that
            // cannot be converted.
            @Override
            public void onFailure(Call<RefundDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败，请重试");
            }
        });
    }

    /**
     * state 1同意 2不同意
     */
    private void checkRefund(int state) {
        showDialog(context, "提交中...");
        // The endpoint takes a list of refund ids, and this screen always sends a one-element list
        // holding its own refundid.
        Http.getApi().isApply(Collections.singletonList(refundid), state, secret).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                if (!isSuccess) {
                    ToastUtils.showShortToast(context, msg);
                } else if (arg.getCode() == 200) {
                    // On success the server's own message is shown, so the toast wording comes
                    // from the response.
                    ToastUtils.showShortToast(context, arg.getMsg());
                    // RESULT_OK tells the screen that opened this one that the request has been
                    // decided.
                    setResult(RESULT_OK);
                    finish();
                } else if (arg.getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(context, arg.getMsg());
                }
            }
        });
    }
}
