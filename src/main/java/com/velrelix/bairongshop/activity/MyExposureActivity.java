/*
 * Shows the signed-in user's own exposure posts in a swipeable, paged list, and lets them add,
 * edit, view and delete posts. The login secret and userid come from the "login" SharedPreferences
 * and go into every list request. list holds the rows the adapter shows, and every click handler
 * indexes it by position. Pull-to-refresh clears list and reloads the first page, and load-more
 * raises thisPage and asks for the next one. A successful delete, or a RESULT_OK return from the
 * publish or edit screen, calls autoRefresh so the list is rebuilt from the server. A manage mode
 * reveals a select-all bar, and its checkbox is kept in step with the per-row checks through the
 * adapter's CheckInterface.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.velrelix.bairongshop.adapter.MyExposureAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ExposureListBean;
import com.velrelix.bairongshop.edit.EditExposureActivity;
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
 * 类作用: 我的曝光台
 */

public class MyExposureActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, MyExposureAdapter.CheckInterface {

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
    /**
     * Created once in initView and handed list, so the rows it shows follow list's contents.
     */
    private MyExposureAdapter adapter;
    /**
     * Loaded rows. Positions from the list view and the swipe menu are used as indexes into it, so
     * it must keep the order the adapter shows.
     */
    private List<ExposureListBean.DataBean> list;
    /**
     * Scratch list of the rows marked for batch delete; it is rebuilt on each delete click.
     */
    private List<ExposureListBean.DataBean> datas;
    /**
     * True while not in manage mode. The manager label click flips it and shows or hides the
     * select-all bar.
     */
    private boolean isComplete = true;
    private SharedPreferences sp;
    private String secret;
    private int userid;
    /**
     * Page number for load-more. Refresh resets it to 1, so the first load-more asks for page 2.
     */
    private int thisPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exposure);
        ButterKnife.bind(this);

        // An empty secret and a userid of 0 are the defaults when no login has been stored.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);

        // initView must run before the first fetch, because the response callback writes into list
        // and adapter, which it creates.
        initTitle();
        initView();
        getMyExposureData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so that a login finished in LoginActivity (opened from the add
        // button) is used by the next request.
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
    }

    private void initTitle() {
        title.setTitle("我的曝光台");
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
            public void onClick(View view) {
                // Adding needs a stored secret; an empty or missing one sends the user to log in
                // instead.
                if (secret!=null && !secret.equals("")) {
                    Intent intent = new Intent(context, PublishExposureActivity.class);
                    intent.putExtra("flag", 1);
                    // onActivityResult matches request code 6 to reload the list after publishing.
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
        list = new ArrayList<>();
        datas = new ArrayList<>();

        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");

        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MyExposureAdapter(context);
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);


        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Items are added delete first, then modify, but onMenuItemClick picks the action by
            // title text, so these titles must match the strings compared there.
            @Override
            public void create(SwipeMenu menu) {
                // create "删除" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(R.color.RGB8);
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

                //create "修改" item
                SwipeMenuItem updateItem = new SwipeMenuItem(
                        context);
                // set item background
                updateItem.setBackground(R.color.RGB13);
                // set item width
                updateItem.setWidth(DensityUtil.dip2px(context, 90));
                // set item title
                updateItem.setTitle("修改");
                // set item title fontsize
                updateItem.setTitleSize(18);
                // set item title font color
                updateItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(updateItem);
            }
        };
        // set creator
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);

        //下拉刷新上啦加载回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and the rows emptied before fetching, because
                // getMyExposureData appends to list. finishRefresh stops the spinner right after
                // the request is queued, not when the reply arrives.
                thisPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getMyExposureData();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                thisPage++;
                getMoreMyExposureData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick({R.id.tv_manager, R.id.all_checkBox, R.id.tv_delete})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_manager:
                // The adapter receives the label text from before this click, and only then is the
                // label swapped. Entering manage mode passes the current label, and leaving passes
                // "完成".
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

    /*全选*/
    private void doCheckAll() {
        // Copies the select-all checkbox's new state onto every loaded row; on an empty list only
        // the adapter is notified.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(checkBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /*删除选项*/
    private void deletSelected() {
        // The selection is rebuilt from scratch so rows chosen for an earlier delete are not sent
        // again.
        datas.clear();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isChoosed()) {
                datas.add(list.get(j));
            }
        }
        // If nothing is chosen, only a toast is shown and no request is sent.
        if (datas.size() <= 0) {
            ToastUtils.showShortToast(context, "请选择删除项");
        } else {
            // The delete call takes the ids as an Integer array; for example, chosen rows with ids
            // 12 and 30 give ids = {12, 30}.
            ids = new Integer[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ids[i] = datas.get(i).getId();
            }
            Http.getApi().deleteMyExposureData(ids).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        ToastUtils.showShortToast(context, "删除成功");
                        // autoRefresh runs the pull-to-refresh listener, which clears list and
                        // reloads the first page, so deleted rows disappear without list being
                        // edited here. A non-200 reply or a failure changes nothing on screen.
                        refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Loads ten posts and appends them to list. It always sends thisPage 1, whatever the field
     * holds.
     */
    private void getMyExposureData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", 1);
        map.put("secret", secret);
        map.put("pageNum", 10);
        Http.getApi().getMyExposureData(map).enqueue(new Callback<ExposureListBean>() {
            @Override
            public void onResponse(Call<ExposureListBean> call, final Response<ExposureListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appends the rows, then hands the whole list to the adapter and
                            // re-attaches it so the view redraws from the first row.
                            list.addAll(response.body().getData());
                            if (adapter != null) {
                                adapter.refresh(list);
                                listview.setAdapter(adapter);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ExposureListBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * Fetches page thisPage at ten rows per page and passes only that page's rows to
     * adapter.setData.
     */
    private void getMoreMyExposureData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);
        Http.getApi().getMyExposureData(map).enqueue(new Callback<ExposureListBean>() {
            @Override
            public void onResponse(Call<ExposureListBean> call, final Response<ExposureListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<ExposureListBean.DataBean> data = response.body().getData();
                            adapter.setData(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ExposureListBean> call, Throwable t) {
                // Undoes the increment made in onLoadmore, so the next load-more asks for this
                // same page again.
                thisPage--;
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * One-element id array used for single-row deletes.
     */
    Integer[] deleteIds;

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Ignores a tap that arrives while list is empty, for example just after a refresh has
        // cleared it.
        if (list != null && list.size() > 0) {
            int id = list.get(position).getId();
            String title = menu.getMenuItem(index).getTitle();
            if (title.equals("修改")) {
                Intent intent = new Intent(context, EditExposureActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 8);
            } else if (title.equals("删除")) {
                deleteSingle(id);
            }
        }
        return false;
    }

    /*单个删除*/
    private void deleteSingle(int id) {
        // Sends one id to the same batch delete endpoint. Success reloads the list via
        // autoRefresh, and a failure is silent.
        deleteIds = new Integer[1];
        deleteIds[0] = id;
        Http.getApi().deleteMyExposureData(deleteIds).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "删除成功");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Id array built by deletSelected for the batch delete.
     */
    Integer[] ids;

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // The adapter calls this after a row's check changes. The select-all box is ticked only
        // when every loaded row is chosen.
        if (isAllCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isAllCheck() {

        // Returns true for an empty list, since no row is unchosen.
        for (ExposureListBean.DataBean group : list) {
            if (!group.isChoosed())
                return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the publish (6) or edit (8) screens reload; cancelled
        // returns keep the current rows.
        if (resultCode == RESULT_OK) {//RESULT_OK
            if (requestCode == 6 || requestCode == 8) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, and the detail screen receives the row's server id, not
        // the list position.
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, ExposureDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }

}
