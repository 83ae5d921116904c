/*
 * Shows the user's own 糖酒会 entries in a paged, swipeable list with add, edit, detail, single
 * delete and batch delete. The secret and userid are read from the "login" SharedPreferences and
 * sent with every list request; an empty secret sends the add button to the login screen instead.
 * The first page loads in onCreate. Pull-to-refresh resets thisPage to 1 and clears list before
 * fetching again, while load-more advances thisPage and hands the next page to the adapter.
 * Successful deletes, and RESULT_OK returns from the publish (6) or edit (8) screens, call
 * autoRefresh and so run that refresh path. Row selection is kept in each DataBean's choosed flag,
 * which the adapter callback, select-all and batch delete all read.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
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
import com.velrelix.bairongshop.adapter.MySugarAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SugarWineListBean;
import com.velrelix.bairongshop.edit.EditSugarActivity;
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
 * 我的糖酒会
 */

public class MySugarPartyActivity extends BaseActivity implements SwipeMenuListView.OnMenuItemClickListener,AdapterView.OnItemClickListener,MySugarAdapter.CheckInterface{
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
    /**
     * 1-based page number sent as "thisPage" with a fixed page size of 10; refresh sets it back to
     * 1 and load-more raises it before requesting.
     */
    private int thisPage = 1;
    private MySugarAdapter adapter;
    /**
     * Rows shown by the list; item clicks, swipe menus, select-all and the selection scan all
     * index into it, while datas is rebuilt on each batch delete.
     */
    private List<SugarWineListBean.DataBean> list;
    private List<SugarWineListBean.DataBean> datas;
    private String secret;
    private int userid;
    /**
     * True in normal mode (button reads 管理, select bar hidden), false in manage mode.
     */
    private boolean isComplete = true;
    Integer[] ids;
    Integer[] deleteIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sugarparty);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login",Context.MODE_PRIVATE);
        // Missing keys fall back to "" and 0, and the add button treats an empty secret as not
        // logged in.
        secret = sp.getString("secret","");
        userid = sp.getInt("userid",0);
        initTitle();
        initView();
        getMySugarPartyData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so values written to the "login" preferences while another
        // screen was on top are used for later requests and the add-button check.
        secret = sp.getString("secret","");
        userid = sp.getInt("userid",0);
    }

    private void initTitle() {
        title.setTitle("我的糖酒会");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySugarPartyActivity.this.finish();
            }
        });

        title.setRightImageButton(R.mipmap.nav_icon_add);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a secret the login screen opens with type 0; otherwise publishing starts
                // with request code 6 so onActivityResult can reload the list after it returns OK.
                if (secret==null || secret.equals("")){
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, PublishSugarWineActivity.class);
                    MySugarPartyActivity.this.startActivityForResult(intent, 6);
                }

            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        datas = new ArrayList<>();
        sp = getSharedPreferences("login", Context.MODE_PRIVATE );
        secret = sp.getString("secret", "");
        listview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MySugarAdapter(context);
        // The adapter starts with the still-empty list; each first-page response passes the filled
        // list to refresh again.
        adapter.refresh(list);
        listview.setAdapter(adapter);
        adapter.setCheckInterface(this);

        // Every row gets two swipe items, 删除 at index 0 and 修改 at index 1; onMenuItemClick tells
        // them apart only by title, so these strings must match the ones checked there.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.RGB8);
                // Each item is 90 dp wide, converted to pixels for the current screen density.
                deleteItem.setWidth(DensityUtil.dip2px(context,90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

                SwipeMenuItem xiugaiItem = new SwipeMenuItem(context);
                xiugaiItem.setBackground(R.color.RGB13);
                xiugaiItem.setWidth(DensityUtil.dip2px(context,90));
                xiugaiItem.setTitle("修改");
                xiugaiItem.setTitleSize(18);
                xiugaiItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(xiugaiItem);
            }
        };
        listview.setMenuCreator(creator);
        listview.setOnItemClickListener(this);
        listview.setOnMenuItemClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The list is emptied before the page-1 request because the response is appended
                // with addAll; the spinner is stopped right after enqueueing, not when the
                // response arrives.
                thisPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getMySugarPartyData(); //刷新加载
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page is advanced before the request, so after the first load (thisPage 1)
                // the first load-more asks for page 2.
                thisPage++;
                getMoreSugarPartyData(); //刷新加载
                refreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick({R.id.tv_manager,R.id.all_checkBox,R.id.tv_delete})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.tv_manager:
                //管理
                if (isComplete){
                    adapter.setMessage(tv_manager.getText().toString());
                    adapter.notifyDataSetChanged();
                    layout_allSelect.setVisibility(View.VISIBLE);
                    isComplete = false;
                    tv_manager.setText("完成");
                }else {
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
     * Copies the ids of every row whose choosed flag is set into ids and sends them in one
     * request; with nothing selected it only shows a toast, and on code 200 autoRefresh reloads
     * from page 1.
     */
    private void deletSelected() {
        datas.clear();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isChoosed()) {
                datas.add(list.get(j));
            }
        }
        if (datas.size() <= 0) {
            ToastUtils.showShortToast(context, "请选择删除项");
        } else {
            ids = new Integer[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ids[i] = datas.get(i).getId();
            }
            Http.getApi().deleteMySugarData(ids).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    // Only a non-null body with code 200 counts as success; any other response
                    // ends silently, with no toast.
                    if (response.body() != null && response.body().getCode() == 200){
                        ToastUtils.showShortToast(context,"删除成功");
                        refreshLayout.autoRefresh();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    ToastUtils.showShortToast(context, "删除失败");
                }
            });
        }
    }

    //全选和反选
    private void doCheckAll() {
        // Runs from the checkbox click, after the box has already toggled, so isChecked gives the
        // new state to copy onto every row.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(checkBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the current thisPage for userid, 10 rows per page, and appends the rows to list
     * before handing it to the adapter again.
     */
    private void getMySugarPartyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);

        Http.getApi().getMySugarListData(map).enqueue(new Callback<SugarWineListBean>() {
            @Override
            public void onResponse(Call<SugarWineListBean> call, Response<SugarWineListBean> response) {
                if (response.body() != null && response.body().getCode()==200){
                    // Rows are appended, not replaced; this relies on onCreate starting with an
                    // empty list and on the refresh listener clearing it.
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        if (list.size()<0 || list==null){
                            layout_allSelect.setVisibility(View.GONE);
                        }else {
                            adapter.refresh(list);
                            listview.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SugarWineListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends the same parameters with the advanced thisPage; the returned rows go only to
     * adapter.setData, and list itself is not changed here.
     */
    private void getMoreSugarPartyData(){
        Map<String, Object> map = new HashMap<>();
        map.put("id", userid);
        map.put("thisPage", thisPage);
        map.put("secret", secret);
        map.put("pageNum", 10);

        Http.getApi().getMySugarListData(map).enqueue(new Callback<SugarWineListBean>() {
            @Override
            public void onResponse(Call<SugarWineListBean> call, Response<SugarWineListBean> response) {
                if (response.body() != null && response.body().getCode()==200){
                    if (adapter != null) {
                        List<SugarWineListBean.DataBean> data = response.body().getData();
                        adapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<SugarWineListBean> call, Throwable t) {
                Log.e("错误信息",String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into list to look up the id passed to the detail
        // screen.
        if (list!=null && list.size()>0){
            Intent intent = new Intent(context, SugarWineDetailActivity.class);
            intent.putExtra("id",list.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The tapped item's title picks the action: 修改 opens the editor with request code 8, and
        // 删除 deletes this row's id at once.
        if (list!=null && list.size()>0){
            int id = list.get(position).getId();
            String title = menu.getMenuItem(index).getTitle();
            if (title.equals("修改")){
                Intent intent = new Intent(context, EditSugarActivity.class);
                intent.putExtra("id",id);
                startActivityForResult(intent,8);
            }else if (title.equals("删除")){
                deleteSingle(id);
            }
        }
        return false;
    }

    /**
     * Wraps the single id in a one-element array so it can use the same endpoint as batch delete.
     */
    private void deleteSingle(int id) {
        deleteIds = new Integer[1];
        deleteIds[0] = id;
        Http.getApi().deleteMySugarData(deleteIds).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    ToastUtils.showShortToast(context,"删除成功");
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
        if (isAllCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    //遍历集合，判断是否全选
    private boolean isAllCheck() {
        // Returns true for an empty list, since no row fails the check.
        for (SugarWineListBean.DataBean bean : list) {
            if (!bean.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored; for 6 (publish) and 8 (edit), autoRefresh triggers the
        // refresh listener, which reloads page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    refreshLayout.autoRefresh();
                    break;
                case 8:
                    refreshLayout.autoRefresh();
                    break;
                    default:
                        break;
            }
        }
    }


}
