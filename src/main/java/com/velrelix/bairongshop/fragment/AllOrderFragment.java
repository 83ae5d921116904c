/*
 * Shows one shop's orders of every state in a pull-to-refresh list, six per page, fetched through
 * the shared Http API. onCreateView reads the shop id from the arguments and the secret from the
 * "login" preferences. It then lets initview wire the adapter and refresh listeners before
 * getAllOrder loads page one. Refresh resets thispage to 1, clears list and refetches, while
 * load-more advances thispage and hands that page to the adapter through setData. A local
 * "WAIT_SEND" broadcast carrying flag 1 triggers an automatic refresh, and onDestroy unregisters
 * that receiver.
 */
package com.velrelix.bairongshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment {

    @BindView(R.id.ry_all)
    ListView ry_all;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest load-more request; it starts at 1 and refresh resets it to 1, so
     * the first load-more asks for page 2 and the second for page 3.
     */
    private int thispage=1;
    private SharedPreferences sp;
    private String secret;
    private int shopid;
    /**
     * Empty list handed to the adapter in initview so the ListView has a backing list before the
     * first response arrives.
     */
    private List<AllOrderBean.DataBean> datas;
    private AllOrderBean.DataBean bean;
    /**
     * Accumulates page-one results; refresh clears it before refetching, so a refresh does not
     * append the same page twice.
     */
    private List<AllOrderBean.DataBean> list;
    private AllOrderAdapter adapter;
    private LocalBroadcastManager manager;
    private MyReceiver receiver;

    /**传递参数的方法**/
    public static AllOrderFragment getInstance(int id) {
        Bundle bundle=new Bundle();
        bundle.putInt("id", id);
        AllOrderFragment fragment = new AllOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view=layoutInflater.inflate(R.layout.fragment_all_order, viewGroup, false);
        ButterKnife.bind(this, view);
        // Relies on the fragment being built through getInstance; without arguments getArguments
        // returns null here.
        shopid = getArguments().getInt("id");
        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing secret falls back to "", which is then sent as the secret parameter.
        secret = sp.getString("secret", "");
        initview();
        getAllOrder();
        return view;
    }

    //加载
    private void initview() {
        list=new ArrayList<>();
        datas=new ArrayList<>();
        adapter=new AllOrderAdapter(context);
        adapter.refresh(datas);
        ry_all.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload runs 500 ms later on the thread that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage=1;
                        // The adapter was last given this same list, so clearing it and notifying
                        // empties the visible rows before the new page one arrives.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getAllOrder();
                        // finishRefresh runs right after the request is enqueued, so the spinner
                        // stops before the response lands.
                        refreshLayout.finishRefresh();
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
                        // The counter advances before the request, and getMoreAllOrder reads it
                        // into the "thispage" parameter.
                        thispage++;
                        getMoreAllOrder();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        //注册"发货"广播接收器
        manager = LocalBroadcastManager.getInstance(context);//获得localBroadcastManager实例
        IntentFilter intentFilter = new IntentFilter("WAIT_SEND");
        // Dropping any earlier receiver before creating a new one keeps a single registration if
        // initview runs again for a recreated view.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, intentFilter);
    }
    private void getAllOrder() {
        // Always requests page 1 of six orders with an empty state, whatever thispage holds; the
        // response is appended to list.
        Map<String,Object> map=new HashMap<>();
        map.put("id",shopid);
        map.put("state","");
        map.put("thispage",1);
        map.put("pagesize",6);
        map.put("type",0);
        map.put("secret",secret);

        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("全部订单",response.toString());
                // Only a non-null body with code 200 is used; other codes and failures leave the
                // list unchanged.
                if (response.body()!=null && response.body().getCode()==200){
                    list.addAll(response.body().getData());
                    if (adapter!=null) {
                        // Gives the adapter the accumulated list and reattaches it so the ListView
                        // redraws.
                        adapter.refresh(list);
                        ry_all.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }
    //更多
    private void getMoreAllOrder() {
        // Same query as getAllOrder but with the current thispage; the result goes to the
        // adapter's setData and is not added to list.
        Map<String,Object> map=new HashMap<>();
        map.put("id",shopid);
        map.put("state","");
        map.put("thispage",thispage);
        map.put("pagesize",6);
        map.put("type",0);
        map.put("secret",secret);

        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("全部订单",response.toString());
                if (response.body()!=null && response.body().getCode()==200){
                    List<AllOrderBean.DataBean> data = response.body().getData();
                    if (adapter!=null) {
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }




    /**
     * Removes the WAIT_SEND receiver registered in initview when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册
        manager.unregisterReceiver(receiver);
    }
    /**
     * Handles WAIT_SEND broadcasts: an int extra "flag" equal to 1 calls autoRefresh, which fires
     * the refresh listener and reloads page one; any other value is ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getInt returns 0 when "flag" is absent, so such a broadcast causes no refresh.
            int flag = bundle.getInt("flag");

            if (flag == 1) {
               refreshLayout.autoRefresh();
            }
        }
    }
}
