/*
 * Lists one shop's off-sale goods in a left-swipe list, six per page, with pull-to-refresh and
 * load-more calling getSoldOutGoods. shopId comes from getInstance's arguments and secret from the
 * "login" shared preferences, and both go with every list request. The tapped swipe button's title
 * picks putAwayGoods or deleteSoldOutGoods for that row's id, and a 200 answer triggers
 * autoRefresh, which reloads page 1 through the refresh listener. Tapping a row opens
 * GoodsDetailActivity with the goods id.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.adapter.OnSoldOutAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.OnSoldOutBean;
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

/**
 * A shop's goods taken off sale, in a swipe list like the on-sale tab. Swiping left offers "上架"
 * (back on sale) and "删除".
 */
public class SoldOutFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    private SwipeMenuListView listView;
    private SmartRefreshLayout refreshLayout;
    private OnSoldOutAdapter adapter;
    /**
     * Rows read by position in both click handlers to get the goods id.
     */
    private List<OnSoldOutBean.DataBean> list;
    private int shopId;
    private String secret;
    /**
     * Next page to request; reset to 1 on refresh, raised on load-more, and lowered back when a
     * later page fails.
     */
    private int thisPage = 1;

    public static Fragment getInstance(int shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        SoldOutFragment fragment = new SoldOutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sold_out, container, false);
        listView = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        shopId = getArguments().getInt("shopId");
        // Read once per view creation; a secret saved after this is not picked up until the view
        // is rebuilt.
        secret = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("secret", "");
        initView();
        getSoldOutGoods();
        return view;
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new OnSoldOutAdapter(context);
        adapter.refresh(list);
        listView.setAdapter(adapter);
        // Only a left swipe opens the menu.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The titles are also the actions compared in onMenuItemClick.
                SwipeMenuItem putAway = new SwipeMenuItem(context);
                putAway.setBackground(R.color.RGB9);
                // 90 dp converted to pixels for this screen's density, so both buttons have the
                // same physical width.
                putAway.setWidth(DensityUtil.dip2px(context, 90));
                putAway.setTitle("上架");
                putAway.setTitleSize(18);
                putAway.setTitleColor(Color.WHITE);
                menu.addMenuItem(putAway);
                SwipeMenuItem delete = new SwipeMenuItem(context);
                delete.setBackground(R.color.shop_car);
                delete.setWidth(DensityUtil.dip2px(context, 90));
                delete.setTitle("删除");
                delete.setTitleSize(18);
                delete.setTitleColor(Color.WHITE);
                menu.addMenuItem(delete);
            }
        });
        // The fragment handles both menu taps and plain row taps.
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage = 1;
                        getSoldOutGoods();
                        // finishRefresh ends the animation right after the request is queued, not
                        // after it answers.
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raise the page first; onFailure lowers it again if this load fails.
                        thisPage++;
                        getSoldOutGoods();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages are appended; 6 goods per page as on the on-sale tab.
     */
    private void getSoldOutGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("thisPage", thisPage);
        map.put("pageNum", 6);
        map.put("secret", secret);
        // Copy of the page this request is for, since thisPage can change before the callback
        // runs.
        final int page = thisPage;
        Http.getApi().soldOutGoodsList(map).enqueue(new Callback<OnSoldOutBean>() {
            @Override
            public void onResponse(Call<OnSoldOutBean> call, Response<OnSoldOutBean> response) {
                // A null body or a non-200 code leaves the rows as they were, with no message.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (page == 1) {
                        list.clear();
                    }
                    adapter.setData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<OnSoldOutBean> call, Throwable t) {
                // e.g. page 2 fails while thisPage is still 2: it drops to 1, so the next
                // load-more asks for 2 again. If thisPage has since moved, or page is 1, it is
                // left alone.
                if (page > 1 && thisPage == page) {
                    thisPage--;
                }
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The id is read before the request, so the target goods is fixed even if the list reloads
        // meanwhile.
        int id = list.get(position).getId();
        Call<BaseEntity> call;
        // The tapped button's title picks the call; any title other than "上架" goes to the delete
        // path.
        if (menu.getMenuItem(index).getTitle().equals("上架")) {
            showDialog(context, "上架中...");
            call = Http.getApi().putAwayGoods(id, secret);
        } else {
            showDialog(context, "删除中...");
            call = Http.getApi().deleteSoldOutGoods(id, secret);
        }
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                // The server's message is shown whatever the code; only 200 triggers the reload.
                if (response.body() != null) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    if (response.body().getCode() == 200) {
                        // autoRefresh fires the refresh listener, which reloads page 1 so the list
                        // reflects the change.
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常");
            }
        });
        // Returning false lets the list close the swiped menu.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into list directly.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivity(intent);
    }
}
