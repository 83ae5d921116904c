/*
 * Shows the user's browsing history as a paged RecyclerView with pull-to-refresh, load-more and a
 * clear-all action, and opens the matching detail screen when a row is tapped. The login secret
 * from SharedPreferences goes into every request. list is the row store given to the adapter, and
 * OnItemClick reads each row's type to pick the screen. Refresh resets thisPage to 1, empties list
 * and fetches again, while load-more raises thisPage and fetches the next ten rows. A successful
 * clear empties list locally, and both pull handlers act only after a Handler delay.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.MyFootAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.MyFootBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.FullyLinearLayoutManager;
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

public class MyFootActivity extends BaseActivity implements MyFootAdapter.CallBack {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ry_foot)
    RecyclerView ry_foot;
    /**
     * Created in initView; the load callbacks check it for null before using it.
     */
    private MyFootAdapter adapter;
    /**
     * Loaded rows; OnItemClick indexes this list by adapter position.
     */
    private List<MyFootBean.DataBean> list;
    private SharedPreferences sp;
    private String secret;
    /**
     * Page sent with each request. It starts at 1, and only load-more raises it.
     */
    private int thisPage = 1;
    /**
     * Type of the last tapped row; only OnItemClick reads it.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot);
        ButterKnife.bind(this);
        // initView must run before getMyFootData, because it reads secret and creates the list and
        // adapter that the request and its callback use.
        initTitle();
        initView();
        getMyFootData();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new MyFootAdapter(context);
        adapter.refresh(list);
        adapter.setListener(this);
        ry_foot.setAdapter(adapter);

        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
        ry_foot.setLayoutManager(manager);
        ry_foot.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset and fetch run after 500 ms. finishRefresh is called in the same step,
                // so the spinner stops once the request is queued, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getMyFootData();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a 1000 ms delay the page number advances and the next page is requested,
                // before the response is known.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage++;
                        getMoreMyFootData();
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
    }

    private void initTitle() {
        title.setText("我的足迹");
        tv_right.setText("清空");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                clearFootPrint();
                break;
        }
    }

    private void getMyFootData() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", thisPage);
        map.put("pageNum", 10);
        map.put("secret", secret);
        // A loading dialog covers the first-page load, and both callbacks close it.
        showDialog(context, "加载中...");
        Http.getApi().getMyFootData(map).enqueue(new Callback<MyFootBean>() {
            @Override
            public void onResponse(Call<MyFootBean> call, Response<MyFootBean> response) {
                Log.e("我的足迹数据", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    // Rows are appended, so a fresh load needs list cleared first, as the refresh
                    // handler does.
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_foot.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyFootBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * Load-more shows no dialog and hands only the new page's rows to adapter.setData.
     */
    private void getMoreMyFootData() {
        Map<String, Object> map = new HashMap<>();
        map.put("thisPage", thisPage);
        map.put("pageNum", 10);
        map.put("secret", secret);
        Http.getApi().getMyFootData(map).enqueue(new Callback<MyFootBean>() {
            @Override
            public void onResponse(Call<MyFootBean> call, Response<MyFootBean> response) {
                Log.e("我的足迹数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<MyFootBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyFootBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /*清空足迹*/
    private void clearFootPrint() {
        // Asks the server to clear all history for this secret. Only a 200 reply empties the local
        // list; a failure leaves it unchanged.
        Http.getApi().clearFootPrint(secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtils.showShortToast(context, "数据已清空");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public void OnItemClick(int position, View view) {
        // The row's type picks the detail screen. Type 0 opens goods with id and goodName, type 1
        // opens a shop under the key "shopid", and types 2 to 7 each open their own screen with
        // id. Any other value does nothing. For example, a type 1 row with id 42 opens
        // ShopDetailActivity with shopid 42.
        type = list.get(position).getType();
        if (type == 0) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("goodName", list.get(position).getGoodsname());
            startActivity(intent);
        }else if(type == 1){
            Intent intent=new Intent(context, ShopDetailActivity.class);
            intent.putExtra("shopid", list.get(position).getId());
            startActivity(intent);
        }else if(type == 2){
            Intent intent=new Intent(context, ClearCangDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }else if(type == 3){
            Intent intent=new Intent(context, TodayGiveDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }else if(type == 4){
            Intent intent=new Intent(context, QuotationDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }else if(type == 5){
            Intent intent=new Intent(context, OldWineDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }else if(type == 6){
            Intent intent=new Intent(context, TodayGetDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }else if(type == 7){
            Intent intent=new Intent(context, NewProductDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }
}
