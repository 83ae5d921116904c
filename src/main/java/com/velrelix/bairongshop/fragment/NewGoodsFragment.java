/*
 * Shows a paged list of new-product items in a RecyclerView, five per request, and opens a detail
 * screen when a row is tapped. onCreateView binds the views, sets up the adapter and the pull
 * listeners in initview, then loads the first page. Pull-down resets thisPage to 1 and reloads
 * through getNewProductInvest, which replaces list with the response. Pull-up increments thisPage,
 * and getMoreNewProductInvest passes only the new page to the adapter. Both paths share the
 * thisPage counter, and a failed load-more steps it back by one.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.NewProductDetailActivity;
import com.velrelix.bairongshop.adapter.NewProductInvestAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.net.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewGoodsFragment extends BaseFragment implements NewProductInvestAdapter.ItemOnClickListener{
    @BindView(R.id.ryNewInvest)
    RecyclerView ry_newProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with each request; it starts at 1, rises on each pull-up and drops back by
     * one when that request fails.
     */
    private int thisPage=1;
    /**
     * Null until the first successful response, then the data list of that response; item clicks
     * read ids from it by position.
     */
    private List<NewInvestListBean.DataBean> list;
    private NewProductInvestAdapter adapter;
    private SharedPreferences sp;
    private String secret;
    /**
     * Factory that stores the given index in the arguments bundle under "index".
     */
    public static NewGoodsFragment getInstance(int index){
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        NewGoodsFragment fragment=new NewGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_inter_view_column,container,false);
        ButterKnife.bind(this,view);
        // The adapter and listeners are set up before the first request is queued.
        initview();
        getNewProductInvest();
        return view;
    }
    private  void initview(){
        adapter=new NewProductInvestAdapter(context);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        ry_newProduct.setLayoutManager(layoutManager);
        ry_newProduct.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        ry_newProduct.setAdapter(adapter);
        adapter.setListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The work runs 500 ms after the gesture, and the indicator is closed as soon as
                // the request is queued rather than when it returns.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        thisPage=1;
                        // list is still null if no page has loaded yet, so the clear is guarded.
                        if(list!=null){
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        getNewProductInvest();
                        refreshLayout.finishRefresh();//结束刷新时调用
                    }
                },500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        thisPage+=1;
                        getMoreNewProductInvest();
                        refreshLayout.finishLoadmore();//结束刷新时调用
                    }
                },500);
            }
        });
    }
    private void  getNewProductInvest(){
        showDialog(context,"加载中...");
        // Requests page thisPage with a page size of 5; both the success and the failure path
        // close the loading dialog.
        Http.getApi().getNewInvestList(thisPage,5).enqueue(new Callback<NewInvestListBean>() {
            @Override
            public void onResponse(Call<NewInvestListBean> call, Response<NewInvestListBean> response) {
                Log.e("新品招商数据",response.toString());
                closeDialog();
                // Only a body with code 200 replaces list; any other result leaves the current
                // rows shown.
                if(response.body()!=null && response.body().getCode()==200){
                    list=response.body().getData();
                    if(adapter!=null){
                        adapter.refresh(list);
                        ry_newProduct.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                closeDialog();
                Log.e("新品招商数据",String.valueOf(t));
            }
        });
    }
    /**
     * Shows no dialog and hands only the new page to the adapter's setData, leaving list as it is.
     */
    private void  getMoreNewProductInvest(){
        Http.getApi().getNewInvestList(thisPage,5).enqueue(new Callback<NewInvestListBean>() {
            @Override
            public void onResponse(Call<NewInvestListBean> call, Response<NewInvestListBean> response) {
                if(response.body()!=null && response.body().getCode()==200){
                    List<NewInvestListBean.DataBean> data=response.body().getData();
                    if(adapter!=null){
                        adapter.setData(data);

                    }
                }
            }

            @Override
            public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                // Rolls back the pull-up increment: if page 2 fails, thisPage returns to 1 and the
                // next pull-up asks for page 2 again.
                thisPage--;
            }
        });
    }

    @Override
    public void itemOnClickListener(int position, View view) {
        Intent intent=new Intent(context, NewProductDetailActivity.class);
        // position is used as an index into list, and that item's id goes to the detail screen as
        // "id".
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }
}
