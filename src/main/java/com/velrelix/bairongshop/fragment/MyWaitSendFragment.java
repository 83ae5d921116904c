/*
 * Shows a paged list of the orders the server returns for state 1 and type 1, six per request,
 * using the secret from the login preferences. onCreateView binds the views and runs initview,
 * which registers a local-broadcast receiver and attaches the adapter and the pull-to-refresh and
 * load-more listeners. onLazyLoad issues the first request. A refresh refills the shared list from
 * page 1, while load more bumps thispage, sends that page's rows to the adapter and steps the
 * counter back when the call does not succeed. A broadcast with flag 2 triggers a refresh, and
 * onDestroy unregisters the receiver.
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
import com.velrelix.bairongshop.base.BaseLazyFragment;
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

public class MyWaitSendFragment extends BaseLazyFragment {

    @BindView(R.id.lv_mywaitSend)
    ListView lv_mywaitSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyOrderAdapter adapter;
    private LocalBroadcastManager manager;
    private MyReceiver receiver;
    /**
     * Rows of page 1. Each successful refresh clears and refills this same instance.
     */
    private List<AllOrderBean.DataBean> list;
    /**
     * Page most recently asked for by load more. It drops back by one whenever that request fails.
     */
    private int thispage = 1;
    private AllOrderBean.DataBean bean;
    private SharedPreferences sp;
    private String secret;

    /**
     * Puts index into the arguments Bundle so that it survives fragment recreation.
     */
    public static MyWaitSendFragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        MyWaitSendFragment fragment = new MyWaitSendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mywaitsend, container, false);

        // Must come before initview, which uses the bound lv_mywaitSend and refreshLayout.
        ButterKnife.bind(this, view);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");

        initview();

        return view;
    }

    private void initview() {

        manager = LocalBroadcastManager.getInstance(getContext());
        // Prevents a second registration when onCreateView runs again for the same fragment
        // instance.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
        IntentFilter intentFilter = new IntentFilter("SEND_BROADCAST");
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, intentFilter);

        list = new ArrayList<>();
        adapter = new MyOrderAdapter(getContext());
        // Starts with an empty list, so nothing shows until the first response.
        adapter.refresh(list);
        lv_mywaitSend.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Executes on the main thread 500 ms later. finishRefresh follows right after the
                // request is queued, so the indicator stops before the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage = 1;
                        getMyWaitSendOrder();

                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the call so the request carries the new page. Example:
                        // from 2 it asks for page 3, and a failure sets it back to 2 so the next
                        // pull asks for page 3 again.
                        thispage++;
                        getMoreMyWaitSendOrder();

                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /*获取待发货订单第一页*/
    private void getMyWaitSendOrder() {

        Map<String, Object> map = new HashMap<>();

        map.put("state", 1);
        map.put("type", 1);
        // The first-page request always sends 1; thispage is reset separately in the refresh
        // listener.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);

        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {

                Log.e("待发货数据", response.toString());
                // Any code other than 200, or a missing body, leaves the current rows untouched.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.clear();
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        lv_mywaitSend.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }
    /*获取更多待发货订单*/
    private void getMoreMyWaitSendOrder() {

        Map<String, Object> map = new HashMap<>();

        map.put("state", 1);
        map.put("type", 1);
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);

        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {

                Log.e("待发货数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<AllOrderBean.DataBean> moredata = response.body().getData();
                    if (adapter != null) {
                        // Only this page's rows reach the adapter. The list field stays at the
                        // first page.
                        adapter.setData(moredata);
                    }
                } else {
                    // Rolls back the listener's increment so the same page is requested again.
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
    protected void onLazyLoad() {
        // Lazy-load hook from BaseLazyFragment; it loads page 1.
        getMyWaitSendOrder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.unregisterReceiver(receiver);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A missing flag reads as 0 and does nothing.
            int flag = bundle.getInt("flag");
            // autoRefresh fires the OnRefreshListener from initview, which reloads page 1.
            if (flag == 2) {
                refreshLayout.autoRefresh();

            }

        }
    }
}
