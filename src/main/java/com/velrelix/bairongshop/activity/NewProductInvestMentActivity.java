/*
 * Shows a paged list of new-product investment entries, fetched five at a time. Pull-to-refresh
 * reloads page one and load-more requests the next page. Results arrive through asynchronous
 * Retrofit callbacks that update the adapter, while thisPage and list hold the paging state
 * between calls. The title bar offers back navigation and a publish action that needs a stored
 * login secret, and tapping an item opens its detail screen by id.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.NewProductInvestAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProductInvestMentActivity extends BaseActivity implements NewProductInvestAdapter.ItemOnClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_newProduct_investment)
    RecyclerView ry_newProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initView before the first request; the callbacks skip their update whenever
     * it is null.
     */
    private NewProductInvestAdapter adapter;
    private SharedPreferences sp;
    /**
     * One-based page number sent with every request; refresh resets it to 1 and load-more
     * increments it.
     */
    private int thisPage = 1;
    /**
     * Holds the latest page-one result, and item clicks read their ids from it by position.
     */
    private List<NewInvestListBean.DataBean> list;
    /**
     * Login secret from the "login" preferences; a missing or empty value is treated as not logged
     * in.
     */
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_invest_ment);
        ButterKnife.bind(this);

        // Paired with removeActivity in onDestroy.
        ActivityCollectorUtil.addActivity(this);

        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret","");

        // initView must run before the first fetch so that the adapter exists when the response
        // arrives.
        initTitle();
        initView();

        getNewProductInvest();
    }

    private void getNewProductInvest(){
            // Both onResponse and onFailure close this dialog, so it goes away whether the request
            // succeeds or fails.
            showDialog(context,"加载中...");
            Http.getApi().getNewInvestList(thisPage, 5).enqueue(new Callback<NewInvestListBean>() {
                @Override
                public void onResponse(Call<NewInvestListBean> call, retrofit2.Response<NewInvestListBean> response) {
                    Log.e("新品招商数据",response.toString());
                    closeDialog();
                    // A null body or any code other than 200 leaves the list unchanged and shows
                    // no message.
                    if(response.body() != null && response.body().getCode()==200){
                        list = response.body().getData();
                        if(adapter != null){
                            // Loads the fetched page into the adapter and attaches the adapter to
                            // the recycler view again.
                            adapter.refresh(list);
                            ry_newProduct.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                    closeDialog();
                }
            });

    }
    /**
     * Requests the current thisPage and hands the result to adapter.setData; unlike the first
     * load, no dialog is shown.
     */
    private void getMoreNewProductInvest(){
        Http.getApi().getNewInvestList(thisPage,5).enqueue(new Callback<NewInvestListBean>() {
            @Override
            public void onResponse(Call<NewInvestListBean> call, retrofit2.Response<NewInvestListBean> response) {
                if(response.body() != null && response.body().getCode()==200){
                    List<NewInvestListBean.DataBean> data = response.body().getData();
                    if(adapter != null){
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                // Rolls the page back so the next load-more asks for the same page again. For
                // example, a failed request for page 3 leaves thisPage at 2, and the next attempt
                // raises it to 3 again.
                thisPage--;
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }


    private void initView(){
        adapter = new NewProductInvestAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ry_newProduct.setLayoutManager(manager);
        ry_newProduct.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        ry_newProduct.setAdapter(adapter);
        adapter.setListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // After a 500 ms delay the reload runs on the main thread. finishRefresh is called
                // as soon as the request is queued, not when it completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage =1;
                        // list stays null until the first successful response, which is why the
                        // clear is guarded.
                        if (list != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        getNewProductInvest();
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
                        // Incremented before the request, so the fetch reads the new number; for
                        // example, from 1 it fetches page 2.
                        thisPage++;
                        getMoreNewProductInvest();
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });
    }

    private void initTitle(){
        title.setTitle("新品招商");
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
                // Re-read on each tap, so a login made after this screen opened is seen without
                // recreating it.
                secret = sp.getString("secret","");
                if(secret == null|| secret.equals("")){
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                    return;
                }

                Intent intent = new Intent(context, PublishInvestActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent = new Intent(context, NewProductDetailActivity.class);
        // The position indexes list, so the adapter's rows must line up with the entries of list.
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollectorUtil.removeActivity(this);
    }
    public void callPhone(String phoneNum){

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


}
