/*
 * Lists refund applications with state 0 in a RecyclerView, six per page, and lets the user
 * approve or reject the entries selected in the adapter. onCreateView reads the secret from
 * "login" preferences, initview sets the layout manager, adapter callbacks and refresh listeners,
 * and getRefundSale loads page one behind a loading dialog. Approve and reject both send the
 * adapter's selected ids to isApply with state 1 or 2. On code 200 they show the server message
 * and call autoRefresh, which clears and reloads page one. Tapping a row opens
 * ApplyRefundDetailActivity with that row's bean and position.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ApplyRefundDetailActivity;
import com.velrelix.bairongshop.adapter.ApplyRefunAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.ApplyRefundBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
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
 * 审批退款申请
 */

public class ApplyRefunFragment extends BaseFragment implements ApplyRefunAdapter.OnItemClick, ApplyRefunAdapter.CheckCallBack {

    @BindView(R.id.ry_apply)
    RecyclerView ry_apply;
    @BindView(R.id.tv_applay)
    TextView tv_applay;
    @BindView(R.id.tv_disapplay)
    TextView tv_disapplay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page of the latest load-more request; refresh resets it to 1 and load-more increments it
     * first.
     */
    private int thispage=1;
    private SharedPreferences sp;
    private String secret;
    private ApplyRefunAdapter adapter;
    /**
     * Backs the adapter, and OnClickSingle reads beans from it by position.
     */
    private List<ApplyRefundBean.DataBean> list;

    /**传递参数的方法**/
    public static Fragment getInstance(int index) {
        // Factory that stores the given index under "index" in the fragment arguments.
        Bundle bundle=new Bundle();
        bundle.putInt("index", index);
        ApplyRefunFragment fragment = new ApplyRefunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view=layoutInflater.inflate(R.layout.fragment_apply_refun, viewGroup, false);
        ButterKnife.bind(this, view);
        sp=context.getSharedPreferences("login",Context.MODE_PRIVATE);
        // A missing secret falls back to "".
        secret = sp.getString("secret", "");
        initview();
        getRefundSale();
        return view;
    }
//获取数据
    private void getRefundSale() {
        Map<String,Object> map=new HashMap<>();
        map.put("thispage",1);
        map.put("pagesize",6);
        map.put("state",0);
        map.put("secret",secret);
        // The dialog is closed in both onResponse and onFailure, so it is dismissed whichever way
        // the request ends.
        showDialog(context,"加载中...");
        Http.getApi().refundCheck(map).enqueue(new Callback<ApplyRefundBean>() {
            @Override
            public void onResponse(Call<ApplyRefundBean> call, Response<ApplyRefundBean> response) {
                closeDialog();
            Log.e("审批退款申请",response.toString());
                // Only a non-null body with code 200 is appended to list and pushed to the
                // adapter.
                if (response.body()!=null&&response.body().getCode()==200){
                    list.addAll(response.body().getData());
                    if (adapter!=null){
                        adapter.refresh(list);
                        ry_apply.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyRefundBean> call, Throwable t) {
                closeDialog();
            }
        });
}
//更多数据
    private void getMoreRefundSale() {
        // Same query as getRefundSale with the current thispage and no dialog; the result goes to
        // setData, not into list.
        Map<String,Object> map=new HashMap<>();
        map.put("thispage",thispage);
        map.put("pagesize",6);
        map.put("state",0);
        map.put("secret",secret);
        Http.getApi().refundCheck(map).enqueue(new Callback<ApplyRefundBean>() {
            @Override
            public void onResponse(Call<ApplyRefundBean> call, Response<ApplyRefundBean> response) {
                Log.e("审批更多退款申请",response.toString());
                if (response.body()!=null&&response.body().getCode()==200){
                    List<ApplyRefundBean.DataBean> data = response.body().getData();
                    if (adapter!=null) {
                        adapter.setData(data);
                    }
                }

            }

            @Override
            public void onFailure(Call<ApplyRefundBean> call, Throwable t) {

            }
        });
    }

    private void initview() {
        list=new ArrayList<>();
        adapter=new ApplyRefunAdapter(context);
        //设置布局管理器
        LinearLayoutManager manager=new LinearLayoutManager(context);
        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager gives a
        // vertical list by default.
        ry_apply.setLayoutManager(manager);
        adapter.refresh(list);
        ry_apply.setAdapter(adapter);
        // Routes row taps to OnClickSingle and checkbox events to check on this fragment.
        adapter.setOnItemClick(this);
        adapter.setCheckCallBack(this);
        //刷新控件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets paging and empties the shared list so the reload starts from page
                        // one.
                        thispage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getRefundSale();
                        // The spinner stops right after the request is enqueued, before data
                        // returns.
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
                        // Incremented before the request so getMoreRefundSale asks for the next
                        // page.
                        thispage++;
                        getMoreRefundSale();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });

    }
//同意申请、不同意申请

    @OnClick({R.id.tv_applay, R.id.tv_disapplay})
    public void OnClickView(View view){
        // Both buttons share this handler, and the clicked view's id picks approve or reject.
        switch (view.getId()){
            case R.id.tv_applay:
                agreeApply();
                break;
            case R.id.tv_disapplay:
                disagreeApply();
                break;
        }
    }

    /*不同意
    1同意 2不同意*/
    private void disagreeApply() {
        // Sends the adapter's selected ids with state 2; on code 200 the server's message is shown
        // and autoRefresh reloads page one.
        List<Integer> selectedItem = adapter.getSelectedItem();
        Http.getApi().isApply(selectedItem,2,secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("不同意结果",response.toString());
                if (response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A network failure only shows a retry toast; the selection and list stay as they
                // were.
                ToastUtils.showShortToast(context,"网络异常，请重试");
            }
        });
    }
//同意审批
    /*state-1同意 2不同意  */
    private void agreeApply() {
        // Same flow as disagreeApply, but the selected ids are sent with state 1.
        List<Integer> selectedItem = adapter.getSelectedItem();
        Http.getApi().isApply(selectedItem,1,secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("审批结果",response.toString());
                if (response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context,"网络异常，请重试");
            }
        });
    }

    /**点击条目*/
    @Override
    public void OnClickSingle(int position, View v) {
        // The detail screen gets the bean under "bean" and its index under "position"; the bean is
        // taken from list, so position must be a valid index into list.
        Intent intent=new Intent(context, ApplyRefundDetailActivity.class);
        intent.putExtra("bean",list.get(position));
        intent.putExtra("position",position);
        startActivity(intent);
    }

    /**勾选条目*/
    @Override
    public void check(int position, View v) {

    }
}
