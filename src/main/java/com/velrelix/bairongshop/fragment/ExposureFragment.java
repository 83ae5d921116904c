/*
 * Shows a paged list of exposure entries from the server in a RecyclerView with pull to refresh
 * and load more, and opens a detail screen for a tapped entry. onCreateView binds the views, then
 * initview wires the adapter and both listeners, and then page 1 is fetched. getExposureData
 * appends its results to the shared list and hands that list to the adapter. Load more increments
 * thisPage, and getMoreExposureData passes only the new page to adapter.setData. Both fetches ask
 * for 6 items and show a loading dialog until a response or a failure arrives.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ExposureDetailActivity;
import com.velrelix.bairongshop.adapter.ExposureAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.ExposureListBean;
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

/**
 * The adapter reports item taps back through the CallBack interface to OnClickItmeView.
 */
public class ExposureFragment extends BaseFragment implements ExposureAdapter.CallBack{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ry_exposure)
    RecyclerView ry_exposure;
    private ExposureAdapter adapter;
    /**
     * Last page requested. It starts at 1, is reset to 1 on refresh and is incremented before each
     * load more (and put back when that load more fails), so the third load more asks for page 4.
     */
    private int thisPage=1;
    /**
     * This is the same list reference that is given to the adapter. getExposureData appends to it,
     * refresh empties it, and OnClickItmeView reads from it.
     */
    private List<ExposureListBean.DataBean> list;

    /**
     * The index is stored in the arguments bundle under the key "index".
     */
    public static Fragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        ExposureFragment fragment = new ExposureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_exposure,container,false);
        // Binding has to happen before initview, which uses ry_exposure and refreshLayout.
        ButterKnife.bind(this,view);
        initview();
        getExposureData();
        return view;
    }
    private void initview(){
        list = new ArrayList<>();
        adapter = new ExposureAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        ry_exposure.setLayoutManager(manager);
        adapter.refresh(list);
        adapter.setListener(this);
        ry_exposure.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The work is posted to run 500 ms later on the current thread's looper.
                // finishRefresh runs as soon as the request is queued, not when its response comes
                // back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新
                        thisPage=1;
                        // Emptying the list and notifying the adapter first keeps the fresh page 1
                        // from being appended after the old items.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getExposureData();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载
                        thisPage++;
                        // thisPage has already been incremented, so this call requests the next
                        // page. The load more indicator is closed right away, the same as with
                        // refresh.
                        getMoreExposureData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);

            }
        });


    }
    private void getExposureData(){
        Map<String,Object> map=new HashMap<>();
        // The request always asks for page 1 whatever thisPage holds, which is why refresh resets
        // thisPage to 1 separately.
        map.put("thisPage",1);
        map.put("pageNum",6);
        showDialog(context,"加载中...");
        Http.getApi()
                .getExposureList(map)
                .enqueue(new Callback<ExposureListBean>() {
                    @Override
                    public void onResponse(Call<ExposureListBean> call, Response<ExposureListBean> response) {
                        Log.e("曝光台数据",response.toString());
                        closeDialog();
                        // A null body or any code other than 200 leaves the list unchanged, and
                        // the dialog is already closed.
                        if (response.body()!=null && response.body().getCode()==200){
                            List<ExposureListBean.DataBean> list1=response.body().getData();
                            list.addAll(list1);
                            if (adapter!=null){
                                adapter.refresh(list);
                                ry_exposure.setAdapter(adapter);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ExposureListBean> call, Throwable t) {
                        closeDialog();
                        Log.e("曝光台数据",String.valueOf(t));
                        // Only the first load and refresh show a toast on failure; load more
                        // failures are only logged.
                        ToastUtils.showShortToast(context,"加载失败");
                    }
                });
    }
    private void getMoreExposureData(){
        Map<String,Object> map=new HashMap<>();
        map.put("thisPage",thisPage);
        map.put("pageNum",6);
        showDialog(context,"加载中...");
        Http.getApi()
                .getExposureList(map)
                .enqueue(new Callback<ExposureListBean>() {
                    @Override
                    public void onResponse(Call<ExposureListBean> call, Response<ExposureListBean> response) {
                        Log.e("曝光台数据",response.toString());
                        closeDialog();
                        if (response.body()!=null && response.body().getCode()==200){
                            List<ExposureListBean.DataBean> list2=response.body().getData();
                            // Only the new page goes to the adapter here, through setData; list
                            // itself is not extended by this response.
                            if (adapter!=null){
                                adapter.setData(list2);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExposureListBean> call, Throwable t) {
                        closeDialog();
                        thisPage--;
                        Log.e("曝光台数据",String.valueOf(t));
                    }
                });
    }

    @Override
    public void OnClickItmeView(int position, View view) {
        // position is used as an index into list, so the adapter's positions must line up with
        // list.
        Intent intent_detail=new Intent(context,ExposureDetailActivity.class);
        intent_detail.putExtra("id",list.get(position).getId());
        startActivity(intent_detail);
    }
}
