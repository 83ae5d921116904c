/*
 * Shows the user's delivery addresses in a swipe-to-delete list with pull-to-refresh and
 * load-more, all fetched from seeAddress in pages of 6. onCreate reads the login secret, builds
 * the list, adapter and swipe menu in initView, and then calls getData to fill the shared list.
 * Refresh clears that list and fetches again, while load-more advances thisPage and calls
 * getMoreData. A tap on a row opens the edit screen through the adapter callback; when the screen
 * was started with flag 1, a tap on a row instead returns that address to the caller with result
 * code 8.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.ReceiveGoodsAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.DeliveryBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.DensityUtil;
import com.velrelix.bairongshop.view.TitleView;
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
 * @功能 收货地址
 **/

public class MyReceiveGoodsAddressActivity extends BaseActivity implements ReceiveGoodsAdapter.CallBack, SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing data for the adapter and the source for the position lookups in OnClickView,
     * onItemClick and onMenuItemClick; initView creates it empty, getData appends to it and
     * refresh clears it.
     */
    private List<DeliveryBean.DataBean> list;
    private ReceiveGoodsAdapter adapter;
    private SharedPreferences sp;
    /**
     * Login secret read once in onCreate and sent by getData and deleteAddressData; getMoreData
     * reads it again from preferences.
     */
    private String secret;
    /**
     * Load-more page index: raised before getMoreData runs, lowered again when that request fails
     * or has no body, and reset to 1 on refresh.
     */
    private int thisPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receive_goods_address);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        // With no extra this defaults to 0, and onItemClick then does nothing.
        flag = getIntent().getIntExtra("flag", 0);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        // initView has to run before getData, because the response callback uses the list and
        // adapter that initView creates.
        initView();
        getData();
    }

    /**
     * Always asks for page 1 with 6 rows behind a loading dialog and appends the result to list;
     * it never clears list, so the refresh handler empties it first.
     */
    private void getData() {
        Map<String, Object> pmap = new HashMap<>();
        pmap.put("thisPage", 1);
        pmap.put("pageNum", 6);
        pmap.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().seeAddress(pmap).enqueue(new Callback<DeliveryBean>() {
            @Override
            public void onResponse(Call<DeliveryBean> call, Response<DeliveryBean> response) {
                // The dialog is closed before the body check, so a null body does not leave it
                // showing.
                closeDialog();
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // Rows are appended, then the whole list is passed to the adapter and the
                    // adapter is set on the ListView again.
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.refresh(list);
                        listview.setAdapter(adapter);
                    }
                }
                // Code 38 only shows a login prompt toast; the list stays as it was.
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                }
            }

            @Override
            public void onFailure(Call<DeliveryBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * Loads page thisPage without a dialog and passes only that page's rows to adapter.setData.
     */
    private void getMoreData() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        Map<String, Object> pmap = new HashMap<>();
        pmap.put("thisPage", thisPage);
        pmap.put("pageNum", 6);
        pmap.put("secret", secret);
        Http.getApi().seeAddress(pmap).enqueue(new Callback<DeliveryBean>() {
            @Override
            public void onResponse(Call<DeliveryBean> call, Response<DeliveryBean> response) {
                if (response.body() == null) {
                    // A missing body undoes the increment made in onLoadmore, so the next
                    // load-more asks for the same page again.
                    thisPage--;
                    return;
                }
                if (response.body().getCode() == 200) {
                    List<DeliveryBean.DataBean> dataList = response.body().getData();
                    if (adapter != null) {
                        adapter.setData(dataList);
                    }
                }
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                }
            }

            @Override
            public void onFailure(Call<DeliveryBean> call, Throwable t) {
                // A network failure also rolls back the increment; no message is shown.
                thisPage--;
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new ReceiveGoodsAdapter(context);
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // The list is still empty at this point; getData fills it later.
        adapter.refresh(list);
        adapter.setCallBack(this);
        listview.setAdapter(adapter);



        //创建滑动删除菜单创造者对象
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // A single delete item 90dp wide, converted to pixels by DensityUtil. Its title is
                // the text that onMenuItemClick compares against, so the two strings must stay
                // identical.
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB9);
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        //给listview设置删除菜单条目和点击事件
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Runs 1000 ms later on a Handler: resets thisPage to 1, empties list and notifies
                // the adapter, then getData fetches page 1. finishRefresh is called right after
                // the request is queued, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage = 1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before getMoreData reads it. For example, the first
                        // load-more after a refresh asks for page 2.
                        thisPage++;
                        getMoreData();
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });

    }

    /**
     * Back finishes the screen; the add button opens AddAddressActivity with request code 6, which
     * onActivityResult checks.
     */
    private void initTitle() {
        //设置标题栏

        title.setTitle("我的收货地址");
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
                //跳转到新增地址页面
                Intent intent = new Intent(context, AddAddressActivity.class);
                startActivityForResult(intent, 6);
            }
        });
    }

    /**
     * Adapter callback that opens ModifyAddressActivity with the row's id under "id" and request
     * code 8.
     */
    @Override
    public void OnClickView(int position, View view) {
        //跳转到修改页面
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("id", list.get(position).getId());
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }

    private int flag;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Pick mode only: returns the tapped DataBean under "bean" with result code 8 and closes
        // the screen.
        if (flag == 1) {
            //返回上一个页面
            Intent intent = new Intent();
            intent.putExtra("bean", list.get(position));
            setResult(8, intent);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either the add screen (6) or the edit screen (8) calls autoRefresh,
        // which runs the refresh listener and so the delayed clear-and-fetch.
        if (requestCode == 6 && resultCode == RESULT_OK) { //新增成功后回调
            refreshLayout.autoRefresh();
        } else if (requestCode == 8 && resultCode == RESULT_OK) { //修改成功后回调
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu item's title decides the action, so the creator's title must match the string
        // below.
        String name = menu.getMenuItem(index).getTitle().toString();

        // The id is stored in a field before deleteAddressData reads it.
        id = list.get(position).getId();//通过点击的滑动删除菜单条目的位置获取上面传过来的地址id
        if (name.equals("删除")) {
            deleteAddressData();
        }
        // Returning false lets SwipeMenuListView close the menu after the click.
        return false;
    }

    /**
     * Address id passed from onMenuItemClick to deleteAddressData.
     */
    private int id;

    //删除已经选择的地址
    private void deleteAddressData() {
        // Deletes by secret and id. On code 200 it shows the server's message and reloads the list
        // through autoRefresh.
        Http.getApi().deleteAddress(secret, id).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    //成功的话(刷新一次获取地址数据)
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }
}
