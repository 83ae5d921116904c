/*
 * Lists a shop's brands in a grid and, on a tap, reopens the shop detail screen, then tells it
 * through a local broadcast which brand to filter by. onCreate reads the shop id from the intent,
 * wires the title bar and the grid, and then requests the brands. The response refills the list
 * that the adapter shares and redraws it. The tapped brand's id is sent one second after
 * ShopDetailActivity is started, with action "com.lu", tag 1 and the brandid and shopid extras.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.MyGridViewAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ShopType;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分类：选择品牌后回到店铺页面，按品牌筛选商品
 */
public class ShopTypeActivity extends BaseActivity {

    private TitleView title;
    private GridView gv_brand;
    private MyGridViewAdapter adapter;
    /**
     * The adapter holds this same list object, so getShopType refills it in place instead of
     * replacing it.
     */
    private List<ShopType.DataBean.BrandBean> list = new ArrayList<>();
    private int shopid;
    private LocalBroadcastManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);
        title = (TitleView) findViewById(R.id.title);
        gv_brand = (GridView) findViewById(R.id.gv_brand);
        // -100 is used when the intent has no "shopid" extra, and it is then sent to the server
        // unchanged.
        shopid = getIntent().getIntExtra("shopid", -100);
        manager = LocalBroadcastManager.getInstance(context);
        title.setTitle("店铺分类");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyGridViewAdapter(context, list);
        gv_brand.setAdapter(adapter);
        gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list directly, which is valid because the grid is built
                // from this same list.
                showShopBrand(list.get(position).getId());
            }
        });
        getShopType();
    }

    private void getShopType() {
        Http.getApi().getShopType(shopid).enqueue(new ApiCallBack<ShopType>() {
            @Override
            public void onResult(boolean isSuccess, ShopType arg, String msg) {
                // Only a successful call that also has code 200 refreshes the grid; any other
                // result shows the callback's message.
                if (isSuccess && arg.getCode() == 200) {
                    list.clear();
                    // If the data or the brand list is null, the list stays empty, the grid is
                    // cleared and the no-data toast below is shown.
                    if (arg.getData() != null && arg.getData().getBrand() != null) {
                        list.addAll(arg.getData().getBrand());
                    }
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        ToastUtils.showShortToast(context, "暂无数据");
                    }
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }

    /**
     * 重新打开店铺页面，等它注册好广播接收后再发送所选品牌
     */
    private void showShopBrand(final int brandid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopid", shopid);
        startActivity(intent);
        // LocalBroadcastManager delivers only to receivers registered at send time, so the new
        // screen has to register within these 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent broadcast = new Intent("com.lu");
                broadcast.putExtra("tag", 1);
                broadcast.putExtra("brandid", brandid);
                broadcast.putExtra("shopid", shopid);
                manager.sendBroadcast(broadcast);
            }
        }, 1000);
        // Finishing does not cancel the posted runnable: the Handler was created on the main
        // thread's looper, so the broadcast is still sent after this screen has closed.
        finish();
    }
}
