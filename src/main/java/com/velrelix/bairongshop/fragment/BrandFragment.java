/*
 * Shows the goods of one category as a two-column grid, with a grid of brand tags above it that
 * narrows the goods to one brand. onCreateView turns the category name from the arguments into
 * typeid, which both the tag request and the goods requests send. Then it builds the adapters,
 * requests the tags and loads the unfiltered first page. A tag tap stores brandid and brand,
 * clears list and reloads. Pull-to-refresh also clears and reloads, while load-more raises
 * thispage and hands the next page to the adapter. The list field feeds the grid and also supplies
 * the goods id when an item is opened.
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
import com.velrelix.bairongshop.bean.BrandTagBean;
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

/**
 * Implements WineOfferAdapter.CallBack so the goods adapter, given this fragment through
 * setListener, reports item taps to OnItemClick.
 */
public class BrandFragment extends BaseFragment implements WineOfferAdapter.CallBack {


    @BindView(R.id.ry_brand)
    RecyclerView ry_brand;
    @BindView(R.id.gv_tag)
    GridView gv_tag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String name;
    /**
     * Brand names shown in the tag grid, filled in the same order as datas, so one tap index reads
     * both lists.
     */
    private List<String> flows;
    private List<BrandTagBean.DataBean> datas;
    private WineOfferAdapter adapter;
    private List<WineprefectureBean.DataBean> list;
    private BrandTagAdapter tagAdapter;
    private long loadTime;
    /**
     * Stays 0 when the category name matches none of the names checked in onCreateView.
     */
    private int typeid;
    private int brandid;
    /**
     * Name of the selected tag; the literal "全部" means no brand filter is sent.
     */
    private String brand;
    /**
     * Page for the next load-more request; it is reset to 1 on refresh and on a tag tap.
     */
    private int thispage=1;
    /**
     * Stores the category name in the arguments for onCreateView, which calls name.equals on it,
     * so a null name would throw there.
     */
    public static BrandFragment getInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        BrandFragment fragment = new BrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        ButterKnife.bind(this, view);
        // The lists are created before initView because both adapters are built from them.
        flows = new ArrayList<>();
        datas = new ArrayList<>();
        list = new ArrayList<>();
        name = getArguments().getString("name");
        // Maps the category name to the numeric typeid sent with the tag and goods requests.
        if (name.equals("白酒")) {
            typeid = 1;
        } else if (name.equals("红酒")) {
            typeid = 2;
        } else if (name.equals("保健酒")) {
            typeid = 3;
        } else if (name.equals("洋酒")) {
            typeid = 4;
        } else if (name.equals("啤酒")) {
            typeid = 5;
        } else if (name.equals("食品")) {
            typeid = 6;
        } else if (name.equals("饮料")) {
            typeid = 7;
        } else if (name.equals("包装")) {
            typeid = 8;
        } else if (name.equals("黄酒")) {
            typeid = 9;
        } else if (name.equals("其他酒")) {
            typeid = 10;
        }
        // Builds the adapters before any request is sent, so the response callbacks find adapter
        // set.
        initView();
        getTagData();
        // Set before getBrandData, which calls brand.equals and would throw on a null brand.
        brand = "全部";
        getBrandData();
        setRefresh();
        return view;
    }

    private void setRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // new Handler() binds to the thread running the listener, so the reload runs there
                // 500 ms later; finishRefresh then ends the animation as soon as the request is
                // queued, without waiting for its response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        thispage = 1;
                        getBrandData();
                        refreshLayout.finishRefresh();
                    }
                },500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request; onFailure lowers it again, so a
                        // failed load-more of page 2 sets thispage back to 1 and the next pull
                        // asks for page 2 again.
                        thispage++;
                        getMoreBrandData();
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });
    }

    /**
     * On code 200 this replaces datas with the returned brands, appends each brand name to flows,
     * then calls initView again so new adapters show the names; a failed call leaves the tag grid
     * as it was.
     */
    private void getTagData() {
        Http.getApi().getBrandTag(typeid).enqueue(new Callback<BrandTagBean>() {
            @Override
            public void onResponse(Call<BrandTagBean> call, Response<BrandTagBean> response) {

                Log.e("品牌标签", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    datas = response.body().getData();
                    for (int i = 0; i < datas.size(); i++) {
                        flows.add(datas.get(i).getBrandName());
                    }
                    initView();
                }
            }

            @Override
            public void onFailure(Call<BrandTagBean> call, Throwable t) {

            }
        });
    }

    /**
     * Creates new goods and tag adapters on every call and attaches them, with list and flows as
     * their data; nested scrolling is turned off on the RecyclerView.
     */
    private void initView() {
        adapter = new WineOfferAdapter(context);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 2);
        ry_brand.setLayoutManager(manager);
        ry_brand.setHasFixedSize(true);
        ry_brand.setNestedScrollingEnabled(false);
        adapter.setListener(this);
        adapter.refresh(list);
        ry_brand.setAdapter(adapter);
        tagAdapter = new BrandTagAdapter(context, flows);
        gv_tag.setAdapter(tagAdapter);
        // Reads datas and flows at the same index, which relies on flows being built from datas in
        // order; the page is reset and list cleared before the reload so old goods are not kept.
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tagAdapter.setSelectItem(i);
                brandid = datas.get(i).getId();
                brand = flows.get(i);
                thispage=1;
                list.clear();
                getBrandData();
            }
        });
    }

    /**
     * Sends a first-page goods request for typeid, adding brandid only when a tag other than "全部"
     * is selected; on code 200 the results are appended to list and the adapter is refreshed and
     * attached again.
     */
    private void getBrandData() {
        Map<String, Object> map = new HashMap<>();
        if (brand.equals("全部")) {
            map.put("tj", "");
            map.put("thispage", 1);
            map.put("typeid", typeid);
        } else {
            map.put("tj", "");
            map.put("thispage", 1);
            map.put("brand", brandid);
            map.put("typeid", typeid);
        }
        // The loading dialog is closed in both onResponse and onFailure.
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("品牌数据", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    if (adapter!=null) {
                        adapter.refresh(list);
                        ry_brand.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
            }
        });
    }

    /**
     * Builds the same query as getBrandData but with the current thispage, and passes the returned
     * page to adapter.setData instead of adding it to list.
     */
    private void getMoreBrandData() {
        Map<String, Object> map = new HashMap<>();
        if (brand.equals("全部")) {
            map.put("tj", "");
            map.put("thispage", thispage);
            map.put("typeid", typeid);
        } else {
            map.put("tj", "");
            map.put("thispage", thispage);
            map.put("brand", brandid);
            map.put("typeid", typeid);
        }
        showDialog(context,"加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                Log.e("品牌数据", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<WineprefectureBean.DataBean> moredata = response.body().getData();
                    if (adapter!=null) {
                        adapter.setData(moredata);
                    }
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
                // Undoes the increment made before this request so the same page is asked for next
                // time.
                thispage--;
            }
        });
    }

    /**
     * Opens GoodsDetailActivity for the tapped item, passing its id and goods name read from list
     * at the reported position.
     */
    @Override
    public void OnItemClick(int position, View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("goodName", list.get(position).getGoodsName());
        startActivity(intent);
    }


}
