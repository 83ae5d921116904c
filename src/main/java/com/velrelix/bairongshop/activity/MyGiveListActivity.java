/*
 * Shows the listings fetched for the stored user id in a paged list whose rows swipe open to
 * reveal actions, with pull-to-refresh, load-more and a manage mode for deleting several items at
 * once. The login secret and user id are read from the "login" preferences and sent with each list
 * request. Page 1 loads on create, and later pages load through load-more. Selection lives in each
 * item's choosed flag, which the select-all box, the adapter's check callback and bulk delete all
 * read. A successful delete, or a publish or edit screen that returns RESULT_OK, triggers a
 * refresh that empties the list and reloads page 1.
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
import com.velrelix.bairongshop.adapter.MyGivelistAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.TodayGiveListBean;
import com.velrelix.bairongshop.edit.EditGiveActivity;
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

public class MyGiveListActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, MyGivelistAdapter.CheckInterface {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Login token from the "login" preferences. An empty value counts as not logged in, and the
     * token is sent with every list request.
     */
    private String secret;
    private SharedPreferences sp;
    /**
     * Falls back to 0 when no user id is stored, and is sent as the "id" parameter of the list
     * request.
     */
    private int userid ;
    /**
     * Page counter that starts at 1. It is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int thisPage=1;
    /**
     * Item clicks and swipe-menu actions look up their position in this list.
     */
    private List<TodayGiveListBean.DataBean> list; //全部数据
    /**
     * Rebuilt from scratch at the start of every bulk delete.
     */
    private List<TodayGiveListBean.DataBean> datas; //选中删除数据
    private MyGivelistAdapter adapter;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.layout_allSelect)
    RelativeLayout layout_allSelect;
    @BindView(R.id.all_checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * true is normal mode with the select-all bar hidden, and each tap on tv_manager flips it.
     */
    private boolean isComplete=true;//管理完成标识
    /**
     * Ids sent by bulk delete, sized to the number of selected items.
     */
    Integer[] ids;
    /**
     * One-element array, so a single delete can use the same batch delete endpoint.
     */
    Integer[] deleteIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_givelist);
        ButterKnife.bind(this);
        // Preferences have to load before initTitle and getMyGiveData, because both read secret
        // and userid.
        sp = getSharedPreferences("login",MODE_PRIVATE);
        secret = sp.getString("secret","");
        userid = sp.getInt("userid",0);
        initTitle();
        // initView must run before the first fetch, because the response callback adds into list
        // and refreshes adapter, and both are created there.
        initView();
        getMyGiveData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the credentials on every resume, so a login finished in LoginActivity takes
        // effect when the user comes back here.
        secret = sp.getString("secret","");
        userid = sp.getInt("userid",0);
    }

    private void initTitle() {
        title.setTitle("我的供应");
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
                // Publishing needs a non-empty secret. Without one, the user gets a toast and is
                // sent to LoginActivity with type 0.
                if(secret!=null && !secret.equals("")){
                    Intent intent = new Intent(context,PublishGiveActivity.class);
                    // Request code 6 is matched in onActivityResult, where a RESULT_OK reply
                    // refreshes the list.
                    startActivityForResult(intent,6);
                }else {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        sp = getSharedPreferences("login",MODE_PRIVATE);
        secret = sp.getString("secret","");
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MyGivelistAdapter(context);
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);
        // Each row gets two swipe actions, delete first and then edit. onMenuItemClick dispatches
        // on these title strings, so the titles here and there must stay identical.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB8);
                // The width is given as 90 dp and converted to pixels for the current screen
                // density.
                deleteItem.setWidth(DensityUtil.dip2px(context,90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

                SwipeMenuItem changeItem = new SwipeMenuItem(context);
                changeItem.setBackground(R.color.RGB13);
                changeItem.setWidth(DensityUtil.dip2px(context,90));
                changeItem.setTitle("修改");
                changeItem.setTitleSize(18);
                changeItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(changeItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);
        // Refresh restarts at page 1 and empties list before fetching, so the new first page
        // replaces the old rows instead of being added after them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                thisPage=1;
                list.clear();
                adapter.notifyDataSetChanged();
                getMyGiveData();
                // The indicator closes at once, because the fetch is asynchronous and completes
                // later in its callback.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page number is advanced before the request, so the first load-more asks for
                // page 2.
                thisPage+=1;
                getMoreMyGiveData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * A single handler for the manage toggle, the select-all box and the delete button, chosen by
     * view id.
     */
    @OnClick({R.id.tv_manager,R.id.all_checkBox,R.id.tv_delete})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.tv_manager:
                // setMessage gets the label as it was before this toggle, so the adapter sees the
                // old mode's text, for example "完成" when leaving manage mode.
                if (isComplete == true) {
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
     * 删除所有选中项
     */
    private void deletSelected() {
        // Gathers the items whose choosed flag is set. If none are selected, it shows a toast and
        // sends no request.
        datas.clear();
        for (int i=0;i<list.size();i++){
            if (list.get(i).isChoosed())
            {
                datas.add(list.get(i));
            }
        }
        if(datas.size()<=0){
            ToastUtils.showShortToast(context,"请选择删除项");
            return;
        }
        Log.e("选择项",datas.toString());
        // Ids keep list order, so selected items with ids 4, 7 and 9 are sent as {4, 7, 9}.
        ids = new Integer[datas.size()];
        for (int i=0;i<datas.size();i++){
            ids[i] = datas.get(i).getId();
        }
        Http.getApi().deleteMyGiveData(ids).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("批量删除结果",response.toString());
                // Only code 200 counts as success. autoRefresh then reloads from page 1, so the
                // deleted rows disappear.
                if(response.body() != null && response.body().getCode() == 200){
                    ToastUtils.showShortToast(context,"删除成功");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });

    }

    /**
     * 全部选中
     */
    private void doCheckAll() {
        // A CheckBox has already toggled when its click listener runs, so isChecked gives the new
        // state, and the same tap either selects all items or clears all of them.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(checkBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests page thisPage, 10 items per page, for the stored user id and secret. On code 200 it
     * appends the returned items to list and re-attaches the adapter.
     */
    private void getMyGiveData() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",userid);
        map.put("thisPage",thisPage);
        map.put("secret",secret);
        map.put("pageNum",10);
        Http.getApi().getMyGiveListData(map).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, final Response<TodayGiveListBean> response) {
                Log.e("我的供应数据",response.toString());
                if(response.body() != null && response.body().getCode() == 200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Items are appended, so a caller that wants a fresh list has to clear
                            // it first, as the refresh listener does.
                            list.addAll(response.body().getData());
                            if (adapter != null) {
                                if (list.size()>=0 && list!=null) {
                                    adapter.refresh(list);
                                    listview.setAdapter(adapter);
                                } else {
                                    layout_allSelect.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends the same request as getMyGiveData for the current thisPage, but hands the returned
     * page to the adapter through setData instead of adding it to list.
     */
    private void getMoreMyGiveData(){
        Map<String,Object> map = new HashMap<>();
        map.put("id",userid);
        map.put("thisPage",thisPage);
        map.put("secret",secret);
        map.put("pageNum",10);
        Http.getApi().getMyGiveListData(map).enqueue(new Callback<TodayGiveListBean>() {
            @Override
            public void onResponse(Call<TodayGiveListBean> call, final Response<TodayGiveListBean> response) {
                Log.e("我的更多供应数据",response.toString());
                if(response.body() != null && response.body().getCode() == 200){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                List<TodayGiveListBean.DataBean> data = response.body().getData();
                                adapter.setData(data);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TodayGiveListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * ListView Item点击
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
        // Opens the detail screen with the id of the tapped item, using position as a direct index
        // into list.
        if(list!=null && list.size()>0){
            Intent intent = new Intent(context,TodayGiveDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if(list!=null && list.size()>0){
            int itemId = list.get(position).getId();
            // The action is identified by its title, not by index, so it depends on the titles set
            // in the menu creator.
            String itemName = menu.getMenuItem(index).getTitle();
            if(itemName.equals("修改")){
                Intent intent = new Intent(context,EditGiveActivity.class);
                intent.putExtra("id",itemId);
                startActivityForResult(intent,8);
            }
            else if(itemName.equals("删除")){
                deleteSingle(itemId);
            }
        }
        // Returning false lets the swipe list close the open menu after the action.
        return false;
    }

    /**
     * 单个删除
     * @param id
     */
    private void deleteSingle(int id) {
        // Sends the one id through the batch delete endpoint. On code 200 it shows a toast and
        // reloads from page 1.
        deleteIds = new Integer[1];
        deleteIds[0] = id;
        Log.e("选择项",deleteIds[0]+"");
        Http.getApi().deleteMyGiveData(deleteIds).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("单个删除结果",response.toString());
                if(response.body() != null && response.body().getCode() == 200){
                    ToastUtils.showShortToast(context,"删除成功");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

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

    private boolean isAllCheck() {
        // Returns true for an empty list, because the loop never finds an unchosen item.
        for (TodayGiveListBean.DataBean groupBean : list) {
            if (!groupBean.isChoosed())
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 (publish) and request 8 (edit) both reload the list, but only when the child
        // screen returns RESULT_OK. A cancel leaves the list as it is.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 6:
                    refreshLayout.autoRefresh();
                    break;
                case 8:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
