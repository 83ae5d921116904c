/*
 * Loads one goods item by the id in the launching intent, shows its fields read-only, lets the
 * user unlock them with the title's right button, and on the second press validates the fields and
 * posts the changes. getDetail sets the shared type string from the server reply, and that string
 * decides which rows are shown, which fields the save reads and which keys it sends. The flag
 * field holds the mode: 1 for viewing, 2 for editing. The pickers for taste and origin only open
 * while flag is 2. A save only goes out after getDetail has succeeded, because saveEditGoods
 * returns at once while type is null.
 */
package com.velrelix.bairongshop.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodDetailBigImgActivity;
import com.velrelix.bairongshop.adapter.DetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.GoodsDetail;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditGoodsActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_product_icon2)
    ImageView ivProductIcon2;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.raw)
    TextView raw;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_state)
    EditText etState;
    @BindView(R.id.tv_raw)
    EditText tvRaw;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_year)
    EditText tvYear;
    @BindView(R.id.tv_product_name)
    EditText tvProductName;
    @BindView(R.id.tv_degree)
    EditText tvDegree;
    @BindView(R.id.tv_netContent)
    EditText tvNetContent;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.et_from)
    EditText etFrom;
    @BindView(R.id.tv_decribe)
    EditText tvDecribe;
    @BindView(R.id.tv_package)
    EditText tvPackage;
    @BindView(R.id.tv_storage)
    EditText tvStorage;
    @BindView(R.id.tv_expire)
    EditText tvExpire;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.layout_brand)
    RelativeLayout layoutBrand;
    @BindView(R.id.layout_degree)
    RelativeLayout layoutDegree;
    @BindView(R.id.layout_state)
    RelativeLayout layoutState;
    @BindView(R.id.layout_year)
    RelativeLayout layoutYear;
    @BindView(R.id.layout_product_name)
    RelativeLayout layoutProductName;
    @BindView(R.id.layout_netContent)
    RelativeLayout layoutNetContent;
    @BindView(R.id.layout_raw)
    RelativeLayout layoutRaw;
    @BindView(R.id.layout_from)
    RelativeLayout layoutFrom;
    @BindView(R.id.layout_decribe)
    RelativeLayout layoutDecribe;
    @BindView(R.id.layout_package)
    RelativeLayout layoutPackage;
    @BindView(R.id.layout_storage)
    RelativeLayout layoutStorage;
    @BindView(R.id.layout_expire)
    RelativeLayout layoutExpire;
    @BindView(R.id.gv_image_list)
    MyGridView gvImageList;
    @BindView(R.id.layout_wine)
    LinearLayout layoutWine;
    @BindView(R.id.et_goodsTitle)
    EditText etGoodsTitle;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.tv_price)
    EditText tvPrice;


    /**
     * The mode switch. initTitle flips it between 1 and 2, and OnClickView checks it before
     * opening a picker, so rows tapped while it is 1 do nothing.
     */
    private int flag = 1;
    /**
     * The goods id from the intent, or 0 when the extra is missing. getDetail and saveEditGoods
     * both send it as "id".
     */
    private int id;
    /**
     * type stays null until a detail reply with code 200 arrives, and saveEditGoods bails out
     * while it is null.
     */
    private String type,taste;
    /**
     * Created empty in initView and filled with the image list by the getDetail callback.
     */
    private DetailImageAdapter adapter;
    private LocalBroadcastManager localBroadcastManager;


    /**
     * Built with the activity but unusable until init(this) runs in onCreate, which comes before
     * any call to showCityPicker.
     */
    private CityPickerView mPicker = new CityPickerView();

    /**
     * Fixed options for selectTaste. The picker's option1 is an index into this list, so the order
     * added in initView is the order shown.
     */
    private ArrayList<String> tastes;

    /**
     * The order matters here: bind before any view access, id before getDetail reads it, and
     * initView before getDetail, because the detail callback refreshes the adapter that initView
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_goods);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        mPicker.init(this);
        initTitle();
        initView();
        getDetail();
    }


    /**
     * The left button just closes the screen. The right button is the edit/save toggle.
     */
    private void initTitle() {
        title.setTitle("修改商品");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First press (flag 1): the label becomes "完成", the fields unlock and flag becomes
                // 2. Second press (flag 2): the label returns to "编辑", the fields lock, a save
                // starts and flag goes back to 1 whether or not validation passes or the request
                // succeeds.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    // The save is asynchronous, and this screen only closes from its success
                    // callback. A failed validation leaves the screen in view mode with the typed
                    // text still in place.
                    saveEditGoods();
                    //保存编辑的商品
                    flag = 1;
                }
            }
        });
    }

    /**
     * Every editable field starts locked so that the screen opens in view mode, matching flag 1.
     * completeState repeats this same list and editState unlocks it, so a new field must be added
     * to all three.
     */
    private void initView() {
        tvProductName.setFocusable(false);
        tvProductName.setFocusableInTouchMode(false);
        tvPrice.setFocusable(false);
        tvPrice.setFocusableInTouchMode(false);
        tvYear.setFocusable(false);
        tvYear.setFocusableInTouchMode(false);
        tvState.setFocusable(false);
        tvState.setFocusableInTouchMode(false);
        etState.setFocusable(false);
        etState.setFocusableInTouchMode(false);
        tvDegree.setFocusable(false);
        tvDegree.setFocusableInTouchMode(false);
        tvNetContent.setFocusable(false);
        tvNetContent.setFocusableInTouchMode(false);
        tvRaw.setFocusable(false);
        tvRaw.setFocusableInTouchMode(false);
        etFrom.setFocusable(false);
        etFrom.setFocusableInTouchMode(false);
        tvDecribe.setFocusable(false);
        tvDecribe.setFocusableInTouchMode(false);
        tvPackage.setFocusable(false);
        tvPackage.setFocusableInTouchMode(false);
        tvStorage.setFocusable(false);
        tvStorage.setFocusableInTouchMode(false);
        tvExpire.setFocusable(false);
        tvExpire.setFocusableInTouchMode(false);
        // The adapter is attached here while still empty, so the grid exists before the detail
        // reply arrives.
        adapter = new DetailImageAdapter(context);
        gvImageList.setAdapter(adapter);
        // The type and brand rows are hidden for every goods type, and getDetail never shows them
        // again.
        layoutType.setVisibility(View.GONE);
        layoutBrand.setVisibility(View.GONE);

        tastes = new ArrayList<>();
        tastes.add("浓香");
        tastes.add("酱香");
        tastes.add("凤香");
        tastes.add("清香");
        tastes.add("芝麻香");
        tastes.add("馥郁香");
        tastes.add("其它香型");
    }

    /**
     * Unlocks the fields that initView locked. Setting focusable-in-touch-mode lets a tap place
     * the cursor and open the keyboard. Each requestFocus pulls focus to that field in turn.
     */
    private void editState() {
        tvProductName.setFocusableInTouchMode(true);
        tvProductName.setFocusable(true);
        tvProductName.requestFocus();
        tvState.setFocusableInTouchMode(true);
        tvState.setFocusable(true);
        tvState.requestFocus();
        tvPrice.setFocusableInTouchMode(true);
        tvPrice.setFocusable(true);
        tvPrice.requestFocus();
        tvYear.setFocusableInTouchMode(true);
        tvYear.setFocusable(true);
        tvYear.requestFocus();
        etState.setFocusableInTouchMode(true);
        etState.setFocusable(true);
        etState.requestFocus();
        tvDegree.setFocusableInTouchMode(true);
        tvDegree.setFocusable(true);
        tvDegree.requestFocus();
        tvNetContent.setFocusableInTouchMode(true);
        tvNetContent.setFocusable(true);
        tvNetContent.requestFocus();
        tvRaw.setFocusableInTouchMode(true);
        tvRaw.setFocusable(true);
        tvRaw.requestFocus();
        etFrom.setFocusableInTouchMode(true);
        etFrom.setFocusable(true);
        etFrom.requestFocus();
        tvDecribe.setFocusableInTouchMode(true);
        tvDecribe.setFocusable(true);
        tvDecribe.requestFocus();
        tvPackage.setFocusableInTouchMode(true);
        tvPackage.setFocusable(true);
        tvPackage.requestFocus();
        tvStorage.setFocusableInTouchMode(true);
        tvStorage.setFocusable(true);
        tvStorage.requestFocus();
        tvExpire.setFocusableInTouchMode(true);
        tvExpire.setFocusable(true);
        tvExpire.requestFocus();


    }

    /**
     * Relocks the same fields as initView, so edits typed after the save press cannot be made
     * until 编辑 is pressed again.
     */
    private void completeState() {
        tvProductName.setFocusable(false);
        tvProductName.setFocusableInTouchMode(false);
        tvPrice.setFocusable(false);
        tvPrice.setFocusableInTouchMode(false);
        tvYear.setFocusable(false);
        tvYear.setFocusableInTouchMode(false);
        tvState.setFocusable(false);
        tvState.setFocusableInTouchMode(false);
        etState.setFocusable(false);
        etState.setFocusableInTouchMode(false);
        tvDegree.setFocusable(false);
        tvDegree.setFocusableInTouchMode(false);
        tvNetContent.setFocusable(false);
        tvNetContent.setFocusableInTouchMode(false);
        tvRaw.setFocusable(false);
        tvRaw.setFocusableInTouchMode(false);
        etFrom.setFocusable(false);
        etFrom.setFocusableInTouchMode(false);
        tvDecribe.setFocusable(false);
        tvDecribe.setFocusableInTouchMode(false);
        tvPackage.setFocusable(false);
        tvPackage.setFocusableInTouchMode(false);
        tvStorage.setFocusable(false);
        tvStorage.setFocusableInTouchMode(false);
        tvExpire.setFocusable(false);
        tvExpire.setFocusableInTouchMode(false);

    }


    /**
     * Both rows are click targets bound by ButterKnife. The switch picks the picker by row id, and
     * each branch is gated on edit mode.
     */
    @OnClick({R.id.layout_state, R.id.layout_from})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_from:
                //选择产地
                if (flag == 2) {
                    selectAddress();
                }
                break;
            case R.id.layout_state:
                //选择口感
                if (flag == 2) {
                    selectTaste();
                }
                break;
        }
    }

    //产地
    private void selectAddress() {
        // The config is rebuilt on every tap, so the wheels open on the default province, city and
        // district each time rather than on the last choice. The wheel type shows three columns:
        // province, city and district.
        CityConfig cityConfig = new CityConfig.Builder().title("产地").titleTextSize(18) //标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9") //标题栏背景色
                .confirTextColor("#cd2727")  //确认按钮文字颜色
                .confirmText("确定")    //左上角确定按钮文字
                .confirmTextSize(16)    //确定按钮文字大小
                .cancelTextColor("#585858") //取消按钮文字颜色
                .cancelText("取消")    //左下角取消按钮文字
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS) //显示类
                // 型，省市县/省市/省
                .showBackground(true) //是否显示半透明背景
                .visibleItemsCount(5)//显示项数
                .province("浙江省")  //默认显示的省份
                .city("杭州市") //默认显示省份下面的城市
                .district("滨江区")    //默认显示省市下面的区县数据
                .provinceCyclic(true) //省份滚轮是否可以循环滚动
                .cityCyclic(true) //城市滚轮是否可以循环滚动
                .districtCyclic(true) //区县滚轮是否循环滚动
                .drawShadows(false) //滚轮不显示模糊效果
                .setLineColor("#dcdcdc") //中间线的颜色
                .setLineHeigh(5)    //中间线高度
                .setShowGAT(false)   //不显示港澳台数据
                .build();
        //设置属性
        mPicker.setConfig(cityConfig); //设置监听，获取返回的省市区对象数据，显示到 TextView值
        // Joins the three names with no separator, e.g. 浙江省 + 杭州市 + 滨江区 gives "浙江省杭州市滨江区". tvFrom
        // is written only when all three are non-null, and onCancel leaves it unchanged. For 红酒
        // and 洋酒, tvFrom is hidden and the save reads etFrom instead.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                if (province != null && city != null && district != null) {
                    tvFrom.setText(
                            province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {

            }
        });

        //显示
        mPicker.showCityPicker();
    }



    //口味
    private void selectTaste() {
        // A new single-column picker is made on each tap. Only option1 is used. Picking the third
        // row gives option1 = 2, which sets tvState to "凤香". The save reads tvState only when type
        // is 白酒.
        OptionsPickerView pickerView = new OptionsPickerView<String>(context);
        pickerView.setPicker(tastes);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                tvState.setText(tastes.get(option1));
            }
        });
        pickerView.show();
    }

    //获取商品详情
    private void getDetail() {
        // The detail request carries just the id. The reply is handled on the callback, so the
        // fields stay blank until it arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Http.getApi().getGoodsDetail(map).enqueue(new Callback<GoodsDetail>() {
            @Override
            public void onResponse(Call<GoodsDetail> call, final Response<GoodsDetail> response) {
                Log.e("商品详情数据", response.toString());
                // The screen is filled only when there is a body with code 200. Any other reply,
                // and onFailure, leave the fields empty and type null.
                if (response.body() != null && response.body().getCode() == 200) {
                    GoodsDetail.DataBean bean = response.body().getData();
                    type = bean.getType();
                    tvProductName.setText(bean.getGoodsName());
                    // Appending "" turns the price value into text for setText. The same is done
                    // for 百货 below.
                    tvPrice.setText(bean.getPrice() + "");
                    // The branch is chosen by exact match on the type string. Each branch fills
                    // its own fields and sets the visibility of rows and labels. A type that
                    // matches no branch keeps the default layout, with only name and price filled.
                    if (type.equals("白酒")) {
                        //白酒
                        tvYear.setText(bean.getYear());
                        tvState.setText(bean.getTaste());
                        tvDegree.setText(bean.getDegree());
                        tvNetContent.setText(bean.getContent());
                        tvRaw.setText(bean.getMaterial());
                        tvFrom.setText(bean.getProductArea());
                        tvDecribe.setText(bean.getDescription());
                        layoutExpire.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);

                    } else if (type.equals("红酒") || type.equals("保健酒")
                            || type.equals("洋酒") || type.equals("啤酒") || type.equals("黄酒")) {
                        //红酒保健酒洋酒啤酒黄酒
                        tvYear.setText(bean.getYear());
                        // The label is renamed from the 白酒 wording for these types. The shown
                        // value is still moved into etState further down.
                        state.setText("口感：");
                        tvState.setText(bean.getTaste());
                        tvDegree.setText(bean.getDegree());
                        tvNetContent.setText(bean.getContent());
                        tvRaw.setText(bean.getMaterial());
                        tvFrom.setText(bean.getProductArea());
                        tvDecribe.setText(bean.getDescription());
                        layoutExpire.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);

                    } else if (type.equals("食品") || type.equals("饮料")) {
                        //食品饮料
                        layoutExpire.setVisibility(View.GONE);
                        state.setText("口味：");
                        tvState.setText(bean.getTaste());
                        tvPackage.setText(bean.getBz());
                        tvNetContent.setText(bean.getContent());
                        tvStorage.setText(bean.getXcff());
                        raw.setText("配料：");
                        tvRaw.setText(bean.getMaterial());
                        tvFrom.setText(bean.getProductArea());
                        tvDecribe.setText(bean.getDescription());
                        layoutDegree.setVisibility(View.GONE);
                        layoutYear.setVisibility(View.GONE);

                    } else if (type.equals("包装")) {
                        //包装
                        layoutYear.setVisibility(View.VISIBLE);
                        tvYear.setText(bean.getYear());
                        layoutPackage.setVisibility(View.VISIBLE);
                        tvPackage.setText(bean.getBz());
                        layoutNetContent.setVisibility(View.VISIBLE);
                        tvNetContent.setText(bean.getContent());
                        layoutStorage.setVisibility(View.VISIBLE);
                        tvStorage.setText(bean.getXcff());
                        layoutRaw.setVisibility(View.VISIBLE);
                        tvRaw.setText(bean.getMaterial());
                        tvFrom.setText(bean.getProductArea());
                        layoutDecribe.setVisibility(View.VISIBLE);
                        tvDecribe.setText(bean.getDescription());
                        layoutDegree.setVisibility(View.GONE);
                        layoutState.setVisibility(View.GONE);
                    } else if (type.equals("百货")) {
                        // 百货 leaves only name, price and origin. Every other row is hidden, and
                        // the package and storage fields are never filled, so a later save sends
                        // them as empty text.
                        layoutProductName.setVisibility(View.VISIBLE);
                        tvProductName.setText(bean.getGoodsName());
                        tvPrice.setText(bean.getPrice() + "");
                        tvFrom.setText(bean.getProductArea());
                        layoutRaw.setVisibility(View.GONE);
                        layoutStorage.setVisibility(View.GONE);
                        layoutPackage.setVisibility(View.GONE);
                        layoutNetContent.setVisibility(View.GONE);
                        layoutYear.setVisibility(View.GONE);
                        layoutDegree.setVisibility(View.GONE);
                        layoutExpire.setVisibility(View.GONE);
                        layoutState.setVisibility(View.GONE);
                        layoutDecribe.setVisibility(View.GONE);
                    }
                    // As on the publish screen, only 白酒 picks its taste, and 红酒 and 洋酒 type
                    // their origin: the field that shows the loaded value is the one the save reads.
                    if (!type.equals("白酒")) {
                        etState.setText(bean.getTaste());
                        etState.setVisibility(View.VISIBLE);
                        tvState.setVisibility(View.GONE);
                    }
                    if (type.equals("红酒") || type.equals("洋酒")) {
                        etFrom.setText(bean.getProductArea());
                        etFrom.setVisibility(View.VISIBLE);
                        tvFrom.setVisibility(View.GONE);
                    }

                    // Kept final so the click listener can hand the whole list to the big-image
                    // screen.
                    final List data = response.body().getData().getImageList();
                    adapter.refresh(data);
                    // The same adapter is set again after the refresh, which re-attaches the
                    // now-filled data to the grid.
                    gvImageList.setAdapter(adapter);
                    gvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Passes every image URL plus the tapped index, so the big-image
                            // screen can open at the image the user touched.
                            Intent intent = new Intent(context, GoodDetailBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) data);
                            intent.putExtra("position", i);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GoodsDetail> call, Throwable t) {

            }
        });
    }

    //保存修改
    private void saveEditGoods() {
        // Reads every field's current text up front. Hidden rows still have text: an empty string,
        // or the value getDetail put there.
        String price = tvPrice.getText().toString();
        String goods_name = tvProductName.getText().toString();
        String year = tvYear.getText().toString();
        String degree = tvDegree.getText().toString();
        String content = tvNetContent.getText().toString();
        String material = tvRaw.getText().toString();
        String description = tvDecribe.getText().toString();
        String bz = tvPackage.getText().toString();
        String ccff = tvStorage.getText().toString();
        // The default taste source is the picker-backed tvState. The chain below replaces it with
        // etState for the types that type their taste.
        String taste = tvState.getText().toString();
        String productArea = tvFrom.getText().toString();

        // Checks run in this order: name, price, type loaded, degree, origin. The first failure
        // shows a toast and returns before any request is built.
        if (TextUtils.isEmpty(goods_name)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(context, "价格不能为空");
            return;
        }

        // A null type means the detail never loaded, so the method sends nothing and shows no
        // message.
        if (type == null) {
            return;
        }
        // Each typed-taste type shows etState, hides tvState and reads etState. 包装 and 百货 match no
        // branch and keep the tvState text, which they never send.
        if (type.equals("红酒")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("保健酒")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("洋酒")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("啤酒")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("食品")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            // Only 食品 changes the hint, and only when a save is pressed.
            etState.setHint("请输入口味");
            taste = etState.getText().toString();
        } else if (type.equals("饮料")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("黄酒")) {
            etState.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            taste = etState.getText().toString();
        } else if (type.equals("白酒")) {
            //白酒
            etState.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            taste = tvState.getText().toString();
        }


        // These two types type their origin, so the picker value in tvFrom is ignored for them.
        if (type.equals("红酒") || type.equals("洋酒")) {
            //红酒洋酒
            productArea = etFrom.getText().toString();
        }

        // Degree is required for the six liquor types and for any type not listed. 食品, 饮料, 包装 and
        // 百货 skip it. For example, 啤酒 with an empty degree shows "度数不能为空" and stops.
        switch (type) {
            case "白酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "红酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "保健酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "洋酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "啤酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "黄酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
            case "食品":
                break;
            case "饮料":
                break;
            case "包装":
                break;
            case "百货":
                break;
            default:
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }

                break;
        }
        // Origin is required for every type. It is checked after degree, so a missing degree is
        // reported first.
        if (TextUtils.isEmpty(productArea)) {
            ToastUtils.showShortToast(context, "产地不能为空");
            return;
        }
        // The secret comes from the "login" preferences and falls back to an empty string when
        // absent. It is sent as stored.
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sharedPreferences.getString("secret", "");

        Map<String, Object> map = new HashMap<>();
        map.put("secret", secret);
        // The id is the same one used to load the detail, so it is 0 if the intent carried none.
        map.put("id", id);

        // The fields sent are decided by type. Types that match none of these branches, such as an
        // unknown type, send only secret and id.
        if (type.equals("饮料") || type.equals("食品")) {
            //饮料食品
            map.put("goods_name", goods_name);
            // Storage goes out under the key "ccff" and package under "bz", even though the local
            // for storage is also named ccff and the loaded value came from getXcff.
            map.put("price", price);
            map.put("taste", taste);
            map.put("bz", bz);
            map.put("content", content);
            map.put("ccff", ccff);
            map.put("material", material);
            map.put("product_area", productArea);
            map.put("description", description);

        } else if (type.equals("白酒") || type.equals("红酒")
                || type.equals("保健酒") || type.equals("洋酒")
                || type.equals("啤酒") || type.equals("黄酒")) {
            //白酒 红酒 保健酒 洋酒 啤酒 黄酒
            map.put("goods_name", goods_name);
            // Liquor sends year and degree but not package or storage. Its year and degree fields
            // were filled by getDetail for these types.
            map.put("price", price);
            map.put("year", year);
            map.put("taste", taste);
            map.put("degree", degree);
            map.put("content", content);
            map.put("material", material);
            map.put("product_area", productArea);
            map.put("description", description);

        } else if (type.equals("包装")) {
            //包装
            map.put("goods_name", goods_name);
            // 包装 sends year, package and storage but neither taste nor degree, matching the rows
            // it showed.
            map.put("price", price);
            map.put("year", year);
            map.put("bz", bz);
            map.put("content", content);
            map.put("ccff", ccff);
            map.put("material", material);
            map.put("product_area", productArea);
            map.put("description", description);

        } else if (type.equals("百货")) {
            //百货
            map.put("goods_name", goods_name);
            // 百货 sends bz and ccff although their rows are hidden. After a load they hold empty
            // text, because getDetail never fills them for this type.
            map.put("price", price);
            map.put("bz", bz);
            map.put("ccff", ccff);
            map.put("product_area", productArea);

        }


        // Only a reply with code 200 toasts, broadcasts and closes the screen. A failure or any
        // other code does nothing visible. flag is already 1, so the user presses 编辑 again to
        // retry.
        Http.getApi().modifyGoodsData(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    // Receivers listening for "update_onsale" through LocalBroadcastManager get
                    // flag 1. The broadcast is sent before finish, so it goes out even though this
                    // screen is closing.
                    Intent intent = new Intent();
                    intent.setAction("update_onsale");
                    intent.putExtra("flag", 1);
                    localBroadcastManager.sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });

    }

}
