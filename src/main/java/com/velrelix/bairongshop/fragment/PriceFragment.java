/*
 * Shows the goods of one category in a two-column grid, filtered by a price band picked from a tag
 * grid, with pull-to-refresh and load-more paging. The category name given to getInstance becomes
 * a numeric typeid in initview, and tapping a price tag sets flag, returns to page 1 and fetches
 * again. getPriceData appends a page to list and reattaches the adapter, while getMorePriceData
 * passes the next page to the adapter's setData and steps thispage back on failure. Tapping an
 * item opens GoodsDetailActivity with the id and name read from list at that position.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *  按价格分的碎片
 */

public class PriceFragment extends BaseFragment implements WineOfferAdapter.CallBack {

    @BindView(R.id.ry_price)
    RecyclerView ry_price;
    @BindView(R.id.gv_tag)
    GridView gv_tag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tag labels; the tapped position picks the label, and the label picks flag in the click
     * handler.
     */
    private String[] prices = {"全部", "1-99", "100-300", "300-500", "500-1000", "1000以上"};
    private WineOfferAdapter adapter;
    private BrandTagAdapter tagAdapter;
    private List<WineprefectureBean.DataBean> list;
    private String name;
    private int typeid;
    /**
     * Price band code 1 to 5, sent as "price" only when price is not "全部", so a value left over
     * from an earlier band is ignored while "全部" is selected.
     */
    private int flag;
    private String price;
    /**
     * Page number sent with every request, starting at 1; reset to 1 on a tag change or refresh
     * and incremented on load-more.
     */
    private int thispage=1;
    private long timestamp;



    /**
     * Stores the category name in the arguments; initview reads it back and calls equals on it, so
     * the name must not be null.
     */
    public static PriceFragment getInstance(String name){
        Bundle bundle =new Bundle();
        bundle.putString("name",name);
        PriceFragment fragment =new PriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_price,container,false);
        ButterKnife.bind(this,view);
        initview();
        // Must be set before getPriceData, which calls price.equals; initview leaves price unset,
        // and its listeners only run later.
        price="全部";
        getPriceData();
        return view;
    }

    private void initview() {
        list=new ArrayList<>();
        name=getArguments().getString("name");
        // Maps the category name to the typeid sent with each request; a name matching none of
        // these leaves typeid at its default of 0.
        if(name.equals("白酒")){
            typeid=1;
        }else if(name.equals("红酒")){
            typeid=2;
        }else if(name.equals("保健酒")){
            typeid=3;
        }else if(name.equals("洋酒")){
            typeid=4;
        }else if(name.equals("啤酒")){
            typeid=5;
        }else if(name.equals("食品")){
            typeid=6;
        }else if(name.equals("饮料")){
            typeid=7;
        }else if(name.equals("包装")){
            typeid=8;
        }else if(name.equals("黄酒")){
            typeid=9;
        }else if(name.equals("其他酒")){
            typeid=10;
        }

        adapter=new WineOfferAdapter(context);
       GridLayoutManager  gridLayoutManager =new GridLayoutManager(context,2);
        ry_price.setLayoutManager(gridLayoutManager);
        adapter.setListener(this);
        tagAdapter =new BrandTagAdapter(context, Arrays.asList(prices));
        gv_tag.setAdapter(tagAdapter);
        // For example, tapping position 2 gives price "100-300" and flag 2; then the page resets
        // to 1 and list is cleared so the new band's goods replace the old ones instead of being
        // appended.
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectItem(position);
                price =prices[position];
                if(price.equals("1-99")){
                    flag=1;
                }else if(price.equals("100-300")){
                    flag=2;
                }else if(price.equals("300-500")){
                    flag=3;
                }else if(price.equals("500-1000")){
                    flag=4;
                }else if(price.equals("1000以上")){
                    flag=5;
                }
           thispage=1;
           list.clear();
                getPriceData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // After a 500 ms delay the page resets, list is cleared and the adapter notified
                // so the grid empties, then page 1 is fetched; finishRefresh runs right after the
                // request is queued, not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getPriceData();
                        refreshlayout.finishRefresh();
                    }
                },500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before the request, and the failure callback
                        // decrements it again.
                        thispage++;
                        getMorePriceData();
                        PriceFragment.this.refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });
    }

    /**
     * 按类型和价格获取商品数据
     */
    private void getPriceData() {
        Map<String, Object> map =new HashMap<>();
        // Both branches send tj, thispage and typeid; the only difference is the price key, added
        // when a band other than "全部" is chosen.
        if(price.equals("全部")){
            map.put("tj","");
            map.put("thispage",thispage);
            map.put("typeid",typeid);
        }else{
            map.put("tj","");
            map.put("thispage",thispage);
            map.put("price",flag);
            map.put("typeid",typeid);
        }
        // The loading dialog is shown before queuing and closed in both callbacks, so every
        // request ends by closing it.
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("香型数据",response.toString());
                closeDialog();
                // Only a non-null body with code 200 adds data; any other response leaves list and
                // the grid as they were.
                if(response.body()!=null && response.body().getCode()==200){
                    list.addAll(response.body().getData());
                    if(adapter!=null){
                        adapter.refresh(list);
                        // The adapter is attached here instead of in initview, so the grid first
                        // gets an adapter once a page-one load succeeds.
                        ry_price.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                Log.e("香型数据",t.toString());
                closeDialog();
            }
        });
    }

    private void getMorePriceData() {
        Map<String, Object> map =new HashMap<>();
        if(price.equals("全部")){
            map.put("tj","");
            map.put("thispage",thispage);
            map.put("typeid",typeid);
        }else{
            map.put("tj","");
            map.put("thispage",thispage);
            map.put("price",flag);
            map.put("typeid",typeid);
        }
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("香型数据",response.toString());
                closeDialog();
                if(response.body()!=null && response.body().getCode()==200){
                    // The next page goes to the adapter through setData rather than being added to
                    // list.
                    List<WineprefectureBean.DataBean> data =response.body().getData();
                    if(adapter!=null){
                        adapter.setData(data);
                    }
                }

            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                Log.e("香型数据",t.toString());
                closeDialog();
                // Undoes the increment so the next load-more asks for the same page again.
                thispage--;
            }
        });
    }

    /**
     * Callback from WineOfferAdapter; position indexes list to get the goods id and name passed as
     * the "id" and "goodName" extras.
     */
    @Override
    public void OnItemClick(int position, View view) {
        Intent intent =new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        intent.putExtra("goodName",list.get(position).getGoodsName());
        startActivity(intent);
    }
}
