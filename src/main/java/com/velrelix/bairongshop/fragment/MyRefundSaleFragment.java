/*
 * Lists orders requested with state 4 from the getAllOrder API in a pull-to-refresh ListView, six
 * per page, sending the secret from the "login" preferences. onCreateView reads the secret, and
 * initview sets up the adapter and the refresh and load-more listeners. The first page loads when
 * the base class calls onLazyLoad. Refresh requests page one and replaces the list, load-more
 * raises thispage and appends, and a failed load-more steps thispage back. No broadcast receiver
 * is registered here, so the list reloads only on a pull or a lazy load.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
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
 * 退款/售后
 */
public class MyRefundSaleFragment extends BaseLazyFragment {

    @BindView(R.id.lv_myRefund)
    ListView lv_myRefund;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SharedPreferences sp;
    private String secret;
    private MyOrderAdapter adapter;
    private List<AllOrderBean.DataBean> list,datas;
    private AllOrderBean.DataBean bean;
    /**
     * 1 after a refresh. Load-more raises it before requesting, so the first load-more asks for
     * page 2, and a failed one drops it back to 1.
     */
    private int thispage = 1;

    public static MyRefundSaleFragment getInstance(int index) {
        Bundle bundle = new Bundle();
        // Stored under "index", whereas the all-orders fragment uses the key "id" for its index.
        bundle.putInt("index", index);
        MyRefundSaleFragment fragment = new MyRefundSaleFragment();
        // 将bundle设置到Fragment
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myrefundsale, container, false);
        ButterKnife.bind(this, view);
        // The secret is cached in a field and reused by every request until the view is rebuilt.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initview();
        return view;
    }

    private void initview() {
        // Runs after ButterKnife.bind because the listeners and the adapter need the bound views.
        list = new ArrayList<>();
        adapter = new MyOrderAdapter(getContext());
        adapter.refresh(list);
        lv_myRefund.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads after a 500 ms delay. finishRefresh runs as soon as the call is queued,
                // not when the response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset so that paging restarts after the fresh first page.
                        thispage=1;
                        getMyRefundSaleOrder();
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
                        // Incremented before the request and restored on failure.
                        thispage++;
                        getMoreMyRefundSaleOrder();
                        refreshLayout.finishLoadmore();//传入false表示加载失败
                    }
                }, 500);
            }
        });
    }

    private void getMyRefundSaleOrder() {
        Map<String, Object> map = new HashMap<>();
        // This tab sends state 4. The rows are shown exactly as the server returns them, with no
        // filtering here.
        map.put("state", 4);
        map.put("type", 1);
        // Fixed at page 1 whatever thispage holds.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("退款售后数据", response.toString());
                // A null body or a non-200 code leaves the current rows in place.
                if (response.body() != null && response.body().getCode() == 200){
                    // Cleared here, on success, because list is appended to.
                    list.clear();
                    list.addAll(response.body().getData());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // Setting the adapter again makes the ListView rebuild its rows from the
                        // refilled list.
                        lv_myRefund.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllOrderBean> call, Throwable t) {

            }
        });
    }

    private void getMoreMyRefundSaleOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", 4);
        map.put("type", 1);
        // Example: after one refresh and two successful load-mores this sends 3.
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        map.put("secret", secret);
        Call<AllOrderBean> call = Http.getApi().getAllOrder(map);
        call.enqueue(new Callback<AllOrderBean>() {
            @Override
            public void onResponse(Call<AllOrderBean> call, Response<AllOrderBean> response) {
                Log.e("退款售后数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200){
                    List<AllOrderBean.DataBean> data = response.body().getData();
                    if(adapter!=null){
                        // setData appends the new page to list, which the adapter holds, and
                        // redraws.
                        adapter.setData(data);
                    }
                } else {
                    // A null body or a non-200 code counts as a failure, so the next load-more
                    // asks for this page again.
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
        // The only load path besides the two listeners; onCreateView itself makes no request.
        getMyRefundSaleOrder();
    }
}
