/*
 * Shows the signed-in user's own clearance listings in a swipe-menu list with pull-to-refresh and
 * load-more, and lets the user open, edit or delete one entry, or select several and delete them
 * together. The "login" shared preferences supply the user id and secret, which go with every list
 * request. Server rows are collected in `list`, which the adapter shows and which clicks,
 * selection and deletion read. A successful delete, publish (request 6) or edit (request 8) calls
 * autoRefresh, whose listener clears `list` and fetches the first page again. The manage button
 * switches between normal mode and a mode that shows the select-all bar, and tells the adapter
 * which mode applies.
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
import com.velrelix.bairongshop.adapter.MyClearCangAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ClearCangListBean;
import com.velrelix.bairongshop.edit.EditClearActivity;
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

public class MyClearCangActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, MyClearCangAdapter.CheckInterface {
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
    private SharedPreferences sp;
    private String secret;
    /**
     * Defaults to 0 when no login is stored; sent as "id" in every list request.
     */
    private int userid;
    private MyClearCangAdapter adapter;
    /**
     * Rows shown by the adapter; item clicks, swipe actions, select-all and batch delete all index
     * or scan this list, and a refresh empties it.
     */
    private List<ClearCangListBean.DataBean> list;
    /**
     * Scratch list rebuilt on each batch delete from the rows marked as chosen.
     */
    private List<ClearCangListBean.DataBean> datas;
    Integer[] ids;
    Integer[] deleteIds;
    /**
     * Page counter for load-more: reset to 1 on refresh and incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    private int thisPage = 1;
    /**
     * True in normal mode (button reads "管理"); false in manage mode, where the select-all bar is
     * visible.
     */
    private boolean isComplete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclearcang);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        userid = sp.getInt("userid", 0);
        // The views must be bound and the credentials read before the first fetch, because
        // getMyClearCangData sends userid and secret.
        initTitle();
        initView();
        getMyClearCangData();
    }

    private void initTitle() {
        title.setTitle("我的清仓");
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
                // A missing secret falls back to "" and is treated as not signed in, so the user
                // is sent to LoginActivity with type 0 instead of the publish screen.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PublishQingCangActivity.class);
                    // Request code 6 is matched in onActivityResult to reload the list after a
                    // successful publish.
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
        /***左滑删除*****/
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MyClearCangAdapter(context);
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);
        // Every row gets two swipe items, "删除" and then "修改", each 90dp wide converted to pixels
        // by DensityUtil; onMenuItemClick chooses the action by title, not by index.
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
                SwipeMenuItem update = new SwipeMenuItem(context);
                update.setBackground(R.color.RGB13);
                update.setWidth(DensityUtil.dip2px(context, 90));
                update.setTitle("修改");
                update.setTitleSize(18);
                update.setTitleColor(Color.WHITE);
                menu.addMenuItem(update);
            }
        };

        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);
        // Clearing rows and resetting the page before refetching keeps the first page from being
        // appended to the old rows; finishRefresh is called at once, not when the response
        // arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                list.clear();
                adapter.notifyDataSetChanged();
                thisPage = 1;
                getMyClearCangData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page number is raised before the request, so request N+1 follows page N.
                thisPage++;
                getMoreMyClearCangData();
                refreshLayout.finishLoadmore();
            }
        });

    }
    @OnClick({R.id.tv_manager,R.id.all_checkBox,R.id.tv_delete})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.tv_manager:
                // The adapter is given the button's label before it changes, so it receives "管理"
                // when entering manage mode and "完成" when leaving it.
                if(isComplete){
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();
                    layout_allSelect.setVisibility(View.VISIBLE);
                    isComplete=false;
                    tv_manager.setText("完成");
                }else{
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();
                    layout_allSelect.setVisibility(View.GONE);
                    isComplete=true;
                    tv_manager.setText("管理");
                }
                break;
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.tv_delete:
                //批量删除
                deletSelected();
                break;
        }
    }

    /**
     * Builds the id list from rows marked as chosen; with none chosen it shows a toast and sends
     * no request. On code 200 the list reloads; a null body or another code gives no message.
     */
    private void deletSelected() {
        datas.clear();
        for(int i=0;i<list.size();i++){
            if(list.get(i).isChoosed()){
                datas.add(list.get(i));
            }
        }
        if(datas.size()<=0){
            ToastUtils.showShortToast(context,"请选择删除项");
            return;
        }
        Log.e("选择项",datas.toString());
        // Ids keep list order: if rows 0 and 2 of three are chosen, ids holds the id of row 0,
        // then of row 2.
        ids = new Integer[datas.size()];
        for (int i = 0;i<datas.size();i++) {
            ids[i] = datas.get(i).getId();
        }
        Http.getApi().deleteMyClearData(ids).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("批量删除结果", response.toString());
                if(response.body()!=null && response.body().getCode()==200){
                    ToastUtils.showShortToast(context,"删除成功");
                    // Triggers the refresh listener, which empties list and fetches page 1 again.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context,"删除失败");
            }
        });
    }

    private void doCheckAll() {
        for (int j = 0; j < list.size(); j++) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() already
            // holds the new state that is copied to every row.
            list.get(j).setChoosed(checkBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Always asks for page 1 with 10 rows per page and appends the result to list, which the
     * refresh listener has emptied first.
     */
    private void getMyClearCangData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", 1);
        map.put("secret", secret);
        map.put("pageNum", 10);
        Http.getApi().getMyClearCang(map).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
                Log.e("我的求购数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response rows are added to the shared list on the UI thread,
                            // then the adapter is refreshed from it and reattached so the list
                            // view redraws.
                            list.addAll(response.body().getData());
                            if (adapter != null) {
                                adapter.refresh(list);
                                listview.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                Log.e("错误信息", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Asks for page thisPage with the same parameters and passes the returned rows to
     * adapter.setData; list itself is not changed here.
     */
    private void getMoreMyClearCangData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);
        Http.getApi().getMyClearCang(map).enqueue(new Callback<ClearCangListBean>() {
            @Override
            public void onResponse(Call<ClearCangListBean> call, Response<ClearCangListBean> response) {
                Log.e("我的求购数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                List<ClearCangListBean.DataBean> lists = response.body().getData();
                                adapter.setData(lists);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ClearCangListBean> call, Throwable t) {
                Log.e("错误信息", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on an empty list are ignored; otherwise the row's id is passed to the detail
        // screen.
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, ClearCangDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The library closes the swiped menu after this method returns false.
        if (list != null && list.size() > 0) {
            int goods_id = list.get(position).getId();
            String menuTitle = menu.getMenuItem(index).getTitle();
            if (menuTitle.equals("修改")) {
                Intent intent = new Intent(context, EditClearActivity.class);
                intent.putExtra("id", goods_id);
                // Request code 8 is matched in onActivityResult to reload the list after a
                // successful edit.
                startActivityForResult(intent, 8);
            } else if (menuTitle.equals("删除")) {
                deleteSingle(goods_id);
            }
        }
        return false;
    }

    //单个删除
    private void deleteSingle(int id) {
        // The single id is wrapped in a one-element array so that the same delete endpoint as the
        // batch delete can be used.
        deleteIds = new Integer[1];
        deleteIds[0] = id;
        Log.e("选择项", "" + deleteIds[0]);
        Http.getApi().deleteMyClearData(deleteIds).enqueue(new Callback<BaseEntity>() {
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
        if(isAllCheck()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list, because the loop never runs.
     */
    private boolean isAllCheck() {
        for(ClearCangListBean.DataBean l:list){
            if(l.isChoosed()==false)
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; if the publish or edit screen is cancelled, the current rows
        // stay as they are.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
        if(requestCode==8 && resultCode==RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

}
