/*
 * Shows a shop's orders fetched with state 0 in a pull-to-refresh ListView, six per page, through
 * the shared HttpApi. onCreateView reads the shop id from the arguments and the secret from the
 * "login" preferences, builds the adapter, then loads page 1. A pull-down resets thispage, clears
 * list and reloads page 1; a pull-up advances thispage and hands that page to the adapter's
 * setData. Http posts Retrofit callbacks to the main Looper, so both callbacks can touch the
 * adapter and ListView directly.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.AllOrderAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.AllOrderBean;
import com.velrelix.bairongshop.net.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待付款
 */

public class WaitPayFragment extends BaseFragment {

    @BindView(R.id.ry_waitPay)
    ListView ry_waitPay;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Orders gathered by first-page loads; cleared on each pull-down and passed to the adapter
     * with refresh.
     */
    private List<AllOrderBean.DataBean> list;
    /**
     * Empty list given to the adapter at setup so the ListView has an adapter before the first
     * response.
     */
    private List<AllOrderBean.DataBean> datas;
    private AllOrderAdapter adapter;
    private int shopid;
    private String secret;
    private SharedPreferences sp;
    private AllOrderBean.DataBean bean;
    /**
     * Page number of the last load-more request; starts at 1 because onCreateView loads page 1.
     */
    private int thispage = 1;

    /**
     * Stores the shop id under "id", which onCreateView reads from getArguments(), so instances
     * need this bundle.
     */
    public static WaitPayFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        WaitPayFragment fragment = new WaitPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, container, false);
        ButterKnife.bind(this, view);
        shopid = getArguments().getInt("id");
        // The secret is read once here; a later change to the stored value reaches this fragment
        // only when its view is created again.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initview();
        getWaitPayOrder();
        return view;
    }

    private void initview() {
        //初始化数据
        list = new ArrayList<>();
        datas = new ArrayList<>();
        adapter = new AllOrderAdapter(context);
        adapter.refresh(datas);
        ry_waitPay.setAdapter(adapter);

        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Waits 500 ms before reloading; finishRefresh runs right after the request is
                // enqueued, so the header closes before data arrives and the list fills in later
                // in the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getWaitPayOrder();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });

        //设置加载更多监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request; onFailure decrements it, so if page 3
                        // fails thispage returns to 2 and the next pull-up asks for 3 again.
                        thispage++;
                        getMoreWaitPayOrder();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * 查询待付款的订单
     */
    private void getWaitPayOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 0);
        map.put("type", 0);
        // Always page 1, whatever thispage holds; only getMoreWaitPayOrder uses the counter.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                // A null body or any code other than 200 leaves the list as it was, with nothing
                // shown to the user.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());

                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_waitPay.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }

    /**
     * 查询更多待付款订单
     */
    private void getMoreWaitPayOrder(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 0);
        map.put("type", 0);
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<AllOrderBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        // Passes only the new page; how it joins the rows already shown is up to
                        // AllOrderAdapter.setData.
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {
                // Undoes the increment made by the load-more runnable so the same page is asked
                // for next time.
                thispage--;
            }
        });

    }
}
