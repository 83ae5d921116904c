/*
 * Shows the logged-in user's own investment listings in a paged list whose rows can be opened, or
 * swiped to edit or delete. A manage mode adds a select-all bar for deleting many rows in one
 * request. The secret and userid from the "login" preferences go with every page request. The
 * first page loads in onCreate, pull-to-refresh resets to page 1 and reloads, and load-more asks
 * for the next page. Selection flags live on the beans in list, so check-all, per-row checks and
 * batch delete all read and write the same objects. A successful delete, or RESULT_OK from the
 * publish or edit screen, calls autoRefresh, which runs the same refresh path.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.MyInvestMentAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.NewInvestListBean;
import com.velrelix.bairongshop.edit.EditInvestmentActivity;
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

public class MyInvestMentActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, MyInvestMentAdapter.CheckInterface {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.layout_allSelect)
    RelativeLayout layout_allSelect;
    @BindView(R.id.all_checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    private MyInvestMentAdapter adapter;
    /**
     * Rows from the first load and each refresh; click and menu positions index into it, and the
     * isChoosed flags on its beans drive check-all and batch delete.
     */
    private List<NewInvestListBean.DataBean> list;
    /**
     * Scratch list that deletSelected rebuilds from the chosen rows of list on each call.
     */
    private List<NewInvestListBean.DataBean> datas;
    private SharedPreferences sp;
    /**
     * Session secret; an empty string is treated as not logged in by the add button.
     */
    private String secret;
    /**
     * Defaults to 0 when no user id is stored.
     */
    private int userid;
    /**
     * Page number, starting at 1; refresh resets it to 1 and load-more increments it before each
     * request.
     */
    private int thisPage = 1;
    /**
     * True while manage mode is off; each tap on tv_manager flips it.
     */
    private boolean isComplete = true;
    /**
     * ids holds the batch-delete ids and deleteIds the single-delete id; both are rebuilt on every
     * delete.
     */
    Integer[] ids,deleteIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invest_ment);
        // Must follow setContentView, because binding searches the decor view for the ids.
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // The stored login is read before initView and the first fetch, since getMyInvestmentData
        // sends both values.
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
        initTitle();
        initView();
        getMyInvestmentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored login so that a change made while another screen was on top is used
        // by later requests and by the add button.
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
    }

    private void initTitle() {
        title.setTitle("我的新品招商");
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
                // With no stored secret the add button opens the login screen with type 0;
                // otherwise it opens the publish screen with request code 6, which
                // onActivityResult handles.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PublishInvestActivity.class);
                    startActivityForResult(intent, 6);
                }
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // Rows swipe left to reveal the menu.
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MyInvestMentAdapter(context);
        // The adapter starts with the still-empty list; getMyInvestmentData fills it when the
        // first response arrives.
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);

        // Builds two menu items, delete first and edit second. onMenuItemClick tells them apart by
        // title text, so these titles must match the strings compared there.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB8);
                // 设置item宽度
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                // 设置标题
                deleteItem.setTitle("删除");
                // 设置标题尺寸
                deleteItem.setTitleSize(18);
                // 设置标题颜色
                deleteItem.setTitleColor(Color.WHITE);

                menu.addMenuItem(deleteItem);

                // 创建item
                SwipeMenuItem editItem = new SwipeMenuItem(context);
                // 设置背景
                editItem.setBackground(R.color.RGB13);
                // 设置item宽度
                editItem.setWidth(DensityUtil.dip2px(context, 90));

                // 设置标题
                editItem.setTitle("修改");
                // 设置标题尺寸
                editItem.setTitleSize(18);
                // 设置标题颜色
                editItem.setTitleColor(Color.WHITE);
                // 添加
                menu.addMenuItem(editItem);
            }

        };
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page, rows and adapter are reset before the reload, so old rows are not shown
                // while the request runs. finishRefresh is called at once rather than when the
                // response arrives.
                thisPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getMyInvestmentData();
                refreshLayout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so getMoreMyInvestmentData sends the next page;
                // for example, after the first page thisPage becomes 2.
                thisPage++;
                getMoreMyInvestmentData();
                refreshLayout.finishLoadmore();
            }
        });

    }

    @OnClick({R.id.tv_manager, R.id.all_checkBox, R.id.tv_delete})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                // Entering manage mode shows the select-all bar and relabels the button 完成;
                // leaving hides the bar and restores 管理. The adapter gets the label before it
                // changes, so it receives 管理 on entry and 完成 on exit.
                if (isComplete) {
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();
                    layout_allSelect.setVisibility(View.VISIBLE);
                    isComplete = false;
                    tv_manager.setText("完成");
                } else {
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();
                    layout_allSelect.setVisibility(View.GONE);
                    isComplete = true;
                    tv_manager.setText("管理");
                }
                break;
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.tv_delete:
                deletSelected();
                break;
        }
    }

    /**
     * 删除选中的项
     */
    private void deletSelected() {
        // Cleared first so a previous selection does not carry over into this delete.
        datas.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoosed()) {
                datas.add(list.get(i));
            }
        }
        // With nothing chosen, no request is sent and only a toast is shown.
        if (datas.size() > 0) {
            Log.e("选择项", datas.toString());
            // Collects the server ids of the chosen rows; for example, checked rows with ids 3 and
            // 7 give [3, 7], deleted in one call.
            ids = new Integer[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ids[i] = datas.get(i).getId();
            }
            Http.getApi().deleteMyInvestmentData(ids).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    Log.e("批量删除结果",response.toString());
                    // Only a body with code 200 counts as success. The list then reloads from page
                    // 1, while other codes and a null body leave the screen unchanged with no
                    // message.
                    if (response.body() != null && response.body().getCode() == 200) {
                        ToastUtils.showShortToast(context, "删除成功");
                        refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    // Reached on network or conversion errors, not on a non-200 code.
                    ToastUtils.showShortToast(context, "删除失败");
                }
            });
        } else {
            ToastUtils.showShortToast(context, "请选择删除项");
        }
    }

    private void doCheckAll() {
        // Copies the select-all box's state onto every row in list, then redraws.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(checkBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    private void getMyInvestmentData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        // Ten rows are requested per page.
        map.put("pageNum", 10);
        Http.getApi().getMyInvestmentData(map).enqueue(new Callback<NewInvestListBean>() {
            @Override
            public void onResponse(Call<NewInvestListBean> call, Response<NewInvestListBean> response) {

                Log.e("我的新品招商数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    // Posted to the UI thread because it changes list and the adapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                // Appends to list; after a refresh cleared it, list holds only
                                // page 1.
                                list.addAll(response.body().getData());
                                adapter.refresh(list);
                                listview.setAdapter(adapter);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                Log.e("错误信息", String.valueOf(t.getMessage()));
            }
        });
    }

    private void getMoreMyInvestmentData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);
        Http.getApi().getMyInvestmentData(map).enqueue(new Callback<NewInvestListBean>() {
            @Override
            public void onResponse(Call<NewInvestListBean> call, Response<NewInvestListBean> response) {

                Log.e("我的新品招商数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                // Unlike the first-page path, the new page goes to adapter.setData
                                // and is not appended to list.
                                List<NewInvestListBean.DataBean> data = response.body().getData();
                                adapter.setData(data);
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<NewInvestListBean> call, Throwable t) {
                Log.e("错误信息", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes list, so the check avoids reading an empty list.
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, NewProductDetailActivity.class);
            intent.putExtra("id", list.get(i).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (list != null && list.size() > 0) {
            final int id = list.get(position).getId();
            String title = menu.getMenuItem(index).getTitle();
            // Matched by title text against the strings set in the menu creator.
            if (title.equals("修改")) {
                Intent intent = new Intent(context, EditInvestmentActivity.class);
                intent.putExtra("id", id);
                // Request code 8 makes onActivityResult refresh the list when editing returns
                // RESULT_OK.
                startActivityForResult(intent, 8);
            } else if (title.equals("删除")) {
                deleteSingle(id);
            }
        }
        return false;
    }

    /**
     * 单个删除
     *
     * @param id id
     */
    private void deleteSingle(int id) {
        // A one-element array lets a single delete use the same API call as the batch delete.
        deleteIds = new Integer[1];
        deleteIds[0] = id;
        Log.e("选择项", deleteIds[0] + "");
        Http.getApi().deleteMyInvestmentData(deleteIds).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("单个删除结果", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "删除成功");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "删除失败");
            }
        });
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        if (isAllCheck())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);
        adapter.notifyDataSetChanged();
    }

    // 列表中的所有项是否都被选中
    private boolean isAllCheck() {
        // Returns true for an empty list, because no row fails the check.
        for (NewInvestListBean.DataBean bean : this.list) {
            if (!bean.isChoosed())
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6 is the publish screen and 8 the edit screen; a cancelled result or any other request
        // code is ignored.
        if (resultCode == RESULT_OK && (requestCode == 6 || requestCode == 8)) {
            refreshLayout.autoRefresh();
        }
    }
}
