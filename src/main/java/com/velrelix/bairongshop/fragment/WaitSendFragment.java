/*
 * Shows a shop's orders fetched with state 1 in a pull-to-refresh ListView, six per page, and
 * reloads when told to by a local broadcast. onCreateView reads the shop id and the stored secret,
 * then initview registers a receiver for the "WAIT_SEND" action and sets up the adapter and
 * refresh listeners before page 1 is loaded. A broadcast carrying flag 1 calls autoRefresh, which
 * runs the same pull-down path that resets thispage and reloads page 1; a pull-up requests the
 * next page. The receiver stays registered until onDestroy.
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
 * 待发货
 */

public class WaitSendFragment extends BaseFragment {

    @BindView(R.id.lv_waitSend)
    ListView lv_waitSend;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int shopid;
    private String secret;
    private SharedPreferences sp;
    private List<AllOrderBean.DataBean> list;
    private List<AllOrderBean.DataBean> datas;
    private AllOrderAdapter adapter;
    private AllOrderBean.DataBean bean;
    /**
     * Kept so onDestroy unregisters through the same manager used for registration.
     */
    private LocalBroadcastManager manager;
    //注册的广播接收者,销毁时注销同一个实例
    private MyReceiver receiver;
    /**
     * Page number of the last load-more request; starts at 1 because onCreateView loads page 1.
     */
    private int thispage=1;

    /**
     * Stores the shop id under "id", which onCreateView reads from getArguments(), so instances
     * need this bundle.
     */
    public static WaitSendFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        WaitSendFragment fragment = new WaitSendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_send, container, false);
        ButterKnife.bind(this, view);
        shopid = getArguments().getInt("id");
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initview();
        getWaitSendOrder();
        return view;
    }

    private void initview() {

        manager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter=new IntentFilter("WAIT_SEND");
        // If the view is created again while the fragment lives, the earlier receiver is removed
        // first, so only one copy listens and each broadcast refreshes once.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        manager.registerReceiver(receiver,filter);

        //初始化数据
        list = new ArrayList<>();
        datas = new ArrayList<>();
        adapter = new AllOrderAdapter(context);
        // Empty list given to the adapter so the ListView has an adapter before the first response
        // arrives.
        adapter.refresh(datas);
        lv_waitSend.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Waits 500 ms before reloading; finishRefresh runs right after enqueueing, so the
                // header closes before the data arrives and the rows appear later in the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the page keeps the next pull-up asking for page 2 after this
                        // page-1 reload.
                        thispage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getWaitSendOrder();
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
                        // Incremented before the request; onFailure decrements it, so a failed
                        // page 2 puts thispage back to 1 and the next pull-up retries page 2.
                        thispage++;
                        getMoreWaitSendOrder();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * 查询待发货的订单
     */
    private void getWaitSendOrder() {

        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 1);
        map.put("type", 0);
        // Always page 1, whatever thispage holds; only getMoreWaitSendOrder uses the counter.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {

                Log.e("待发货数据",response.toString());
                // A null body or a code other than 200 leaves the list unchanged.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());

                    if (adapter != null) {
                        // Hands the grown list to the adapter, and setting the adapter again
                        // redraws the ListView.
                        adapter.refresh(list);
                        lv_waitSend.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }

    /**
     * 查询更多待发货订单
     */
    private void getMoreWaitSendOrder(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 1);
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
                        // Passes only the new page; how it joins existing rows depends on
                        // AllOrderAdapter.setData.
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {
                // Undoes the increment from the load-more runnable so the same page is requested
                // next time.
                thispage--;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initview so the manager holds no receiver for a destroyed
        // fragment.
        manager.unregisterReceiver(receiver);
    }

    /**
     * Listens for local "WAIT_SEND" broadcasts sent elsewhere in the app.
     */
    class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast whose extras lack "flag" reads it as 0 and is ignored; only 1 triggers a
            // reload.
            int flag = intent.getExtras().getInt("flag");
            if (flag==1){
                // autoRefresh shows the header and runs the refresh listener, which reloads page 1
                // after the 500 ms delay.
                refreshLayout.autoRefresh();
            }
        }
    }
}
