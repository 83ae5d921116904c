/*
 * Shows the user's orders, requested with an empty state filter, in a pull-to-refresh list that
 * asks the getAllOrder API for six rows per page and sends the secret read from the "login"
 * preferences. onCreateView reads that secret, then initview wires a local broadcast receiver, the
 * adapter and the refresh and load-more listeners. The first page is requested when the base class
 * calls onLazyLoad. Pull-to-refresh, or a "SEND_BROADCAST" intent carrying flag 1 to 4, reloads
 * page one and replaces the list, while load-more raises thispage and appends. thispage is shared
 * by both paths and is stepped back whenever a load-more request does not succeed.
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

/**
 * 我的全部订单
 */
public class MyAllOrderFragment extends BaseLazyFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView and null until then, so initview must run after
     * the bind.
     */
    @BindView(R.id.lv_myAllOrder)
    ListView lv_myAllOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both are kept from initview until onDestroy so that the same receiver instance can be
     * unregistered.
     */
    private LocalBroadcastManager manager;
    private MyReceiver receiver;

    private SharedPreferences sp;
    private String secret;
    private MyOrderAdapter adapter;
    /**
     * list is created once in initview and handed to the adapter; a first-page load empties and
     * refills this same object instead of making a new one.
     */
    private List<AllOrderBean.DataBean> list,datas;
    private AllOrderBean.DataBean bean;
    /**
     * Page last requested by load-more, 1 after a refresh. Example: one load-more asks for page 2;
     * a failed second load-more asks for 3 and falls back to 2, so the next attempt asks for page
     * 3 again.
     */
    private int thispage = 1;

    /**
     * Factory that puts index into the arguments Bundle under the key "id" before returning the
     * fragment.
     */
    public static MyAllOrderFragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        MyAllOrderFragment fragment = new MyAllOrderFragment();
        // 将bundle设置到Fragment
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myallorder, container, false);
        ButterKnife.bind(this, view);
        // Read each time the view is created, and the cached value is used by every request until
        // the view is rebuilt.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initview();
        return view;
    }

    private void initview() {

        //注册广播
        manager = LocalBroadcastManager.getInstance(getContext());
        // onCreateView can run again on the same fragment when its view is rebuilt; removing the
        // earlier receiver first keeps only one registered, so one broadcast causes one refresh.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
        IntentFilter filter = new IntentFilter("SEND_BROADCAST");
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, filter);


        list = new ArrayList<>();
        adapter = new MyOrderAdapter(getContext());
        adapter.refresh(list);
        lv_myAllOrder.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The Handler posts the reload 500 ms later on the main thread. finishRefresh is
                // called as soon as the request is queued, so the indicator closes before the
                // response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset so that a load-more after this refresh asks for page 2 again.
                        thispage=1;
                        getMyAllOrder();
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
                        // Incremented before the request. onFailure steps the counter back.
                        thispage++;
                        getMoreMyAllOrder();
                        refreshLayout.finishLoadmore();//传入false表示加载失败
                    }
                }, 500);
            }
        });
    }


    //获取我的全部订单数据
    private void getMyAllOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("state","");
        map.put("type", 1);
        // Always page 1 whatever thispage holds; the refresh listener sets thispage to match.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("全部订单数据", response.toString());
                // A null body or any code other than 200 leaves list and thispage as they were.
                if (response.body() != null && response.body().getCode() == 200){
                    // Clear first, because old rows would otherwise stay in front of the new
                    // first page.
                    list.clear();
                    list.addAll(response.body().getData());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // Setting the adapter again makes the ListView rebuild its rows from the
                        // refilled list.
                        lv_myAllOrder.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }
    //获取我的更多全部订单数据
    private void getMoreMyAllOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("state","");
        map.put("type", 1);
        // Sends the counter that was already incremented, which is the page after the last one
        // shown.
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("全部订单数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200){
                    List<AllOrderBean.DataBean> data = response.body().getData();
                   if(adapter!=null){
                       // setData appends later pages to list, which the adapter holds.
                       adapter.setData(data);
                   }
                } else {
                    // A null body or a non-200 code counts as a failure, so the same page is
                    // requested next time.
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
        // The first data load happens here, on the base class's lazy-load hook, not in
        // onCreateView.
        getMyAllOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initview; without it the manager would keep calling into
        // this fragment after it is destroyed.
        manager.unregisterReceiver(receiver);
    }

    //广播接收
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A missing flag reads as 0 and matches none of the branches.
            int flag = extras.getInt("flag");

            // Flags 1 through 4 all call autoRefresh, which runs the refresh listener above and so
            // reloads page one. Any other value is ignored.
            if (flag == 1){
                refreshLayout.autoRefresh();
            }else if (flag == 2){
                refreshLayout.autoRefresh();
            }else if (flag == 3){
                refreshLayout.autoRefresh();
            }else if (flag == 4){
                refreshLayout.autoRefresh();
            }
        }
    }
}
