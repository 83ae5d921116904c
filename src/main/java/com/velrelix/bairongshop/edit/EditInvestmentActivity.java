/*
 * Shows one new-product investment listing, fetched by the "id" intent extra, and lets the user
 * edit and resubmit it. onCreate locks the text fields, then getNewGoodsDetail loads the listing
 * and fills the views. The title bar's right button toggles the int field flag: 1 means locked, 2
 * means editing. The taste and origin pickers open only while flag is 2. Switching back to 1 locks
 * the fields and calls saveEditInvestment, which checks the input and posts it with the stored
 * secret. On a 200 reply it finishes with RESULT_OK.
 */
package com.velrelix.bairongshop.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.NewProDetalBigImgActivity;
import com.velrelix.bairongshop.adapter.NewProductImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.NewInvestDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.PickerScrollView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改新品招商
 */
public class EditInvestmentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_decribe)
    EditText tv_decribe;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_material)
    EditText tv_material;
    @BindView(R.id.tv_year)
    EditText tv_year;
    @BindView(R.id.tv_producHome)
    TextView tv_producHome;
    @BindView(R.id.tv_price)
    EditText tv_price;
    @BindView(R.id.tv_degree)
    EditText tv_degree;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_netContent)
    EditText tv_netContent;
    @BindView(R.id.tv_goodName)
    EditText tv_goodName;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.gy_image_list)
    MyGridView gy_image_list;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.layout_loc)
    LinearLayout layoutLoc;
    @BindView(R.id.layout_state)
    LinearLayout layoutState;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.layout_des)
    LinearLayout layoutDes;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    @BindView(R.id.layout_material)
    LinearLayout layoutMaterial;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;

    /**
     * Holds the "login" preferences, which supply secret and state.
     */
    private SharedPreferences sp;
    /**
     * Sent as "secret" with every save; it is an empty string when no login value is stored.
     */
    private String secret;
    /**
     * Read in onCreate but not used in later logic; the certificate check in getNewGoodsDetail
     * reads its own local state from the server reply.
     */
    private int state;
    /**
     * Comes from the "id" intent extra, or -3 when the extra is absent. It is used both to fetch
     * the detail and to tell the save request which record to change.
     */
    private int id; //该产品的id
    private NewInvestDetailBean.DataBean.UserBean userBean;
    /**
     * Set only after a successful detail response, so it stays null if the load fails.
     */
    private NewInvestDetailBean.DataBean bean;
    private NewProductImageAdapter adapter;

    private PickerScrollView pickerscrlllview;
    /**
     * The list order is the index order the taste picker returns, so selectTaste maps a position
     * straight into it.
     */
    private ArrayList<String> tastes; //香型
    private String product; //商品
    private String taste; //香型
    private String brandId;
    private String typeId;


    /**
     * Created with the activity and initialised in onCreate; selectAddress reconfigures it on
     * every open.
     */
    private CityPickerView mPicker = new CityPickerView();
    // 判断点击事件的标记
    private int flag = 1;

    /**
     * The order matters: bind views, then register listeners and init the picker, then lock the
     * fields in initview, and only then start the network load. This keeps the fields non-editable
     * while the data arrives. The adapter made here is replaced once the detail loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_investment);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        mPicker.init(this);
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", -1);
        adapter = new NewProductImageAdapter(context);
        ActivityCollectorUtil.addActivity(EditInvestmentActivity.this);
        initTitle();
        initview();
        getNewGoodsDetail();
    }


    /**
     * Starts all eight EditTexts as non-focusable, so they look like plain text until the user
     * presses 编辑.
     */
    private void initview() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);

        tv_netContent.setFocusable(false);
        tv_netContent.setFocusableInTouchMode(false);

        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);

        tv_price.setFocusable(false);
        tv_price.setFocusableInTouchMode(false);

        tv_year.setFocusable(false);
        tv_year.setFocusableInTouchMode(false);

        tv_material.setFocusable(false);
        tv_material.setFocusableInTouchMode(false);

        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);

        tv_decribe.setFocusable(false);
        tv_decribe.setFocusableInTouchMode(false);

        //香型
        tastes = new ArrayList<>();
        // Picker positions 0 to 6 map to these entries in this order; for example, position 4 is
        // 芝麻香.
        tastes.add("浓香");
        tastes.add("酱香");
        tastes.add("凤香");
        tastes.add("清香");
        tastes.add("芝麻香");
        tastes.add("馥郁香");
        tastes.add("其它香型");

    }

    /**
     * A loading dialog is shown, and both callbacks close it. Views are filled only when the body
     * is non-null and its code is 200.
     */
    private void getNewGoodsDetail() {
        showDialog(context, "加载中...");
        Http.getApi().getNewGoodsDetail(id).enqueue(new Callback<NewInvestDetailBean>() {
            @Override
            public void onResponse(Call<NewInvestDetailBean> call, Response<NewInvestDetailBean> response) {
                closeDialog();
                Log.e("新品招商详情", response.toString());
                // A null body or any other code only closes the dialog, which leaves every field
                // blank.
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser(); //用户信息
                    // The avatar path is appended to a fixed base URL and cropped to a circle by
                    // CircleTransform. The placeholder shows while the image loads.
                    Picasso.with(context)
                            .load("https://shop-images.example/" + userBean.getImg())
                            .placeholder(R.mipmap.wddp_img_mrtx)
                            .transform(new CircleTransform())
                            .into(iv_avail);
                    tv_username.setText(userBean.getName());
                    bean = response.body().getData();

                    //位置信息
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvLoc.setVisibility(View.GONE);
                    } else {
                        tvLoc.setText(userBean.getAddress());
                    }
                    //是否有诚信积分证书
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    // State "2" with jf "1" hides the icon and shows the year, for example year 3
                    // gives "3年". State "2" with jf "0" shows the approved icon. Any other state
                    // shows the normal icon. State "2" with any other jf changes neither view.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(userBean.getYear() + "年");
                        } else if (jf.equals("0")) {
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tvCetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                        }
                    } else {
                        tvCetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                    }

                    tv_goodName.setText(bean.getGoodsName());
                    tv_state.setText(bean.getTaste());
                    tv_netContent.setText(bean.getContent());
                    // Degree and price pass through String.valueOf before display, so
                    // saveEditInvestment later reads them back as text.
                    tv_degree.setText(String.valueOf(bean.getDegree()));
                    tv_material.setText(bean.getMaterial());
                    tv_phone.setText(bean.getPhone());
                    tv_price.setText(String.valueOf(bean.getPrice()));
                    tv_year.setText(bean.getYears());
                    tv_producHome.setText(bean.getProductArea());
                    tv_decribe.setText(bean.getDescription());
                    // The underline marks the phone number as tappable; a tap opens the dialer
                    // through onClick.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                    tv_phone.getPaint().setAntiAlias(true);// 消除锯齿;

                    // Kept final so the click listener below can pass the same list to the
                    // big-image screen.
                    final List<NewInvestDetailBean.DataBean.ImageListBean> source = bean.getImageList();
                    adapter = new NewProductImageAdapter(context);
                    adapter.refresh(source);
                    gy_image_list.setAdapter(adapter);
                    //点击imgaeview显示大图
                    gy_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, NewProDetalBigImgActivity.class);
                            // Sends the whole image list plus the tapped index, so the viewer
                            // opens on that image; tapping the third cell sends position 2.
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<NewInvestDetailBean> call, Throwable t) {
                // A network failure only closes the dialog and shows no message, so the form stays
                // empty.
                closeDialog();
            }
        });
    }


    /**
     * The left button just closes the screen. The right button drives the edit/save cycle through
     * flag.
     */
    private void initTitle() {
        title.setTitle("修改新品招商");
        title.setTSize(20);
        //左侧返回
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 1, the label becomes 完成, the fields unlock and flag becomes 2, which also
                // enables the taste and origin pickers.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    // Fields are locked and flag returns to 1 whether or not saveEditInvestment passes
                    // its checks or the request succeeds. A rejected save keeps the typed text, so
                    // tapping 编辑 again continues from it.
                    saveEditInvestment();
                    flag = 1;
                }
            }
        });
    }


    //设置编辑状态-可编辑
    private void editState() {
        //商品名称
        tv_goodName.setFocusableInTouchMode(true);
        // Each block unlocks one field and requests focus in turn. Focus therefore ends on the
        // description field, the last one requested.
        tv_goodName.setFocusable(true);
        tv_goodName.requestFocus();

        //净含量
        tv_netContent.setFocusableInTouchMode(true);
        tv_netContent.setFocusable(true);
        tv_netContent.requestFocus();

        //度数
        tv_degree.setFocusableInTouchMode(true);
        tv_degree.setFocusable(true);
        tv_degree.requestFocus();

        //价格
        tv_price.setFocusableInTouchMode(true);
        tv_price.setFocusable(true);
        tv_price.requestFocus();

        //年份
        tv_year.setFocusableInTouchMode(true);
        tv_year.setFocusable(true);
        tv_year.requestFocus();

        //包材
        tv_material.setFocusableInTouchMode(true);
        tv_material.setFocusable(true);
        tv_material.requestFocus();

        //联系电话
        tv_phone.setFocusableInTouchMode(true);
        tv_phone.setFocusable(true);
        tv_phone.requestFocus();

        //产品描述
        tv_decribe.setFocusableInTouchMode(true);
        tv_decribe.setFocusable(true);
        tv_decribe.requestFocus();
    }


    //设置完成状态
    private void completeState() {
        //商品名称
        tv_goodName.setFocusable(false);
        // Also disables tv_state, which editState never re-enables. The taste text is changed only
        // through the picker, and the picker is gated by flag, not by this state.
        tv_goodName.setFocusableInTouchMode(false);
        //香型
        tv_state.setEnabled(false);
        tv_state.setFocusable(false);
        tv_state.setFocusableInTouchMode(false);

        //净含量
        tv_netContent.setFocusable(false);
        tv_netContent.setFocusableInTouchMode(false);

        //度数
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);

        //价格
        tv_price.setFocusable(false);
        tv_price.setFocusableInTouchMode(false);

        //年份
        tv_year.setFocusable(false);
        tv_year.setFocusableInTouchMode(false);

        //包材
        tv_material.setFocusable(false);
        tv_material.setFocusableInTouchMode(false);

        //联系电话
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);

        //产品描述
        tv_decribe.setFocusable(false);
        tv_decribe.setFocusableInTouchMode(false);

    }


    //保存修改的信息
    private void saveEditInvestment() {
        // Reads the current text of every field, including the two picker-filled TextViews. It
        // does this after completeState has locked them, and their text is unchanged by that.
        String typeIdm = String.valueOf(typeId);
        String brandIdm = String.valueOf(brandId);
        String price = tv_price.getText().toString();
        String goodsName = tv_goodName.getText().toString();
        String year = tv_year.getText().toString();
        String degree = tv_degree.getText().toString();
        String content = tv_netContent.getText().toString();
        String material = tv_material.getText().toString();
        String productArea = tv_producHome.getText().toString();
        String desc = tv_decribe.getText().toString();
        String phone = tv_phone.getText().toString();
        String taste = tv_state.getText().toString();

        // Checks run in this order: name, price, degree, phone. The first failure shows a toast
        // and returns without a request. Year, net content, material, origin, taste and
        // description may be empty.
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(context, "价格不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "招商电话不能为空");
            return;
        } else {
            // A non-empty phone must also pass RegexUtils.isChinaPhoneLegal; otherwise the save
            // stops with a format toast.
            if (!RegexUtils.isChinaPhoneLegal(phone)) {
                ToastUtils.showShortToast(context, "手机号码格式不正确");
                return;
            }
        }

        // The keys are the server's field names. id goes in as an int, and secret is the stored
        // login value.
        Map<String, Object> parms = new HashMap<>();
        parms.put("info", "新品招商信息");
        parms.put("price", price);
        parms.put("goodsName", goodsName);
        parms.put("years", year);
        parms.put("taste", taste);
        parms.put("degree", degree);
        parms.put("content", content);
        parms.put("material", material);
        parms.put("productArea", productArea);
        parms.put("phone", phone);
        parms.put("description", desc);
        parms.put("secret", secret);
        parms.put("id", id);
        Http.getApi().modifyInvestment(parms).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("修改新品结果", response.toString());
                // Only a 200 code sets RESULT_OK and finishes, so a caller that used
                // startActivityForResult can reload. Any other reply does nothing visible and
                // leaves the screen open with the fields locked.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A failure is only logged, with String.valueOf guarding a null message.
                Log.e("修改新品失败", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * ButterKnife routes taps on both rows here. Each row reacts only while flag is 2, so taps in
     * locked mode are ignored.
     */
    @OnClick({R.id.layout_state, R.id.layout_loc})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_state: //香型
                if (flag == 2) {
                    selectTaste();
                }
                break;

            case R.id.layout_loc://产地
                if (flag == 2) {
                    selectAddress();
                }
                break;
        }
    }


    //选择产地 address
    private void selectAddress() {
        // Builds a province-city-district wheel preset to 浙江省/杭州市/滨江区, with all three wheels
        // cyclic and five rows visible. It is rebuilt on every open, so the wheel always starts
        // from the preset rather than the last pick.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("产地")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#cd2727")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("浙江省")
                .city("杭州市")
                .district("滨江区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#dcdcdc")
                .setLineHeigh(5)
                .setShowGAT(false)
                .build();

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The selection is written only when all three levels are present. The names are
                // joined with no separator, for example 浙江省 + 杭州市 + 滨江区 gives 浙江省杭州市滨江区.
                if (province != null && city != null && district != null) {
                    tv_producHome.setText(province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mPicker.showCityPicker();
    }


    //选择香型
    private void selectTaste() {
        // A new single-level picker is built on each open from tastes, so the order of that list
        // decides which entry each position picks.
        OptionsPickerView pvOptions = new OptionsPickerView<>(context);
        pvOptions.setPicker(tastes);
        pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_state.setText(tastes.get(options1));
            }
        });
        pvOptions.show();
    }


    @Override
    public void onClick(View v) {
        // Registered in onCreate only on tv_phone, so this runs on phone taps and dials whatever
        // text the field holds at that moment.
        String phoneNumber = tv_phone.getText().toString();
        callPhone(phoneNumber);
    }

    //通过意图管理者打电话
    public void callPhone(final String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // An empty field gives just "tel:", which opens the dialer with no number.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
}
