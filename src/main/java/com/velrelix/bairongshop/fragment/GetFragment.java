/*
 * Shows a paged list of today-get rows in a RecyclerView and opens a detail screen for a tapped
 * row. onCreateView binds the views, builds the adapter around the shared list and requests page
 * 1. Pull-to-refresh resets to page 1 and refetches into the same list. Load-more advances
 * thisPage and hands the next page to the adapter. The list, adapter and thisPage are shared by
 * these callbacks, and the item click reads row ids from list.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.TodayGetDetailActivity;
import com.velrelix.bairongshop.adapter.TodayGetListAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.net.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 今日收 列表
 */

public class GetFragment extends BaseFragment implements TodayGetListAdapter.ItemOnClickListener {
    @BindView(R.id.ryTodayGet)
    RecyclerView ry_todayGet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TodayGetListAdapter adapter;
    private List<TodayGetListBean.DataBean> list;
    /**
     * This is the page number sent to the server, starting at 1. Load-more increments it before
     * requesting and rolls it back on any failure.
     */
    private int thisPage = 1;

    /**
     * The factory puts index into the arguments bundle under the key "index", so it is kept when
     * the fragment is re-created.
     */
    public static GetFragment getInstance(int index){
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        GetFragment fragment=new GetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_get, container, false);
        // Binding must happen before initView, which uses ry_todayGet and refreshLayout.
        ButterKnife.bind(this,view);
        initView();
        getTodayGetList();
        return view;
    }

    private void initView() {

        // list is created before the listeners are installed, because both refresh and the first
        // request write into it.
        list = new ArrayList<>();
        adapter = new TodayGetListAdapter(context);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ry_todayGet.setLayoutManager(layoutManager);
        ry_todayGet.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter.refresh(list);
        ry_todayGet.setAdapter(adapter);

        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over: the page goes back to 1 and the list is emptied before
                // refetching, so rows are not appended twice.
                thisPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getTodayGetList();
                // finishRefresh runs right after the request is queued, not when its response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        //加载事件
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request. For example, after page 1, load-more asks
                // for page 2; if that fails, thisPage drops back to 1, so the next load-more asks
                // for page 2 again.
                thisPage++;
                getMoreTodayGetList();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void getTodayGetList() {
        showDialog(context,"加载中...");
        // Requests page thisPage with a page size of 6.
        Call<TodayGetListBean> call = Http.getApi().getTodayGetList(thisPage,6);
        call.enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                closeDialog();
                // Rows are added only when the body is non-null with code 200. Any other response
                // just closes the dialog.
                if (response.body() != null && response.body().getCode()==200){
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        // The same adapter is attached again after refresh, now holding the grown
                        // list.
                        ry_todayGet.setAdapter(adapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                closeDialog();
            }
        });
    }

    private void getMoreTodayGetList() {
        showDialog(context,"加载中...");
        Call<TodayGetListBean> call = Http.getApi().getTodayGetList(thisPage,6);
        call.enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode()==200){
                    List<TodayGetListBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        // Load-more passes only the new page to adapter.setData; list itself is
                        // not extended here.
                        adapter.setData(data);
                    }
                } else {
                    // Rolling back on a non-200 or empty response keeps thisPage at the last page
                    // that loaded.
                    thisPage--;
                }
            }
            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                closeDialog();
                thisPage--;
            }
        });
    }

    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent = new Intent(context, TodayGetDetailActivity.class);
        // position indexes into list, and that row's id goes to the detail screen under the key
        // "id".
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }
}
