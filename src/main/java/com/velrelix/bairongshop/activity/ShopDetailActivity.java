/*
 * Shows one shop's header and a paged grid of its goods, with a tab for all goods and a tab for
 * new goods. Loaders send a map of sort type, search text, page number and shop id to the
 * shop-detail request, then fill the header views and either replace or extend the grid adapter's
 * data. The shared fields flag, thispage and count decide which loader and which page the
 * pull-to-refresh and load-more gestures use. A local broadcast receiver, registered in initView
 * and unregistered in onDestroy, can swap the grid to a brand-filtered result. A popup offers
 * follow/unfollow and report actions, which need the stored login secret.
 */
package com.velrelix.bairongshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.ShopDetailAdapter;
import com.velrelix.bairongshop.adapter.TagAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ShopDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own editor-action listener so the search key on et_search reloads the goods, and
 * as the click listener for the two text views inside the popup.
 */
public class ShopDetailActivity extends BaseActivity implements TextView.OnEditorActionListener ,View.OnClickListener{
    @BindView(R.id.nav_image)
    ImageView nav_image;
    @BindView(R.id.tv_shop_name)
    TextView shopName;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.iv_report)
    ImageView iv_report;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.ry_shop_detail)
    MyGridView ry_shop_detail;
    @BindView(R.id.gv_tag)
    MyGridView gv_tag;
    @BindView(R.id.layout_tag)
    LinearLayout layout_tag;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_wechatNum)
    TextView tv_wechatNum;
    @BindView(R.id.iv_certificateState)
    ImageView iv_certificateState;//商家静肽认证状态
    @BindView(R.id.tv_cetifyYear)
    TextView tv_cetifyYear;//商家静肽认证年份
    @BindView(R.id.tvAutartty)
    TextView tvAutartty;
    /**
     * Page number for the all-goods tab; load-more increments it and refresh resets it to 1.
     */
    private int thispage=1;
    /**
     * Page number for the new-goods tab, sent as thispage by both new-goods loaders.
     */
    private int count=1;
    /**
     * Selects the loader used by refresh and load-more: 1 means the new-goods tab, 2 the all-goods
     * tab. It starts at 2 because the first tab added is selected without a callback firing.
     */
    private int flag=2;
    /**
     * Follow toggle used by the popup: 1 sends a follow request on the next tap, 2 sends an
     * unfollow, and each tap flips it.
     */
    private int type=1;
    private long lastLoadTime;
    private int shopid;//商铺id
    private int brandid;
    private int typeshopid;
    /**
     * Position of the selected sort tag, 0 to 3, sent as "lx"; getNewGoods sends 3, the same value
     * as the fourth tag.
     */
    private int sortType;// default排序;
    /**
     * Items behind the all-goods grid; the item click listener set in getShopDetail reads from it
     * at click time.
     */
    private List<ShopDetailBean.DataBean.GoodlistBean> list;
    private List<String> datas;//标签数据
    private ShopDetailAdapter adapter;
    private LocalBroadcastManager manager;
    private MyReceiver receiver;
    /**
     * Login secret read once in initView; the follow, unfollow, footprint and report paths use it.
     */
    private String secret;
    private SharedPreferences sp;
    private PopupWindow popupWindow;//popu弹窗
    /**
     * Assigned each time showPopu inflates the popup; attenShop later changes guanzhu's text.
     */
    TextView guanzhu;
    TextView report;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        // Order matters: initView binds adapters and listeners that getShopDetail's callback
        // relies on, and initTab must add the tabs before any selection happens.
        initView();
        initTab();
        getShopDetail();

    }

    private void initView() {
        sp=getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // -100 is the value used when the launching intent has no "shopid" extra.
        shopid = getIntent().getIntExtra("shopid", -100);//商铺ID
        et_search.setOnEditorActionListener(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        manager=LocalBroadcastManager.getInstance(context);
        IntentFilter filter=new IntentFilter("com.lu");
        receiver = new MyReceiver();
        manager.registerReceiver(receiver,filter);
        datas = new ArrayList<>();
        list = new ArrayList<>();
        // These four labels feed the sort tag grid; a tapped label's position becomes sortType.
        datas.add("综合");
        datas.add("销量");
        datas.add("价格");
        datas.add("新品");
        // The adapter starts with the empty list so the grid is bound before the first response
        // arrives.
        adapter = new ShopDetailAdapter(context);
        adapter.refresh(list);
        ry_shop_detail.setAdapter(adapter);
        final TagAdapter tagAdapter = new TagAdapter(context,datas);
        gv_tag.setAdapter(tagAdapter);
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped tag and reloads page 1 with the new sort. Resetting
                // thispage means the next load-more asks for page 2, not a page left over from the
                // previous sort.
                tagAdapter.setSelectItem(position);
                sortType = position;
                thispage = 1;
                getShopDetail();
            }
        });
        // Pull-to-refresh reloads the first page of whichever tab flag names.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(flag==1){
                    count=1;
                    getNewGoods();
                    // The request is asynchronous, so the dialog and the refresh indicator are
                    // closed right after enqueueing, before data arrives.
                    closeDialog();
                    refreshLayout.finishRefresh();
                }else if(flag==2){
                    thispage=1;
                    getShopDetail();
                    closeDialog();
                    refreshLayout.finishRefresh();
                }

            }
        });
        // Load-more advances the page counter of the current tab and calls the appending loader;
        // for example, with thispage at 3 it requests page 4 on the all-goods tab.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if(flag==1){
                    count++;
                    getMoreNewGoods();
                    closeDialog();
                    refreshLayout.finishLoadmore();
                }else if(flag==2){
                    thispage++;
                    getMoreShopDetail();
                    closeDialog();
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }

    /**
     * 设置足迹
     */
    private void getAddFootPrinter() {
        // Records a footprint for this shop for the logged-in secret; the response is ignored
        // either way.
        Http.getApi().addFootPrint(secret,shopid,1).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the brand-filtered goods for the shop and brand ids delivered by the broadcast, at the
     * current thispage, and shows them in the grid. Only a code of 200 updates the screen.
     */
    private void getfilt() {
        Map<String,Object>map=new HashMap<>();
        map.put("shopid",typeshopid);
        map.put("brandid",brandid);
        map.put("thispage",thispage);
        Http.getApi().getfilt(map).enqueue(new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    ShopDetailBean.DataBean.ShopBean shop = response.body().getData().getShop();
                    // Reassigns the list field to the returned list rather than copying into it,
                    // so later clear/addAll calls in getShopDetail work on this returned list.
                    list = response.body().getData().getGoodlist();
                    String photoUrl = shop.getPhotoUrl();
                    shopName.setText(shop.getShopName());
                    tv_fans_num.setText(shop.getCount());

                    Picasso.with(context).load("https://shop-images.example/"+photoUrl).transform(new CircleTransform()).placeholder(R.mipmap.home_img_nr).into(iv_avail);
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_shop_detail.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the two tabs; selecting one switches the grid's data source and sets flag for the
     * refresh and load-more handlers.
     */
    private void initTab() {
        mTablayout.addTab(mTablayout.newTab().setText("全部宝贝"));
        mTablayout.addTab(mTablayout.newTab().setText("新品"));
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their label text, so renaming the "新品" tab would send it
                // down the all-goods branch.
                if (tab.getText().equals("新品")) {
                    layout_tag.setVisibility(View.GONE);
                    getNewGoods();
                    // flag is set after the load starts; the loader does not read it, so the order
                    // has no effect on the request.
                    flag=1;
                } else {
                    layout_tag.setVisibility(View.VISIBLE);
                    getShopDetail();
                    flag=2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Always requests page 1, whatever thispage holds. The results replace list and the adapter
     * is reloaded from it.
     */
    private void getShopDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("lx", sortType);
        // The current search box text is sent as "tj", so a refresh or tab switch keeps any search
        // in force.
        map.put("tj", et_search.getText().toString());
        map.put("thispage", 1);//页码
        map.put("shopid", shopid);
        showDialog(context,"加载中...");
        Http.getApi().getShopDetail(map).enqueue(new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                Log.e("店铺详情",response.toString());
                closeDialog();
                // A null response or body is filtered here. A null data, shop or user will
                // throw.
                if (response != null && response.body() != null) {
                    ShopDetailBean.DataBean.ShopBean shop = response.body().getData().getShop();
                    ShopDetailBean.DataBean.ShopBean.UserBean user = shop.getUser();
                    // Refilling list in place keeps the same object that the item click listener
                    // below reads.
                    list.clear();
                    list.addAll(response.body().getData().getGoodlist());
                    // A dealer value of 1 shows the tvAutartty label; any other value hides it.
                    if(shop.getDealer()==1){//经销商是1
                        tvAutartty.setVisibility(View.VISIBLE);
                    }else {
                        tvAutartty.setVisibility(View.GONE);
                    }
                    String photoUrl = shop.getPhotoUrl();
                    shopName.setText(shop.getShopName());
                    tv_fans_num.setText(shop.getCount());
                    tv_wechatNum.setText("微信号：" + shop.getWechat());
                    String state = user.getState();
                    String jf = user.getJf();
                    // State "2" picks between a year label (jf "1") and the approved icon (jf
                    // "0"); any other jf leaves both views as they were. Any other state shows the
                    // normal icon with no year.
                    if (state.equals("2")) {//商家资质审核通过
                        if (jf.equals("1")) {
                            iv_certificateState.setVisibility(View.GONE);
                            tv_cetifyYear.setVisibility(View.VISIBLE);
                            tv_cetifyYear.setText(user.getYear()+"年");
                        } else if (jf.equals("0")) {
                            iv_certificateState.setVisibility(View.VISIBLE);
                            tv_cetifyYear.setVisibility(View.GONE);
                            iv_certificateState.setImageResource(R.mipmap.head_icon_approve_hig);
                        }
                    } else {
                        tv_cetifyYear.setVisibility(View.GONE);
                        iv_certificateState.setVisibility(View.VISIBLE);
                        iv_certificateState.setImageResource(R.mipmap.head_icon_approve_nor);
                    }
                    Picasso.with(context).load("https://shop-images.example/"+photoUrl).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    if (adapter != null) {
                        adapter.refresh(list);
                        ry_shop_detail.setAdapter(adapter);
                        // The listener is re-set on each load; it opens the goods detail with the
                        // id and name of the tapped item in list.
                        ry_shop_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("goodName",list.get(position).getGoodsName());
                                startActivity(intent);
                            }
                        });
                    }
                    // The footprint is recorded after each successful load of the all-goods page,
                    // including refreshes and searches.
                    getAddFootPrinter();
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    /**
     * Requests page thispage with the current sort and search text. The adapter's setData appends
     * the results to the list it holds, which is list.
     */
    private void getMoreShopDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("lx", sortType);
        map.put("tj", et_search.getText().toString());
        // Unlike getShopDetail, this sends the current thispage, which the load-more handler has
        // already incremented.
        map.put("thispage", thispage);//页码
        map.put("shopid", shopid);
        showDialog(context,"加载中...");
        Http.getApi().getShopDetail(map).enqueue(new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                closeDialog();
                if (response != null && response.body() != null) {
                    ShopDetailBean.DataBean.ShopBean shop = response.body().getData().getShop();
                    List<ShopDetailBean.DataBean.GoodlistBean> goodlist = response.body().getData().getGoodlist();
                    String photoUrl = shop.getPhotoUrl();
                    shopName.setText(shop.getShopName());
                    tv_fans_num.setText(shop.getCount());
                    Picasso.with(context).load("https://shop-images.example/" +photoUrl).transform(new CircleTransform()).placeholder(R.mipmap.home_img_nr).into(iv_avail);
                    if (adapter != null) {
                        // setData receives only the new page's goods; the header views are still
                        // rewritten with the shop data from the response.
                        adapter.setData(goodlist);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    /**
     * Loads page count of the new-goods listing by sending sort type 3, replaces the grid's data
     * with it and rebinds the item click listener to this result.
     */
    private void getNewGoods(){
        Map<String, Object> map = new HashMap<>();
        map.put("lx", 3);
        map.put("tj", et_search.getText().toString());
        map.put("thispage",count);
        map.put("shopid", shopid);
        showDialog(context,"加载中...");
        Http.getApi().getShopDetail(map).enqueue(new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                closeDialog();
                if (response != null && response.body() != null) {
                    ShopDetailBean.DataBean.ShopBean shop = response.body().getData().getShop();
                    // Copying into a fresh list gives the click listener its own snapshot,
                    // independent of the list field used by the all-goods tab.
                    final List<ShopDetailBean.DataBean.GoodlistBean> goodlist = new ArrayList<>();
                    goodlist.addAll(response.body().getData().getGoodlist());
                    String photoUrl = shop.getPhotoUrl();
                    shopName.setText(shop.getShopName());
                    tv_fans_num.setText(shop.getCount());
                    Picasso.with(context).load("https://shop-images.example/" +photoUrl).transform(new CircleTransform()).placeholder(R.mipmap.home_img_nr).into(iv_avail);
                    if (adapter != null) {
                        adapter.refresh(goodlist);
                        ry_shop_detail.setAdapter(adapter);
                        // Unlike the all-goods grid, tapping an item here starts the goods detail
                        // and also finishes this activity.
                        ry_shop_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {//新品
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("id", goodlist.get(position).getId());
                                intent.putExtra("goodName",goodlist.get(position).getGoodsName());
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    /**
     * Same request as getNewGoods, but the results are appended through setData instead of
     * replacing the grid's data.
     */
    private void getMoreNewGoods(){
        Map<String, Object> map = new HashMap<>();
        map.put("lx", 3);
        map.put("tj", et_search.getText().toString());
        // count has already been incremented by the load-more handler, so this asks for the next
        // new-goods page.
        map.put("thispage",count);
        map.put("shopid", shopid);
        showDialog(context,"加载中...");
        Http.getApi().getShopDetail(map).enqueue(new Callback<ShopDetailBean>() {
            @Override
            public void onResponse(Call<ShopDetailBean> call, Response<ShopDetailBean> response) {
                closeDialog();
                if (response != null && response.body() != null) {
                    ShopDetailBean.DataBean.ShopBean shop = response.body().getData().getShop();
                    List<ShopDetailBean.DataBean.GoodlistBean> goodlist = response.body().getData().getGoodlist();
                    String photoUrl = shop.getPhotoUrl();
                    shopName.setText(shop.getShopName());
                    tv_fans_num.setText(shop.getCount());
                    Picasso.with(context).load("https://shop-images.example/"+photoUrl+"-shuiyin").transform(new CircleTransform()).placeholder(R.mipmap.home_img_nr).into(iv_avail);
                    if (adapter != null) {
                        // The click listener set by getNewGoods still reads its own snapshot, so
                        // it does not cover items appended here.
                        adapter.setData(goodlist);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败");
            }
        });
    }
    /**
     * Handles the back arrow, the switch-shop icon and the report icon, all bound by ButterKnife.
     */
    @OnClick({R.id.nav_image,R.id.iv_report,R.id.iv_switch})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.nav_image:
                finish();
                break;
            case R.id.iv_switch://跳转到切换店铺界面
                Intent intent = new Intent(context,ShopTypeActivity.class);
                intent.putExtra("shopid",shopid);
                startActivity(intent);
                // Switching shops starts ShopTypeActivity with this shop id and closes the current
                // page.
                finish();
                break;
            case R.id.iv_report://显示弹窗
                showPopu();
                break;
        }
    }

    /**
     * Inflates a new popup on every tap and anchors it under the report icon; its two text views
     * use this activity's onClick.
     */
    private void showPopu() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popu,null);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        guanzhu = (TextView) view.findViewById(R.id.pop_guanzhu);
        report = (TextView) view.findViewById(R.id.pop_report);
        guanzhu.setOnClickListener(this);
        report.setOnClickListener(this);
        popupWindow.showAsDropDown(iv_report);
    }
    private void attenShop() {
        // On code 200 the popup's follow text changes and a refresh reloads the current tab; on
        // code 38 the user is sent to the login screen.
        Http.getApi().attentionShop(shopid,secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,"关注成功");
                    guanzhu.setText("已关注");
                    // autoRefresh triggers the refresh listener, which reloads page 1 of the tab
                    // that flag names.
                    refreshLayout.autoRefresh();
                }else if(response.body()!=null&&response.body().getCode()==38){
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key on the soft keyboard reloads; returning true consumes it, other
        // actions return false and go to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            getShopDetail();
            return true;
        }
        return false;
    }

    /**
     * Listens for the local broadcast registered in initView; a "tag" extra equal to 1 carries
     * brand and shop ids for the filtered load.
     */
    class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
           // Other tag values are ignored, leaving the grid as it is.
           if(intent.getExtras().getInt("tag")==1){
               brandid = intent.getExtras().getInt("brandid");
               typeshopid = intent.getExtras().getInt("shopid");
               getfilt();
           }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
        manager.unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pop_guanzhu:
                // The toggle flips after either branch, including the one that sends the user to
                // log in, so the next tap picks the other action.
                if(type==1){
                    if(secret!=null){
                        attenShop();
                    }else {
                        ToastUtils.showShortToast(context,"请先登录");
                        Intent intent = new Intent(context,LoginActivity.class);
                        startActivity(intent);
                    }
                    type=2;
                }else if(type==2){
                    if(secret!=null){
                        delAttention();
                    }else {
                        ToastUtils.showShortToast(context,"请先登录");
                        Intent intent = new Intent(context,LoginActivity.class);
                        startActivity(intent);
                    }
                    type=1;
                }
                // The popup is always dismissed after a follow tap; the report tap dismisses it
                // only when it opens the report screen.
                popupWindow.dismiss();
                break;
            case R.id.pop_report:
                // Reporting requires a non-empty secret; the shop name shown in the header and the
                // shop id go to ReportActivity.
                if(secret!=null&&!secret.equals("")){
                    Intent intent = new Intent(context,ReportActivity.class);
                    intent.putExtra("goodName",shopName.getText().toString());
                    intent.putExtra("id",shopid);
                    intent.putExtra("stype",7);
                    startActivity(intent);
                    popupWindow.dismiss();
                }else {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sends the unfollow for this shop; on code 200 it shows the server message and refreshes the
     * current tab.
     */
    private void delAttention() {//店铺取消关注
        Http.getApi().delAttention(secret,shopid).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    ToastUtils.showShortToast(context,response.body().getMsg());
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }
}
