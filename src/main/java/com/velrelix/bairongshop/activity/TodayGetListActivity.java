/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more, fetching six entries
 * per page through Http.getApi().getTodayGetList. onCreate reads the stored login secret, sets up
 * the title bar and the list, then loads page 1. Refresh resets thisPage to 1 and empties list
 * before reloading. Load-more increments thisPage and rolls it back when the request fails or the
 * code is not 200. Tapping a row indexes list to open TodayGetDetailActivity. The title's right
 * button opens PublishDemandActivity only when a non-empty secret is stored, otherwise
 * LoginActivity.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.TodayGetListAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayGetListActivity extends BaseActivity implements TodayGetListAdapter.ItemOnClickListener {

    /**
     * Created in initView and given this activity as its item click listener.
     */
    private TodayGetListAdapter adapter;
    /**
     * List handed to the adapter in initView. First-page results are added to it directly, and
     * click positions index into it.
     */
    private List<TodayGetListBean.DataBean> list;
    /**
     * 1-based number of the page to request. For example, if pages 1 and 2 load and then page 3
     * fails, it returns to 2.
     */
    private int thisPage = 1;
    /**
     * The "login" preferences file, also read again by the right title button.
     */
    private SharedPreferences sp;
    /**
     * Login secret; an empty string is treated as not logged in.
     */
    private String secret;

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_todayGet)
    RecyclerView ry_todayGet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_get_list);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        initView();
        // Called after initView because the callback writes into list and the adapter created
        // there.
        getTodayGetList();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new TodayGetListAdapter(context);
        adapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ry_todayGet.setLayoutManager(manager);
        ry_todayGet.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The adapter starts on the empty list, so it shows zero rows until the first response
        // arrives.
        adapter.refresh(list);
        ry_todayGet.setAdapter(adapter);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page goes back to 1, and the list is emptied and redrawn before the request,
                // so page 1 replaces the old rows instead of extending them.
                thisPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getTodayGetList();
                // Called right after enqueueing, so the refresh header closes without waiting for
                // the response; the loading dialog covers the wait.
                TodayGetListActivity.this.refreshLayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request so the call asks for the next page.
                ++thisPage;
                getMoreTodayGetList();
                TodayGetListActivity.this.refreshLayout.finishLoadmore();
            }
        });
    }

    private void initTitle() {
        title.setTitle("今日求购");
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
                // secret is read again here, so a login made after onCreate is seen.
                secret = sp.getString("secret", "");
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PublishDemandActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void getTodayGetList() {
        showDialog(context, "加载中...");
        // Page size is fixed at 6. thisPage is read when the call is built, so later changes to it
        // do not affect this request.
        Http.getApi().getTodayGetList(thisPage, 6).enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                // The dialog is closed on every outcome, including null bodies and non-200 codes.
                closeDialog();
                // Only a non-null body with code 200 is used; anything else leaves list unchanged
                // with no message shown.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_todayGet.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                // Failures are not retried and are not reported to the user.
                closeDialog();
            }
        });
    }

    /**
     * 加载更多
     */
    private void getMoreTodayGetList() {
        showDialog(context, "加载中...");
        Http.getApi().getTodayGetList(thisPage, 6).enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    // Later pages go to the adapter through setData, which appends them to list,
                    // the instance the adapter was given.
                    List<TodayGetListBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(data);
                    }
                } else {
                    // Undoes the increment from onLoadmore, so the next load-more asks for the
                    // same page again.
                    --thisPage;
                }
            }

            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                closeDialog();
                // Same rollback for a network failure.
                --thisPage;
            }
        });
    }

    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent = new Intent(context, TodayGetDetailActivity.class);
        // position indexes list directly, so the row order in list has to match the adapter's. The
        // entry's id is the only extra passed to the detail screen.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }
}
