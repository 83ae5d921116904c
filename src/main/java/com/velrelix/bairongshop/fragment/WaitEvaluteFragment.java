/*
 * Lists one shop's orders in a fixed state, with pull-to-refresh and load-more paging.
 * onCreateView reads the shop id from the arguments and a secret from the "login"
 * SharedPreferences. initview then attaches the adapter to an empty list, and getWaitEvaluateOrder
 * loads the first page. A refresh resets thispage and list and reloads; load-more advances
 * thispage and calls getMoreWaitEvaluateOrder, which passes its items straight to the adapter.
 */
package com.velrelix.bairongshop.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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

public class WaitEvaluteFragment extends BaseFragment {
    /**
     * 待评价
     */

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_waitEvaluate)
    ListView lv_waitEvaluate;
    private List<AllOrderBean.DataBean> datas;
    private AllOrderAdapter adapter;
    /**
     * Shop id from the "id" argument, sent as the id parameter of every order request.
     */
    private int shopid;
    private SharedPreferences sp;
    /**
     * Secret read from the "login" preferences. It is an empty string when no value is stored, and
     * the requests then send it empty.
     */
    private String secret;
    /**
     * 1-based page counter used only by load-more; the first-page request sends 1 directly.
     */
    private int thispage = 1;
    /**
     * Orders from first-page loads; a refresh clears it before reloading.
     */
    private List<AllOrderBean.DataBean> list;
    private AllOrderBean.DataBean bean;

    public static WaitEvaluteFragment getInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        WaitEvaluteFragment fragment = new WaitEvaluteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wait_evalute, container, false);
        ButterKnife.bind(this, view);
        // Reads the id stored by getInstance. A fragment created without those arguments would get
        // null from getArguments() here.
        shopid = getArguments().getInt("id");
        sp = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // initview must come before the request because it creates list and the adapter that the
        // response writes into.
        initview();
        getWaitEvaluateOrder();

        return view;
    }

    private void initview() {
        list = new ArrayList<>();
        adapter = new AllOrderAdapter(context);
        adapter.refresh(list);
        lv_waitEvaluate.setAdapter(adapter);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Runs 500 ms later on the main thread. finishRefresh is called as soon as the
                // request is queued, not when the request completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage = 1;
                        list.clear();
                        // Clearing and notifying first empties the list view until the new first
                        // page arrives.
                        adapter.notifyDataSetChanged();
                        getWaitEvaluateOrder();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });

        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, and a failed load steps it
                        // back.
                        thispage++;
                        getMoreWaitEvaluateOrder();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * Requests the first page at six orders per page, with state 3 and type 0 fixed. It always
     * sends page 1 whatever thispage holds, appends the result to list and attaches the adapter
     * again; failures are ignored.
     */
    private void getWaitEvaluateOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 3);
        map.put("type", 0);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("待发货数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {


                    list.addAll(response.body().getData());


                    if (adapter != null) {
                        adapter.refresh(list);
                        lv_waitEvaluate.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for page thispage. That page's items go to adapter.setData and are not added to list.
     * A failure steps thispage back.
     */
    private void getMoreWaitEvaluateOrder() {
        // Same parameters as getWaitEvaluateOrder, except that the page comes from thispage, so
        // the first load-more asks for page 2.
        Map<String, Object> map = new HashMap<>();
        map.put("id", shopid);
        map.put("state", 3);
        map.put("type", 0);
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Http.getApi().getAllOrder(map).enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("待发货数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {

                    List<AllOrderBean.DataBean> data = response.body().getData();

                    if (adapter != null) {
                       adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {
                thispage--;
            }
        });

    }


}
