/*
 * Shows market quotations that match a search text from the launching intent, in a pull-to-refresh
 * list that pages further results on load-more. onCreate binds the views, reads the login secret
 * and intent extras, sets up the list and its listeners, then fetches page 1 with searchQuation.
 * Load-more goes through searchMoreQuation, which sends the current thispage. The header's back
 * and add buttons share one click handler keyed on view id, and the adapter reports row taps
 * through the OnCallBack method, which opens that row's detail.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.SearchQuationAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SearchQuationBean;
import com.velrelix.bairongshop.net.Http;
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

public class SearchQuationActivity extends BaseActivity implements SearchQuationAdapter.OnCallBack{

    @BindView(R.id.ry_quotation)
     RecyclerView ry_quotation;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_add_quotation)
    ImageView ivAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SearchQuationAdapter adapter;
    /**
     * Rows shown by the adapter: page 1 results are appended here, a refresh empties it, and row
     * taps read ids from it by position.
     */
    private List<SearchQuationBean.DataBean.HangqinglistBean> list;
    private String content;
    private String secret;
    private int id;
    private SharedPreferences sp;

    /**
     * Page number sent by load-more; reset to 1 on refresh, raised before each load-more and
     * lowered when one fails.
     */
    private int thispage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_quation);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Read at creation and again on each add click. An empty value means not logged in for the add button.
        secret = sp.getString("secret", "");

        id = getIntent().getIntExtra("id", -3);
        content = getIntent().getStringExtra("content");
        // The list and adapter must exist before searchQuation, since its callback appends to list
        // and refreshes adapter.
        initView();
        searchQuation();
    }



    private void initView() {
        list = new ArrayList<>();
        adapter = new SearchQuationAdapter(this);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        ry_quotation.setLayoutManager(mgr);

        ry_quotation.setAdapter(adapter);
        // Here the adapter is attached first and then given the empty list; both orders leave the
        // view blank until data arrives.
        adapter.refresh(list);
        adapter.setListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {

                thispage=1;
                list.clear();
                // Clears old rows before fetching page 1 again, because searchQuation only appends
                // to list.
                adapter.notifyDataSetChanged();

                searchQuation();

                // Stops the refresh indicator right after queueing the request; the loading dialog
                // shows the wait instead.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {

                // Raised before the call so the request carries the next page, e.g. 1 becomes 2 on
                // the first load-more.
                thispage++;
                searchMoreQuation();



                refreshLayout.finishLoadmore();
            }
        });



    }

    /**
     * Handles both header buttons: add needs a non-empty login secret, otherwise it shows a toast
     * and opens the login screen; back closes this screen.
     */
    @OnClick({R.id.iv_add_quotation, R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_quotation:
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, AddQuotationActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Passes type 0 to the login screen, the same value the purchase search screen
                    // sends.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
    }


}

    /**
     * Row tap from the adapter: opens the quotation detail with the id of the row at this position
     * in list.
     */
    @Override
    public void OnClick(int position, View v) {
        Intent intent = new Intent(context, QuotationDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }

    private void searchQuation() {

        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        // Always page 1, whatever thispage holds; type 8 and zs 0 are fixed values shared with
        // searchMoreQuation.
        map.put("thispage", 1);
        map.put("zs", 0);
        map.put("type", 8);
        showDialog(context, "加载中...");
        Http.getApi().searchQuation(map).enqueue(new Callback<SearchQuationBean>() {
            @Override
            public void onResponse(Call<SearchQuationBean> call, Response<SearchQuationBean> response) {
                closeDialog();
                // Only a non-null body with code 200 is used; any other reply closes the dialog
                // and leaves the rows as they were.
                if (response.body() != null && response.body().getCode() == 200) {

                    list.addAll(response.body().getData().getHangqinglist());

                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_quotation.setAdapter(adapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchQuationBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }


    private void searchMoreQuation() {

        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        map.put("thispage", thispage);
        map.put("zs", 0);
        map.put("type", 8);
        showDialog(context, "加载中...");
        Http.getApi().searchQuation(map).enqueue(new Callback<SearchQuationBean>() {
            @Override
            public void onResponse(Call<SearchQuationBean> call, Response<SearchQuationBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SearchQuationBean.DataBean.HangqinglistBean> hangqinglist = response.body().getData().getHangqinglist();
                    if (adapter != null) {

                        // The new page goes to the adapter's setData and is not added to list
                        // here.
                        adapter.setData(hangqinglist);

                    }

                }
            }

            @Override
            public void onFailure(Call<SearchQuationBean> call, Throwable t) {
                closeDialog();
                // Undoes the increment from the load-more listener, so a failed page 2 sets
                // thispage back to 1 and the next load-more asks for 2 again.
                thispage--;
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

}
