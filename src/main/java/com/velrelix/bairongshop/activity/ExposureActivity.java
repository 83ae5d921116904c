/*
 * Shows the exposure board as a paged list. getExposureData requests page thisPage with 6 items
 * and appends successful results to list, which backs the RecyclerView's adapter. Pull-to-refresh
 * resets to page 1, empties the list and bumps requestGen, so replies still in flight from before
 * the reset are ignored. Load-more advances the page and rolls it back if that request fails.
 * Tapping an item opens its detail. The "+" button opens the publish screen for a logged-in user,
 * and an OK result from it triggers a refresh.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.ExposureAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ExposureListBean;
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
 * The exposure board: paged list, 6 per page, pull to refresh and load more, "+" publishes.
 */
public class ExposureActivity extends BaseActivity implements ExposureAdapter.CallBack {
    private SmartRefreshLayout refreshLayout;
    private ExposureAdapter adapter;
    /**
     * Shared by the callbacks and the adapter. A refresh clears it, successful replies append to
     * it, and item clicks index into it by position.
     */
    private List<ExposureListBean.DataBean> list = new ArrayList<>();
    private int thisPage = 1;
    /**
     * Incremented on each refresh. A reply is applied only if this still equals the value captured
     * when its request was sent.
     */
    private int requestGen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure);
        initTitle();
        RecyclerView ry_exposure = (RecyclerView) findViewById(R.id.ry_exposure);
        ry_exposure.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExposureAdapter(context);
        adapter.refresh(list);
        adapter.setListener(this);
        ry_exposure.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                thisPage = 1;
                // Example: page 3 is loading when the user pulls down. requestGen goes from 0 to
                // 1, and the late page-3 reply still carries 0, so it is dropped instead of
                // landing after the fresh page 1.
                requestGen++;
                list.clear();
                adapter.notifyDataSetChanged();
                getExposureData();
                // The refresh indicator is ended right after the request is queued, not when the
                // reply arrives. The list updates later from the callback.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page is advanced before the request. A failed request undoes this, so the
                // next load-more asks for the same page again.
                thisPage++;
                getExposureData();
                refreshLayout.finishLoadmore();
            }
        });
        getExposureData();
    }

    private void initTitle() {
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("曝光台");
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
                SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                String secret = sp.getString("secret", "");
                // An empty stored secret is taken as logged out, so the user is sent to login
                // instead of the publish screen.
                if (!secret.equals("")) {
                    Intent intent = new Intent(context, PublishExposureActivity.class);
                    intent.putExtra("flag", 1);
                    // onActivityResult matches request code 6 to decide whether to refresh.
                    startActivityForResult(intent, 6);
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
     * Loads page thisPage and appends it to list.
     */
    private void getExposureData() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", thisPage);
        map.put("pageNum", 6);
        // gen and page record this request's generation and page number. The callbacks compare
        // them with the fields after other refreshes or load-mores may have run.
        final int gen = requestGen;
        final int page = thisPage;
        Http.getApi().getExposureList(map).enqueue(new Callback<ExposureListBean>() {
            @Override
            public void onResponse(Call<ExposureListBean> call, Response<ExposureListBean> response) {
                if (gen != requestGen) {
                    return;
                }
                // A null body or a non-200 code adds nothing and leaves thisPage advanced.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ExposureListBean> call, Throwable t) {
                if (gen != requestGen) {
                    return;
                }
                // Worked case: thisPage is 2 and load-more sends page 3. If that request fails
                // while thisPage is still 3, thisPage goes back to 2. Page 1 is never rolled back.
                // A newer load-more that has already moved thisPage past page is left alone.
                if (page > 1 && thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    @Override
    public void OnClickItmeView(int position, View view) {
        Intent intent = new Intent(context, ExposureDetailActivity.class);
        // position must be valid for list at the time of the click. The detail screen receives
        // only the item's id.
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK) {
            // autoRefresh runs the same refresh listener set in onCreate, so the list reloads from
            // page 1.
            refreshLayout.autoRefresh();
        }
    }
}
