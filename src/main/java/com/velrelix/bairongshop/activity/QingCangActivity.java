/*
 * Shows a two-column, paged list of clearance items that can be sorted in default order or by
 * price, with pull-to-refresh and load-more. `flag` records the active order (1 default, 2 price);
 * each order has its own item list (`list` or `datas`) and its own pair of requests, one that
 * starts a listing at `thisPage` and one that fetches further pages. `thisPage` is shared by both
 * orders and is reset to 1 whenever a listing starts over. Every response handler checks `flag`,
 * so a reply for an order no longer shown is dropped. Tapping an item opens a detail screen with
 * that item's id, and the add button leads to publishing, or to login when no secret is stored.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.ClearCangAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ClearCangListBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.TitleView;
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

public class QingCangActivity extends BaseActivity implements ClearCangAdapter.CallBack {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_default)
    TextView tv_default;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ry_qingCang)
    RecyclerView ry_qingCang;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClearCangAdapter adapter;
    private SharedPreferences sp;
    /**
     * Page number sent with every list request (page size 10); one counter serves both orders, so
     * every switch of order must reset it.
     */
    private int thisPage = 1;
    // 1: default order, 2: price order
    private int flag = 1;
    private String secret;
    /**
     * `list` holds default-order items and `datas` holds price-order items; `OnItemClick` reads
     * from whichever one matches `flag`.
     */
    private List<ClearCangListBean.DataBean> list;
    private List<ClearCangListBean.DataBean> datas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_cang);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        // Login state is kept in the private "login" preferences under the key "secret".
        sp = getSharedPreferences("login",MODE_PRIVATE);
        // secret is read here and again whenever the add button is tapped, so the button sees
        // the current login state.
        secret = sp.getString("secret","");
        initTitle();
        // `initView` must run before `getClearData`, because that request's reply writes into
        // `list` and the adapter, which are created there.
        initView();
        getClearData();
    }
    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        adapter = new ClearCangAdapter(context);
        // Two columns, so each row of the grid shows two items.
        GridLayoutManager manager = new GridLayoutManager(context,2);
        ry_qingCang.setLayoutManager(manager);
        ry_qingCang.setAdapter(adapter);
        // The adapter reports item taps back through this activity's `OnItemClick`.
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The `Handler` is created on the main thread, so the delayed runnable runs there
                // 500 ms after the pull.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 1) {
                            // A refresh starts the current order over: page 1, its list emptied,
                            // then one fresh request. The indicator is closed right after
                            // enqueuing, before the reply arrives.
                            thisPage = 1;
                            list.clear();
                            adapter.notifyDataSetChanged();
                            getClearData();
                            refreshLayout.finishRefresh();
                        }else if (flag == 2) {
                            thisPage = 1;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            priceOrder();
                            refreshLayout.finishRefresh();
                        }
                    }
                },500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (flag == 1) {
                            // The page is advanced before the request; the failure handler in the
                            // load-more method steps it back if the request fails.
                            thisPage++;
                            getMoreClearData();
                        }else if (flag == 2) {
                            thisPage++;
                            MorepriceOrder();
                        }
                        // Load-more is closed for either order as soon as the request is enqueued,
                        // not when its reply arrives.
                        refreshLayout.finishLoadmore();
                    }
                },500);

            }
        });
    }

    private void initTitle() {
        title.setTitle("清仓甩卖");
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
                // Re-read on every tap, so a login done after this screen opened is seen.
                secret = sp.getString("secret","");
                // `getString` returns "" when the key is absent, so both null and empty count as
                // logged out.
                if (secret == null||secret.equals("")) {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context,LoginActivity.class);
                    // Login is opened with a "type" extra of 0.
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context,PublishQingCangActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.tv_order,R.id.tv_default})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // The selected tab turns red (`#cd2727`) and the other turns grey (`#666666`).
                tv_order.setTextColor(Color.parseColor("#cd2727"));
                tv_default.setTextColor(Color.parseColor("#666666"));
                thisPage = 1;
                datas.clear();
                priceOrder();
                // `flag` is set after the request is enqueued. Retrofit delivers the reply later
                // on the main thread, so by then `flag` is already 2 and the `flag == 2` check in
                // `priceOrder`'s handler accepts it.
                flag = 2;
                break;
            case R.id.tv_default:
                tv_default.setTextColor(Color.parseColor("#cd2727"));
                tv_order.setTextColor(Color.parseColor("#666666"));
                thisPage = 1;
                list.clear();
                getClearData();
                flag = 1;
                break;
        }
    }

    private void getClearData() {
        showDialog(context,"加载中...");
        // Asks for 10 items of page `thisPage` in default order.
        Http.getApi().getClearCangList(thisPage,10).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
                closeDialog();
                // A reply is used only if it has a body, code 200 and the default order is still
                // selected; anything else is dropped without a message.
                if (response.body() != null && response.body().getCode()==200 && flag == 1){
                    list.addAll(response.body().getData());

                    if(adapter != null){
                        // The whole accumulated list is handed to the adapter, which is then
                        // reattached to the recycler.
                        adapter.refresh(list);
                        ry_qingCang.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                // A failed first load only closes the dialog: there is no toast and `thisPage` is
                // left as it is.
                closeDialog();
            }
        });
    }

    private void getMoreClearData() {
        // Captures which page this request is for, so the failure handler can tell whether
        // `thisPage` was changed while the request was in flight.
        final int page = thisPage;
        Http.getApi().getClearCangList(thisPage,10).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
               if (response.body() != null && response.body().getCode()==200 && flag == 1){
                   List<ClearCangListBean.DataBean> data = response.body().getData();

                   if(adapter != null){
                       // Only the items of the newly fetched page are passed to `adapter.setData`.
                       adapter.setData(data);
                   }
               }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                // For example, if a request for page 3 fails while `thisPage` is still 3, it drops
                // to 2, so the next load-more asks for page 3 again. If a refresh has meanwhile
                // reset it to 1, it stays at 1.
                if (thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    /**
     * Mirrors `getClearData` for the price order: it uses the `priceOrder` endpoint, fills `datas`
     * and accepts a reply only while `flag` is 2.
     */
    private void priceOrder() {
        showDialog(context,"加载中...");
        Http.getApi().priceOrder(thisPage,10).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode()==200 && flag == 2){
                    datas.addAll(response.body().getData());
                    if(adapter != null){
                        adapter.refresh(datas);
                        ry_qingCang.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                closeDialog();
            }
        });
    }
    /**
     * Mirrors `getMoreClearData` for the price order, including the same page rollback on failure.
     */
    private void MorepriceOrder() {
        final int page = thisPage;
        Http.getApi().priceOrder(thisPage,10).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
                if (response.body() != null && response.body().getCode()==200 && flag == 2){
                    List<ClearCangListBean.DataBean> data = response.body().getData();
                    if(adapter != null){
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                if (thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from `ActivityCollectorUtil`, pairing the `addActivity` call in
        // `onCreate`.
        ActivityCollectorUtil.removeActivity(this);
    }

    @Override
    public void OnItemClick(int position,View view) {
        // `position` indexes `list` when the default order is shown and `datas` when the price
        // order is shown; the item's id goes to the detail screen as the "id" extra.
        if (flag == 1) {
            Intent intent = new Intent(context,ClearCangDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }else if (flag == 2) {
            Intent intent = new Intent(context,ClearCangDetailActivity.class);
            intent.putExtra("id",datas.get(position).getId());
            startActivity(intent);
        }
    }
}
