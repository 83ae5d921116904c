/*
 * Shows the logged-in user's own old-wine listings and lets them add, view, edit and delete them,
 * one at a time or several at once. onCreate reads the secret and userid from the "login"
 * preferences, sets up the title bar, list, swipe menu and refresh listeners, then loads page 1.
 * The field list is the one data list the adapter shows. Any list position from a click indexes
 * into it. After a delete, or an OK result from the publish or edit screen,
 * refreshLayout.autoRefresh runs the refresh listener, which resets to page 1, clears list and
 * reloads. The manage toggle shows the select-all bar, and row checkbox changes come back through
 * checkGroup.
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
import com.velrelix.bairongshop.adapter.MyOldWineAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.OldWineListBean;
import com.velrelix.bairongshop.edit.EditOldWineActivity;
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
 * 主页--〉我的老酒
 */
public class MyOldWineActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, MyOldWineAdapter.CheckInterface {

    @BindView(R.id.title)
    TitleView title;

    @BindView(R.id.listview)
    SwipeMenuListView listview;
    /**
     * Built in initView and given the same list object, so changes to list show after
     * notifyDataSetChanged.
     */
    private MyOldWineAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_manager)
    TextView tv_manager;

    @BindView(R.id.all_checkBox)
    CheckBox checkBox;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.layout_allSelect)
    RelativeLayout layout_allSelect;

    /**
     * Rows on screen. Click positions in onItemClick and onMenuItemClick are read from here, and
     * refresh clears it before reloading.
     */
    private List<OldWineListBean.DataBean> list;
    /**
     * Stored so onResume can re-read the login values without opening the preferences again.
     */
    private SharedPreferences sp;
    /**
     * Empty when logged out: the add button checks this, and it is sent as the "secret" request
     * parameter.
     */
    private String secret;
    /**
     * Sent as the "id" request parameter. It is 0 when no userid was saved.
     */
    private int userid;
    //分页数据
    private int thisPage=1;
    /**
     * True while manage mode is off. Each click on tv_manager flips it, and the select-all bar is
     * shown only while it is false.
     */
    private boolean isComplete=true;

    /**
     * Rows picked for a batch delete. deletSelected clears and refills it on every call.
     */
    private List<OldWineListBean.DataBean> datas;
    /**
     * Ids sent in the batch delete, in the same order as datas.
     */
    Integer ids[];
    /**
     * One-element array for deleteSingle, so it can use the same delete endpoint as the batch.
     */
    Integer deleteIds[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_old_wine);
        ButterKnife.bind(this);

        // Both login values come from the private "login" file. A missing secret becomes "" and a
        // missing userid becomes 0.
        sp=getSharedPreferences("login",MODE_PRIVATE);
        secret=sp.getString("secret","");
        userid=sp.getInt("userid",0);

        initTitle();
        initView();

        // First load uses thisPage 1 and a page size of 10.
        getMyOldWineData();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in LoginActivity (started by the add
        // button) takes effect when the user comes back here.
        secret=sp.getString("secret","");
        userid=sp.getInt("userid",0);
    }

    private void initTitle() {
        title.setTitle("我的老酒");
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
                // A null or empty secret counts as logged out: the user is sent to LoginActivity
                // with type 0 instead of the publish screen.
                if(secret==null||secret.equals("")){//未登录
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(context,PublishOldWineActivity.class);
                    // Request code 6 is matched in onActivityResult, which reloads the list when
                    // the result is OK.
                    startActivityForResult(intent,6);//表示请求页面是“发布老酒”
                }

            }
        });
    }


    private void initView() {
        list = new ArrayList<>();
        datas=new ArrayList<>();
        // Reads the same preferences and secret that onCreate has just read.
        sp=getSharedPreferences("login",MODE_PRIVATE);
        secret=sp.getString("secret","");

        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter=new MyOldWineAdapter(context);
        // Giving the adapter the list before any data arrives means it starts empty. It fills when
        // the first response adds to list.
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);

        // Every row gets two swipe items, delete first and edit second. onMenuItemClick picks the
        // action by comparing titles, so "删除" and "修改" here must match the strings it checks.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                // set item background
                deleteItem.setBackground(R.color.RGB8);
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title font size
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

                // create "edit" item
                SwipeMenuItem editItem = new SwipeMenuItem(
                        context);
                // set item background
                editItem.setBackground(R.color.RGB13);
                // set item width
                editItem.setWidth(DensityUtil.dip2px(context, 90));
                // This title is what onMenuItemClick compares to start EditOldWineActivity.
                editItem.setTitle("修改");
                editItem.setTitleSize(18);
                editItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(editItem);
            }
        };
        listview.setMenuCreator(creator);
        
        // Row taps open the detail screen. Swipe item taps go to onMenuItemClick.
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 and emptying list first means the reply replaces the rows
                // instead of being added after old ones. finishRefresh runs at once and does not
                // wait for the reply.
                thisPage=1;
                list.clear();
                adapter.notifyDataSetChanged();
                getMyOldWineData();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page. Its rows go to adapter.setData, not into list, and
                // finishLoadmore runs before the reply comes back.
                thisPage++;
                getMoreMyOldWineData();
                refreshLayout.finishLoadmore();
            }
        });


    }

    @OnClick({R.id.tv_manager,R.id.all_checkBox,R.id.tv_delete})
    public void OnClickView(View view){
        switch (view.getId()){
            // The label is passed to adapter.setMessage before it is changed, so the adapter gets
            // "管理" when manage mode turns on and "完成" when it turns off.
            case R.id.tv_manager://管理
                if(isComplete){
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();//改变内容状态
                    layout_allSelect.setVisibility(View.VISIBLE);
                    isComplete=false;
                    tv_manager.setText("完成");
                }else{
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();//改变内容状态
                    layout_allSelect.setVisibility(View.GONE);
                    isComplete=true;
                    tv_manager.setText("管理");
                }
                break;
            case R.id.all_checkBox://全选
                // The checkbox has already toggled when this click arrives, so doCheckAll reads
                // the new state.
                doCheckAll();
                break;
            case R.id.tv_delete://删除多选
                deletSelected();
                break;
        }

    }

    /**
     * Collects the chosen rows from list and sends all their ids in one delete request. A 200
     * reply shows a toast and reloads from page 1. Other replies show nothing, and a failed call
     * shows a failure toast. With nothing chosen, only a prompt is shown and no request is made.
     */
    private void deletSelected() {
        datas.clear();
        for(int i=0;i<list.size();i++){
            if(list.get(i).isChoosed()){
                datas.add(list.get(i));
            }
        }

        if(datas.size()>0){
            ids=new Integer[datas.size()];
            for (int i=0;i<datas.size();i++){
                ids[i]=datas.get(i).getId();
            }

            Http.getApi().deleteMyOldWineData(ids).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    if(response.body()!=null&&response.body().getCode()==200){
                        ToastUtils.showShortToast(context,"删除成功");
                        refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    ToastUtils.showShortToast(context,"删除失败");
                }
            });

        }else{
            ToastUtils.showShortToast(context,"请选择删除项");
        }

    }

    /**
     * Sets every row's chosen flag to match the select-all box. With an empty list it only
     * redraws.
     */
    private void doCheckAll() {

        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (checkBox.isChecked()) {
                list.get(i).setChoosed(true);
            } else {
                list.get(i).setChoosed(false);
            }
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * 获取数据
     */

    private void  getMyOldWineData() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",userid);
        map.put("thisPage",thisPage);
        map.put("secret",secret);
        map.put("pageNum",10);

        Http.getApi().getMyOldWine(map).enqueue(new Callback<OldWineListBean>() {
            @Override
            public void onResponse(Call<OldWineListBean> call, Response<OldWineListBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    list.addAll( response.body().getData());
                    if (adapter!=null){
                        adapter.refresh(list);
                        // Setting the adapter again redraws the whole list from list after the
                        // rows are added.
                        listview.setAdapter(adapter);
                    }

                }

            }

            @Override
            public void onFailure(Call<OldWineListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Same request parameters as getMyOldWineData, using the page number that onLoadmore has just
     * increased. Rows from a 200 reply go to adapter.setData.
     */
    private void  getMoreMyOldWineData() {
        Map<String,Object> map=new HashMap<>();
        map.put("id",userid);
        map.put("thisPage",thisPage);
        map.put("secret",secret);
        map.put("pageNum",10);

        Http.getApi().getMyOldWine(map).enqueue(new Callback<OldWineListBean>() {
            @Override
            public void onResponse(Call<OldWineListBean> call, Response<OldWineListBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    if (adapter!=null){
                        List<OldWineListBean.DataBean> data = response.body().getData();
                        adapter.setData(data);
                    }

                }

            }

            @Override
            public void onFailure(Call<OldWineListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     *   item标题点击
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The empty check keeps position from indexing an empty list. The row's id is passed to
        // the detail screen as "id".
        if(list!=null&&list.size()>0){
            Intent intent=new Intent(context,OldWineDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * 菜单选择
     * @param position
     * @param menu
     * @param index
     * @return
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The action is picked by the tapped item's title. Edit opens EditOldWineActivity with
        // request code 8, and delete sends that one id. Returning false lets the swipe menu close
        // after the tap.
        if(list!=null&&list.size()>0){
            int id=list.get(position).getId();
            String title=menu.getMenuItem(index).getTitle();
            if(title.equals("修改")){
                Intent intent=new Intent(context,EditOldWineActivity.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,8);//表示请求页面是“修改”
            }else if(title.equals("删除")){
                deleteSingle(id);
            }
        }

        return false;
    }

    /**
     * Uses the same delete endpoint and reply handling as the batch delete, with a one-element id
     * array.
     */
    private void deleteSingle(final int id) {
        deleteIds=new Integer[1];
        deleteIds[0]=id;
        Http.getApi().deleteMyOldWineData(deleteIds).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,"删除成功");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context,"删除失败");
            }
        });
    }


    /**
     * 如果全部选中了就把全选选中，否则的话就清除全选选中
     * @param position
     * @param isChecked
     */
    @Override
    public void checkGroup(int position, boolean isChecked) {

        // Called by the adapter when a row's checkbox changes. The select-all box is ticked only
        // while every row in list is chosen.
        if(isAllCheck())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        adapter.notifyDataSetChanged();

    }

    /**
     * 判断是否全部选中
     * @return
     */
    private boolean isAllCheck() {
        // Returns false at the first unchosen row. An empty list returns true.
        for (OldWineListBean.DataBean bean : list) {
            if (!bean.isChoosed())
                return false;
        }

        return true;
    }



    /**
     * onActivityResult 结果监听
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload. Both publish (6) and edit (8) run the same refresh, which
        // reloads list from page 1.
        if(resultCode==RESULT_OK){
           if( requestCode==6){//发布老酒返回
               refreshLayout.autoRefresh();
           }else if(requestCode==8){//修改老酒返回
               refreshLayout.autoRefresh();
           }
        }
    }


}
