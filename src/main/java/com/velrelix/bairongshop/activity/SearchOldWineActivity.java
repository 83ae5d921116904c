/*
 * Lists vintage old-wine search results for the "content" extra with pull-to-refresh and
 * load-more, sending search type 7. Refresh and load-more run at once, with no delay. A failed
 * request only closes the loading dialog: no message is shown and thisPage is not rolled back.
 * searchOldWine fills list and hands it to the adapter, while later pages go to the adapter's
 * addData. The right title button opens the publish screen for a stored secret, otherwise login.
 * Item taps look up ids in list, and ActivityCollectorUtil tracks the activity from create to
 * destroy.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchOldWineAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchOldWineBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.TitleView;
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
import retrofit2.Response;

public class SearchOldWineActivity extends BaseActivity implements SearchOldWineAdapter.CallBack {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_oldWine)
    RecyclerView ry_oldWine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Items from first-page searches; emptied on refresh before the refetch.
     */
    private List<SearchOldWineBean.DataBean.OldlistBean> list;
    private SearchOldWineAdapter adapter;
    /**
     * Last page number requested: reset to 1 on refresh and raised by each load-more.
     */
    private int thisPage = 1;
    private SharedPreferences sp;
    /**
     * Taken from the "login" preferences; an empty value means no login.
     */
    private String secret;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_old_wine);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        content = getIntent().getStringExtra("content");
        initTitle();
        initView();
        searchOldWine();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new SearchOldWineAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ry_oldWine.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ry_oldWine.setLayoutManager(manager);
        ry_oldWine.setAdapter(adapter);
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the rows and notifies the adapter before refetching page 1. finishRefresh
                // is called right after queuing, not when the reply arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                thisPage = 1;
                searchOldWine();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, and never lowered on failure, so a failed load-more
                // makes the next one ask for the page after it.
                thisPage++;
                searchMoreOldWine();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initTitle() {
        title.setTitle("年份老酒");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_add);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each tap, so a login made while this screen is open takes effect.
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishOldWineActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Always requests page 1, whatever thisPage holds, with zs 0 and type 7 fixed.
     */
    private void searchOldWine() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 7);
        showDialog(context, "加载中...");
        Http.getApi().searchOldWine(map).enqueue(new retrofit2.Callback<SearchOldWineBean>() {
            @Override
            public void onResponse(Call<SearchOldWineBean> call, Response<SearchOldWineBean> response) {
                Log.e("搜索的年份老酒", response.toString());
                closeDialog();
                // A null body or a non-200 code only closes the dialog and adds nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Appended to list; after a refresh the list is empty, so it holds exactly
                    // page 1.
                    list.addAll(response.body().getData().getOldlist());
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_oldWine.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchOldWineBean> call, Throwable t) {
                closeDialog();
            }
        });
    }


    private void searchMoreOldWine() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        // Uses the counter already raised in onLoadmore; for example, 2 on the first load-more.
        map.put("thispage", thisPage);
        map.put("zs", 0);
        map.put("type", 7);
        showDialog(context, "加载中...");
        Http.getApi().searchOldWine(map).enqueue(new retrofit2.Callback<SearchOldWineBean>() {
            @Override
            public void onResponse(Call<SearchOldWineBean> call, Response<SearchOldWineBean> response) {
                Log.e("更多搜索的年份老酒", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    // This page is handed to addData only and is not added to list.
                    List<SearchOldWineBean.DataBean.OldlistBean> morelist = response.body().getData().getOldlist();
                    if (adapter != null) {
                        adapter.addData(morelist);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchOldWineBean> call, Throwable t) {
                closeDialog();
            }
        });
    }

    @Override
    public void OnClickItem(int position, View view) {
        Intent intent = new Intent(context, OldWineDetailActivity.class);
        // position indexes list, which holds the first-page items.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call from onCreate.
        ActivityCollectorUtil.removeActivity(this);
    }
}
