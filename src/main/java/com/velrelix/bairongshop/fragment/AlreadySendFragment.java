/*
 * Lists one shop's orders requested with state 2, six per page, using the same getAllOrder
 * endpoint and AllOrderAdapter as the all-orders list. Setup reads the shop id from the arguments
 * and the secret from "login" preferences, wires the list in initview, then loads page one.
 * Pull-to-refresh resets thispage and list before refetching page one. Load-more advances thispage
 * and gives the fetched page to the adapter's setData, stepping the counter back when the request
 * fails.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
 * 已发货
 */
public class AlreadySendFragment extends BaseFragment {

    @BindView(R.id.lv_alreadySend)
    ListView lv_alreadySend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the latest load-more request; starting at 1, the first load-more asks for page 2.
     */
    private int thispage=1;
    private SharedPreferences sp;
    private String secret;
    private int shopid;
    private AllOrderBean.DataBean bean;
    /**
     * Backs the adapter; page-one results are appended here, and refresh clears it first.
     */
    private List<AllOrderBean.DataBean> list;
    private AllOrderAdapter adapter;
    /**传递参数的方法**/
    public static AlreadySendFragment getInstance(int id) {
        Bundle bundle=new Bundle();
        bundle.putInt("id", id);
        AlreadySendFragment fragment = new AlreadySendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view=layoutInflater.inflate(R.layout.fragment_already_send, viewGroup, false);
        ButterKnife.bind(this, view);
        shopid = getArguments().getInt("id");
        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing secret falls back to "".
        secret = sp.getString("secret", "");
        initview();
        getAlreadySendOrder();
        return view;
    }

    private void initview() {
        list=new ArrayList<>();
        adapter=new AllOrderAdapter(context);
        adapter.refresh(list);
        lv_alreadySend.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload runs 500 ms later on the thread that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage=1;
                        // Clearing the list the adapter holds and notifying empties the rows
                        // before page one returns.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getAlreadySendOrder();
                        // The spinner is stopped right after enqueueing, not when the response
                        // arrives.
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
                        // Advanced before the request so getMoreAlreadySendOrder sends the next
                        // page number.
                        thispage++;
                        getMoreAlreadySendOrder();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }
    private void getAlreadySendOrder() {
        // Always asks for page 1 with state 2 and type 0, regardless of thispage, and appends the
        // result to list.
        Map<String,Object> map=new HashMap<>();
        map.put("id",shopid);
        map.put("state",2);
        map.put("type",0);
        map.put("thispage",1);
        map.put("pagesize",6);
        map.put("secret",secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                // Only a non-null body with code 200 changes the list.
                if (response.body()!=null && response.body().getCode()==200){
                    list.addAll(response.body().getData());
                if (adapter!=null){
                    adapter.refresh(list);
                    lv_alreadySend.setAdapter(adapter);
                }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }
    //更多
    private void getMoreAlreadySendOrder() {
        // Same query with the current thispage; the page is handed to setData and not stored in
        // list.
        Map<String,Object> map=new HashMap<>();
        map.put("id",shopid);
        map.put("state",2);
        map.put("type",0);
        map.put("thispage",thispage);
        map.put("pagesize",6);
        map.put("secret",secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                if (response.body()!=null && response.body().getCode()==200){
                    List<AllOrderBean.DataBean> data = response.body().getData();
                    if (adapter!=null){
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {
                // Undoes the listener's increment so the next load-more retries the same page: at
                // thispage 1, load-more makes it 2, a failure returns it to 1, and the retry asks
                // for page 2 again.
                thispage--;
            }
        });
    }
}
