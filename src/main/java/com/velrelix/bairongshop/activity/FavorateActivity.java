/*
 * Shows the user's favourited goods grouped by shop in an expandable list, loaded from the server
 * with the secret stored at login. The user can open a good, unfavourite it or add it to the cart,
 * either one at a time or for every checked good. onCreate reads the secret, builds the adapter
 * over empty lists and starts the fetch. The fetch callback fills groups and childs and sends them
 * through handler, which rebinds the adapter and expands every group. Checkbox state lives on the
 * beans, and the bottom buttons gather checked beans into parallel lists before sending batch
 * requests.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.FavorateShopAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.FavorateShopBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.UtilsLog;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter callback interfaces so the adapter's checkboxes and per-item icons reach
 * this activity; initView registers it with the adapter.
 */
public class FavorateActivity extends BaseActivity implements FavorateShopAdapter.CheckInterface, FavorateShopAdapter.ModifyCountInterface {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.share_info)
    RelativeLayout share_info;
    @BindView(R.id.tv_addShopCar)
    TextView tv_addShopCar;
    @BindView(R.id.collect_goods)
    TextView collect_goods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * childs.get(i) is the goods list of groups.get(i), so the two lists must stay the same length
     * and order; handler replaces both after each fetch.
     */
    private List<List<FavorateShopBean.DataBean.GoodsBean>> childs;
    private List<FavorateShopBean.DataBean> groups;
    private FavorateShopAdapter adapter;
    /**
     * Opened in onCreate; a missing "secret" entry falls back to the default passed to getString,
     * and that value is still sent with every request.
     */
    private SharedPreferences sp;
    private String secret;
    /**
     * Set by doCollect so the delCollection callback can change the tapped icon.
     */
    ImageView imageView;
    FavorateShopBean.DataBean.GoodsBean good;
    /**
     * Built by AddShopCar and read by toJsonString: childlist.get(i) holds the checked goods of
     * grouplist.get(i).
     */
    private List<FavorateShopBean.DataBean> grouplist;
    private ArrayList<List<FavorateShopBean.DataBean.GoodsBean>> childlist;
    /**
     * Built by CancleCollection in the same parallel form and read by plCancleCollection.
     */
    private ArrayList<List<FavorateShopBean.DataBean.GoodsBean>> childSource;
    private List<FavorateShopBean.DataBean> groupSource;
    /**
     * Copied from the tapped good in doAddShopCar for addShopCar to send.
     */
    private int shopid;
    private int goodsid;
    ImageView shopcar;
    private long ld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorate);
        // Binding must come before initTitle and initView because both use the bound views, and
        // the secret must be read before getFavorateData sends it.
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        initView();
        getFavorateData();
    }

    private void initView() {
        groups = new ArrayList<>();//组元素数据列表
        childs = new ArrayList<>();//子元素数据列表
        adapter = new FavorateShopAdapter(context);
        adapter.setCheckInterface(this);//关键步骤1：设置复选框接口
        adapter.setModifyCountInterface(this);//关键步骤2:设置取消收藏与加入购物车接口
        listView.setGroupIndicator(null);
        // The adapter starts on the same empty lists; loaded data reaches it later through
        // handler.
        adapter.refresh(groups, childs);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // Positions index groups, which handler keeps in step with the adapter's data.
                intent.putExtra("id", groups.get(groupPosition).getGoods().get(childPosition).getId());
                intent.putExtra("goodName", groups.get(groupPosition).getGoods().get(childPosition).getGoodsName());
                startActivity(intent);
                return true;
            }
        });

        // groups was just created empty, so this loop expands nothing here; groups are expanded
        // after loading, in handler.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisiableItem,
                                 int visiableItemCount, int totalItemCount) {

                // Only logs positions; top is -1 when getChildAt finds no view at that index.
                int fistVisiablePosition = view.getFirstVisiblePosition();
                View firstView = view.getChildAt(firstVisiableItem);
                int top = (firstView == null) ? -1 : firstView.getTop();
                UtilsLog.i("firstVisiableItem=" + firstVisiableItem + ",fistVisiablePosition=" + fistVisiablePosition + ","
                        + "firstView=" + firstView + ",top=" + top);
            }
        });
        
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // After 500 ms both lists are cleared before the refetch, because getFavorateData
                // appends to childs instead of replacing it; finishRefresh runs as soon as the
                // request is queued, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        groups.clear();
                        childs.clear();
                        adapter.notifyDataSetChanged();
                       getFavorateData();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initTitle() {
        title.setTitle("收藏夹");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getFavorateData() {
        Http.getApi().getFavorateShop(secret).enqueue(new Callback<FavorateShopBean>() {
            @Override
            public void onResponse(Call<FavorateShopBean> call, Response<FavorateShopBean> response) {
                // A null body or any code other than 200 leaves the list as it was and shows
                // nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    groups = response.body().getData();
                    // A null data field is treated as an empty list, which takes the "no data"
                    // branch below.
                    if (groups == null) groups = new ArrayList<>();
                    if (groups != null && groups.size() > 0) {
                        share_info.setVisibility(View.VISIBLE);
                        for (int i = 0; i < groups.size(); i++) {
                            FavorateShopBean.DataBean datas = groups.get(i);
                            // Adds the group's own goods list object, so a checked flag set
                            // through the adapter is also seen when reading groups.
                            childs.add(datas.getGoods());
                        }

                        // Both lists travel to handler in a Bundle, and handler does the adapter
                        // update.
                        Message message = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groups", (Serializable) groups);
                        bundle.putSerializable("childs", (Serializable) childs);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        // With no favourites the bottom action bar is hidden and a "no data" toast
                        // is shown.
                        share_info.setVisibility(View.GONE);
                        ToastUtils.showShortToast(context, "暂无数据");
                    }

                }
            }

            @Override
            public void onFailure(Call<FavorateShopBean> call, Throwable t) {

            }
        });
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            groups = (List<FavorateShopBean.DataBean>) bundle.getSerializable("groups");
            childs = (List<List<FavorateShopBean.DataBean.GoodsBean>>) bundle.getSerializable("childs");
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // refresh gives the adapter the new lists, and setAdapter again rebuilds the list
                // views; every group is then expanded, since the group indicator was removed in
                // initView.
                adapter.refresh(groups, childs);
                listView.setAdapter(adapter);
                for (int i = 0; i < groups.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
    };

    /**
     * One-slot id array for single unfavourites; doCollect overwrites the slot on each tap.
     */
    Integer[] source = new Integer[1];

    @Override
    public void doCollect(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // showCountView is the tapped favourite icon, kept so the response can reset its image.
        imageView = (ImageView) showCountView;
        good = (FavorateShopBean.DataBean.GoodsBean) adapter.getChild(groupPosition, childPosition);
        source[0] = good.getId();
        delCollection();

    }

    private void delCollection() {
        showDialog(context, "取消中...");
        Http.getApi().delCollection(source, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    // On success the icon returns to its default image and autoRefresh fires the
                    // refresh listener, which clears and reloads the whole list after 500 ms.
                    imageView.setImageResource(R.mipmap.favorites_icon_collection_def);
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    refreshLayout.autoRefresh();

                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void doAddShopCar(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        shopcar = (ImageView) showCountView;
        FavorateShopBean.DataBean.GoodsBean goodsBean = (FavorateShopBean.DataBean.GoodsBean) adapter.getChild(groupPosition, childPosition);
        goodsid = goodsBean.getId();
        shopid = goodsBean.getShopId();
        addShopCar();
    }

    private void addShopCar() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopid", shopid);
        params.put("goodsid", goodsid);
        // Each tap adds one unit, with count sent as a string.
        params.put("count", "1");
        params.put("secret", secret);
        showDialog(context, "添加中...");
        Http.getApi().addShopCar(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    // The cart icon turns to its highlighted image only after the server reports
                    // success.
                    shopcar.setImageResource(R.mipmap.tab_icon_shopping_hig);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Only the goods' flags change here; the shop bean's own choosed flag is left as it was.
        List<FavorateShopBean.DataBean.GoodsBean> childList = groups.get(groupPosition).getGoods();
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setChoosed(isChecked);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The scan includes the tapped good itself. Example: with three goods and isChecked true,
        // if all three flags are true the shop is checked; if any one is false the shop is
        // unchecked.
        boolean allChildSameState = true;//判断本组子元素是否全部与当前勾选状态一致
        FavorateShopBean.DataBean shopBean = groups.get(groupPosition);
        List<FavorateShopBean.DataBean.GoodsBean> goodsBeanList = shopBean.getGoods();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            //判断本组是否全选
            if (goodsBeanList.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            shopBean.getShop().setChoosed(isChecked);// 当子条目全部处于同一状态时，把该组条目的状态设置为统一状态
        } else {
            // 不全选中
            shopBean.getShop().setChoosed(false);// 只要有一个子元素状态不一致，父元素状态都为未选中状态
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.collect_goods, R.id.tv_addShopCar})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.collect_goods:

                // CancleCollection rebuilds childSource from the checked flags before the size
                // check, so nothing checked means an empty list and a "please select goods" toast.
                CancleCollection();
                if (childSource.size() <= 0) {
                    ToastUtils.showShortToast(context, "请选择商品");
                    return;
                }
                plCancleCollection();

                break;
            case R.id.tv_addShopCar:
                // AddShopCar likewise rebuilds childlist, which must happen before plAddShopCar
                // calls toJsonString.
                AddShopCar();
                if (childlist.size() <= 0) {
                    ToastUtils.showShortToast(context, "请选择商品");
                    return;
                }
                plAddShopCar();

                break;
        }
    }

    /**
     * Shops with no checked goods are skipped, so indexes here need not match groups. Example:
     * shop A with nothing checked and shop B with b1 and b2 checked gives childSource [[b1, b2]]
     * and groupSource [B].
     */
    private void CancleCollection() {
        groupSource = new ArrayList<>();
        childSource = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            FavorateShopBean.DataBean shopBean = groups.get(i);
            List<FavorateShopBean.DataBean.GoodsBean> goodsBeanList = shopBean.getGoods();
            List<FavorateShopBean.DataBean.GoodsBean> tempList = new ArrayList<>();
            for (int j = 0; j < goodsBeanList.size(); j++) {
                FavorateShopBean.DataBean.GoodsBean bean = goodsBeanList.get(j);
                if (bean.isChoosed()) {
                    tempList.add(bean);
                }
            }
            if (tempList.size() > 0) {
                childSource.add(tempList);
                groupSource.add(shopBean);
            }
        }
    }

    private void plCancleCollection() {
        // Sends one delCollection request for each checked good; every successful response shows a
        // toast and starts a full refresh.
        for (int i = 0; i < childSource.size(); i++) {
            List<FavorateShopBean.DataBean.GoodsBean> goodsBeanList = childSource.get(i);

            for (int j = 0; j < goodsBeanList.size(); j++) {
                Integer[] source = new Integer[goodsBeanList.size()];
                source[j] = (goodsBeanList.get(j).getId());
                showDialog(context, "正在取消...");
                Http.getApi().delCollection(source, secret).enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        closeDialog();
                        if (response.body() != null && response.body().getCode() == 200) {
                            ToastUtils.showShortToast(context, response.body().getMsg());
                            refreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        closeDialog();
                        ToastUtils.showShortToast(context, "网络异常，请稍后重试");
                    }
                });
            }
        }
    }

    /**
     * Same selection pass as CancleCollection, but it fills grouplist and childlist for the batch
     * cart request.
     */
    private void AddShopCar() {
        grouplist = new ArrayList<>();
        childlist = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            FavorateShopBean.DataBean shopBean = groups.get(i);
            List<FavorateShopBean.DataBean.GoodsBean> goodsBeanList = shopBean.getGoods();
            List<FavorateShopBean.DataBean.GoodsBean> tempList = new ArrayList<>();
            for (int j = 0; j < goodsBeanList.size(); j++) {
                FavorateShopBean.DataBean.GoodsBean bean = goodsBeanList.get(j);
                if (bean.isChoosed()) {
                    tempList.add(bean);
                }
            }
            if (tempList.size() > 0) {
                childlist.add(tempList);
                grouplist.add(shopBean);
            }
        }
    }

    /**
     * 将选中的商品转换为String  数据拼装JSONArray数组和JSONObject对象
     */

    public String toJsonString() {
        // Builds one object per selected shop, for example shop 7 with goods 11 and 12 gives
        // [{"shopid":7,"goodsid":[{"id":11},{"id":12}]}]; the shop id comes from
        // grouplist.get(i).getShop().
        JSONArray array = new JSONArray();
        for (int i = 0; i < childlist.size(); i++) {
            JSONArray array2 = new JSONArray();

            List<FavorateShopBean.DataBean.GoodsBean> goodsBeanList = childlist.get(i);
            JSONObject object1 = new JSONObject();
            try {
                object1.put("shopid", grouplist.get(i).getShop().getId());
                for (int j = 0; j < goodsBeanList.size(); j++) {
                    JSONObject object = new JSONObject();
                    object.put("id", goodsBeanList.get(j).getId());
                    array2.put(object);
                }
                object1.put("goodsid", array2);
                // When a JSONException is thrown, the put on this line is skipped, so only that
                // shop is left out of the array.
                array.put(object1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    private void plAddShopCar() {
        String json = toJsonString();
        showDialog(context, "添加中...");
        // All selected goods go in one request; success shows only the server's message and leaves
        // the check flags and icons unchanged.
        Http.getApi().plAddShopCar(json, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }
}
