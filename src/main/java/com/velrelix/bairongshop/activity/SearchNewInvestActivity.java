/*
 * Shows search results for new-product investment listings that match the text passed in the
 * "content" extra, with pull-to-refresh and load-more. searchNewInvest fetches the first page,
 * appends it into list and hands list to the adapter. searchMoreNewInvest fetches later pages
 * using the thisPage counter and rolls the counter back when that page fails. The title bar's
 * right button opens the publish screen when a stored secret exists, otherwise the login screen.
 * Item taps find the id in list by position. The activity registers with ActivityCollectorUtil on
 * create and unregisters on destroy.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchNewInvestAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchNewInvestBean;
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

public class SearchNewInvestActivity extends BaseActivity implements SearchNewInvestAdapter.ItemOnClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_newProduct_investment)
    RecyclerView ry_newProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Items from first-page searches; emptied on each pull-to-refresh before the refetch.
     */
    private List<SearchNewInvestBean.DataBean.NewgoodslistBean> list;
    private SearchNewInvestAdapter adapter;
    /**
     * Number of the last page requested: 1 after create or refresh, then raised by each load-more.
     */
    private int thisPage = 1;
    private SharedPreferences sp;
    /**
     * Read from the "login" preferences; an empty value is treated as not logged in.
     */
    private String secret;
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new_invest);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        content = getIntent().getStringExtra("content");
        initTitle();
        initView();
        searchNewInvest();
    }


    private void initView() {
        list = new ArrayList<>();
        adapter = new SearchNewInvestAdapter(context);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        ry_newProduct.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ry_newProduct.setLayoutManager(manager);
        ry_newProduct.setAdapter(adapter);
        adapter.setListener(this);
        // The refresh waits 500 ms on the main thread. It clears list and notifies the adapter
        // first, so old rows vanish before the refetch. finishRefresh runs right after the request
        // is queued, so the spinner stops before the data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        thisPage = 1;
                        searchNewInvest();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so searchMoreNewInvest sends the new number;
                        // for example, the first load-more after page 1 asks for page 2.
                        thisPage++;
                        searchMoreNewInvest();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });


    }

    private void initTitle() {
        title.setTitle("新品招商");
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
                // Read again on every tap, so a login made after this screen opened counts.
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishInvestActivity.class);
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

    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent=new Intent(context,NewProductDetailActivity.class);
        // position indexes list, the collection filled by searchNewInvest.
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }

    /**
     * Always asks for page 1, whatever thisPage holds; text comes from the extra, and zs 0 and
     * type 4 are fixed.
     */
    private void searchNewInvest() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 4);
        showDialog(context, "加载中...");
        Http.getApi().searchNewInvest(map).enqueue(new retrofit2.Callback<SearchNewInvestBean>() {
            @Override
            public void onResponse(Call<SearchNewInvestBean> call, Response<SearchNewInvestBean> response) {
                closeDialog();
                // A null body or a code other than 200 only closes the dialog and leaves the list
                // unchanged.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Appended; after a refresh, list was just cleared, so it ends up holding page
                    // 1 alone.
                    list.addAll(response.body().getData().getNewgoodslist());
                    if (adapter!=null){
                        adapter.refresh(list);
                        ry_newProduct.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchNewInvestBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络连接失败");
            }
        });
    }

    private void searchMoreNewInvest() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        map.put("thispage", thisPage);
        map.put("zs", 0);
        map.put("type", 4);
        // Snapshot of the page number this request asks for, compared in onFailure.
        final int page = thisPage;
        showDialog(context, "加载中...");
        Http.getApi().searchNewInvest(map).enqueue(new retrofit2.Callback<SearchNewInvestBean>() {
            @Override
            public void onResponse(Call<SearchNewInvestBean> call, Response<SearchNewInvestBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    // The page is passed to the adapter through setData and is not added to list.
                    List<SearchNewInvestBean.DataBean.NewgoodslistBean> morelist = response.body().getData().getNewgoodslist();
                    if (adapter!=null){
                        adapter.setData(morelist);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchNewInvestBean> call, Throwable t) {
                closeDialog();
                // Rolls back only if no later load-more has moved the counter. For example, if
                // page 3 fails while thisPage is still 3, it drops to 2 so the next load-more asks
                // for 3 again; if the counter has already reached 4, it is left alone.
                if (thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context, "网络连接失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the collector drops this instance once it is
        // destroyed.
        ActivityCollectorUtil.removeActivity(this);
    }
}
