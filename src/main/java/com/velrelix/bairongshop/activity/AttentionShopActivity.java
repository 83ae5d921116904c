/*
 * A paged list of the shops the user follows. thispage holds the last page requested:
 * pull-to-refresh sets it to 1, load-more adds one, and getAttentionShop fetches that page. Page 1
 * replaces the list, and later pages are appended. The activity is also the adapter's callback:
 * tapping a row opens ShopDetailActivity, and cancelling a follow deletes it on the server and
 * reloads from page 1.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.AttentionAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.AttentionShopBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的店铺
 */
public class AttentionShopActivity extends BaseActivity implements AttentionAdapter.CallBack, AttentionAdapter.DelCollection {

    private TitleView title;
    private RecyclerView ry_attention;
    private SmartRefreshLayout refreshLayout;
    private AttentionAdapter adapter;
    /**
     * Both adapter callbacks look up the tapped position in this list to find the shop id.
     */
    private List<AttentionShopBean.DataBean> list = new ArrayList<>();
    private String secret;
    /**
     * A 1-based page number. It is rolled back when a load-more comes back empty or fails.
     */
    private int thispage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_shop);
        title = (TitleView) findViewById(R.id.title);
        ry_attention = (RecyclerView) findViewById(R.id.ry_attention);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        initView();
        getAttentionShop();
    }

    private void initTitle() {
        title.setTitle("关注的店铺");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        adapter = new AttentionAdapter(context);
        adapter.refresh(list);
        adapter.setListener(this);
        adapter.setCallBack(this);
        ry_attention.setLayoutManager(new LinearLayoutManager(context));
        ry_attention.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                thispage = 1;
                getAttentionShop();
                // finishRefresh runs right after the request starts, so the spinner stops before
                // the data arrives. The same holds for finishLoadmore below.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request starts. getAttentionShop undoes this if the page
                // turns out empty or the call fails.
                thispage++;
                getAttentionShop();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void getAttentionShop() {
        // Captured so the callback knows which page this response belongs to, even if thispage has
        // changed since.
        final int page = thispage;
        Map<String, Object> map = new HashMap<>();
        map.put("thispage", page);
        map.put("secret", secret);
        Http.getApi().getAttentionShop(map).enqueue(new ApiCallBack<AttentionShopBean>() {
            @Override
            public void onResult(boolean isSuccess, AttentionShopBean arg, String msg) {
                if (isSuccess && arg.getCode() == 200) {
                    List<AttentionShopBean.DataBean> data = arg.getData();
                    // A null data field is treated like an empty page.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // On page 1 the list is replaced, not appended to. A refresh that returns 0
                    // shops clears the list and shows 暂无数据.
                    if (page == 1) {
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        if (data.size() == 0) {
                            ToastUtils.showShortToast(context, "暂无数据");
                        }
                    } else if (data.size() > 0) {
                        adapter.addData(data);
                    } else {
                        // The rollback happens only if no newer request has moved thispage.
                        // Example: page 3 comes back empty while thispage is still 3, so it goes
                        // back to 2 and the next load-more asks for page 3 again.
                        if (thispage == page) {
                            thispage--;
                        }
                        ToastUtils.showShortToast(context, "没有更多数据了");
                    }
                } else if (isSuccess && arg.getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    // A failure on page 1 leaves thispage at 1. A failure on a later page is
                    // rolled back the same way as an empty page.
                    if (page > 1 && thispage == page) {
                        thispage--;
                    }
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }

    @Override
    public void OnItemClick(int position, View view) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopid", list.get(position).getShopid());
        startActivity(intent);
    }

    @Override
    public void CancleCollection(int position, View view) {
        showDialog(context, "取消中...");
        // The shop id is read from list at the tapped position before the request is sent.
        Http.getApi().delAttention(secret, list.get(position).getShopid()).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                if (isSuccess && arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "取消关注成功");
                    // The list is reloaded from page 1 rather than the row being removed locally,
                    // so any pages loaded beyond the first are dropped.
                    thispage = 1;
                    getAttentionShop();
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }
}
