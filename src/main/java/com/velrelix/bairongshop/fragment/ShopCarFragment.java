/*
 * Shows the signed-in user's shopping cart as an expandable list, with one group per shop and its
 * goods as children. The cart is fetched with the stored login secret. The reply is handed to a
 * main-thread Handler, which loads the adapter and expands every group. The adapter reports
 * checkbox, quantity and delete actions back through the three implemented interfaces; each of
 * these edits the shared groups list in place and then calls calulate to refresh the total and the
 * item count. The bottom bar starts checkout, or in edit mode runs a batch delete or batch
 * favourite on the server; on success it asks MainActivity to refresh the cart.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.GlobalParms;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.PayActivity;
import com.velrelix.bairongshop.adapter.ShopcatAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.DateUtils;
import com.velrelix.bairongshop.utils.UtilTool;
import com.velrelix.bairongshop.utils.UtilsLog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the bound views and as the adapter's callback target, so the
 * adapter and the fragment share the same groups and goods objects and their chosen flags.
 */
public class ShopCarFragment extends BaseFragment implements
        View.OnClickListener, ShopcatAdapter.CheckInterface, ShopcatAdapter.ModifyCountInterface, ShopcatAdapter.GroupEditorListener {
    /**
     * Sum of price times count over the chosen goods, rebuilt from zero on every calulate call.
     */
    private double mtotalPrice = 0.00;//购物车总价
    /**
     * Number of chosen goods lines, not of units: one line with a count of 3 adds 1. The pay,
     * delete and favourite buttons all refuse to act while this is 0.
     */
    private int mtotalCount = 0;//购物车总数量
    /**
     * Edit mode flag toggled by the title bar's right text; true shows the delete and favourite
     * bar in place of the price and pay bar.
     */
    private boolean flag = false;
    /**
     * Cart groups from the server; every selection, price and delete routine walks this list.
     */
    private List<ShopCarBean.DataBean> groups;//组元素数据列表
    /**
     * Parallel to groups: entry i is the goods list of group i, as the fetch builds it.
     */
    private List<List<ShopCarBean.DataBean.GoodslistBean>> childs;//子元素数据列表
    private MainActivity activity;
    private ShopcatAdapter adapter;
    /**
     * Groups that have at least one chosen item, filled by doDelete just before a batch delete.
     */
    private List<ShopCarBean.DataBean> groupSource;
    /**
     * Chosen goods per group, in the same order as groupSource; pldodelete reads its goods ids
     * from here.
     */
    private ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> childSource;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.order_info)
    LinearLayout orderInfo;
    @BindView(R.id.del_goods)
    TextView delGoods;
    @BindView(R.id.share_info)
    LinearLayout shareInfo;
    @BindView(R.id.collect_goods)
    TextView collectGoods;
    @BindView(R.id.tvsee)
    TextView tvsee;
    @BindView(R.id.layout_check)
    LinearLayout layout_check;
    private View view;
    LinearLayout empty_shopcart;
    /**
     * Login secret read once when the view is created and sent with the cart request.
     */
    private String secret;
    private SharedPreferences sp;
    private long ld;
    /**
     * Goods ids sent in the most recent batch delete request.
     */
    Integer[] results;

    /**
     * Packs the given string into the fragment arguments under the key "str" before the fragment
     * is attached.
     */
    public static ShopCarFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("str", str);
        ShopCarFragment fragment = new ShopCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other host makes this cast throw. The refresh calls
        // after a delete or favourite go through this reference.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // From Lollipop on, the status bar is drawn transparent and set to dark icons so that the
        // title bar shows behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);//4.4不能用
            View decorView = getActivity().getWindow().getDecorView();
            //该常量在 API23开始有(Android6.0)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        // Binds every @BindView field; it must run before initActionBar and the fetch touch those
        // views.
        ButterKnife.bind(this, view);
        empty_shopcart = (LinearLayout) view.findViewById(R.id.layout_empty_shopcart);
        adapter = new ShopcatAdapter(context);
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // With no stored secret, the login screen is opened on top, but the view is still built
        // and the cart request still runs with the empty secret.
        if (secret == null || secret.equals("")) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }

        // initData must create the empty lists before initEvents hands them to the adapter.
        // getShopCar's reply arrives later through the handler, so the list first shows empty and
        // is then refreshed.
        initActionBar();
        initData();
        getShopCar();
        initEvents();

        return view;

    }

    private void initEvents() {

        // The adapter wired to this fragment's callbacks is created here, replacing the one made
        // in onCreateView.
        adapter = new ShopcatAdapter(getActivity());
        adapter.setCheckInterface(this);//关键步骤1：设置复选框的接口
        adapter.setModifyCountInterface(this);//关键步骤2:设置增删减的接口
        adapter.setGroupEditorListener(this);
        listView.setGroupIndicator(null);//将系统的组指示器设置为空
        // The first refresh uses the still-empty lists; the real data arrives later through the
        // handler.
        adapter.refresh(groups, childs);//关键步骤3:初始化数据

        listView.setAdapter(adapter);//设置适配器
        // Opens the product page with the tapped goods' id and name, found by group and child
        // position in groups.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id", groups.get(groupPosition).getGoodslist().get(childPosition).getId());
                intent.putExtra("goodName", groups.get(groupPosition).getGoodslist().get(childPosition).getGoods_name());
                startActivity(intent);
                // Returning false leaves the click unconsumed, so the list's default child
                // handling still runs.
                return false;
            }
        });
        // The scroll listener only logs the first visible position and that row's top offset; it
        // changes no state.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int fistVisiablePosition = view.getFirstVisiblePosition();
                View firstView = view.getChildAt(firstVisibleItem);
                int top = -1;
                if (firstView != null) {
                    top = firstView.getTop();
                }
                UtilsLog.i("firstVisiableItem=" + firstVisibleItem + ",fistVisiablePosition=" + fistVisiablePosition + ",firstView=" + firstView + ",top=" + top);
            }
        });
    }


    private void initData() {
        groups = new ArrayList<>();
        childs = new ArrayList<>();
    }

    /**
     * The request is asynchronous; Retrofit on Android delivers onResponse on the main thread, so
     * the views can be changed directly in the callback.
     */
    private void getShopCar() {
        Http.getApi().getShopCar(secret).enqueue(new Callback<ShopCarBean>() {
            @Override
            public void onResponse(Call<ShopCarBean> call, Response<ShopCarBean> response) {
                // Code 200 means data was returned; a null data list is treated as an empty cart.
                if (response.body() != null && response.body().getCode() == 200) {
                    groups = response.body().getData();
                    if (groups == null) groups = new ArrayList<>();
                    //判断是否需要显示空购物车
                    if (groups.size() > 0 && groups != null) {
                        tv_right.setVisibility(View.VISIBLE);
                        layout_check.setVisibility(View.VISIBLE);
                        orderInfo.setVisibility(View.VISIBLE);
                        allCheckBox.setVisibility(View.VISIBLE);
                        allCheckBox.setChecked(false);
                        //组元素数据
                        for (int i = 0; i < groups.size(); i++) {
                            childs.add(groups.get(i).getGoodslist());
                        }
                        // The lists are passed to the handler in a Bundle, and handleMessage loads
                        // them into the adapter.
                        Message msg = handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groups", (Serializable) groups);
                        bundle.putSerializable("childs", (Serializable) childs);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else {
                        shareInfo.setVisibility(View.GONE);
                        empty_shopcart.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                        layout_check.setVisibility(View.GONE);
                    }
                } else if (response.body() != null && response.body().getCode() == 38) {
                    shareInfo.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                    allCheckBox.setVisibility(View.GONE);
                    empty_shopcart.setVisibility(View.VISIBLE);
                    orderInfo.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    iv_right.setVisibility(View.GONE);
                    ToastUtils.showShortToast(context, "请先登录");
                }

            }

            // A network failure is ignored, so the list stays as it was first drawn (empty).
            @Override
            public void onFailure(Call<ShopCarBean> call, Throwable t) {

            }
        });
    }

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the fragment.
     * It checks adapter for null because onDestroy clears it and a message may still arrive
     * afterwards.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            groups = (List<ShopCarBean.DataBean>) bundle.getSerializable("groups");
            childs = (List<List<ShopCarBean.DataBean.GoodslistBean>>) bundle.getSerializable("childs");
            if (adapter != null) {
                adapter.refresh(groups, childs);//更新数据。重新设置ExpandableListView
                listView.setAdapter(adapter);//设置适配器
                // Expands every group so all goods show at once; with no groups the loop does
                // nothing.
                for (int i = 0; i < groups.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
    };

    /*
    *初始化标题栏
    */

    private void initActionBar() {
        // Sets the title bar to "购物车" with the "编辑" toggle visible and the back and right icons
        // hidden.
        title.setText("购物车");
        title.setTextSize(20);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText("编辑");
        iv_back.setVisibility(View.GONE);
    }

    //设置购物车的数量
    private void setCartNum() {
        // Called from calulate when nothing is chosen; it sets every group's chosen flag to the
        // current state of the select-all box.
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(allCheckBox.isChecked());
            List<ShopCarBean.DataBean.GoodslistBean> childs = groups.get(i).getGoodslist();
            for (ShopCarBean.DataBean.GoodslistBean goodslistBean : childs) {

            }
        }
    }

    //购物车为空
    private void clearCart() {
        // Hides the cart list and the edit bar and shows the empty-cart view.
        llCart.setVisibility(View.GONE);
        shareInfo.setVisibility(View.GONE);
        empty_shopcart.setVisibility(View.VISIBLE);
    }

    //删除购物车商品
    private void doDelete() {
        // Collects the chosen goods without removing them: a group is kept only if at least one of
        // its goods is chosen. For example, with shop A having one chosen item out of two and shop
        // B having none, the result is groupSource = [A] and childSource = [[that item]].
        groupSource = new ArrayList<>();//待删除的组元素
        childSource = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            ShopCarBean.DataBean group = groups.get(i);
            List<ShopCarBean.DataBean.GoodslistBean> childs = group.getGoodslist();
            List<ShopCarBean.DataBean.GoodslistBean> childSourceTemp = new ArrayList<ShopCarBean.DataBean.GoodslistBean>();//待删除的子元素
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChoosed()) {
                    childSourceTemp.add(childs.get(j));
                }
            }
            if (childSourceTemp.size() > 0) {
                childSource.add(childSourceTemp);
                groupSource.add(group);
            }
        }
    }

    /**
     * 选择组
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every goods item in the group to the group's new state, then updates the select-all
        // box from the group flags.
        List<ShopCarBean.DataBean.GoodslistBean> childs = groups.get(groupPosition).getGoodslist();
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }

        // isCheckAll reads only the group flags, not the goods flags.
        if (isCheckAll()) {
            allCheckBox.setChecked(true);//全选
        } else {
            allCheckBox.setChecked(false);//取消全选
        }

        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * True when every group is chosen; with no groups at all it also returns true.
     */
    private boolean isCheckAll() {
        for (ShopCarBean.DataBean group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选择子元素
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 子元素的位置
     * @param isChecked     子元素的选择框的状态
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The group takes the new state only if every goods item in it already has that state. For
        // example, with three items where two are chosen and the change is to checked, one item
        // differs, so the group is set to unchecked.
        boolean allChildSameState = true;//判断该组下面的所有子元素是否处于同一状态
        ShopCarBean.DataBean group = groups.get(groupPosition);
        List<ShopCarBean.DataBean.GoodslistBean> childs = group.getGoodslist();
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);//如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChoosed(false);//否则，组元素一律设置为未选中状态
        }
        if (isCheckAll()) {
            allCheckBox.setChecked(true);//全选
        } else {
            allCheckBox.setChecked(false);//取消全选
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The item is looked up through the adapter by position. The count goes up by one with no
        // upper limit, and only the local item and its row text change.
        ShopCarBean.DataBean.GoodslistBean goods = (ShopCarBean.DataBean.GoodslistBean) adapter.getChild(groupPosition, childPosition);
        int currentCount = goods.getCount();

        currentCount++;
        goods.setCount(currentCount);

        ((TextView) showCountView).setText(String.valueOf(currentCount));
        adapter.notifyDataSetChanged();

        calulate();
    }


    /**
     * 减少数量
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 子元素的位置
     * @param showCountView 用于展示变化后的数量的View
     * @param isChecked     子元素的选中与否的状态
     */

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ShopCarBean.DataBean.GoodslistBean goods = (ShopCarBean.DataBean.GoodslistBean) adapter.getChild(groupPosition, childPosition);
        int currentCount = goods.getCount();
        // A count of 1 is the floor: decreasing does nothing, and the total is not recalculated.
        if (currentCount == 1)
            return;
        currentCount--;
        goods.setCount(currentCount);

        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Copies the select-all box state onto every group and every goods item, then recalculates the
     * total.
     */
    private void doCheckAll() {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(allCheckBox.isChecked());
            List<ShopCarBean.DataBean.GoodslistBean> childs = groups.get(i).getGoodslist();
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChoosed(allCheckBox.isChecked());
            }
        }

        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 删除子条目
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Removes the item only from the local list, with no server call. If the group's last item
        // is removed, the group is removed too, so later group positions shift down by one.
        List<ShopCarBean.DataBean.GoodslistBean> subs = groups.get(groupPosition).getGoodslist();
        subs.remove(childPosition);
        if (subs.size() == 0) {
            groups.remove(groupPosition);
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void groupEditor(int i) {

    }

    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // Does not change the count; it redisplays the item's current count and recalculates the
        // total.
        ShopCarBean.DataBean.GoodslistBean goods = (ShopCarBean.DataBean.GoodslistBean) adapter.getChild(groupPosition, childPosition);
        int currentCount = goods.getCount();
        ((TextView) showCountView).setText(String.valueOf(currentCount));
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * 统计操作<br>
     * 1.先清空全局计数器<br>
     * <p>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * 3.给底部的textView进行数据填充
     */

    private void calulate() {
        // The totals are reset first because the loop below adds to them again from scratch.
        mtotalPrice = 0.00;
        mtotalCount = 0;
        ld = context.getSharedPreferences("NetTime", Context.MODE_PRIVATE).getLong("nettime", 0);
        // Walks every chosen goods item of every group; items that are not chosen add nothing to
        // the count or the price.
        for (int i = 0; i < groups.size(); i++) {
            ShopCarBean.DataBean group = groups.get(i);
            List<ShopCarBean.DataBean.GoodslistBean> childs = group.getGoodslist();
            for (int j = 0; j < childs.size(); j++) {
                ShopCarBean.DataBean.GoodslistBean goods = childs.get(j);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                String today = sdf.format(date);
                String hd_begin_time = goods.getHd_begin_time();
                String hd_end_time = goods.getHd_end_time();
                if (goods.isChoosed()) {
                    mtotalCount++;
                    // Price type 0 adds money times count. For example, goods_money "10.5" with a
                    // count of 3 adds 31.5. BigDecimal keeps the sum free of the rounding error
                    // that plain double addition would add.
                    if (goods.getPrice_type() == 0) {
                        mtotalPrice = BigDecimal.valueOf(mtotalPrice).add(BigDecimal.valueOf(Double.valueOf(goods.getGoods_money())).multiply(BigDecimal.valueOf(goods.getCount()))).doubleValue();
                    } else if (goods.getPrice_type() == 1) {
                        // For price type 1, the discount is taken off each unit only when both
                        // DateUtils checks pass for the begin date, today and the end date. For
                        // example, with "10.5", a discount of 2 and a count of 3, this adds (10.5
                        // − 2) × 3 = 25.5; outside those dates the full 31.5 is added. Any other
                        // price type still counts the item but adds nothing to the price.
                        if (DateUtils.isDate2Bigger(hd_begin_time, today) && DateUtils.isDate2Bigger(today, hd_end_time)) {
                            mtotalPrice = BigDecimal.valueOf(mtotalPrice).add(BigDecimal.valueOf(Double.valueOf(goods.getGoods_money())).subtract(BigDecimal.valueOf(goods.getDiscount())).multiply(BigDecimal.valueOf(goods.getCount()))).doubleValue();
                        } else {
                            mtotalPrice = BigDecimal.valueOf(mtotalPrice).add(BigDecimal.valueOf(Double.valueOf(goods.getGoods_money())).multiply(BigDecimal.valueOf(goods.getCount()))).doubleValue();
                        }
                    }

                }
            }
        }
        // The total is shown as the "¥" sign followed by the double's default text, so 25.5
        // appears as "¥25.5".
        totalPrice.setText("¥" + mtotalPrice);
        goPay.setText("去结算(" + mtotalCount + ")");
        // With nothing chosen, setCartNum copies the select-all box state back onto the group
        // flags.
        if (mtotalCount == 0) {
            setCartNum();
        }
    }

    @OnClick({R.id.all_checkBox, R.id.del_goods, R.id.collect_goods, R.id.go_pay, R.id.tv_right, R.id.tvsee, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.del_goods:
                // Deleting asks for confirmation first; with no chosen goods it only shows a hint.
                if (mtotalCount == 0) {
                    UtilTool.toast(context, "请选择要删除的商品");
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    alertDialog.setMessage("确认要删除该商品吗?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // doDelete must run first, because pldodelete takes its goods ids from
                            // the childSource it fills.
                            doDelete();
                            pldodelete();
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

                break;
            case R.id.collect_goods:
                if (mtotalCount == 0) {
                    UtilTool.toast(context, "请选择要收藏的商品");
                } else {
                    popinCollect();
                }
                break;
            case R.id.go_pay:
                if (mtotalCount == 0) {
                    UtilTool.toast(context, "请选择商品");
                } else {
                    // Builds filtered copies for checkout: only groups with chosen goods, each
                    // paired with just its chosen goods, in cart order.
                    List<ShopCarBean.DataBean> groupsToCart = new ArrayList<>();
                    ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> childToCart = new ArrayList<>();
                    for (int i = 0; i < groups.size(); i++) {
                        ShopCarBean.DataBean group = groups.get(i);
                        List<ShopCarBean.DataBean.GoodslistBean> childs = group.getGoodslist();
                        List<ShopCarBean.DataBean.GoodslistBean> childToTemp = new ArrayList<ShopCarBean.DataBean.GoodslistBean>();
                        for (int j = 0; j < childs.size(); j++) {
                            ShopCarBean.DataBean.GoodslistBean goods = childs.get(j);
                            if (goods.isChoosed()) {
                                childToTemp.add(goods);
                            }
                        }
                        if (childToTemp.size() > 0) {
                            childToCart.add(childToTemp);
                            groupsToCart.add(group);
                        }
                    }

                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("groups", (Serializable) groupsToCart);
                    intent.putExtra("child", childToCart);
                    // The total is passed as the displayed text, "¥" sign included, not as a
                    // number.
                    intent.putExtra("mtotalPrice", totalPrice.getText().toString());
                    startActivity(intent);

                }
                break;
            case R.id.tv_right:
                // Each tap switches between edit mode and checkout mode; setVisiable swaps the
                // bottom bars and the toggle's label.
                flag = !flag;
                setVisiable();
                break;
            case R.id.tvsee:
                GlobalParms.sChangeFragment.changge(0);
                break;
            default:
                break;
        }

    }

    //批量删除
    private void pldodelete() {
        // The secret is read again from preferences rather than taken from the field.
        String secret = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("secret", "");
        // 收集所有待删除商品的id
        List<Integer> ids = new ArrayList<>();
        // Flattens the goods ids of every group's chosen goods into one array for a single delete
        // request.
        for (int i = 0; i < childSource.size(); i++) {
            List<ShopCarBean.DataBean.GoodslistBean> temp = childSource.get(i);
            for (int j = 0; j < temp.size(); j++) {
                ids.add(temp.get(j).getGoods_id());
            }
        }
        results = ids.toArray(new Integer[ids.size()]);
        Http.getApi().deleteGoods(results, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // On code 200 the local lists are left unchanged; MainActivity is asked to refresh
                // the cart instead. Other codes get no message.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    if (activity != null) {
                        activity.setRefreshShopCarFragment();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "删除失败");
            }
        });
    }

    //批量加入收藏夹
    private void popinCollect() {
        // 将所选组元素添加到新的groups里
        Integer[] results1;
        List<ShopCarBean.DataBean> useList = new ArrayList<>();
        // The chosen goods of every shop go in one request, as the batch delete sends them: its
        // reply refreshes the cart, which replaces this fragment.
        List<ShopCarBean.DataBean.GoodslistBean> list = new ArrayList<>();
        // A goods item is collected by its own chosen flag, whether or not its group is chosen.
        for (int i = 0; i < groups.size(); i++) {
            ShopCarBean.DataBean dataBean = groups.get(i);
            if (dataBean.isChoosed()) {
                useList.add(dataBean);
            }
            List<ShopCarBean.DataBean.GoodslistBean> goodslistBeen = dataBean.getGoodslist();

            for (int j = 0; j < goodslistBeen.size(); j++) {
                if (goodslistBeen.get(j).isChoosed()) {
                    list.add(goodslistBeen.get(j));
                }
            }
        }
        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        // The goods ids are copied into an array in the same order as the goods were collected.
        results1 = new Integer[list.size()];
        for (int k = 0; k < list.size(); k++) {
            results1[k] = list.get(k).getGoods_id();
        }
        Http.getApi().popinCollect(results1, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // On code 200 the server's message is shown, MainActivity is asked to refresh the
                // cart, and the total is recalculated from the unchanged local selection.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    if (activity != null) {
                        activity.setRefreshShopCarFragment();
                    }
                    adapter.notifyDataSetChanged();
                    calulate();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });

    }

    //显示编辑状态
    private void setVisiable() {
        // Edit mode hides the price and pay bar, shows the delete and favourite bar, and labels
        // the toggle "完成"; otherwise the bars swap back and the label returns to "编辑".
        if (flag) {
            orderInfo.setVisibility(View.GONE);
            shareInfo.setVisibility(View.VISIBLE);
            tv_right.setText("完成");
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            shareInfo.setVisibility(View.GONE);
            tv_right.setText("编辑");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing adapter makes any late handler message skip the refresh. The lists and totals
        // are emptied together so no stale selection remains.
        adapter = null;
        childs.clear();
        groups.clear();
        mtotalPrice = 0.00;
        mtotalCount = 0;
    }
}
