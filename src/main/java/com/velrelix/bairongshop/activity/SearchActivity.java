/*
 * Searches either goods or shops for the text passed in the "content" extra, with the mode chosen
 * by the "flag" extra. Results show in one of two RecyclerViews with pull to refresh and load
 * more. The text of tv_show, set to 商品 or 店铺 at start, is what the refresh, load-more and
 * keyboard-search handlers check to pick a mode. Goods requests use the page counter thispage and
 * the selected tab as sort, and shop requests use the counter count. Tapping a result opens its
 * detail screen and closes this one.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchResultAdapter;
import com.velrelix.bairongshop.adapter.ShopAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchBean;
import com.velrelix.bairongshop.bean.ShopBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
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

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ShopAdapter.CallBack, SearchResultAdapter.CallBack {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ry_goods)
    RecyclerView ry_goods;
    @BindView(R.id.nav_image)
    ImageView nav_image;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.ry_shop)
    RecyclerView ry_shop;
    private ShopAdapter shopAdapter;
    private SearchResultAdapter adapter;
    /**
     * currentMode stays 0, which equals MODE_LIST, unless goods mode sets it to grid.
     */
    private int currentMode;
    private int position;
    private int type;
    /**
     * Item clicks look up goods rows in list and shop rows in datas by adapter position.
     */
    private List<SearchBean.DataBean> list;
    private List<ShopBean.DataBean> datas;
    /**
     * thispage is the goods page and count is the shop page. Both start at 1, and each load more
     * adds one before it asks for the next page.
     */
    private int thispage=1;
    private int flag;
    private String content;
    /**
     * The modes are Integer, so comparing them with the int currentMode unboxes them and compares
     * numbers.
     */
    private static final Integer MODE_LIST = 0;
    private static final Integer MODE_GRID = 1;
    private int count=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        initView();
        initTab();

    }
    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        // Any flag other than 1 or 2, including the -3 default, sets up neither list and requests
        // nothing.
        flag = getIntent().getIntExtra("flag", -3);
        content=getIntent().getStringExtra("content");
        et_search.setText(content);
        if (flag==1){
            tv_show.setText("商品");
            adapter = new SearchResultAdapter(context);
            // Goods start in a 2-column grid.
            adapter.reBuildLayout(R.layout.layout_grid_item);
            currentMode = MODE_GRID;
            FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 2);
            ry_goods.setLayoutManager(manager);
            ry_goods.setAdapter(adapter);
            // Keyboard search is hooked up only in the two known modes.
            et_search.setOnEditorActionListener(this);
            ry_goods.setVisibility(View.VISIBLE);
            ry_shop.setVisibility(View.GONE);
            getSearchResult();
        }else if (flag==2) {
            tv_show.setText("店铺");
            shopAdapter = new ShopAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            ry_shop.setLayoutManager(manager);
            ry_shop.setAdapter(shopAdapter);
            shopAdapter.setListener(this);
            et_search.setOnEditorActionListener(this);
            iv_switch.setVisibility(View.GONE);
            ry_goods.setVisibility(View.GONE);
            ry_shop.setVisibility(View.VISIBLE);
            getShopResult();
        }
            // Refresh and load more both wait 500 ms on the main thread. They then fire the
            // request and end the spinner at once, without waiting for the response.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshlayout) {
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           // Shop refresh hides the tabs, which only sort goods.
                           if (tv_show.getText().toString().equals("店铺")){
                               mTabLayout.setVisibility(View.GONE);
                               // Rows are cleared and the adapter is told before the new first
                               // page arrives, so stale rows are not shown in the meantime.
                               datas.clear();
                               shopAdapter.notifyDataSetChanged();
                               getShopResult();
                               closeDialog();
                               refreshLayout.finishRefresh();
                           }else if (tv_show.getText().toString().equals("商品")){
                               mTabLayout.setVisibility(View.VISIBLE);
                               // Goods refresh goes back to page 1 and keeps the selected tab's
                               // sort.
                               thispage=1;
                               list.clear();
                               if (adapter != null) adapter.notifyDataSetChanged();
                               getSearchResult();
                               closeDialog();
                               refreshLayout.finishRefresh();
                           }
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
                            if (tv_show.getText().toString().equals("店铺")){
                                mTabLayout.setVisibility(View.GONE);
                                // The counter moves before the call. After the first page (count
                                // 1), the first load more asks for page 2.
                                count++;
                                getMoreShopResult();
                                closeDialog();
                                refreshLayout.finishLoadmore();
                            }else if (tv_show.getText().toString().equals("商品")){
                                mTabLayout.setVisibility(View.VISIBLE);
                                thispage++;
                                getMoreSearchResult();
                                closeDialog();
                                refreshLayout.finishLoadmore();
                            }
                        }
                    },500);
                }
            });
        // Only goods mode creates adapter, so goods item clicks are wired here. Shop clicks were
        // wired in the flag 2 branch.
        if (adapter != null) {
            adapter.setListener(this);
        }
    }
    private void initTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("综合"));
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"));
        mTabLayout.addTab(mTabLayout.newTab().setText("价格"));
        // setOnTabSelectedListener replaces any earlier listener, and reselecting the current tab
        // does nothing.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index (0, 1 or 2) is sent as "lx". A new sort restarts at page 1 with an
                // empty list.
                position = tab.getPosition();
                thispage=1;
                list.clear();
                getSearchResult();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.iv_switch,R.id.nav_image})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_switch:
                // Switching swaps both the item layout and the layout manager. It calls setAdapter
                // again so the rows that are already shown are rebuilt with the new item view.
                if (currentMode == MODE_GRID) {
                    iv_switch.setImageResource(R.mipmap.nav_icon_classification2);
                    currentMode = MODE_LIST;
                    adapter.reBuildLayout(R.layout.layout_list_item);
                    // List mode uses a plain LinearLayoutManager, and grid mode a 2-column
                    // GridLayoutManager rather than the FullyGridLayoutManager set at start.
                    ry_goods.setLayoutManager(new LinearLayoutManager(this));
                    ry_goods.setAdapter(adapter);
                } else if (currentMode == MODE_LIST) {
                    iv_switch.setImageResource(R.mipmap.nav_icon_classification);
                    currentMode = MODE_GRID;
                    adapter.reBuildLayout(R.layout.layout_grid_item);
                    ry_goods.setLayoutManager(new GridLayoutManager(this,2));
                    ry_goods.setAdapter(adapter);
                }
                break;
            case R.id.nav_image:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 hides the layout switch and 1 shows it. Other positions only record the type.
        this.type=position;
        if (position == 0) {
            iv_switch.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            iv_switch.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // A hardware Enter sends a down and an up event. Returning true on everything but down
            // runs the search once per press while still consuming the up.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (tv_show.getText().toString().equals("店铺")){
                ry_shop.setVisibility(View.VISIBLE);
                ry_goods.setVisibility(View.GONE);
                datas.clear();
                getShopResult();
            }else if (tv_show.getText().toString().equals("商品")){
                ry_shop.setVisibility(View.GONE);
                ry_goods.setVisibility(View.VISIBLE);
                thispage=1;
                list.clear();
                getSearchResult();
            }
            return true;
        }
        return false;
    }

    private void getShopResult() {
        // Each first-page shop search resets the shop page to 1.
        count=1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        // The field's current text is read at call time, so an edited query replaces the one from
        // the extra.
        map.put("tj", et_search.getText().toString());
        map.put("thispage", count);
        // The loading dialog is closed in both callbacks. The refresh handler also closes it right
        // after the enqueue.
        showDialog(context,"加载中...");
        Http.getApi().getShop(map).enqueue(new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                Log.e("店铺数据",response.toString());
                closeDialog();
                mTabLayout.setVisibility(View.GONE);
                // Rows are appended to datas, which callers clear first when they want a fresh
                // list.
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    datas.addAll(response.body().getData());
                    shopAdapter.refresh(datas);
                    // Calling setAdapter again makes the RecyclerView drop its current views and
                    // bind all rows anew.
                    ry_shop.setAdapter(shopAdapter);
                }
            }
            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }
    private void getMoreShopResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("tj", et_search.getText().toString());
        map.put("thispage", count);
        Http.getApi().getShop(map).enqueue(new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                mTabLayout.setVisibility(View.GONE);
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    List<ShopBean.DataBean> data = response.body().getData();
                    // Next-page shops go straight to the adapter, and a failure is dropped with no
                    // toast.
                    shopAdapter.addData(data);
                }
            }
            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {

            }
        });
    }

    private  void getSearchResult() {
        // This resets the shop page counter only. thispage is set back to 1 by tab selection, a
        // new search and refresh, not here.
        count=1;
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("tj", et_search.getText().toString());
        map.put("lx", position);
        map.put("zs", 0);
        map.put("thispage", thispage);
        // First-page goods loads show the dialog, while load more runs without one.
        showDialog(context,"加载中...");
        Http.getApi().getSearch(map).enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                Log.e("商品数据",response.toString());
                closeDialog();
                mTabLayout.setVisibility(View.VISIBLE);
                // Retrofit passes onResponse a non-null Response, and its body is null on a
                // non-2xx HTTP status.
                if (response.body() != null && response.body().getCode() == 200) {
                        list.addAll(response.body().getData());
                        adapter.refresh(list);
                        ry_goods.setAdapter(adapter);
                    }
            }
            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }
    private   void getMoreSearchResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("tj", et_search.getText().toString());
        map.put("lx", position);
        map.put("zs", 0);
        map.put("thispage", thispage);
        Http.getApi().getSearch(map).enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                mTabLayout.setVisibility(View.VISIBLE);
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SearchBean.DataBean> data = response.body().getData();
                    // The next goods page goes to the adapter through setData, and errors are
                    // dropped with no toast.
                    adapter.setData(data);
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void OnItemClick(int position, View view) {
        // Opening a shop finishes the search screen, so back from the detail does not return here.
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopid", datas.get(position).getId());
        startActivity(intent);
        finish();
    }
    @Override
    public void OnClickView(int position, View view) {
        // The goods detail gets the row's id and name, and this screen closes as it does for
        // shops.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("goodName", list.get(position).getGoodsName());
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
