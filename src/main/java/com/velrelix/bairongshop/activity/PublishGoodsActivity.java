/*
 * Lets a shop owner fill out a goods listing form, attach up to nine images and post it as a
 * multipart form. onCreate binds the views and seeds the aroma list. Picking a category in
 * selectType reshapes the form (labels, visible rows, and whether aroma and origin are typed or
 * picked) and sets typeId, which selectBrand needs before it can load brands. Free-text rows open
 * InputActivity with a request code, and onActivityResult writes each returned value back to its
 * row, while image picker results are appended to selectList. publishGoods reads the rows and
 * shared fields, validates them in order and uploads them with the compressed image files.
 */
package com.velrelix.bairongshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GridImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CategoryBean;
import com.velrelix.bairongshop.bean.PinPaiBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布商品
 */
public class PublishGoodsActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate. Each layout_ row is a clickable container
     * routed through OnClickView, and its tv_ child shows the current value that publishGoods
     * later reads.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_goodsTitle)
    EditText et_goodsTitle;
    @BindView(R.id.tv_current_num)
    TextView tv_current_num;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.layout_type)
    RelativeLayout layout_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.layout_brand)
    RelativeLayout layout_brand;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.layout_product_name)
    RelativeLayout layout_product_name;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.layout_price)
    RelativeLayout layout_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.layout_year)
    RelativeLayout layout_year;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.layout_state)
    RelativeLayout layout_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.layout_degree)
    RelativeLayout layout_degree;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.layout_from)
    RelativeLayout layout_from;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.layout_netContent)
    RelativeLayout layout_netContent;
    @BindView(R.id.tv_netContent)
    TextView tv_netContent;
    @BindView(R.id.layout_raw)
    RelativeLayout layout_raw;
    @BindView(R.id.tv_raw)
    TextView tv_raw;
    @BindView(R.id.layout_decribe)
    RelativeLayout layout_decribe;
    @BindView(R.id.tv_decribe)
    TextView tv_decribe;
    /**
     * degree, year, state and raw are row labels, not values. selectType rewrites the text of
     * year, state and raw per category; for example, year becomes "保质期:" for 饮料 and 食品.
     */
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.raw)
    TextView raw;
    @BindView(R.id.layout_storage)
    RelativeLayout layout_storage;
    @BindView(R.id.tv_storage)
    TextView tv_storage;
    @BindView(R.id.layout_package)
    RelativeLayout layout_package;
    @BindView(R.id.tv_package)
    TextView tv_package;
    /**
     * et_state and tv_state hold the same field in two forms. selectType shows tv_state (picked
     * from tastes) only for 白酒 and et_state (typed) otherwise, and publishGoods reads whichever
     * one matches the category.
     */
    @BindView(R.id.et_state)
    EditText et_state;
    /**
     * et_from is the typed origin used for 红酒 and 洋酒; other categories show tv_from, which is
     * filled by the city picker in selectAddress.
     */
    @BindView(R.id.et_from)
    EditText et_from;

    /**
     * Cap passed to both the adapter and the gallery picker. The gallery call passes the full 9
     * each time, however many images selectList already holds.
     */
    private int maxSelectNum = 9;
    /**
     * Shared by the adapter and this activity. The adapter is handed this same instance,
     * onActivityResult appends to it, publishGoods uploads from it and a successful post clears
     * it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Holds the bottom sheet from showPop only while it is shown; closePopupWindow sets it back to
     * null.
     */
    private PopupWindow pop;
    /**
     * Created with the activity but usable only after mPicker.init in onCreate; selectAddress
     * reconfigures it on every open.
     */
    private CityPickerView mPicker = new CityPickerView();

    /**
     * Snapshot of imm.isActive() taken once in onCreate. The category row hides the keyboard only
     * when this was true at startup.
     */
    private boolean isOpen;
    private InputMethodManager imm;
    private Intent intent;
    /**
     * Replaced by each category response and read back by index in the picker callback, so the
     * picked index maps to the latest response.
     */
    private List<CategoryBean.TypeBean> list;//类型集合
    /**
     * Replaced by each brand response and read by index when a brand is picked.
     */
    private List<PinPaiBean.DataBean> datas;//品牌集合
    /**
     * Scratch holder for the last value returned by InputActivity.
     */
    private String result;
    /**
     * Fixed aroma choices shown by selectTaste for 白酒; the chosen string is stored as text in
     * tv_state, not as an index.
     */
    private ArrayList<String> tastes;
    /**
     * Filled by publishGoods from the aroma or flavour view. Categories not named there leave the
     * value from the previous publish attempt, which is null at first.
     */
    private String taste;
    /**
     * Origin text that publishGoods takes from et_from or tv_from, depending on the category.
     */
    private String product;
    private String[] array;
    /**
     * Read from the launching intent. It falls back to -6 when the extra is missing and is sent as
     * text in the form.
     */
    private int shopid;
    /**
     * Set only by the category picker callback. selectBrand sends it with the brand request, and
     * publishGoods refuses to submit while it is empty.
     */
    private String typeId;
    /**
     * Set only by the brand picker callback, from the picked brand's id converted to text.
     */
    private String brandId;
    private String[] brands;

    /**
     * Sets things up in order: layout, bindings, shop id, keyboard state, city picker, empty
     * lists, aroma choices, then the title and image grid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_goods);
        // Binding has to follow setContentView because ButterKnife looks up the annotated ids in
        // the inflated layout; before this call the view fields are still null.
        ButterKnife.bind(this);
        shopid = getIntent().getIntExtra("shopid",-6);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        isOpen=imm.isActive();

        // The city picker needs the activity context before selectAddress can show it.
        mPicker.init(this);
        list = new ArrayList<>();
        datas = new ArrayList<>();
        // Reassigned before initWidget, so the adapter is handed this instance. Moving this line
        // after initWidget would leave the adapter on a different list from the one
        // onActivityResult fills.
        selectList = new ArrayList<>();
        tastes = new ArrayList<>();
        // The order here is the order the picker wheel shows, and selectTaste reads the chosen
        // entry back by that index.
        tastes.add("浓香");
        tastes.add("酱香");
        tastes.add("凤香");
        tastes.add("清香");
        tastes.add("芝麻香");
        tastes.add("馥郁香");
        tastes.add("其它香型");
        initTitle();
        initWidget();
    }

    /**
     * 顶部标题
     */
    private void initTitle() {
        title.setTitle("发布商品");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        // The left title button ends the activity without saving anything, the same as the back
        // key in onKeyDown.
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishGoodsActivity.this.finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // Three columns per row. The adapter receives the add-image listener, so its add tile
        // opens showPop.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager
                .VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // The adapter is limited to the same count of 9 as the picker and the publish check.
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the empty case. position is used both to fetch the item and as the start
                // index for the image preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the item's type string to the int the switch tests; a
                    // value outside 1 to 3 matches no case and shows no preview.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishGoodsActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishGoodsActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PublishGoodsActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 弹框选择图片
     */
    private void showPop() {
        // Builds a new sheet on every tap of the add tile; the album, camera and cancel rows all
        // share one listener.
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Full width and as tall as its content. The transparent background, together with
        // outside-touchable and focusable, lets a tap outside the sheet dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置Activity的透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is dimmed to half opacity while the sheet is open. The dismiss listener
        // restores 1.0 however the sheet closes: by a button, an outside tap or back.
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().setAttributes(layoutParams);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the bottom of the decor view, so the sheet slides up over the whole screen.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Results from both the gallery and the camera arrive in onActivityResult
                        // under CHOOSE_REQUEST. compress(true) in both calls is what gives each
                        // item the compressed path that publishGoods uploads.
                        PictureSelector.create(PublishGoodsActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 只选图片
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .compress(true)// 是否压缩 true or false
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(PublishGoodsActivity.this)
                                .openCamera(PictureMimeType.ofImage())// 单独拍照
                                .compress(true)// 是否压缩 true or false
                                .cropCompressQuality(80)// 裁剪压缩质量 int
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Runs for every button, including cancel, so each tap closes the sheet and
                // triggers the alpha restore.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);

    }

    /**
     * 关闭图片选择弹框
     */
    public void closePopupWindow() {
        // Does nothing when no sheet is showing. After dismiss the field is cleared, so the next
        // showPop builds a fresh window.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Assigned during construction, before onCreate runs, so it is already set when initWidget
     * creates the adapter.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    //点击事件
    @OnClick({R.id.layout_price,
                R.id.layout_year,
                R.id.layout_degree,
                R.id.layout_netContent,
                R.id.layout_raw,
                R.id.layout_decribe,
                R.id.layout_storage,
                R.id.layout_package,
                R.id.layout_type,
                R.id.layout_brand,
                R.id.layout_state,
                R.id.layout_product_name,
                R.id.layout_from,
                R.id.tv_publishGoods})
     public void OnClickView(View view) {
        // Free-text rows share one pattern: open InputActivity with the row title in "name" and
        // the current text in "content", under a request code that onActivityResult maps back to
        // the same TextView (1 name, 2 price, 3 year, 5 degree, 6 net content, 7 raw material, 9
        // description, 13 package, 15 storage).
        switch (view.getId()) {
            case R.id.layout_type:
                //先隐藏键盘
                if (isOpen)
                {
                    // Hides the keyboard before the category picker opens so the two do not
                    // overlap; the clicked view's window token identifies the window.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
                //选择类型
                selectType();
                break;
            case R.id.layout_brand:
                //选择品牌
                if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    ToastUtils.showShortToast(context, "请先选择类目");
                } else {
                    selectBrand();
                }
                break;
            case R.id.layout_product_name:
                //选择产品名称
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "产品名称");
                intent.putExtra("content", tv_product_name.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_price:
                //选择价格
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "价格");
                intent.putExtra("content", tv_price.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.layout_year:
                //选择年份
                intent = new Intent(context, InputActivity.class);
                // The same row and request code 3 serve as shelf life for 饮料 and as year
                // otherwise; only the title sent to InputActivity changes.
                if (tv_type.getText().toString().equals("饮料")) {
                    intent.putExtra("name", "保质期");
                    intent.putExtra("content", tv_year.getText().toString());
                } else {
                    intent.putExtra("name", "年份");
                    intent.putExtra("content", tv_year.getText().toString());
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.layout_state:
                //选择香型
                if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    ToastUtils.showShortToast(context, "请先选择类目");
                } else if (tv_type.getText().toString().equals("白酒")) {
                    //白酒的时候
                    selectTaste();
                } else {
                    //其他类目的时候
                    et_state.requestFocus();
                    et_state.setFocusable(true);
                    et_state.setFocusableInTouchMode(true);
                }
                break;
            case R.id.layout_degree:
                //选择度数
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "度数");
                intent.putExtra("content", tv_degree.getText().toString());
                startActivityForResult(intent, 5);
                break;
            case R.id.layout_from:
                //选择产地
                if(tv_type.getText().toString().equals("红酒") || tv_type.getText().toString().equals("洋酒")) {
                    et_from.setFocusable(true);
                    et_from.setFocusableInTouchMode(true);
                    et_from.requestFocus();
                }else {
                    selectAddress();
                }
                break;
            case R.id.layout_netContent:
                //选择净含量
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "净含量");
                intent.putExtra("content", tv_netContent.getText().toString());
                startActivityForResult(intent, 6);
                break;
            case R.id.layout_raw:
                //选择生产原料
                intent = new Intent(context, InputActivity.class);
                // Same split as the year row: 饮料 gets an ingredients title and the others a
                // raw-material title, both on request code 7.
                if(tv_type.getText().toString().equals("饮料")) {
                    intent.putExtra("name", "配料");
                    intent.putExtra("content",tv_raw.getText().toString());
                }else {
                    intent.putExtra("name","生产原料");
                    intent.putExtra("content",tv_raw.getText().toString());
                }
                startActivityForResult(intent, 7);
                break;
            case R.id.layout_decribe:
                //商品详情描述
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "宝贝描述");
                intent.putExtra("content", tv_decribe.getText().toString());
                startActivityForResult(intent, 9);
                break;
            case R.id.layout_package:
                //添加包装
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "包装");
                intent.putExtra("content", tv_package.getText().toString());
                startActivityForResult(intent, 13);
                break;
            case R.id.layout_storage:
                //选择存储方法
                intent = new Intent(context, InputActivity.class);
                intent.putExtra("name", "存储方法");
                intent.putExtra("content", tv_storage.getText().toString());
                startActivityForResult(intent, 15);
                break;
            case R.id.tv_publishGoods:
                //发布商品
                publishGoods();
                break;
        }
    }

    /**
     * 选择品牌
     */
    private void selectBrand() {
        // Asynchronous. The picker opens only after a code 200 reply with at least one brand; any
        // other code, or an empty list, shows nothing.
        Http.getApi().brand(typeId).enqueue(new Callback<PinPaiBean>() {
            @Override
            public void onResponse(Call<PinPaiBean> call, Response<PinPaiBean> response) {
                if (response.body().getCode() == 200) {
                    datas = response.body().getData();
                    if(datas != null && datas.size()>0) {
                        datas = response.body().getData();
                        if(datas.size() > 0 && datas != null) {
                            OptionsPickerView pickerView = new OptionsPickerView(context);
                            ArrayList<String> arrayList = new ArrayList<>();
                            for(int i = 0;i<datas.size();i++) {
                                arrayList.add(datas.get(i).getBrandName());
                            }
                            pickerView.setPicker(arrayList);
                            pickerView.setTextSize(18);
                            // Picking a brand writes both the shown name and brandId from the same
                            // index into datas.
                            pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    String result = datas.get(options1).getBrandName();
                                    tv_brand.setText(result);
                                    brandId = String.valueOf(datas.get(options1).getId());
                                }
                            });
                            pickerView.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PinPaiBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }

    /**
     * 选择分类
     */
    private void selectType() {
        // Categories are fetched again each time the row is tapped, and the picker appears only on
        // code 200.
        Http.getApi().getCategory().enqueue(new Callback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                if (response.body().getCode() == 200) {
                    list = response.body().getData();
                    OptionsPickerView pickerView = new OptionsPickerView(context);
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        arrayList.add(list.get(i).getTypeName());
                    }
                    pickerView.setPicker(arrayList);
                    pickerView.setTextSize(18);
                    pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The chosen name drives everything below. An if-chain sets the labels
                            // and row visibility, then two independent checks pick the aroma view
                            // and the origin view. For example, choosing 红酒 reaches the final else
                            // (labels 年份 and 口感, degree shown, package and storage hidden), then
                            // shows et_state and et_from.
                            String result = list.get(options1).getTypeName();

                            // 饮料 and 食品 relabel year, flavour and ingredients, hide degree and
                            // show package and storage; the other rows keep whatever visibility
                            // they already had.
                            if(result.equals("饮料") || result.equals("食品")) {
                                year.setText("保质期:");
                                state.setText("口味:");
                                layout_degree.setVisibility(View.GONE);
                                et_state.setHint("请输入口味");
                                raw.setText("配料:");
                                layout_package.setVisibility(View.VISIBLE);
                                layout_storage.setVisibility(View.VISIBLE);
                            }else if(result.equals("白酒")) {
                                layout_package.setVisibility(View.GONE);
                                layout_storage.setVisibility(View.GONE);
                                layout_state.setVisibility(View.VISIBLE);
                                layout_degree.setVisibility(View.VISIBLE);
                                layout_year.setVisibility(View.VISIBLE);
                                layout_netContent.setVisibility(View.VISIBLE);
                                layout_raw.setVisibility(View.VISIBLE);
                                layout_decribe.setVisibility(View.VISIBLE);
                                year.setText("年份:");
                                state.setText("香型:");
                                raw.setText("生产原料:");
                            }else if(result.equals("包装")) {
                                layout_degree.setVisibility(View.GONE);
                                layout_state.setVisibility(View.GONE);
                                layout_package.setVisibility(View.VISIBLE);
                                layout_storage.setVisibility(View.VISIBLE);
                            }else if(result.equals("百货")) {
                                layout_year.setVisibility(View.GONE);
                                layout_state.setVisibility(View.GONE);
                                layout_degree.setVisibility(View.GONE);
                                layout_netContent.setVisibility(View.GONE);
                                layout_raw.setVisibility(View.GONE);
                                layout_decribe.setVisibility(View.GONE);
                            }else {
                                layout_package.setVisibility(View.GONE);
                                layout_storage.setVisibility(View.GONE);
                                layout_degree.setVisibility(View.VISIBLE);
                                layout_state.setVisibility(View.VISIBLE);
                                layout_year.setVisibility(View.VISIBLE);
                                layout_netContent.setVisibility(View.VISIBLE);
                                layout_raw.setVisibility(View.VISIBLE);
                                layout_decribe.setVisibility(View.VISIBLE);
                                year.setText("年份:");
                                state.setText("口感:");
                                et_state.setHint("请输入口感");
                                raw.setText("生产原料:");
                            }
                            // Independent of the chain above, so every pick resets which aroma
                            // view is visible.
                            if(result.equals("白酒")) {
                                tv_state.setVisibility(View.VISIBLE);
                                et_state.setVisibility(View.GONE);
                            }else {
                                tv_state.setVisibility(View.GONE);
                                et_state.setVisibility(View.VISIBLE);
                            }
                            if(result.equals("红酒") || result.equals("洋酒")) {
                                et_from.setVisibility(View.VISIBLE);
                                tv_from.setVisibility(View.GONE);
                            }else {
                                et_from.setVisibility(View.GONE);
                                tv_from.setVisibility(View.VISIBLE);
                            }
                            // typeId is stored last, from the same index as the shown name, so
                            // tv_type and typeId stay in step.
                            tv_type.setText(result);
                            typeId = list.get(options1).getId();
                        }
                    });

                    pickerView.show();
                }
            }
            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络请求失败");
            }
        });
    }

    /**
     * 选择香型
     */
    private void selectTaste() {
        // Local picker with no network call. The selection is written straight into tv_state, the
        // view publishGoods reads for 白酒.
        OptionsPickerView pickerView = new OptionsPickerView(context);
        pickerView.setPicker(tastes);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String result = tastes.get(options1);
                tv_state.setText(result);
            }
        });
        pickerView.show();

    }

    //标题字数统计
    private boolean islMaxCount;
    @OnTextChanged(value = R.id.et_goodsTitle, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // The current length is shown next to the fixed total in tv_all_num.
        int textCount = editable.length();
        tv_current_num.setText(String.valueOf(textCount));

        // The flag turns true when the length reaches 59 and back to false when the next change
        // brings it to 60; deleting below 59 leaves it unchanged.
        if(textCount == 60 -1) {
            islMaxCount = true;
        }

        if (textCount == 60 && islMaxCount){
            islMaxCount = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InputActivity results are accepted only with result code 68 and are read from the
        // "content" extra. Any other result code, including a cancelled return, leaves the row
        // unchanged.
        if(resultCode == 68) {
            switch (requestCode) {
                case 1:
                    result = data.getExtras().getString("content");
                    tv_product_name.setText(result);
                    break;
                case 2:
                    result = data.getExtras().getString("content");
                    tv_price.setText(result);
                    break;
                case 3:
                    result = data.getExtras().getString("content");
                    tv_year.setText(result);
                    break;
                case 4:
                    result = data.getExtras().getString("content");
                    tv_state.setText(result);
                    break;
                case 5:
                    result = data.getExtras().getString("content");
                    tv_degree.setText(result);
                    break;
                case 6:
                    result = data.getExtras().getString("content");
                    tv_netContent.setText(result);
                    break;
                case 7:
                    result = data.getExtras().getString("content");
                    tv_raw.setText(result);
                    break;
                case 9:
                    result = data.getExtras().getString("content");
                    tv_decribe.setText(result);
                    break;
                case 13:
                    result = data.getExtras().getString("content");
                    tv_package.setText(result);
                    break;
                case 15:
                    result = data.getExtras().getString("content");
                    tv_storage.setText(result);
                    break;
            }
        }
        //图片、视频、音频选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            selectList.addAll(list);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择产地
     */
    private void selectAddress() {
        // Rebuilt on every open. The wheel shows three levels and starts at a fixed default
        // province, city and district.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("产地")//标题栏的文字
                .titleTextSize(18)//标题栏文字大小
                .titleTextColor("#585858")//标题栏文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#cd2727")//确定按钮文字颜色
                .confirmText("确定")//确定按钮文字
                .confirmTextSize(16)//确定按钮字体大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮字体大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省市县三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province("浙江省")//默认显示的省份
                .city("杭州市")//默认显示省份下面的城市
                .district("滨江区")//默认显示省市下面的区县数据
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .drawShadows(false)//滚轮不显示模糊效果
                .setLineColor("#dcdcdc")//中间横线的颜色
                .setLineHeigh(5)//中间横线的高度
                .setShowGAT(false)//不显示港澳台数据
                .build();
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Writes only when all three levels are present, joined with dashes; cancel leaves
                // tv_from unchanged.
                if(province != null && city != null && district != null) {
                    tv_from.setText(province.getName() + "—" + city.getName() + "—" + district.getName());
                }
            }
            @Override
            public void onCancel() {
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * 把数据传到后台
     */
    private void publishGoods() {
        // Every value is read as displayed text, so rows hidden by selectType still contribute
        // whatever text they hold.
        String goodsTitle = et_goodsTitle.getText().toString();
        String price = tv_price.getText().toString();
        String productName = tv_product_name.getText().toString();
        String year = tv_year.getText().toString();
        String degree = tv_degree.getText().toString();
        String netContent = tv_netContent.getText().toString();
        String raw = tv_raw.getText().toString();
        String describe = tv_decribe.getText().toString();
        String packaging = tv_package.getText().toString();
        String storage = tv_storage.getText().toString();

        // Checks stop at the first failure with a toast, in this order: category, brand, product
        // name, empty price, then price range. For example, "5" or "10" is rejected and "10.5"
        // passes; the price text must parse as a number at this step.
        if(TextUtils.isEmpty(typeId)){
            ToastUtils.showShortToast(context, "类目不能为空");
            return;
        }else if (TextUtils.isEmpty(brandId)) {
            ToastUtils.showShortToast(context, "品牌不能为空");
            return;
        } else if (TextUtils.isEmpty(productName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(context, "价格不能为空");
            return;
        } else if (Double.valueOf(price) >= 0 && Double.valueOf(price) <= 10) {
            ToastUtils.showShortToast(context, "价格输入有误");
            return;
        }
        // Chooses the aroma source by category. The seven typed categories read et_state and force
        // it visible, 白酒 reads tv_state, and 百货, 包装 or any other name leave taste as it was.
        if (tv_type.getText().toString().equals("红酒")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("保健酒")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("洋酒")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("啤酒")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("食品")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            et_state.setHint("请输入口味");
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("饮料")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        } else if (tv_type.getText().toString().equals("黄酒")) {
            et_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.GONE);
            taste = et_state.getText().toString();
        }else if (tv_type.getText().toString().equals("白酒")) {
            et_state.setVisibility(View.GONE);
            tv_state.setVisibility(View.VISIBLE);
            taste = tv_state.getText().toString();
        }

        // Origin follows the same split as the origin row: typed for 红酒 and 洋酒, picked for
        // everything else.
        if(tv_type.getText().toString().equals("红酒") || tv_type.getText().toString().equals("洋酒")) {
            product = et_from.getText().toString();
        }else {
            product = tv_from.getText().toString();
        }
        // Degree is required for 白酒, 红酒, 洋酒, 黄酒, 啤酒 and any category not listed; 食品, 饮料, 百货 and 包装
        // skip the check.
        switch (tv_type.getText().toString()) {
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
            case "洋酒":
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
            case "啤酒":
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }
                break;
            case "食品":
                break;
            case "饮料":
                break;
            case "百货":
                break;
            case "包装":
                break;
            default:
                if (TextUtils.isEmpty(degree)) {
                    ToastUtils.showShortToast(context, "度数不能为空");
                    return;
                }
                break;
        }

        // Last checks: the origin must be filled and the image count must be 1 to 9. No return is
        // needed because the upload sits in the final else.
        if(TextUtils.isEmpty(product)) {
            ToastUtils.showShortToast(context, "产地不能为空");
        } else if(selectList.size() <= 0) {
            ToastUtils.showShortToast(context,"请上传图片");
        } else if(selectList.size() > 9) {
            ToastUtils.showShortToast(context,"图片数量不能大于9张");
        }else {
            //登录之后获取的唯一标识
            SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
            // Value stored under the "login" preferences; every branch below sends it as the
            // "secret" form field.
            String secret = preferences.getString("secret","");
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each image is uploaded from its compressed copy under the repeated field name
            // "files", in selectList order.
            for (int i = 0; i < selectList.size(); i++) {
                File file = new File(selectList.get(i).getCompressPath());
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
            // The field sets differ by category. 饮料 and 食品 send package, storage and taste but no
            // degree. 包装 sends package and storage without taste or degree. 百货 leaves out year,
            // taste, degree, content, material and description. All others send taste and degree
            // without package or storage.
            if(tv_type.getText().toString().equals("饮料") || tv_type.getText().toString().equals("食品")) {
                builder.addFormDataPart("bz", packaging);
                builder.addFormDataPart("ccff", storage);
                builder.addFormDataPart("title", goodsTitle);
                builder.addFormDataPart("type_id", typeId);
                builder.addFormDataPart("brand_id", brandId);
                builder.addFormDataPart("price", price);
                builder.addFormDataPart("goods_name", productName);
                builder.addFormDataPart("year",year);
                builder.addFormDataPart("taste", taste);
                builder.addFormDataPart("content",netContent);
                builder.addFormDataPart("material", raw);
                builder.addFormDataPart("product_area",product);
                builder.addFormDataPart("description", describe);
                builder.addFormDataPart("shopid",String.valueOf(shopid));
                builder.addFormDataPart("secret", secret);
            }else if(tv_type.getText().toString().equals("包装")) {
                builder.addFormDataPart("title", goodsTitle);
                builder.addFormDataPart("type_id", typeId);
                builder.addFormDataPart("brand_id", brandId);
                builder.addFormDataPart("price", price);
                builder.addFormDataPart("bz", packaging);
                builder.addFormDataPart("ccff", storage);
                builder.addFormDataPart("goods_name", productName);
                builder.addFormDataPart("year",year);
                builder.addFormDataPart("content",netContent);
                builder.addFormDataPart("material", raw);
                builder.addFormDataPart("product_area",product);
                builder.addFormDataPart("description", describe);
                builder.addFormDataPart("shopid",String.valueOf(shopid));
                builder.addFormDataPart("secret", secret);
            }else if(tv_type.getText().toString().equals("百货")){
                builder.addFormDataPart("title", goodsTitle);
                builder.addFormDataPart("type_id", typeId);
                builder.addFormDataPart("brand_id", brandId);
                builder.addFormDataPart("price", price);
                builder.addFormDataPart("goods_name", productName);
                builder.addFormDataPart("product_area",product);
                builder.addFormDataPart("bz", packaging);
                builder.addFormDataPart("ccff", storage);
                builder.addFormDataPart("shopid",String.valueOf(shopid));
                builder.addFormDataPart("secret", secret);
            }else {
                builder.addFormDataPart("title", goodsTitle);
                builder.addFormDataPart("type_id", typeId);
                builder.addFormDataPart("brand_id", brandId);
                builder.addFormDataPart("price", price);
                builder.addFormDataPart("goods_name", productName);
                builder.addFormDataPart("year",year);
                builder.addFormDataPart("taste", taste);
                builder.addFormDataPart("degree", degree);
                builder.addFormDataPart("content",netContent);
                builder.addFormDataPart("material", raw);
                builder.addFormDataPart("product_area",product);
                builder.addFormDataPart("description", describe);
                builder.addFormDataPart("shopid",String.valueOf(shopid));
                builder.addFormDataPart("secret", secret);
            }
                MultipartBody multipartBody = builder.build();
                // Http.server wraps the endpoint address before the form is posted.
                final Request request = new Request.Builder()
                        .url(Http.server("https://www.shop.example/dsclient/dg/agoods"))
                        .post(multipartBody)
                        .build();
                // The progress dialog stays up until either callback calls closeDialog.
                showDialog(context, "发布中...");
                // OkHttp runs both callbacks off the main thread, so toasts, dialogs and list
                // changes are posted with runOnUiThread.
                okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        closeDialog();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast(context, "网络请求失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        closeDialog();
                        // The body is read here, on the callback thread, before the work moves to
                        // the UI thread.
                        final String result = response.body().string();
                        Log.e("发布商品结果", result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A missing "code" or "msg" throws JSONException, which is
                                    // only printed, so such a reply shows no message.
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("code");
                                    String msg = object.getString("msg");
                                    // On code 200 the success dialog is shown and the picker's
                                    // cache directory and the image list are cleared. Code 38
                                    // sends the user to the login screen with type 0, and any
                                    // other code shows the server's msg.
                                    if(code == 200) {
                                        ToastUtils.showShortToast(context,"发布成功");
                                        showRegSuccess();
                                        PictureFileUtils.deleteCacheDirFile(PublishGoodsActivity.this);
                                        selectList.clear();
                                        adapter.notifyDataSetChanged();
                                    }else if(code == 38) {
                                        ToastUtils.showShortToast(context,"请先登录");
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.putExtra("type",0);
                                        startActivity(intent);
                                    }else {
                                        ToastUtils.showShortToast(context,msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

        }
    }

    /**
     * Success prompt shown after a 200 reply; the two buttons in its layout are relabeled to
     * continue publishing or to visit the home page.
     */
    private void showRegSuccess() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Shown first, then made non-cancelable, so back and outside taps do not close it; only
        // its two buttons do.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvOpen = (TextView) view.findViewById(R.id.tvOpen);
        TextView tvSee = (TextView) view.findViewById(R.id.tvSee);
        tvOpen.setText("继续发布");
        tvSee.setText("去首页逛逛");
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "继续发布" only closes the dialog, so the form keeps its current values; the
                // images were cleared with the picker's cache.
                dialog.dismiss();
            }
        });
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens MainActivity and finishes this activity, so pressing back on the home
                // screen does not return to the form.
                intent = new Intent(context,MainActivity.class);
                startActivity(intent);
                PublishGoodsActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the key; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
