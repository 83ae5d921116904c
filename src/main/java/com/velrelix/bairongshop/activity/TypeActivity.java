/*
 * Shows a two-column grid of goods filtered by the brand and type ids from the intent, titled with
 * the passed name plus "专区". The first load always requests page 1. Load-more sends the thispage
 * counter, incrementing it before the request and rolling it back after a failure. Pull-to-refresh
 * clears the list and reloads page 1. The adapter is attached to the RecyclerView only when the
 * first page succeeds, and tapping an item opens the goods detail screen with its id and name.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.WineOfferAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.WineprefectureBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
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

public class TypeActivity extends BaseActivity implements WineOfferAdapter.CallBack {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_brand)
    RecyclerView ry_brand;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String name;
    private String typeid;
    /**
     * typeid is sent as a string. brandid defaults to -3 when the intent lacks it and is sent
     * unchanged as the brand filter.
     */
    private int brandid;
    /**
     * Page counter read only by load-more; the first load and refresh send a literal 1.
     */
    private int thispage=1;

    /**
     * Rows from the first load or refresh; item clicks index into this list.
     */
    private List<WineprefectureBean.DataBean> list;
    private WineOfferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);

        //酒品分类名称
        name=getIntent().getStringExtra("name");
        typeid=getIntent().getStringExtra("typeid");
        brandid=getIntent().getIntExtra("brandid",-3);

        // initTitle uses the name read above. initview must run before getBrandData, because the
        // response callback uses list and adapter.
        initTitle();
        initview();

        getBrandData();

    }

    private void initview() {

        list=new ArrayList<>();

        adapter=new WineOfferAdapter(context);
        FullyGridLayoutManager manager=new FullyGridLayoutManager(context,2);
        ry_brand.setLayoutManager(manager);
        ry_brand.setHasFixedSize(true);

        // The adapter receives the empty list now but is not attached to ry_brand until
        // getBrandData succeeds.
        adapter.refresh(list);

        adapter.setListener(this);
        ry_brand.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before the request keeps the reloaded first page from being
                        // appended after old rows. Resetting thispage to 1 makes the next
                        // load-more ask for page 2.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        thispage=1;
                        getBrandData();//异步请求方法
                        // Refresh is marked finished once the request is queued; the loading
                        // dialog covers the wait.
                        refreshLayout.finishRefresh();
                    }
                },500);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request, for example from 1 to 2 on the first
                        // load-more.
                        thispage++;
                        //异步请求方法
                        getMoreBrandData();
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });

    }

    private void initTitle() {

        title.setTitle(name+"专区");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void getBrandData() {

        // The query map holds an empty tj, the page, the brand id and the type id, and is passed
        // as-is to getAllData.
        Map<String, Object>map=new HashMap<>();


        map.put("tj","");
        // Always page 1, whatever thispage holds.
        map.put("thispage",1);
        map.put("brand",brandid);
        map.put("typeid",typeid);


        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {

                closeDialog();
                if(response.body()!=null&&response.body().getCode()==200){
                    // Rows are appended to list, then the adapter is refreshed and set on the
                    // view. A null body or a code other than 200 leaves the grid as it was.
                    list.addAll(response.body().getData());
                    if(adapter!=null) {

                        adapter.refresh(list);
                        ry_brand.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }

    private void getMoreBrandData() {

        Map<String, Object>map=new HashMap<>();


        map.put("tj","");
        map.put("thispage",thispage);
        map.put("brand",brandid);
        map.put("typeid",typeid);
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {

                closeDialog();
                if(response.body()!=null&&response.body().getCode()==200){

                    List<WineprefectureBean.DataBean> data=response.body().getData();
                    if(adapter!=null){
                        // Later pages go to the adapter's setData rather than into list.
                        adapter.setData(data);
                    }

                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
                // Rolls back the load-more increment so the same page is requested next time; no
                // message is shown in this path.
                thispage--;
            }
        });
    }

    @Override
    public void OnItemClick(int position, View view) {

        Intent intent=new Intent(context, GoodsDetailActivity.class);
        // The id and goods name are taken from list at the tapped position.
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("goodName",list.get(position).getGoodsName());
        startActivity(intent);


    }
}
