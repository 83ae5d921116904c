/*
 * Shows one product category as a two-column grid fed by a paged API. A two-tag bar switches the
 * listing mode, and pull gestures reload or extend the list. The fragment must be created through
 * getInstance, because initView reads the name argument to pick typeid. onCreateView then binds
 * the views, sets up adapters and listeners and loads the first page. getData and getMoreData send
 * the same four query parameters, and getData appends to the shared list while getMoreData hands
 * its page to the adapter.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.adapter.BrandTagAdapter;
import com.velrelix.bairongshop.adapter.WineOfferAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.WineprefectureBean;
import com.velrelix.bairongshop.net.Http;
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

public class HotFragment extends BaseFragment implements WineOfferAdapter.CallBack {

    @BindView(R.id.ry_wine)
    RecyclerView ry_wine;

    @BindView(R.id.gv_tag)
    GridView gv_tag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private WineOfferAdapter adapter;
    private long ld;
    private String name;
    private int typeid;
    /**
     * Rows behind the grid. getData appends to it, tag changes and refresh clear it, and
     * OnItemClick indexes into it by position.
     */
    List<WineprefectureBean.DataBean> list = new ArrayList<>();
    /**
     * Index of the selected tag, sent as lx. The tag bar has two entries, so clicks set it to 0 or
     * 1.
     */
    private int lx = 0;
    /**
     * Page number for load-more. It is 1 after a first load or a reset, and getMoreData sends the
     * incremented value.
     */
    private int thispage = 1;
    private List<String> flows;
    private BrandTagAdapter tagAdapter;

    /**
     * The title becomes the name argument that initView maps to a category id. Creating the
     * fragment without it makes initView fail.
     */
    public static HotFragment getInstance(String title) {
        HotFragment fra = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_hot, container, false);
        ButterKnife.bind(this, view);
        initView();
        // Runs after initView, so typeid, lx and the adapter are set before the first request is
        // built.
        getData();
        return view;
    }

    private void initView() {
        name = getArguments().getString("name");
        // Each of the ten recognised titles maps, in order, to a typeid from 1 to 10. Any other
        // title leaves typeid at its default 0, which is still sent.
        if (name.equals("白酒")){
            typeid = 1;
        }else if (name.equals("红酒")){
            typeid = 2;
        }else if (name.equals("保健酒")){
            typeid = 3;
        }else if (name.equals("洋酒")){
            typeid = 4;
        }else if (name.equals("啤酒")){
            typeid = 5;
        }else if (name.equals("食品")){
            typeid = 6;
        }else if (name.equals("饮料")){
            typeid = 7;
        }else if (name.equals("包装")){
            typeid = 8;
        }else if (name.equals("黄酒")){
            typeid = 9;
        }else if (name.equals("其他酒")){
            typeid = 10;
        }
        adapter = new WineOfferAdapter(context);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        ry_wine.setLayoutManager(manager);
        // The fragment registers itself here so that taps in the grid reach OnItemClick.
        adapter.setListener(this);
        adapter.refresh(list);
        ry_wine.setAdapter(adapter);
        flows = new ArrayList<>();
        // Tag positions double as lx values: the first tag gives 0 and the second gives 1.
        flows.add("综合");
        flows.add("销量");
        tagAdapter = new BrandTagAdapter(context, flows);
        gv_tag.setAdapter(tagAdapter);
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectItem(position);
                // Switching tags restarts at page 1 and empties list, because getData appends
                // rather than replaces. Without the clear, rows from both modes would mix.
                lx = position;
                thispage = 1;
                list.clear();
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // reload the first page instead of appending it again
                        thispage = 1;
                        list.clear();
                        // Notifying before the request empties the grid at once, so it doesn't
                        // show stale rows while page 1 loads.
                        adapter.notifyDataSetChanged();
                        getData();
                        // The refresh indicator ends as soon as the request is queued, not when
                        // its response arrives.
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
                        // The page is raised before the request, and onFailure lowers it again.
                        // For example, page 1 becomes 2, a failure sets it back to 1, and the next
                        // load-more asks for page 2 again.
                        thispage++;
                        getMoreData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });

    }

    private void getData() {

        Map<String,Object> map = new HashMap<>();
        map.put("tj","");
        map.put("lx",lx);
        // Always requests page 1, whatever thispage holds. Later pages come only from getMoreData.
        map.put("thispage",1);
        map.put("typeid",typeid);
        // Both callbacks close this dialog, so it goes away whether the call succeeds or fails.
        showDialog(context, "加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                closeDialog();
                // Only a non-null body with code 200 is used. Any other response leaves list
                // unchanged and shows nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_wine.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
            }
        });

    }

    private void getMoreData() {

        Map<String,Object> map = new HashMap<>();
        map.put("tj","");
        map.put("lx",lx);
        map.put("thispage",thispage);
        map.put("typeid",typeid);
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("爆款推荐", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<WineprefectureBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                // Undoes the increment made by the load-more handler, so the failed page is
                // requested again next time.
                thispage--;
            }
        });

    }

    @Override
    public void OnItemClick(int position, View v) {
        Intent it = new Intent(context, GoodsDetailActivity.class);
        it.putExtra("id",list.get(position).getId());
        it.putExtra("goodName",list.get(position).getGoodsName());
        startActivity(it);
    }
}
