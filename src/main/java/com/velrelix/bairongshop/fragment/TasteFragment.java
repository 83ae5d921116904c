/*
 * Shows the goods of one drink category in a two-column grid, filtered by a row of flavour tags
 * above it. getInstance stores the category name, initView turns it into a numeric typeid, and
 * getTaste fetches the tags for that typeid, picks the first one and requests the first page
 * through getTasteData. thispage, taste and list are shared by the tag clicks, the pull-to-refresh
 * handler and the load-more handler. A tag click or a refresh resets thispage to 1 and clears list
 * before reloading, while load-more advances thispage and hands the next page straight to the
 * adapter. Tapping a grid item opens the goods detail screen for the entry at that position in
 * list.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.velrelix.bairongshop.bean.TasteBean;
import com.velrelix.bairongshop.bean.WineprefectureBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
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

public class TasteFragment extends BaseFragment implements WineOfferAdapter.CallBack {



    /**
     * Tag labels shown in the GridView. initView creates it empty, and getTaste either appends
     * seven fixed labels to it or replaces it with the server's list.
     */
    private List<String> flows;
    private BrandTagAdapter tagAdapter;
    @BindView(R.id.ry_taste)
    RecyclerView ry_taste;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with every goods request; tag clicks and refreshes reset it to 1.
     */
    private int thispage=1;
    /**
     * Currently selected tag, sent as the taste filter; null until getTaste picks the first tag.
     */
    private String taste;
    /**
     * Goods loaded through getTasteData; OnItemClick looks up the tapped position here.
     */
    private List<WineprefectureBean.DataBean> list;
    private  WineOfferAdapter adapter;
    private String name;
    /**
     * Category code derived from name in initView; stays 0 when the name matches none of the ten
     * names listed there.
     */
    private int typeid;


    @BindView(R.id.gv_tag)
    GridView flowLayout;
    public TasteFragment() {
        // Required empty public constructor
    }


    /**
     * Passes the category name through the arguments Bundle, so it is still there when the
     * fragment is recreated; initView reads it back.
     */
    public static TasteFragment getInstance(String name){

        Bundle bundle=new Bundle();
        bundle.putString("name",name);

        TasteFragment fragment=new TasteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_taste, container, false);
        ButterKnife.bind(this, view);
        // initView must run first because it creates list and flows and sets typeid, which both
        // requests below read.
        initView();
        getTaste();
        // taste is still null here, so this request carries no tag filter; getTaste issues another
        // one once a tag is chosen, and both responses append to list.
        getTasteData();
        return view;
    }
    private void getTaste() {
        // Fetches the tag list for typeid. On a 200 response it fills flows, selects its first
        // entry and loads the matching goods; the tag adapter and click listener are attached for
        // any response, but not when the call fails.
        Http.getApi().getTaste(typeid).enqueue(new Callback<TasteBean>() {
            @Override
            public void onResponse(Call<TasteBean> call, Response<TasteBean> response) {
                if (response.body()!=null && response.body().getCode()==200){
                    // For the name that initView maps to typeid 1, the server's tag list is not
                    // used and seven fixed labels are appended to flows instead.
                    if (name.equals("白酒")){
                        flows.add("浓香");
                        flows.add("酱香");
                        flows.add("凤香");
                        flows.add("清香");
                        flows.add("芝麻香");
                        flows.add("馥郁香");
                        flows.add("其他香型");
                    }else {
                        flows = response.body().getData();
                    }
                    // Requires flows to hold at least one entry; get(0) on an empty list throws
                    // IndexOutOfBoundsException.
                    taste = flows.get(0);
                    getTasteData();
                }
                // Built outside the success check, so after a non-200 or empty-body response the
                // grid shows the empty flows list created in initView.
                tagAdapter = new BrandTagAdapter(context,flows);
                flowLayout.setAdapter(tagAdapter);
                flowLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tag tap highlights it, switches the filter and restarts paging:
                        // thispage goes back to 1 and list is emptied before the new first page is
                        // requested.
                        tagAdapter.setSelectItem(position);
                        taste = flows.get(position);
                        thispage=1;
                        list.clear();
                        if (taste!=null){
                            getTasteData();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call<TasteBean> call, Throwable t) {

            }
        });
    }


    /**
     * Requests page thispage of goods for typeid filtered by taste, with tj always sent as an
     * empty string. On a 200 response the items are appended to list, then the adapter receives
     * the whole list and is set on the RecyclerView again; adapter is not null once initView has
     * run.
     */
    private void getTasteData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tj","");
        map.put("thispage",thispage);
        map.put("taste",taste);
        map.put("typeid",typeid);
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("香型数据",response.toString());
           if (response.body()!=null && response.body().getCode()==200){


               list.addAll(response.body().getData());


               if (adapter!=null){
                   adapter.refresh(list);
                   ry_taste.setAdapter(adapter);
               }
             }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {

            }
        });
    }


    /**
     * Loads page thispage behind a loading dialog. Unlike getTasteData, it passes the items only
     * to adapter.setData and does not add them to list.
     */
    private void getMoreTasteData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tj","");
        map.put("thispage",thispage);
        map.put("taste",taste);
        map.put("typeid",typeid);
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                closeDialog();
                if (response.body()!=null && response.body().getCode()==200){

                    List<WineprefectureBean.DataBean> data = response.body().getData();
                    if (adapter!=null){
                        adapter.setData(data);
                    }

                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                // The dialog is closed on both the success and the failure path, so a failed load
                // does not leave it showing.
                closeDialog();
                thispage--;
            }
        });
    }


    /**
     * Sets up all shared state before any request: list, typeid from the name argument, flows, the
     * goods adapter on a two-column FullyGridLayoutManager, and the refresh and load-more
     * handlers. For example, a name that matches the fifth branch gives typeid 5.
     */
    private void initView() {
        list = new ArrayList<>();
       name = getArguments().getString("name");
        if (name.equals("白酒")){
            typeid=1;
        }else if (name.equals("红酒")){
            typeid=2;

        }else if (name.equals("保健酒")){
            typeid=3;

        }else if (name.equals("洋酒")){
            typeid=4;

        }else if (name.equals("啤酒")){
            typeid=5;

        }else if (name.equals("食品")){
            typeid=6;

        }else if (name.equals("饮料")){
            typeid=7;

        }else if (name.equals("包装")){
            typeid=8;

        }else if (name.equals("黄酒")){
            typeid=9;

        }else if (name.equals("其他酒")){
            typeid=10;

        }

        flows=new ArrayList<>();
       adapter= new WineOfferAdapter(context);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 2);
        ry_taste.setLayoutManager(layoutManager);
        ry_taste.setHasFixedSize(true);
        ry_taste.setNestedScrollingEnabled(false);
        adapter.setListener(this);//item的点击事件监听
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The work is posted 500 ms later on the main thread. finishRefresh runs right
                // after the request is queued, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage=1;
                        list.clear();
                        // Notifying right after the clear empties the grid at once, before the new
                        // first page arrives.
                        adapter.notifyDataSetChanged();
                        getTasteData();
                        refreshLayout.finishRefresh();
                    }
                },500);
            }
        });

        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request, and a failed request steps it
                        // back.
                        thispage++;
                        getMoreTasteData();
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });

    }

    /**
     * Reads the tapped entry from list by position and passes its id and goods name to
     * GoodsDetailActivity as the extras "id" and "goodName".
     */
    @Override
    public void OnItemClick(int position, View v) {
        Intent intent=new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("goodName",list.get(position).getGoodsName());
        startActivity(intent);

    }
}
