/*
 * Lists supply search results in a vertical list with dividers, fetched with type 3 for the
 * keyword in the "content" extra. Refresh clears the list and reloads page 1 through searchGive.
 * Load-more advances thisPage and fetches through searchMoreGive, which steps the page back when
 * the result is empty, not code 200, or fails. The add button opens login when no "secret" is
 * stored. Otherwise it opens the publish screen for a result, and a returned "result" of "1"
 * triggers a refresh. Item taps open a detail screen with the item's id.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchGiveAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchGiveBean;
import com.velrelix.bairongshop.net.Http;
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
 * 这个类实现的是今日供应的搜索结果展示功能
 * */
public class SearchGiveActivity extends BaseActivity implements SearchGiveAdapter.ItemOnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_todayGive)
    RecyclerView ry_todayGive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchGiveAdapter adapter;
    private SharedPreferences sp;
    private String secret;
    /**
     * Read in onCreate before initView, and sent as "text" by every request.
     */
    private String content;//内容
    /**
     * Backs the list view. searchGive appends to it, refresh clears it, and itemOnClickListener
     * reads ids from it by position.
     */
    private List<SearchGiveBean.DataBean.SupplylistBean> list;//数据源
    /**
     * Page last loaded by load-more, reset to 1 on refresh. From 1, the first load-more sends
     * page 2, then 3.
     */
    private int thisPage = 1;//当前列表页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_give);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // The add button treats an empty string as not logged in. It is read again on each tap.
        secret = sp.getString("secret", "");
        content = getIntent().getStringExtra("content");
        initTitle();
        initView();
        // Must follow initView, whose list and adapter the callback uses.
        searchGive();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new SearchGiveAdapter(this.context);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        // Draws a divider between rows.
        ry_todayGive.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ry_todayGive.setLayoutManager(layoutManager1);
        adapter.refresh(list);
        ry_todayGive.setAdapter(adapter);
        // Routes row taps to itemOnClickListener.
        adapter.setListener(this);
        //刷新和记载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The Handler posts to the main thread, so the delayed code can change list and
                // views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page resets and the list is emptied before searchGive, which only
                        // appends. Without the clear, a refresh would duplicate rows.
                        thisPage = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        searchGive();
                        // Closes the header at once. The loading dialog stays up until the
                        // response arrives.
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
                        // Advanced before the request, which reads thisPage. From 1 the request
                        // asks for page 2.
                        thisPage++;
                        searchMoreGive();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    private void initTitle() {
        title.setTitle("今日供应");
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
                    Intent intent = new Intent(context, PublishGiveActivity.class);
                    // Request code 1 is what onActivityResult checks for.
                    startActivityForResult(intent,1);
                }
            }
        });
    }


    //搜索
    private void searchGive() {
        Map<String, Object> map = new HashMap<>();
        map.put("text",content);
        // Page is fixed at 1. Later pages use searchMoreGive.
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 3);
        //统请求对话框
        this.showDialog(context,"加载中...");
        Http.getApi().searchGive(map).enqueue(new Callback<SearchGiveBean>() {
            @Override
            public void onResponse(Call<SearchGiveBean> call, Response<SearchGiveBean> response) {
                Log.e("搜索的今日供应",response.toString());
                closeDialog();
                // A non-2xx response has a null body in Retrofit. That case and any code other
                // than 200 leave the list unchanged.
                if(response.body()!=null&&response.body().getCode()==200){
                    // Appends, so the caller must clear the list for a fresh result.
                    list.addAll(response.body().getData().getSupplylist());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // Setting the same adapter again redraws the list from the refreshed data.
                        ry_todayGive.setAdapter(adapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<SearchGiveBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    //搜索
    private void searchMoreGive() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        map.put("thispage", thisPage);
        map.put("zs", 0);
        map.put("type", 3);
        // Captures the requested page, so the callbacks can undo the increment only if thisPage
        // has not changed since.
        final int page = thisPage;
        //统请求对话框
        this.showDialog(context,"加载中...");
        Http.getApi().searchGive(map).enqueue(new Callback<SearchGiveBean>() {
            @Override
            public void onResponse(Call<SearchGiveBean> call, Response<SearchGiveBean> response) {
                closeDialog();
                if(response.body()!=null&&response.body().getCode()==200){
                    List<SearchGiveBean.DataBean.SupplylistBean> tempList = response.body().getData().getSupplylist();
                    // An empty or null page steps back. For example, if page 3 comes back empty,
                    // thisPage returns to 2 and the next load-more asks for 3 again.
                    if((tempList==null||tempList.isEmpty())&&thisPage==page){
                        thisPage--;
                    }
                    if(adapter!=null){
                        // New rows go to adapter.setData, and list is not extended.
                        adapter.setData(tempList);
                    }
                }else if(thisPage==page){
                    thisPage--;
                }
            }
            @Override
            public void onFailure(Call<SearchGiveBean> call, Throwable t) {
                closeDialog();
                // On failure, the page is undone unless a refresh has reset it meanwhile.
                if(thisPage==page){
                    thisPage--;
                }
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }

    /**
     * item的点击回调
     * */
    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent = new Intent(context,TodayGiveDetailActivity.class);
        // Uses the position as an index into list, and passes the item's id as "id".
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the publish screen started with code 1 returning RESULT_OK.
        if(requestCode == 1&&resultCode==RESULT_OK){
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // The value "1" triggers autoRefresh. It starts refreshing after 1000 ms, which runs
            // the refresh listener and so reloads page 1.
            if(result.equals("1")){
                refreshLayout.autoRefresh(1000);
            }
        }
    }
}
