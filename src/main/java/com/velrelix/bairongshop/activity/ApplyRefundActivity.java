/*
 * Shows one order's shop name, order number and goods, all taken from the launching intent, and
 * submits a return reason with the order id, shop id and login secret. On code 200 it sends a
 * local "SEND_BROADCAST" with flag 2 and closes. Code 38 opens the login screen.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.AllGoodsAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请退货
 */
public class ApplyRefundActivity extends BaseActivity {

    private TitleView title;
    private TextView tv_shopName;
    private TextView tv_orderNum;
    private ListView lv_goods;
    private EditText et_reason;
    private TextView tv_submit;

    /**
     * Taken straight from the "list" extra and handed to the goods adapter. It is never fetched
     * from the network.
     */
    private List<AllOrderBean.DataBean.GoodslistBean> list;
    /**
     * orderid and shopid fall back to 0 when the caller leaves out the extra.
     */
    private int orderid;
    private int shopid;
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        title = (TitleView) findViewById(R.id.title);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        tv_orderNum = (TextView) findViewById(R.id.tv_orderNum);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        et_reason = (EditText) findViewById(R.id.et_reason);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        Intent intent = getIntent();
        // Unchecked cast: the caller must put a serializable List of GoodslistBean under "list".
        list = (List<AllOrderBean.DataBean.GoodslistBean>) intent.getSerializableExtra("list");
        orderid = intent.getIntExtra("orderid", 0);
        shopid = intent.getIntExtra("shopid", 0);
        String orderNum = intent.getStringExtra("order_sum");
        initTitle();
        tv_shopName.setText(intent.getStringExtra("shopName"));
        // When "order_sum" is missing, the whole row is hidden rather than showing 订单编号： followed
        // by null.
        if (orderNum == null) {
            tv_orderNum.setVisibility(View.GONE);
        } else {
            tv_orderNum.setText("订单编号：" + orderNum);
        }
        AllGoodsAdapter adapter = new AllGoodsAdapter(context, "");
        adapter.refresh(list);
        lv_goods.setAdapter(adapter);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRefund();
            }
        });
    }

    private void initTitle() {
        title.setTitle("申请退货");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void applyRefund() {
        String reason = et_reason.getText().toString().trim();
        // The reason is trimmed, so text made only of whitespace is rejected here and never
        // reaches the server.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(context, "请填写退货原因");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("shopid", shopid);
        map.put("reason", reason);
        map.put("secret", secret);
        showDialog(context, "提交中...");
        Http.getApi().applyRefund(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                if (!isSuccess) {
                    ToastUtils.showShortToast(context, msg);
                } else if (arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "申请已提交");
                    // Only receivers registered through LocalBroadcastManager in this process for
                    // the action "SEND_BROADCAST" get this. It is sent before finish() so it goes
                    // out while this screen still exists.
                    Intent intent = new Intent("SEND_BROADCAST");
                    intent.putExtra("flag", 2);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
