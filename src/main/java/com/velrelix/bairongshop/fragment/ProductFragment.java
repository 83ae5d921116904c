/*
 * Shows one category's goods in a two-column grid under a grid of origin tags, loaded page by page
 * from getAllData. The name given to getInstance sets both the numeric typeid and whether the tags
 * list countries or provinces. Tag taps, pull-to-refresh and load-more change area or thispage and
 * call getData, whose callback fills the adapter; tapping a product opens GoodsDetailActivity with
 * its id and name.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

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
 * The origin (产地) tab of a category zone: goods of the category filtered by place of origin,
 * in a two-column grid with pull-to-refresh and load-more, like the price and taste tabs.
 */
public class ProductFragment extends BaseFragment implements WineOfferAdapter.CallBack {
    /**
     * Category names in the order of their type ids, 1 to 10.
     */
    private static final List<String> TYPES = Arrays.asList("白酒", "红酒", "保健酒", "洋酒", "啤酒", "食品", "饮料", "包装", "黄酒", "其他酒");
    /**
     * Index 0 of both origin arrays is "全部", the default selection.
     */
    private static final String[] COUNTRIES = {"全部", "法国", "意大利", "西班牙", "澳大利亚", "智利", "美国", "德国", "其他"};
    private static final String[] PROVINCES = {"全部", "贵州", "四川", "山西", "江苏", "安徽", "山东", "浙江", "其他"};

    private GridView gv_tag;
    private RecyclerView ry_product;
    private SmartRefreshLayout refreshLayout;
    private WineOfferAdapter adapter;
    private BrandTagAdapter tagAdapter;
    private List<WineprefectureBean.DataBean> list;
    /**
     * The tag labels currently shown; a tag's grid position indexes this list, as in the tag click
     * handler.
     */
    private List<String> areas;
    private String area;
    private int typeid;
    /**
     * Next page to request, starting at 1; refresh and tag taps reset it, load-more raises it, and
     * a failed later page lowers it back.
     */
    private int thispage = 1;

    /**
     * name should be one of TYPES; it is read once, in initView.
     */
    public static Fragment getInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        gv_tag = view.findViewById(R.id.gv_tag);
        ry_product = view.findViewById(R.id.ry_product);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // initView must run before getData, which reads area and typeid and writes to list and
        // adapter.
        initView();
        getData();
        return view;
    }

    private void initView() {
        String name = getArguments().getString("name");
        // An unknown name gives typeid 0, as in the other tabs.
        typeid = TYPES.indexOf(name) + 1;
        // Wines made abroad are sorted by country, the others by province.
        if ("红酒".equals(name) || "洋酒".equals(name) || "啤酒".equals(name)) {
            areas = Arrays.asList(COUNTRIES);
        } else {
            areas = Arrays.asList(PROVINCES);
        }
        area = areas.get(0);
        list = new ArrayList<>();
        adapter = new WineOfferAdapter(context);
        adapter.refresh(list);
        adapter.setListener(this);
        ry_product.setLayoutManager(new GridLayoutManager(context, 2));
        ry_product.setAdapter(adapter);
        tagAdapter = new BrandTagAdapter(context, areas);
        gv_tag.setAdapter(tagAdapter);
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Select the tapped tag and reload from page 1, so goods of the previous origin
                // are replaced rather than appended.
                tagAdapter.setSelectItem(position);
                area = areas.get(position);
                thispage = 1;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // After a 500 ms delay on this thread's Handler, reload page 1; finishRefresh runs
                // as soon as the request is queued, not when it answers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage = 1;
                        getData();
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
                        // Raise the page before the request; onFailure undoes this if the load
                        // fails.
                        thispage++;
                        getData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * Page 1 replaces the goods, later pages are appended. "全部" sends no origin.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Every request carries tj, the page and typeid; productArea is added only for a specific
        // origin.
        map.put("tj", "");
        map.put("thispage", thispage);
        map.put("typeid", typeid);
        if (!area.equals("全部")) {
            map.put("productArea", area);
        }
        // Copy of the page this request asks for; thispage may change before the answer arrives,
        // so the callbacks test this copy.
        final int page = thispage;
        // The loading dialog is closed in both callbacks, whether the answer is good, bad or
        // missing.
        showDialog(context, "加载中...");
        Http.getApi().getAllData(map).enqueue(new Callback<WineprefectureBean>() {
            @Override
            public void onResponse(Call<WineprefectureBean> call, Response<WineprefectureBean> response) {
                closeDialog();
                // A null body or a code other than 200 leaves the goods unchanged.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (page == 1) {
                        list.clear();
                    }
                    adapter.setData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<WineprefectureBean> call, Throwable t) {
                closeDialog();
                // Undo the load-more step only if this was a later page and thispage has not moved
                // since; e.g. page 3 fails while thispage is 3, it becomes 2 and the next
                // load-more asks for 3 again. A failed page 1 leaves thispage at 1.
                if (page > 1 && thispage == page) {
                    thispage--;
                }
            }
        });
    }

    @Override
    public void OnItemClick(int position, View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("goodName", list.get(position).getGoodsName());
        startActivity(intent);
    }
}
