/*
 * Shows a paged list of entries fetched through Http.getApi().getWineSugarList, with
 * pull-to-refresh and load-more, and opens a detail screen for a tapped row. onCreate binds the
 * views, reads the stored secret, sets up the title bar and list, then fetches the first page.
 * Refresh resets thisPage to 1, empties the list and fetches again, while load-more raises
 * thisPage and fetches that page. The title's add button opens the publish screen when a non-empty
 * secret is stored, and the login screen otherwise.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SugarWineAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SugarWineListBean;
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

/**
 * Row taps from SugarWineAdapter arrive through OnItemClick.
 */
public class SugarPartyActivity extends BaseActivity implements SugarWineAdapter.OnItemClick {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_sugar)
    RecyclerView ry_sugar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SugarWineAdapter adapter;

    /**
     * OnItemClick reads the tapped row's id from this list by position.
     */
    private List<SugarWineListBean.DataBean> list;
    private String secret;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_party);
        ButterKnife.bind(this);
        // A secret stored in the "login" preferences file counts as logged in, and the empty
        // default means none is stored.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Read here and again on each tap of the add button, so a login made after this screen
        // opens is seen.
        secret = sp.getString("secret", "");
        initTitle();
        initView();
        // Runs after initView so that list and adapter already exist when the response callback
        // uses them.
        getSugarData();
    }

    /**
     * Rolled back by one when a load-more request fails, so the next attempt asks for the same
     * page again; for example, if page 3 fails, thisPage goes back to 2 and the next load-more
     * requests 3 again.
     */
    private int thisPage = 1;   //点击加载更多页数

    /** 标题控件 */
    private void initTitle() {
        title.setTitle("糖酒会");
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
                secret = sp.getString("secret", "");
                // Both the null check and the empty-string check count as not logged in.
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishSugarWineActivity.class);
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

    private void initView() {
        list = new ArrayList<>();
        adapter = new SugarWineAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ry_sugar.setLayoutManager(manager);
        // The adapter is not attached to the RecyclerView here; getSugarData's callback attaches
        // it once the first data arrives.
        adapter.setOnItemClick(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Waits one second on a Handler bound to the thread running the listener before
                // doing the reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage = 1;
                        // Empties the visible rows first, so page 1 is added to an empty list
                        // rather than appended to old rows; finishRefresh runs right after the
                        // request is queued, not when it returns.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getSugarData();
                        refreshlayout.finishRefresh();
                    }
                }, 1000);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request so getMoreSugarData asks for the next page.
                        thisPage++;
                        getMoreSugarData();
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
    }

    private void getSugarData() {
        // Always asks for page 1 with 10 rows; Retrofit's enqueue returns at once and calls back
        // later.
        Http.getApi().getWineSugarList(1, 10).enqueue(new Callback<SugarWineListBean>() {
            @Override
            public void onResponse(Call<SugarWineListBean> call, Response<SugarWineListBean> response) {
                // Only a non-null body with code 200 changes anything; any other response leaves
                // the list as it was.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        // Hands the whole accumulated list to the adapter, then attaches the
                        // adapter to the RecyclerView.
                        adapter.refresh(list);
                        ry_sugar.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SugarWineListBean> call, Throwable t) {

            }
        });
    }

    private void getMoreSugarData() {
        Http.getApi().getWineSugarList(thisPage, 10).enqueue(new Callback<SugarWineListBean>() {
            @Override
            public void onResponse(Call<SugarWineListBean> call, Response<SugarWineListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // Only the newly fetched page is handed to the adapter, through setData.
                    List<SugarWineListBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<SugarWineListBean> call, Throwable t) {
                thisPage--;
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * pos is the adapter position reported by SugarWineAdapter.
     */
    @Override
    public void OnItemClick(int pos, View view) {
        Intent intent = new Intent(context, SugarWineDetailActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        startActivity(intent);
    }
}
