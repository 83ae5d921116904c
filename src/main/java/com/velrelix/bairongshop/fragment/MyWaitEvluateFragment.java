/*
 * Lists orders requested with state 3 from the getAllOrder API in a pull-to-refresh ListView, six
 * per page, sending the secret from the "login" preferences. It extends BaseFragment, so
 * onCreateView itself registers a local "SEND_BROADCAST" receiver, calls initview for the adapter
 * and listeners, and requests the first page at once. Pull-to-refresh, or a broadcast with flag 4,
 * reloads page one and replaces the list, while load-more raises thispage and appends. The
 * receiver stays registered until onDestroy, and thispage is stepped back whenever a load-more
 * fails.
 */
package com.velrelix.bairongshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.MyOrderAdapter;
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
 * 待评价
 */
public class MyWaitEvluateFragment extends BaseFragment {
    @BindView(R.id.lv_mywaitEvaluate)
    ListView lv_mywaitEvaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SharedPreferences sp;
    private String secret;
    private MyOrderAdapter adapter;
    private List<AllOrderBean.DataBean> list,datas;
    private AllOrderBean.DataBean bean;
    /**
     * Page counter for load-more. Refresh resets it to 1, and a failed load-more undoes its own
     * increment.
     */
    private int thispage = 1;
    /**
     * Kept from onCreateView to onDestroy so that the same receiver can be unregistered.
     */
    private LocalBroadcastManager manager;
    private MyReceiver receiver;

    /**
     * Puts index into the arguments under the key "index".
     */
    public static MyWaitEvluateFragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        MyWaitEvluateFragment fragment = new MyWaitEvluateFragment();
        // 将bundle设置到Fragment
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mywaitevluate, container, false);
        ButterKnife.bind(this, view);
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");

        // context is the field inherited from BaseFragment. Registration happens here, before
        // initview, instead of inside it.
        manager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter("SEND_BROADCAST");
        // When the view is rebuilt on the same instance, the previous receiver is removed first so
        // that only one stays registered.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, filter);
        initview();
        // Loads page one directly, so the request goes out as soon as the view is created, not on
        // a lazy-load hook.
        getMyEvaluateOrder();
        return view;
    }

    private void initview() {
        list = new ArrayList<>();
        // Uses the same inherited context as the broadcast manager; the adapter wraps list, the
        // buffer that the requests fill.
        adapter = new MyOrderAdapter(context);
        adapter.refresh(list);
        lv_mywaitEvaluate.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset so that the next load-more starts again from page 2.
                        thispage=1;
                        getMyEvaluateOrder();
                        // Called once the request is queued, so the refresh indicator closes
                        // without waiting for the response.
                        refreshLayout.finishRefresh();// 传入false表示刷新失败
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request and stepped back on failure.
                        thispage++;
                        getMoreMyEvaluateOrder();
                        refreshLayout.finishLoadmore();//传入false表示加载失败
                    }
                }, 500);
            }
        });
    }

    private void getMyEvaluateOrder() {
        Map<String, Object> map = new HashMap<>();
        // This tab sends state 3, and the returned page is shown without further filtering.
        map.put("state", 3);
        map.put("type", 1);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("待评价数据", response.toString());
                // On a null body, a non-200 code or a network failure, the current rows stay as
                // they are.
                if (response.body() != null && response.body().getCode() == 200){
                    // Cleared here, on success, because list is appended to.
                    list.clear();
                    list.addAll(response.body().getData());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // setAdapter is called again so that the ListView redraws from the
                        // refilled list.
                        lv_mywaitEvaluate.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }

    private void getMoreMyEvaluateOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", 3);
        map.put("type", 1);
        // Example: thispage is 1 after a refresh, so one load-more sends 2, and if that fails the
        // counter goes back to 1.
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("待评价数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200){
                    List<AllOrderBean.DataBean> data = response.body().getData();
                    if(adapter!=null){
                        // setData appends later pages to list, which the adapter holds.
                        adapter.setData(data);
                    }
                } else {
                    // A null body or a non-200 code is treated like a network error, so this page
                    // is asked for again next time.
                    thispage--;
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {
                thispage--;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView. MyReceiver is an inner class that holds
        // this fragment, and without this call it would keep reacting after destruction.
        manager.unregisterReceiver(receiver);
    }
//广播接收
class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing flag reads as 0 and causes no refresh.
        int flag = extras.getInt("flag");
        // Only flag 4 refreshes this tab; autoRefresh runs the refresh listener and so reloads
        // page one. The all-orders fragment reacts to flags 1 to 4.
        if (flag == 4) {
            refreshLayout.autoRefresh();
        }
    }
}
}
