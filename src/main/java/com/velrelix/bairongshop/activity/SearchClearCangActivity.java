/*
 * Shows a two-column grid of search results for the keyword passed in the "content" intent extra,
 * fetched with type 6. Pull-to-refresh clears the grid and reloads page 1 through searchClearCang.
 * Load-more advances thisPage and fetches that page through searchMoreClearCang. The title bar's
 * back button finishes the screen. Its add button sends the user to login or to a publish screen,
 * depending on whether a "secret" is stored. Item taps open a detail screen with the item's id.
 * onCreate must bind the views and call initView before the first search, because the callback
 * writes into list and adapter.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchClearCangAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearClearCangBean;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's CallBack so that taps on grid items reach OnItemClick.
 */
public class SearchClearCangActivity extends BaseActivity implements SearchClearCangAdapter.CallBack{

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_qingCang)
    RecyclerView ry_qingCang;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchClearCangAdapter adapter;
    /**
     * Set once in initView from the intent, and sent unchanged as "text" by every request.
     */
    private String content;
    private SharedPreferences sp;
    private String secret;
    /**
     * Backs the grid. searchClearCang appends to it, refresh clears it, and OnItemClick reads item
     * ids from it by position.
     */
    private List<SearClearCangBean.DataBean.ClearlistBean> list;//数据源
    /**
     * Page last loaded by load-more, reset to 1 on refresh. It starts at 1, so the first
     * load-more sends page 2 and the next sends 3.
     */
    private int thisPage = 1;//当前列表页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchclearcang);
        // Must run after setContentView so the ids resolve, and before initTitle and initView,
        // which use the bound views.
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy.
        ActivityCollectorUtil.addActivity(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // The add button treats an empty string here as not logged in. It is read again when the
        // add button is tapped.
        secret = sp.getString("secret", "");
        initTitle();
        initView();
        // The first load. It must follow initView, since its callback appends to list and calls
        // adapter.
        searchClearCang();
    }

    private void initView() {
        // Created before adapter.refresh and the first search, both of which use it.
        list=new ArrayList<>();
        content = getIntent().getStringExtra("content");

        adapter = new SearchClearCangAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        ry_qingCang.setLayoutManager(layoutManager);
        // The adapter gets the empty list before it is attached, so the grid starts empty until
        // the first response arrives.
        adapter.refresh(list);
        ry_qingCang.setAdapter(adapter);
        // Without this, item taps would not reach OnItemClick.
        adapter.setListener(this);

        //刷新和记载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A Handler made here posts to the main thread, so the delayed code can touch list
                // and views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the page, then empties the list and tells the adapter before the
                        // page-1 request refills it. searchClearCang only appends, so skipping the
                        // clear would duplicate items.
                        thisPage = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        searchClearCang();
                        // This runs right after the request is queued, so the header closes before
                        // the response arrives. The loading dialog covers the wait.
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
                        // Incremented before the request, because searchMoreClearCang reads
                        // thisPage. From 1 it sends 2; if that fails, the failure callback steps
                        // it back to 1.
                        thisPage++;
                        searchMoreClearCang();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    private void initTitle() {
        title.setTitle("清仓甩卖");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_add);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret = sp.getString("secret", "");
                if(secret==null||secret.equals("")){
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent it = new Intent(context,LoginActivity.class);
                    it.putExtra("type",0);
                    startActivity(it);
                }else {
                    Intent intent = new Intent(context, PublishQingCangActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //搜索
    private void searchClearCang() {
        // Always asks for page 1, whatever thisPage holds. Later pages go through
        // searchMoreClearCang.
        Map<String, Object> map = new HashMap<>();
        map.put("text",content);
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 6);
        //统请求对话框
        this.showDialog(context,"加载中...");
        Http.getApi().searchClear(map).enqueue(new Callback<SearClearCangBean>() {
            @Override
            public void onResponse(Call<SearClearCangBean> call, Response<SearClearCangBean> response) {
                closeDialog();
                Log.e("搜索结果",response.toString());
                // Retrofit gives a null body for a non-2xx response. That case and any code other
                // than 200 add nothing.
                if(response.body()!=null&&response.body().getCode()==200){
                    // Appends to the current list, so callers must clear it first for a fresh
                    // result.
                    list.addAll(response.body().getData().getClearlist());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // Setting the same adapter again makes the grid redraw from the refreshed
                        // data.
                        ry_qingCang.setAdapter(adapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<SearClearCangBean> call, Throwable t) {
                closeDialog();
                // On failure the list stays as it was. After a refresh, that means the grid stays
                // empty.
                ToastUtils.showShortToast(context,"网络请求失败");
            }
        });
    }

    //搜索
    private void searchMoreClearCang() {
        Map<String, Object> map = new HashMap<>();
        map.put("text",content);
        // Same fields as the first search, but the page comes from thisPage, which load-more has
        // already advanced.
        map.put("thispage", thisPage);
        map.put("zs", 0);
        map.put("type", 6);
        // Keeps the page this request was made for, so the callback can tell whether thisPage has
        // moved since.
        final int page = thisPage;
        //统请求对话框
        this.showDialog(context,"加载中...");
        Http.getApi().searchClear(map).enqueue(new Callback<SearClearCangBean>() {
            @Override
            public void onResponse(Call<SearClearCangBean> call, Response<SearClearCangBean> response) {
                closeDialog();
                Log.e("搜索结果",response.toString());
                // On success the new page goes to adapter.setData, and list is left unchanged.
                if(response.body()!=null&&response.body().getCode()==200){
                    List<SearClearCangBean.DataBean.ClearlistBean> tempList = response.body().getData().getClearlist();
                    if(adapter!=null){
                        adapter.setData(tempList);
                    }
                }
            }
            @Override
            public void onFailure(Call<SearClearCangBean> call, Throwable t) {
                closeDialog();
                // Steps back only if nothing reset the page in between. For example, if page 3
                // fails it goes back to 2, so the next load-more asks for 3 again. If a refresh
                // set it to 1 meanwhile, it stays 1.
                if (thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context,"网络请求失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollectorUtil.removeActivity(this);
    }

    @Override
    public void OnItemClick(int position, View v) {
        Intent intent = new Intent(context,ClearCangDetailActivity.class);
        // The position indexes into list, and the item's id is passed to the detail screen as the
        // "id" extra.
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }
}
