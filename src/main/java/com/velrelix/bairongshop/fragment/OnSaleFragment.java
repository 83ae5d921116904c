/*
 * Lists a shop's on-sale goods in a swipe-menu list and supports taking several of them down at
 * once. The shop id comes from the "index" argument and the secret from the "login" preferences,
 * and both go into every request. Pull-down reloads through getOnSaleGoods, pull-up fetches the
 * next page with getMoreOnSaleGoods, and a local "update_onsale" broadcast with flag 1 also
 * reloads. EventBus strings switch the adapter between normal and manage mode, where the
 * select-all bar appears. Deleting collects the checked items into datas, sends their ids, and on
 * success starts an automatic refresh.
 */
package com.velrelix.bairongshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.activity.PublishSpecialPriceActivity;
import com.velrelix.bairongshop.adapter.OnSaleAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.OnSaleBean;
import com.velrelix.bairongshop.edit.EditGoodsActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnSaleFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, OnSaleAdapter.CheckInterface {
    @BindView(R.id.listview)
    SwipeMenuListView listView;
    private OnSaleAdapter adapter;

    /**
     * Read from the "index" argument in onCreateView and sent as "shopId".
     */
    private int shopId;
    private SharedPreferences sp;
    private String secret;
    /**
     * Items that back the list view and hold each row's checked state; getOnSaleGoods appends to
     * it, and the menu, click and batch actions index into it.
     */
    private List<OnSaleBean.DataBean> list;
    /**
     * Used only by the load-more request; the first-page request always sends page 1.
     */
    private int thisPage=1;
    private LocalBroadcastManager localBroadcastManager;
    // 必要的广播
    private  MyBroadcastReciver myBroadcastReciver;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Scratch list of checked items, rebuilt on each batch take-down.
     */
    private List<OnSaleBean.DataBean> datas;
    /**
     * Set from the swiped row in onMenuItemClick just before the next screen is started.
     */
    private int id;
    /**
     * Ids of the checked items, sized to datas for the take-down request.
     */
    Integer[] ids;
    private double price;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.layout_allSelect)
    RelativeLayout layoutAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Stores the index under "index"; onCreateView reads it back as the shop id.
     */
    public static Fragment getInstance(int index){
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        OnSaleFragment fragment=new OnSaleFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_on_sale,container,false);
        ButterKnife.bind(this,view);
        // Arguments must have been set, so instances come from getInstance.
        shopId=getArguments().getInt("index");
        // The secret is read from the "login" preferences and sent with every request.
        sp=getActivity().getSharedPreferences("login",Context.MODE_PRIVATE);
        secret=sp.getString("secret","");
        // Obtained before initView, which registers the receiver with it.
        localBroadcastManager=LocalBroadcastManager.getInstance(context);
        initView();
        // initView runs first because the response appends to list, and initView is where list is
        // created.
        getOnSaleGoods();
        return  view;
    }
    private void initView(){
        list=new ArrayList<>();
        datas=new ArrayList<>();
        // Guarded because EventBus rejects a second registration of the same subscriber, and
        // onCreateView can run again for the same fragment instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter=new OnSaleAdapter(context);
        adapter.refresh(list);
        listView.setAdapter(adapter);
        //设置重写checked status
        adapter.setCheckInterface(this);
        //创建slide view
        SwipeMenuCreator creator=new SwipeMenuCreator() {
            // Every row gets the same two 90 dp swipe items; onMenuItemClick tells them apart by
            // title, so the titles here and there must match.
            @Override
            public void create(SwipeMenu menu) {
                //创建第一个item
                SwipeMenuItem item=new SwipeMenuItem(context);
                //设置item的背景
                item.setBackground(R.color.shop_car);
                // dp is converted to pixels for the current screen density.
                item.setWidth(DensityUtil.dip2px(context,90));
                item.setTitle("特价");
                item.setTitleSize(18);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
                //创建第二个item
                SwipeMenuItem item1=new SwipeMenuItem(context);
                item1.setBackground(R.color.RGB9);
                item1.setWidth(DensityUtil.dip2px(context,90));
                item1.setTitle("修改");
                item1.setTitleSize(18);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);
        // 刷新与加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout ref) {
                // After 500 ms resets thisPage, empties list and reloads, closing the indicator as
                // soon as the request is queued.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        thisPage=1;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getOnSaleGoods();
                        refreshLayout.finishRefresh();//结束刷新时调用
                    }
                },500);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Moves to the next page before the request; the failure handler of
                        // getMoreOnSaleGoods undoes this.
                        thisPage+=1;
                        getMoreOnSaleGoods();
                        refreshLayout.finishLoadmore();//结束刷新时调用
                    }
                },500);
            }
        });
        // 动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_onsale");
        // When the view is recreated, the receiver from the last initView is unregistered first so
        // only one instance listens.
        if(myBroadcastReciver!=null){
            localBroadcastManager.unregisterReceiver(myBroadcastReciver);
        }
        myBroadcastReciver = new MyBroadcastReciver();
        localBroadcastManager.registerReceiver(myBroadcastReciver, filter);
    }
    /**
     * Runs on the main thread because it touches views. "管理" shows the select-all bar and "完成"
     * hides it, and both pass the string to the adapter; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if(message.equals("管理")){
            adapter.setMessage(message);
            adapter.notifyDataSetChanged();
            layoutAllSelect.setVisibility(View.VISIBLE);
        }else if(message.equals("完成")){
            adapter.setMessage(message);
            adapter.notifyDataSetChanged();
            layoutAllSelect.setVisibility(View.GONE);
        }

    }
    private void  getOnSaleGoods(){
      // First-page request: shop id, page 1, six items and the secret.
      Map<String,Object> map=new HashMap<>();
      map.put("shopId",shopId);
        map.put("thisPage",1);
        map.put("pageNum",6);
        map.put("secret",secret);
        showDialog(context,"加载中...");
        Http.getApi().onSaleGoods(map).enqueue(new Callback<OnSaleBean>() {
            @Override
            public void onResponse(Call<OnSaleBean> call, Response<OnSaleBean> response) {
                Log.e("在售商品",response.toString());
                closeDialog();
                if(response.body()!=null && response.body().getCode()==200){
                  // Appends, so the refresh and broadcast paths clear list before calling this to
                  // avoid duplicate rows.
                  list.addAll(response.body().getData());
                  if(adapter!=null){
                      adapter.refresh(list);
                      adapter.notifyDataSetChanged();
                      listView.setAdapter(adapter);
                  }
            }
            }

            @Override
            public void onFailure(Call<OnSaleBean> call, Throwable t) {
                 closeDialog();
                 Log.e("在售商品失败",String.valueOf(t.getMessage()));
            }
        });
    }
    private void getMoreOnSaleGoods(){
        // Same parameters as the first-page request, but with the current thisPage.
        Map<String,Object> map=new HashMap<>();
        map.put("shopId",shopId);
        map.put("thisPage",thisPage);
        map.put("pageNum",6);
        map.put("secret",secret);
        Http.getApi().onSaleGoods(map).enqueue(new Callback<OnSaleBean>() {
            @Override
            public void onResponse(Call<OnSaleBean> call, Response<OnSaleBean> response) {
                if(response.body()!=null && response.body().getCode()==200){
                    List<OnSaleBean.DataBean> data=response.body().getData();
                    if(adapter!=null){
                        adapter.setData(data);
                    }
                }
            }
            @Override
            public void onFailure(Call<OnSaleBean> call, Throwable t) {
                // Rolls back the pull-up increment; a failed page 3 leaves thisPage at 2, so the
                // next pull-up asks for page 3 again.
                thisPage--;
            }
        });
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Looks up the swiped row in list by position and keeps its id and price in fields.
        id=list.get(position).getId();
        price=list.get(position).getPrice();
        // The tapped menu item is identified by its title text, not by its index.
        String title=menu.getMenuItem(index).getTitle().toString();
        if(title.equals("特价")){
            // Price and id are passed to the special-price screen as "price" and "goodsid".
            Intent intent=new Intent(context, PublishSpecialPriceActivity.class);
            intent.putExtra("price",price);
            intent.putExtra("goodsid",id);
            startActivity(intent);


        }else if(title.equals("修改")){
            Intent intent=new Intent(context, EditGoodsActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        }
        return false;
    }
    /**
     * ButterKnife routes both the select-all checkbox and the delete text here.
     */
    @OnClick({R.id.all_checkBox, R.id.tv_delete})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.tv_delete:
                   soldoutGoods();

                break;
        }
    }
    //批量下架
    private void soldoutGoods() {
        // datas is cleared so that earlier selections do not carry over.
        datas.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoosed()) {
                datas.add(list.get(i));
            }
        }
        // With nothing checked, a toast is shown and neither the dialog nor the request starts.
        if (datas.size() <= 0) {
            ToastUtils.showShortToast(context,"请选择删除项");
            return;
        }
        Log.e("选择项",datas.toString());
        // One slot per checked item: with six rows and rows 0 and 3 checked, ids has length 2 and
        // holds those two ids.
        ids=new Integer[datas.size()];
        showDialog(context,"下架中...");
        for (int i = 0; i < datas.size(); i++) {
           ids[i]=datas.get(i).getId();
    }
        Http.getApi().soldOutGoods(ids,secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                 Log.e("批量下架结果",response.toString());
                closeDialog();
                // On code 200 the server message is toasted, and autoRefresh(1000) starts the
                // pull-down handler, which clears list and reloads page 1 so the removed goods
                // drop out.
                if(response.body()!=null && response.body().getCode()==200){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                   //刷新数据
                    refreshLayout.autoRefresh(1000);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"下架失败");
            }
        });
    }

    // 设置全选
    private void doCheckAll() {
        // Copies the select-all checkbox state onto every item, so checking it selects all rows
        // and unchecking it clears them all.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoosed(allCheckBox.isChecked());
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id",list.get(position).getId());
        context.startActivity(intent);
    }
    // 选项
    @Override
    public void checkGroup(int position, boolean isChecked) {

        // Called by the adapter when a row's checkbox changes; it keeps the select-all box in step
        // with the rows.
        if (isAllCheck())// 是否全部选中
            allCheckBox.setChecked(true);
        else
            allCheckBox.setChecked(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * True only when every item is chosen; an empty list also returns true.
     */
    private boolean isAllCheck() {
        for (OnSaleBean.DataBean item:list)
            if (!item.isChoosed())
                return false;
        return true;
    }
    /**
     * Undoes the EventBus and receiver registrations made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(myBroadcastReciver);
    }
    /**
     * Reloads the list when a local "update_onsale" broadcast arrives.
     */
    class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent must carry extras; the int "flag" is read from them.
            int flag=intent.getExtras().getInt("flag");
            // Only flag 1 with a non-empty list reloads, and list is cleared first because
            // getOnSaleGoods appends.
            if (flag==1&&list!=null&&list.size()>0){
                list.clear();
                getOnSaleGoods();
            }

        }
    }
}
