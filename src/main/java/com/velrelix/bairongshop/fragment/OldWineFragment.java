/*
 * Shows a paged list of old-wine items, ten per request, and opens a detail screen with the tapped
 * item's id. onCreateView binds the views, then initView creates list and the adapter and wires
 * the pull listeners, then getOldWineList loads page 1. Pull-down clears list, resets thisPage and
 * reloads, and that response is appended to list and pushed to the adapter. Pull-up increments
 * thisPage, and getMoreOldWineList gives only the new page to the adapter's addData, stepping
 * thisPage back on failure.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.OldWineDetailActivity;
import com.velrelix.bairongshop.adapter.OldWineAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.OldWineListBean;
import com.velrelix.bairongshop.net.Http;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldWineFragment extends BaseFragment implements OldWineAdapter.CallBack{
    /**
     * Page number shared by both loaders; it starts at 1.
     */
    private int thisPage=1;
    @BindView(R.id.ryOldWine)
    RecyclerView ry_oldWine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OldWineAdapter adapter;
    /**
     * Created empty in initView; the first-page loader appends to it and item clicks read ids from
     * it.
     */
    private List<OldWineListBean.DataBean> list;
    public static OldWineFragment getInstance(int index){
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        OldWineFragment fragment=new OldWineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_old_wine,container,false);
        ButterKnife.bind(this,view);
        // initView has to run before getOldWineList, because the response handler calls addAll on
        // list and initView is where list is created.
        initView();
        getOldWineList();
        return view;
    }
    private void getOldWineList(){
        showDialog(context,"加载中...");
       // Page size here is 10; the loading dialog is closed on both success and failure.
       Http.getApi().getOldWineList(thisPage,10).enqueue(new Callback<OldWineListBean>() {
           @Override
           public void onResponse(Call<OldWineListBean> call, Response<OldWineListBean> response) {
                 closeDialog();
               // A null body or a code other than 200 leaves list unchanged.
               if(response.body()!=null && response.body().getCode()==200){
                 // Appends rather than replaces, which is why the refresh handler clears list
                 // before reloading.
                 list.addAll(response.body().getData());
                 adapter.refresh(list);
                 ry_oldWine.setAdapter(adapter);
               }

           }

           @Override
           public void onFailure(Call<OldWineListBean> call, Throwable t) {
               closeDialog();
           }
       });
    }
    private void getMoreOldWineList(){
        Http.getApi().getOldWineList(thisPage,10).enqueue(new Callback<OldWineListBean>() {
            @Override
            public void onResponse(Call<OldWineListBean> call, Response<OldWineListBean> response) {
                if(response.body()!=null && response.body().getCode()==200){
                    List<OldWineListBean.DataBean> data=response.body().getData();
                    adapter.addData(data);
                }
            }

            @Override
            public void onFailure(Call<OldWineListBean> call, Throwable t) {
                // Undoes the pull-up increment so the same page is asked for on the next pull-up;
                // a failed page 3, for example, leaves thisPage at 2.
                thisPage--;
            }
        });
    }
    private  void initView(){
        list=new ArrayList<>();
        adapter=new OldWineAdapter(context);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        ry_oldWine.setLayoutManager(layoutManager);
        ry_oldWine.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        ry_oldWine.setAdapter(adapter);
        adapter.setListener(this);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and notifies at once, before the new page arrives, so the old rows
                // disappear immediately.
                list.clear();
                adapter.notifyDataSetChanged();
                thisPage=1;
                getOldWineList();
                // The indicator is closed as soon as the request is queued, not when the response
                // comes back.
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                thisPage+=1;
                getMoreOldWineList();
                refreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    public void OnClickItem(int position, View view) {
        Intent intent=new Intent(context, OldWineDetailActivity.class);
        // position indexes list, and that item's id goes to the detail screen under "id".
        intent.putExtra("id",list.get(position).getId());
        startActivity(intent);
    }
}
