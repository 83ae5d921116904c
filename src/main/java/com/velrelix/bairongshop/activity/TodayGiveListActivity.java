/*
 * Shows a paged list of supply entries fetched six per page from the API. Pull-to-refresh restarts
 * at page 1 and load-more fetches the next page. The first load, refresh and load-more paths all
 * share the page counter thisPage and the list, so each path sets the counter before it sends its
 * request. Tapping a row opens its detail screen by id. The title's right button sends a
 * logged-out user to login, or opens the publish screen, whose OK result with "1" triggers an
 * automatic refresh.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.TodayGiveListAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.velrelix.bairongshop.net.Http;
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

public class TodayGiveListActivity extends BaseActivity implements TodayGiveListAdapter.ItemOnClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.ry_todayGive)
    RecyclerView ry_todayGive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TodayGiveListAdapter adapter;
    /**
     * Rows backing item clicks. The first load and refresh fill it, while load-more results go to
     * the adapter through setData instead.
     */
    private List<TodayGiveListBean.DataBean> list;

    /**
     * One-based page number sent with each request. Load-more increments it before the call and
     * rolls it back on failure.
     */
    private int thisPage=1;

    private SharedPreferences sp;
    /**
     * Login token read from the "login" preferences; an empty string means the user is not logged
     * in.
     */
    private String secret;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_give_list);
        ButterKnife.bind(this);

        sp=getSharedPreferences("login",MODE_PRIVATE);
        secret=sp.getString("secret","");

        // initView must run before getTodayGiveList, because the response callback appends to list
        // and uses adapter, and both are created there.
        initTitle();
        initView();

        getTodayGiveList();
    }

    private void initView() {

        list=new ArrayList<>();

        adapter=new TodayGiveListAdapter(context);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        ry_todayGive.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        ry_todayGive.setLayoutManager(manager);

        // Hands the still-empty list to the adapter before the adapter is attached to the view.
        adapter.refresh(list);
        ry_todayGive.setAdapter(adapter);

        adapter.setListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // The work is delayed 500 ms on the main thread. The counter is reset and the list
                // cleared before the request, so the new page 1 is not appended after stale rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getTodayGiveList();//异步请求方法
                        // finishRefresh runs as soon as the request is queued, not when it
                        // answers; the loading dialog from getTodayGiveList covers the wait.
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
                        // Incremented before the request so getMoreTodayGiveList asks for the next
                        // page; for example, 1 becomes 2 and the second batch of six is fetched.
                        thisPage++;
                        //异步请求方法
                        getMoreTodayGiveList();
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });
    }

    private void initTitle() {

        title.setTitle("今日供应");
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
                // Re-read on every tap, so a login finished after onCreate is picked up without
                // recreating the screen.
                secret=sp.getString("secret","");
                if(secret==null||secret.equals("")){
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent1=new Intent(context, LoginActivity.class);
                    intent1.putExtra("type",0);
                    startActivity(intent1);
                }else {

                    Intent intent = new Intent(context, PublishGiveActivity.class);
                    // Request code 1 is matched in onActivityResult to reload the list after
                    // publishing.
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    private void getTodayGiveList() {
        showDialog(context,"加载中...");
        // Requests page thisPage with a page size of 6. The dialog shown just before is closed in
        // both callbacks.
        Http.getApi().getTodayGiveList(thisPage,6).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, Response<TodayGiveListBean> response) {
                Log.e("今日供应数据",response.toString());
                closeDialog();
                // A null body or any code other than 200 leaves the list unchanged and shows no
                // message.
                if(response.body()!=null&&response.body().getCode()==200){
                    // Appends rather than replaces, so a caller that wants a fresh list must clear
                    // it first, as the refresh handler does.
                    list.addAll(response.body().getData());
                    if(adapter!=null) {

                        adapter.refresh(list);
                        ry_todayGive.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }

    private void getMoreTodayGiveList() {
        // Unlike the first load, no dialog is shown, and the result goes straight to the adapter
        // instead of into the activity's list.
        Http.getApi().getTodayGiveList(thisPage,6).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, Response<TodayGiveListBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){

                    List<TodayGiveListBean.DataBean> data=response.body().getData();

                    if(adapter!=null){

                        adapter.setData(data);
                    }

                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                // Undoes the increment made by the load-more handler, so the next attempt asks for
                // the same page again; a failed page 3 leaves thisPage at 2.
                thisPage--;
                ToastUtils.showShortToast(context,"加载失败");
            }
        });

    }

    @Override
    public void itemOnClickListener(int position, View v) {

        Intent intent=new Intent(context, TodayGiveDetailActivity.class);
        // The id is looked up in the activity's list by the adapter position.
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the publish screen started with request code 1 is handled;
        // a result of "1" then triggers the reload.
        if(requestCode==1&&resultCode==RESULT_OK){
            //发布成功回到此页面的自动刷新
            String result=data.getExtras().getString("result");
            if(result.equals("1")){
                // autoRefresh with a 1000 ms delay fires the same refresh listener as a pull, so
                // the list reloads from page 1.
                refreshLayout.autoRefresh(1000);
            }
        }
    }
}
