/*
 * Shows one RecyclerView that switches among three paged server lists (a combined list, a give
 * list and a get list), chosen by three tab labels. The int flag records the active tab (1, 2 or
 * 3) and sends pull-to-refresh and load-more to that tab's fetch methods. thisPage is a single
 * page counter shared by all tabs, and it is reset to 1 whenever a tab is picked or refreshed.
 * First-page fetches hand the tab's list to its adapter and attach that adapter to the
 * RecyclerView, while load-more fetches pass only the new page and step thisPage back if the call
 * fails. Item clicks come back through the three adapter callback interfaces and open a detail
 * screen with the clicked item's id.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.TodayGetDetailActivity;
import com.velrelix.bairongshop.activity.TodayGiveDetailActivity;
import com.velrelix.bairongshop.adapter.AllAdapter;
import com.velrelix.bairongshop.adapter.FindAdapter;
import com.velrelix.bairongshop.adapter.FindGetAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.AllBean;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.bean.TodayGiveListBean;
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
 * Description:供给需求
 */


public class SupplyDemandFragment extends BaseFragment implements AllAdapter.CallBack, FindAdapter.TodayGiveCallBack, FindGetAdapter.TodayGetCallBack {

    /**
     * Filled by ButterKnife.bind in onCreateView. The three labels act as tabs, and the active one
     * is drawn red.
     */
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_give)
    TextView tv_give;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.ry_info)
    RecyclerView ry_info;
    /**
     * There is one adapter per tab, and all three share ry_info; whichever adapter last got a
     * first page from the server is the one attached.
     */
    private FindAdapter adapter;
    private FindGetAdapter findGetAdapter;
    private AllAdapter allAdapter;
    /**
     * Rows of the give tab, appended to by getGiveList.
     */
    private List<TodayGiveListBean.DataBean> datas;
    /**
     * Rows of the combined tab, appended to by getAll and indexed by OnItemClickView.
     */
    private List<AllBean.DataBean> all;
    /**
     * Page to request next, shared by all tabs. It is raised before each load-more and lowered
     * again if that call fails, so a retry asks for the same page, e.g. 1 becomes 2, then back to
     * 1 on failure.
     */
    private int thisPage = 1;
    /**
     * Rows of the get tab. getGetList replaces this reference with the server's list rather than
     * appending to it.
     */
    private List<TodayGetListBean.DataBean> list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Active tab: 1 combined, 2 give, 3 get. OnClickView sets it and the listeners read it; it
     * starts at 1 to match the getAll call in onCreateView.
     */
    private int flag = 1;


    /**
     * Stores tabType in the arguments under "index"; no method of this class reads that argument
     * back.
     */
    public static SupplyDemandFragment getInstance(int tabType) {
        SupplyDemandFragment supplyDemandFragment = new SupplyDemandFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabType);
        supplyDemandFragment.setArguments(bundle);
        return supplyDemandFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supply_demand, container, false);
        // Binding has to come before initView, which uses the bound views; getAll then loads page
        // 1 of the combined tab, matching flag 1.
        ButterKnife.bind(this, view);
        initView();
        getAll();
        return view;
    }

    /**
     * Creates the three lists and adapters, points each adapter's click callback at this fragment
     * and installs the refresh and load-more listeners. ry_info gets no adapter until a first-page
     * fetch succeeds.
     */
    private void initView() {
        all = new ArrayList<>();
        list = new ArrayList<>();
        datas = new ArrayList<>();
        // The combined tab starts highlighted to match the initial flag of 1.
        tv_all.setTextColor(Color.parseColor("#ff0000"));
        tv_give.setTextColor(Color.parseColor("#000000"));
        tv_get.setTextColor(Color.parseColor("#000000"));
        datas = new ArrayList<>();
        adapter = new FindAdapter(getContext());
        findGetAdapter = new FindGetAdapter(getContext());
        allAdapter = new AllAdapter(getContext());
        allAdapter.setListener(this);
        adapter.setItem(this);
        findGetAdapter.setTodayGet(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ry_info.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Each branch empties the active tab's list and notifies its adapter before
                // refetching page 1, so old rows vanish even if the call fails. finishRefresh runs
                // right after enqueueing, so the spinner stops before the reply arrives, and the
                // loading dialog covers the wait.
                if (flag == 1) {
                    thisPage = 1;
                    all.clear();
                    allAdapter.notifyDataSetChanged();
                    getAll();
                    SupplyDemandFragment.this.refreshLayout.finishRefresh();
                } else if (flag == 2) {
                    thisPage = 1;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    getGiveList();
                    SupplyDemandFragment.this.refreshLayout.finishRefresh();
                } else if (flag == 3) {
                    thisPage = 1;
                    list.clear();
                    findGetAdapter.notifyDataSetChanged();
                    getGetList();
                    SupplyDemandFragment.this.refreshLayout.finishRefresh();
                }


            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // setData appends the next page to all, datas or list, which the adapters hold,
                // so the click handlers index into every loaded page.
                if (flag == 1) {
                    // The page is advanced before the request so the fetch sends the next page
                    // number.
                    thisPage++;
                    getMoreAll();
                    SupplyDemandFragment.this.refreshLayout.finishLoadmore();
                } else if (flag == 2) {
                    thisPage++;
                    getMoreGiveList();
                    SupplyDemandFragment.this.refreshLayout.finishLoadmore();
                } else if (flag == 3) {
                    thisPage++;
                    getMoreGetList();
                    SupplyDemandFragment.this.refreshLayout.finishLoadmore();
                }


            }
        });


    }

    /**
     * Recolours the labels, resets thisPage, empties the chosen tab's list and fetches its first
     * page, then sets flag so later refresh and load-more go to this tab.
     */
    @OnClick({R.id.tv_all, R.id.tv_give, R.id.tv_get})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                tv_all.setTextColor(Color.parseColor("#ff0000"));
                tv_give.setTextColor(Color.parseColor("#000000"));
                tv_get.setTextColor(Color.parseColor("#000000"));
                thisPage = 1;
                all.clear();
                getAll();
                flag = 1;
                break;
            case R.id.tv_give:
                tv_give.setTextColor(Color.parseColor("#ff0000"));
                tv_all.setTextColor(Color.parseColor("#000000"));
                tv_get.setTextColor(Color.parseColor("#000000"));
                thisPage = 1;
                datas.clear();
                getGiveList();
                flag = 2;
                break;
            case R.id.tv_get:
                tv_get.setTextColor(Color.parseColor("#ff0000"));
                tv_give.setTextColor(Color.parseColor("#000000"));
                tv_all.setTextColor(Color.parseColor("#000000"));
                thisPage = 1;
                list.clear();
                getGetList();
                flag = 3;
                break;
        }
    }

    /**
     * Requests page thisPage of the combined list, 6 items per page. On code 200 it appends to
     * all, hands all to allAdapter and attaches allAdapter to ry_info, which replaces any other
     * tab's adapter. A null body, another code or a failure only closes the dialog.
     */
    private void getAll() {
        showDialog(context, "加载中...");
        Http.getApi().getAllGiveDemand(thisPage, 6).enqueue(new Callback<AllBean>() {
            @Override
            public void onResponse(Call<AllBean> call, Response<AllBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    all.addAll(response.body().getData());
                    if (allAdapter != null) {
                        allAdapter.refresh(all);
                        ry_info.setAdapter(allAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllBean> call, Throwable t) {
                closeDialog();
            }
        });
    }

    /**
     * Repeats getAll's request for the page the load-more listener already advanced, but passes
     * only the new rows to setData and leaves the attached adapter alone. A reply other than code
     * 200 keeps the advanced page number.
     */
    private void getMoreAll() {
        showDialog(context, "加载中...");
        Http.getApi().getAllGiveDemand(thisPage, 6).enqueue(new Callback<AllBean>() {
            @Override
            public void onResponse(Call<AllBean> call, Response<AllBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<AllBean.DataBean> data = response.body().getData();
                    if (allAdapter != null) {
                        // setData appends this page to all, which the adapter holds.
                        allAdapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<AllBean> call, Throwable t) {
                closeDialog();
                thisPage--;
            }
        });
    }

    /**
     * 提供
     */
    private void getGiveList() {
        // Give-tab counterpart of getAll with 10 items per page: it appends to datas, refreshes
        // adapter and attaches it.
        showDialog(context, "加载中...");
        Http.getApi().getTodayGiveList(thisPage, 10).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, Response<TodayGiveListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    datas.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(datas);
                        ry_info.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                closeDialog();
            }
        });
    }

    /**
     * 提供加载更多
     */
    private void getMoreGiveList() {
        // Give-tab counterpart of getMoreAll with 10 items per page.
        showDialog(context, "加载中...");
        Http.getApi().getTodayGiveList(thisPage, 10).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, Response<TodayGiveListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<TodayGiveListBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        // setData appends this page to datas, which the adapter holds.
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                closeDialog();
                thisPage--;
            }
        });
    }

    /**
     * 需求
     */
    private void getGetList() {
        // Always asks for page 1 with 10 items, whatever thisPage holds. On code 200 it sets list
        // to the returned list and attaches findGetAdapter.
        showDialog(context, "加载中...");
        Http.getApi().getTodayGetList(1, 10).enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    list = response.body().getData();
                    if (findGetAdapter != null) {
                        findGetAdapter.refresh(list);
                        ry_info.setAdapter(findGetAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                closeDialog();
            }
        });


    }

    /**
     * 需求加载更多
     */
    private void getMoreGetList() {
        // Uses thisPage, so the first load-more after getGetList asks for page 2 and passes only
        // those rows to findGetAdapter.
        showDialog(context, "加载中...");
        Http.getApi().getTodayGetList(thisPage, 10).enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<TodayGetListBean.DataBean> data = response.body().getData();
                    if (findGetAdapter != null) {
                        findGetAdapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                closeDialog();
                thisPage--;
            }
        });


    }

    /**
     * The item's type picks the screen: 0 opens the get detail and 1 opens the give detail, each
     * with the item's id under "id". Any other type does nothing.
     */
    @Override
    public void OnItemClickView(int i, View view) {
        if (all.get(i).getType() == 0) {
            Intent intent = new Intent(context, TodayGetDetailActivity.class);
            intent.putExtra("id", all.get(i).getId());
            startActivity(intent);
        } else if (all.get(i).getType() == 1) {
            Intent intent = new Intent(context, TodayGiveDetailActivity.class);
            intent.putExtra("id", all.get(i).getId());
            startActivity(intent);
        }
    }

    /**
     * A click on the give tab opens the give detail screen for that row.
     */
    @Override
    public void OnSingleClick(int i, View view) {
        Intent intent = new Intent(context, TodayGiveDetailActivity.class);
        // i indexes datas, which holds the first page and every loaded page after it.
        intent.putExtra("id", datas.get(i).getId());
        startActivity(intent);
    }

    /**
     * A click on the get tab opens the get detail screen for that row.
     */
    @Override
    public void OnOneClick(int i, View view) {
        Intent intent = new Intent(context, TodayGetDetailActivity.class);
        // i indexes list, the most recent page-1 reply extended by each load more.
        intent.putExtra("id", list.get(i).getId());
        startActivity(intent);
    }


}
