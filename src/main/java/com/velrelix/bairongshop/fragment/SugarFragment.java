/*
 * Loads the sugar and wine fair list ten items at a time from getWineSugarList into a vertical
 * RecyclerView. Refresh resets thisPage to 1 and load-more raises it before calling getSugarData,
 * whose callback replaces or extends the rows and rolls the page back on failure. Tapping a row
 * opens SugarWineDetailActivity with that row's id.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.SugarWineDetailActivity;
import com.velrelix.bairongshop.adapter.SugarWineAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.SugarWineListBean;
import com.velrelix.bairongshop.net.Http;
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
 * The sugar and wine fair tab of the discover page: the fair list of SugarPartyActivity, 10 per
 * page, with pull-to-refresh and load-more.
 */
public class SugarFragment extends BaseFragment implements SugarWineAdapter.OnItemClick {
    private RecyclerView ry_sugar;
    private SmartRefreshLayout refreshLayout;
    private SugarWineAdapter adapter;
    /**
     * Rows read by position in OnItemClick to find the tapped fair's id.
     */
    private List<SugarWineListBean.DataBean> list;
    /**
     * Next page to request, from 1; shared by both refresh handlers and the failure callback.
     */
    private int thisPage = 1;

    public static Fragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        SugarFragment fragment = new SugarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sugar, container, false);
        ry_sugar = view.findViewById(R.id.ry_sugar);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // initView sets up list and adapter, which getSugarData's callback writes into, so it runs
        // first.
        initView();
        getSugarData();
        return view;
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new SugarWineAdapter(context);
        adapter.refresh(list);
        adapter.setOnItemClick(this);
        ry_sugar.setLayoutManager(new LinearLayoutManager(context));
        ry_sugar.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Waits 500 ms, then reloads page 1; finishRefresh runs right after the request is
                // queued, not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage = 1;
                        getSugarData();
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
                        // Raise the page before asking for it; a failed load lowers it again.
                        thisPage++;
                        getSugarData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages are appended.
     */
    private void getSugarData() {
        // Copy of the requested page; the callbacks test it because thisPage may change while the
        // call is out.
        final int page = thisPage;
        // The second argument is the page size, 10 items.
        Http.getApi().getWineSugarList(page, 10).enqueue(new Callback<SugarWineListBean>() {
            @Override
            public void onResponse(Call<SugarWineListBean> call, Response<SugarWineListBean> response) {
                // A null body or non-200 code changes nothing and shows no message.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (page == 1) {
                        list.clear();
                    }
                    adapter.setData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<SugarWineListBean> call, Throwable t) {
                // e.g. load-more to page 4 fails with thisPage still 4: it returns to 3 so the
                // next load-more retries 4. A failed page 1 stays at 1.
                if (page > 1 && thisPage == page) {
                    thisPage--;
                }
                // The toast shows on every failure, including refresh.
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    @Override
    public void OnItemClick(int pos, View view) {
        Intent intent = new Intent(context, SugarWineDetailActivity.class);
        intent.putExtra("id", list.get(pos).getId());
        startActivity(intent);
    }
}
