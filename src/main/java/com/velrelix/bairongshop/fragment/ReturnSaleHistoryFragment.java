/*
 * Lists the user's refund records in a swipe-menu list, with a left-swipe "删除" action,
 * pull-to-refresh and load-more. onCreateView reads secret from the "login" SharedPreferences, and
 * every request sends it. getHistoryGoods always asks for page 1 of six records with state 1 and
 * appends them to list, while getMoreHistoryGoods fetches page thisPage and hands it to the
 * adapter's setData. Deleting a row sends that row's refundid to the delete endpoint and, on
 * success, calls autoRefresh, which runs the refresh listener and reloads from page 1.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.RefundHistoryAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.RefundHistoryBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.DensityUtil;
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

public class ReturnSaleHistoryFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    SwipeMenuListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferences sp;
    private String secret;
    private RefundHistoryAdapter adapter;
    private List<RefundHistoryBean.DataBean> list;
    /**
     * Page for load-more; incremented before getMoreHistoryGoods and decremented again if that
     * request fails.
     */
    private int thisPage = 1;
    /**
     * Set in onMenuItemClick and read by deleteRefundData, so the menu click must store it before
     * the delete request is sent.
     */
    private int refundid;

    /**
     * Factory that stores the given index in the arguments under "index".
     */
    public static Fragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        ReturnSaleHistoryFragment fragment = new ReturnSaleHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_returnsalehistory, container, false);
        ButterKnife.bind(this, view);
        // Read before initView and getHistoryGoods because the first request already sends secret.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initView();
        getHistoryGoods();
        return view;
    }

    /**
     * 获取退货记录
     */
    private void getHistoryGoods() {
        Map<String, Object> map = new HashMap<>();
        // Always page 1; this matches the refresh path, which resets thisPage to 1 before calling
        // this method.
        map.put("thispage", 1);
        map.put("pagesize", 6);
        map.put("state", 1);
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().refundHistory(map).enqueue(new Callback<RefundHistoryBean>() {
            @Override
            public void onResponse(Call<RefundHistoryBean> call, Response<RefundHistoryBean> response) {
                Log.e("退货记录", response.toString());
                closeDialog();
                // Only a non-null body with code 200 appends records; other responses leave the
                // list unchanged without a message.
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundHistoryBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });

    }

    /**
     * Requests page thisPage, six records per page, with the same state and secret as the first
     * load.
     */
    private void getMoreHistoryGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("thispage", thisPage);
        map.put("pagesize", 6);
        map.put("state", 1);
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().refundHistory(map).enqueue(new Callback<RefundHistoryBean>() {
            @Override
            public void onResponse(Call<RefundHistoryBean> call, Response<RefundHistoryBean> response) {
                Log.e("退货记录", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    List<RefundHistoryBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(data);
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefundHistoryBean> call, Throwable t) {
                closeDialog();
                thisPage--;
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    private void initView() {
        // list must exist before adapter.refresh(list) below, and the adapter is attached at once,
        // so the list starts out empty rather than without an adapter.
        list = new ArrayList<>();
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new RefundHistoryAdapter(context);
        adapter.refresh(list);
        listView.setAdapter(adapter);
        // Each row gets a single delete item 90 dp wide, converted to pixels by DensityUtil; its
        // title "删除" is the text onMenuItemClick checks for.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB9);
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 500 ms delay the page resets and list is cleared and notified
                        // before page 1 is fetched; finishRefresh runs right after the request is
                        // queued.
                        thisPage = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getHistoryGoods();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage++;
                        getMoreHistoryGoods();
                        ReturnSaleHistoryFragment.this.refreshLayout.finishLoadmore();
                    }
                }, 500);

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position indexes list, so refundid is taken from the swiped row before the title is
        // checked.
        refundid = list.get(position).getRefundid();
        String title = menu.getMenuItem(index).getTitle().toString();
        if(title.equals("删除")){
            deleteRefundData();
        }
        // Returning false lets SwipeMenuListView close the swiped menu after the click.
        return false;
    }

    private void deleteRefundData() {
        Http.getApi().deletRefund(refundid, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    // autoRefresh runs the refresh listener, which clears list and reloads page 1,
                    // so the deleted record drops out of the list.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Only a failed call shows this toast; a response with a code other than 200 shows
                // nothing.
                ToastUtils.showShortToast(context, "删除失败");
            }
        });
    }
}
