/*
 * Pages through the signed-in user's purchase requests, ten per request, appending each page to
 * list and refreshing the adapter. Pull-to-refresh resets thisPage to 1, clears list and bumps
 * loadGeneration. getMyGetData drops any response tagged with an older generation, and
 * rollbackPage undoes a page step whose load failed. Deletes come from a row's swipe menu or from
 * the rows checked in manage mode; both go through delete, which on success calls autoRefresh to
 * reload from page one. Publishing and editing are opened for a result and also reload on
 * RESULT_OK.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.MyTodayGetListAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.TodayGetListBean;
import com.velrelix.bairongshop.edit.EditGetActivity;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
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
 * Lists the user's own purchase requests with paging. Each row has a swipe menu for delete and
 * edit, and a manage mode offers select-all and batch delete.
 */
public class MyQiuGouActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, MyTodayGetListAdapter.CheckInterface, View.OnClickListener {

    private SwipeMenuListView listview;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_manager;
    private RelativeLayout layout_allSelect;
    private CheckBox checkBox;
    /**
     * Read in onCreate and again in onResume, so a login completed on another screen is picked up
     * on return.
     */
    private String secret;
    /**
     * 0 when no user id is stored; it is sent as the "id" request field.
     */
    private int userid;
    /**
     * 1-based number of the last page requested; load-more increments it before the call, and
     * rollbackPage may step it back.
     */
    private int thisPage = 1;
    /**
     * Bumped on every pull-to-refresh; each load remembers the value it started with, and a
     * response whose value no longer matches is ignored.
     */
    private int loadGeneration;
    /**
     * Rows in load order; positions from the list view, the swipe menu and checkGroup all index
     * into this list.
     */
    private List<TodayGetListBean.DataBean> list = new ArrayList<>();
    private MyTodayGetListAdapter adapter;
    /**
     * true in normal mode; false while the manage bar with select-all and delete is shown.
     */
    private boolean isComplete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qiugou);
        listview = (SwipeMenuListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tv_manager = (TextView) findViewById(R.id.tv_manager);
        layout_allSelect = (RelativeLayout) findViewById(R.id.layout_allSelect);
        checkBox = (CheckBox) findViewById(R.id.all_checkBox);
        tv_manager.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
        initTitle();
        initView();
        getMyGetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored login so that the add button and the next load use credentials set
        // while this screen was hidden.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
    }

    private void initTitle() {
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("我的求购");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_add);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or empty token sends the user to login instead of the publish screen.
                if (secret != null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishDemandActivity.class);
                    // Request code 6 is matched in onActivityResult to reload after publishing.
                    startActivityForResult(intent, 6);
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MyTodayGetListAdapter(context);
        adapter.refresh(list);
        adapter.setCheckInterface(this);
        listview.setAdapter(adapter);
        // Index 0 is delete and index 1 is edit; onMenuItemClick tells them apart by title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB8);
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

                SwipeMenuItem changeItem = new SwipeMenuItem(context);
                changeItem.setBackground(R.color.RGB13);
                changeItem.setWidth(DensityUtil.dip2px(context, 90));
                changeItem.setTitle("修改");
                changeItem.setTitleSize(18);
                changeItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(changeItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                thisPage = 1;
                // The generation is bumped before the list is cleared, so a page still in flight
                // from before the refresh cannot append to the emptied list.
                loadGeneration++;
                list.clear();
                adapter.notifyDataSetChanged();
                getMyGetData();
                // The spinner closes right away and does not wait for the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page steps forward first; if the load fails, rollbackPage puts it back so
                // the next pull retries the same page.
                thisPage += 1;
                getMyGetData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                // The adapter gets the button text before it is switched: "管理" shows the boxes,
                // "完成" hides them.
                adapter.setMessage(tv_manager.getText().toString());
                adapter.notifyDataSetChanged();
                if (isComplete) {
                    layout_allSelect.setVisibility(View.VISIBLE);
                    isComplete = false;
                    tv_manager.setText("完成");
                } else {
                    layout_allSelect.setVisibility(View.GONE);
                    isComplete = true;
                    tv_manager.setText("管理");
                }
                break;
            case R.id.all_checkBox:
                // Copies the select-all box's new state onto every loaded row; with an empty list
                // nothing changes.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoosed(checkBox.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }

    /**
     * 删除所有选中项
     */
    private void deleteSelected() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoosed()) {
                ids.add(list.get(i).getId());
            }
        }
        // With nothing checked, only a toast is shown and no request is sent.
        if (ids.size() <= 0) {
            ToastUtils.showShortToast(context, "请选择删除项");
            return;
        }
        delete(ids.toArray(new Integer[ids.size()]));
    }

    private void delete(Integer[] ids) {
        Http.getApi().deleteMyGetData(ids).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("删除求购结果", response.toString());
                // A null body or a code other than 200 shows nothing and leaves the list as it is.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "删除成功");
                    // autoRefresh runs the refresh listener, which resets to page 1 and reloads,
                    // so the deleted rows drop out.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "删除失败");
            }
        });
    }

    /**
     * Loads page thisPage and appends it to list.
     */
    private void getMyGetData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);
        // Generation and page are captured now, because both fields may change before the callback
        // runs.
        final int generation = loadGeneration;
        final int page = thisPage;
        Http.getApi().getMyGetData(map).enqueue(new Callback<TodayGetListBean>() {
            @Override
            public void onResponse(Call<TodayGetListBean> call, Response<TodayGetListBean> response) {
                Log.e("我的求购数据", response.toString());
                // A refresh happened after this request was sent, so its data belongs to the old
                // list.
                if (generation != loadGeneration) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 200) {
                    // Pages are appended; a refresh is the only path that clears list.
                    list.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A null body or a non-200 code is handled like a network failure.
                    rollbackPage(generation, page);
                }
            }

            @Override
            public void onFailure(Call<TodayGetListBean> call, Throwable t) {
                Log.e("错误信息", String.valueOf(t.getMessage()));
                rollbackPage(generation, page);
            }
        });
    }

    private void rollbackPage(int generation, int page) {
        // Only the newest generation's latest page steps back, and page 1 never does. Example: a
        // load of page 3 fails while thisPage is still 3, so thisPage becomes 2 and the next
        // load-more asks for 3 again; if another load-more had already moved thisPage to 4,
        // nothing changes.
        if (generation == loadGeneration && page > 1 && thisPage == page) {
            thisPage = page - 1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks while the list is empty.
        if (list.size() > 0) {
            Intent intent = new Intent(context, TodayGetDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (list.size() > 0) {
            int itemId = list.get(position).getId();
            // The menu item is identified by its title, so these strings must match the ones set
            // in the menu creator.
            String itemName = menu.getMenuItem(index).getTitle();
            if (itemName.equals("修改")) {
                Intent intent = new Intent(context, EditGetActivity.class);
                intent.putExtra("id", itemId);
                // Request code 8 reloads the list when the edit screen returns RESULT_OK.
                startActivityForResult(intent, 8);
            } else if (itemName.equals("删除")) {
                delete(new Integer[]{itemId});
            }
        }
        // Returning false lets the list close the swiped menu.
        return false;
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Ignores position and isChecked and rescans every row, so the select-all box ends up
        // checked only when each row is chosen. Example: with three rows and one unchecked, all
        // becomes false; an empty list leaves it true.
        boolean all = true;
        for (TodayGetListBean.DataBean bean : list) {
            if (!bean.isChoosed()) {
                all = false;
            }
        }
        checkBox.setChecked(all);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from publishing (6) or editing (8) reloads the list.
        if (resultCode == RESULT_OK && (requestCode == 6 || requestCode == 8)) {
            refreshLayout.autoRefresh();
        }
    }
}
