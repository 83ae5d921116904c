/*
 * Shows purchase requests that match a search text passed in by the caller, in a pull-to-refresh
 * list that fetches further pages on load-more. onCreate binds the views, reads the login secret,
 * builds the title bar and list, then fetches page 1. searchQiuGou and searchMoreQiuGou send the
 * same query through the shared Http API and differ only in the page number and in how the reply
 * reaches the adapter. The list field and thisPage are shared by the refresh and load-more
 * listeners and by the network callbacks. Tapping a row opens its detail screen with that row's
 * id.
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
import com.velrelix.bairongshop.adapter.SearchQiuGouAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchQiuGouBean;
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

public class SearchQiuGouActivity extends BaseActivity implements SearchQiuGouAdapter.ItemOnClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_todayGet)
    RecyclerView ry_todayGet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferences sp;
    private SearchQiuGouAdapter adapter;
    private String content;
    /**
     * Backing list handed to the adapter: the page 1 search appends to it, a refresh empties it,
     * and row taps read ids from it by position.
     */
    private List<SearchQiuGouBean.DataBean.QiugoulistBean> list;
    private String secret;

    /**
     * Page number of the latest load-more request; starts at 1, is reset to 1 on refresh and is
     * raised by one on each load-more.
     */
    private int thisPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_qiu_gou);
        ButterKnife.bind(this);
        // The secret is read here and again on each tap of the add button, so a login made after
        // this screen opens is seen. An empty value means not logged in.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");


        // Search text from the launching intent; it is null if the caller set no such extra, and
        // it is sent unchanged as the text field.
        content = getIntent().getStringExtra("content");


        initTitle();
        initView();


        // Runs only after initView because its callback appends to list and refreshes adapter, and
        // initView creates both.
        searchQiuGou();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new SearchQiuGouAdapter(context);
        adapter.setListener(this);
        LinearLayoutManager mgr = new LinearLayoutManager(context);
        ry_todayGet.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ry_todayGet.setLayoutManager(mgr);

        // The adapter gets the still-empty list before it is attached, so the view stays blank
        // until the first reply arrives.
        adapter.refresh(list);
        ry_todayGet.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                thisPage=1;
                // Emptying the list and notifying before the request keeps old rows off screen
                // while searchQiuGou, which only appends, fetches page 1 again.
                list.clear();
                adapter.notifyDataSetChanged();

                searchQiuGou();


                // The refresh indicator stops as soon as the request is queued, not when it
                // returns; the loading dialog covers the wait.
                refreshLayout.finishRefresh();


            }
        });


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {


                // The page is raised before the request so that searchMoreQiuGou sends the new
                // number: the first load-more turns 1 into 2, and a failed request may lower it
                // again.
                thisPage++;

                searchMoreQiuGou();


                refreshLayout.finishLoadmore();


            }
        });



    }

    private void initTitle() {
        title.setTitle("今日求购");
        title.setTSize(20);
        //标题栏 左布局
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
            public void onClick(View view) {
                // Read again on each tap, so a login finished after this screen opened takes
                // effect without reopening it.
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishDemandActivity.class);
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

    private void searchQiuGou() {

        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        // Always asks for page 1 whatever thisPage holds; zs and type are fixed values shared with
        // searchMoreQiuGou.
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 5);
        showDialog(context, "加载中...");
        Http.getApi().searchQiuGou(map).enqueue(new Callback<SearchQiuGouBean>() {
            @Override
            public void onResponse(Call<SearchQiuGouBean> call, Response<SearchQiuGouBean> response) {
                closeDialog();
                // Only a non-null body with code 200 is used; any other reply just closes the
                // dialog and leaves the list as it was.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData().getQiugoulist());
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_todayGet.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchQiuGouBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }

    private void searchMoreQiuGou() {

        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        // Records which page this request is for, so the failure handler can tell whether a newer
        // load-more has moved thisPage since.
        final int page = thisPage;
        map.put("thispage", thisPage);
        map.put("zs", 0);
        map.put("type", 5);
        showDialog(context, "加载中...");
        Http.getApi().searchQiuGou(map).enqueue(new Callback<SearchQiuGouBean>() {
            @Override
            public void onResponse(Call<SearchQiuGouBean> call, Response<SearchQiuGouBean> response) {
                Log.e("更多求购",response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SearchQiuGouBean.DataBean.QiugoulistBean> qiugoulist = response.body().getData().getQiugoulist();
                    if (adapter != null) {
                       // The new page goes to the adapter's setData; it is not added to list here.
                       adapter.setData(qiugoulist);

                    }
                }
            }

            @Override
            public void onFailure(Call<SearchQiuGouBean> call, Throwable t) {
                // Rolls back only when no later load-more has moved the counter. A failed page 2
                // with thisPage still 2 returns it to 1, but if a page 3 request has already made
                // it 3, it stays 3.
                if (thisPage == page) {
                    thisPage--;
                }
                closeDialog();
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }

    @Override
    public void itemOnClickListener(int position, View v) {
        Intent intent = new Intent(context, TodayGetDetailActivity.class);
        // Opens the detail screen with the id of the row at this position in list.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }
}
