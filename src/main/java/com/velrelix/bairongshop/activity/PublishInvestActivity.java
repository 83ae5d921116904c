/*
 * Collects a new-product listing (category, brand, aroma, origin, images, price, phone and
 * description) and posts it to the server as one multipart request. The category picker loads its
 * options from the server and sets typeId. Picking a category also resets the brand and switches
 * the aroma and origin rows between picker text and free-text input. The brand picker then loads
 * brands for that typeId and sets brandId. Images from the camera or gallery are appended to
 * selectList, which the grid adapter shows and publishNewGoods uploads. On submit the form is
 * validated, the login secret is read from shared preferences, and the reply code decides between
 * a success dialog, opening the login screen or a failure toast.
 */
package com.velrelix.bairongshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
import com.velrelix.bairongshop.view.PickerScrollView;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**发布新品招商界面
 * @描述 1.发布新品需要用户登录（通过secret），未登录时跳转登录界面；
 *      2.类目为白酒时从浓香、酱香、凤香、清香、芝麻香、馥郁香、其它香型中选择香型，其他类目手动填写；
 *      3.品牌：可选的品牌跟选择的类目相关联；
 *      4.上传图片最多九张；
 *      5.产地：红酒、洋酒手动填写，其他类目选择省、市、县；
 *      6.发布成功后弹框选择继续发布或去首页
 */


public class PublishInvestActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;   //标题
    @BindView(R.id.tv_login)
    TextView tv_login;  //发布按钮
    @BindView(R.id.recycler)
    RecyclerView recycler; //九宫格图片
    @BindView(R.id.tv_price)
    EditText tv_price; //招商价格

    @BindView(R.id.layout_type)
    RelativeLayout layout_type;//选择类型布局
    @BindView(R.id.tv_type)
    TextView tv_type; //选择类目分类

    @BindView(R.id.layout_brand)
    RelativeLayout layout_brand;//选择品牌布局
    @BindView(R.id.tv_brand)
    TextView tv_brand; //品牌


    @BindView(R.id.tv_year)
    EditText tv_year; //酒龄
    @BindView(R.id.tv_product_name)
    EditText tv_product_name; //产品名称
    /**
     * Only one of et_ordor_type and tv_ordor_type is visible at a time, depending on the chosen
     * category; publishNewGoods reads the aroma from whichever one matches the category text.
     */
    @BindView(R.id.et_ordor_type)
    EditText et_ordor_type; //香型
    @BindView(R.id.tv_ordor_type)
    TextView tv_ordor_type; //香型
    @BindView(R.id.layout_ordor_type)
    RelativeLayout layout_ordor_type;//选择香型布局

    @BindView(R.id.tv_degree)
    EditText tv_degree;//度数
    @BindView(R.id.tv_netContent)
    EditText tv_netContent; //容量

    @BindView(R.id.layout_from)
    RelativeLayout layout_from; //选择所在地布局
    /**
     * et_from and tv_from share the origin row; selectType shows et_from only for "红酒" or "洋酒" and
     * tv_from for every other category.
     */
    @BindView(R.id.et_from)
    EditText et_from; //红酒、洋酒产地
    @BindView(R.id.tv_from)
    TextView tv_from; //其他类目产地
    @BindView(R.id.tv_raw)
    EditText tv_raw;  //原料

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_decribe)
    EditText tv_decribe; //描述

    @BindView(R.id.tv_phone)
    EditText tv_phone; //招商电话

    @BindView(R.id.tv_current_num)
    TextView tv_current_num; //显示的当前字数

    /**
     * Set to true when the description reaches 59 characters and back to false when it then
     * reaches 60; it is changed only in editTextDetailChange.
     */
    private boolean islMaxCount;

    /**
     * Brands from the latest successful brand request; the picker callback maps the chosen index
     * back into this list to get both the name and the id.
     */
    private List<PinPaiBean.DataBean> datas;
    /**
     * Categories from the latest successful category request; starts empty and is replaced on each
     * success, and the category picker callback indexes into it.
     */
    private ArrayList<CategoryBean.TypeBean> list;
    /**
     * Fixed aroma options filled in onCreate; the picker index returned in selectTaste is a direct
     * index into this list.
     */
    private ArrayList<String> tastes;

    /**
     * The bottom photo menu currently showing, or null; showPop creates a new one each time and
     * closePopupWindow drops it.
     */
    private PopupWindow pop;

    /**
     * Stays null until a category is picked; it is the key for the brand request and is sent as
     * the typeId form field.
     */
    private String typeId;//类目id
    /**
     * Set only by the brand picker and cleared to null whenever the category changes, so a brand
     * from an earlier category is never kept.
     */
    private String brandId;//品牌 id

    private Intent intent;

    //用于图片显示
    private List<LocalMedia> selectList;//图片集合
    /**
     * Caps both the grid adapter and a single gallery pick; publishNewGoods separately rejects a
     * total above nine.
     */
    private int maxSelectNum = 9;//设置最多九张图片
    private GridImageAdapter adapter;

    private PickerScrollView pickerscrlllview;   //滚动选择器

    /**
     * Built at construction, but mPicker.init(this) in onCreate must run before selectAddress can
     * show it.
     */
    private CityPickerView mPicker = new CityPickerView();  //三级联动滚轮选择器

    private InputMethodManager imm;
    private boolean isOpen;

    /**
     * taste and product are filled in publishNewGoods from whichever input the current category
     * uses.
     */
    private String taste;//口感风格
    private String product;//产地

    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.activity_publish_invest);
        ButterKnife.bind(this);
        // Registered with the collector here and removed in onDestroy, so the two calls stay
        // paired.
        ActivityCollectorUtil.addActivity(this);

        imm = (InputMethodManager) getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);

        // Read here and again when the category row is tapped; isOpen decides whether the
        // keyboard is hidden before the category picker opens.
        isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开

        mPicker.init(this);//三级联动的滚轮控件

        // selectList is created before initWidget because the adapter keeps this same list
        // instance.
        list = new ArrayList<>();
        selectList = new ArrayList<>();
        tastes = new ArrayList<>();

        // The order here is the order shown in the aroma picker.
        tastes.add("浓香");
        tastes.add("酱香");
        tastes.add("凤香");
        tastes.add("清香");
        tastes.add("芝麻香");
        tastes.add("馥郁香");
        tastes.add("其它香型");

        // Both helpers use bound views, so they run after ButterKnife.bind.
        initTitle();
        initWidget();
    }

    //标题设置
    private void initTitle() {
        title.setTitle("发布新品招商");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        // This title-bar back only finishes, while the hardware back key in onKeyDown also sets
        // RESULT_OK.
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回销毁本界面
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // Three columns laid out vertically; the adapter also adds a "+" cell for adding pictures.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field initialised when the object is built, so it is already
        // non-null when passed here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter and the activity share selectList, so appending or clearing it shows up
        // after notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against item clicks while no media has been picked yet.
                if (selectList.size() > 0) {
                    //按媒体类型选择预览方式
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Per the branches below, 1 previews an image, 2 a video and 3 an audio file;
                    // any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishInvestActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishInvestActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PublishInvestActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //点击到了加号 弹出选择图片的popuwindow
            showPop();
        }
    };

    /**
     * 弹出底部pop菜单
     */
    private void showPop() {
        // A fresh view and popup are built on every call, so listeners from an earlier popup are
        // never reused.
        View localView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = localView.findViewById(R.id.tv_album);
        TextView tv_camera = localView.findViewById(R.id.tv_camera);
        TextView tv_cancel = localView.findViewById(R.id.tv_cancel);
        // Full screen width, with height fitted to the three menu entries.
        pop = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with outside-touchable and focusable lets a tap
        // outside the menu, or the back key, dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = PublishInvestActivity.this.getWindow().getAttributes();
        // Dims the activity to half opacity while the menu is open; the dismiss listener below
        // restores full opacity however the popup closes.
        lp.alpha = 0.5f;
        PublishInvestActivity.this.getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = PublishInvestActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                PublishInvestActivity.this.getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three entries, and each path ends in closePopupWindow, which
        // fires the dismiss listener and clears the dimming.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        //打开照相机拍照
                        PictureSelector.create(PublishInvestActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(REQUEST_CODE);
                        break;
                    case R.id.tv_album:
                        //调用相册
                        picture();
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(click);
        tv_camera.setOnClickListener(click);
        tv_cancel.setOnClickListener(click);

    }

    /**
     * 关闭popupwindow
     */
    public void closePopupWindow() {
        // The null and isShowing checks make repeated calls harmless; clearing pop lets the next
        // showPop start fresh.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    //设置输入框文字监听事件
    @OnTextChanged(value = R.id.tv_decribe, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        // The counter shows the raw length: after typing "abc" it reads 3.
        int length = s.length();
        tv_current_num.setText("" + length);
        if (length == 59) {
            islMaxCount = true;
        }
        if (length == 60) {
            if (islMaxCount) {
                islMaxCount = false;
            }
        }
    }

    /**
     * 调用相册
     */
    private void picture() {
        // Each pick allows 1 to maxSelectNum images. Because results are appended, several picks
        // can add up to more than nine, which publishNewGoods then rejects.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)//最少选择一张
                .imageSpanCount(4)
                .compress(true)//选择图片时是否压缩
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(REQUEST_CODE);
    }

    /**
     * The camera and the gallery both use this code, so onActivityResult treats their results the
     * same way.
     */
    private static final int REQUEST_CODE = PictureConfig.CHOOSE_REQUEST;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拿到图片
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The camera and the gallery both use REQUEST_CODE, so both land here. Results
                    // are appended rather than replacing earlier ones, so the grid grows with each
                    // pick.
                    selectList.addAll(list);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    @OnClick({R.id.layout_type, R.id.layout_brand, R.id.layout_ordor_type,
             R.id.layout_from, R.id.tv_login
           })
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_type:
                //如果键盘是弹出状态  关闭键盘
                isOpen = imm.isActive();
                if (isOpen)
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                selectType();
                break;
            case R.id.layout_brand:
                selectBrand();
                break;
            case R.id.layout_ordor_type:
                // The aroma row depends on the category text: "白酒" opens the fixed aroma picker,
                // and any other value, including an empty one, reveals the free-text field.
                String string = tv_type.getText().toString();
                if (string.equals("白酒")) {
                    tv_ordor_type.setVisibility(View.VISIBLE);
                    et_ordor_type.setVisibility(View.GONE);
                    selectTaste();
                } else {
                    et_ordor_type.setVisibility(View.VISIBLE);
                    // Makes the free-text aroma field editable once it becomes visible.
                    et_ordor_type.setFocusable(true);
                    et_ordor_type.setFocusableInTouchMode(true);
                    tv_ordor_type.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_from:
                String ss = tv_type.getText().toString();
                // For "红酒" or "洋酒" the origin is typed by hand, so focus moves to et_from; every
                // other category opens the province/city/district picker.
                if (ss.equals("红酒") || ss.equals("洋酒")) {
                    et_from.setFocusable(true);
                    et_from.setFocusableInTouchMode(true);
                    et_from.requestFocus();
                } else {
                    selectAddress();
                }
                break;
            case R.id.tv_login:
                //点击发布
                publishNewGoods();
                break;
            default:
                break;
        }
    }



    //选择香型
    private void selectTaste() {

        OptionsPickerView<String> pickerView = new OptionsPickerView<>(context);
        pickerView.setPicker(tastes);
        //回调监听
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是选项1、2、3的位置
                String str = tastes.get(options1);
                tv_ordor_type.setText(str);
            }
        });
        pickerView.show();
    }

    //包含图片 发布新品招商信息
    private void publishNewGoods() {
        String content = et_content.getText().toString();
        String type = tv_type.getText().toString();//类型

        String brandName = tv_brand.getText().toString();//品牌

        String tpid = String.valueOf(typeId);//类目分类id
        String brandid = String.valueOf(brandId);//品牌分类id

        String sPrice = tv_price.getText().toString();//商品价格
        String productName = tv_product_name.getText().toString();//产品名称
        String nianlin = tv_year.getText().toString();//酒龄

        // The aroma source matches the visibility rule in selectType: picker text for "白酒", typed
        // text otherwise.
        if (tv_type.getText().toString().equals("白酒")) {
            taste = tv_ordor_type.getText().toString();
        } else {
            taste = et_ordor_type.getText().toString();//口感风格
        }

        String degree = tv_degree.getText().toString();//度数
        String netContent = tv_netContent.getText().toString();//容量

        String material = tv_raw.getText().toString();//原材料

        // The origin source follows the same category rule as the visibility switch in selectType.
        if (tv_type.getText().toString().equals("红酒") || tv_type.getText().toString().equals("洋酒")) {
            product = et_from.getText().toString();//产地
        } else {
            product = tv_from.getText().toString();//产地
        }

        String description = tv_decribe.getText().toString();//招商描述

        String phone = tv_phone.getText().toString();//电话号码

        // Checks run in this order, and the first failure shows a toast and stops. Price, age,
        // content, material and description are not checked and may be sent empty.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast(context, "类目不能为空");
            return;
        }
        if (TextUtils.isEmpty(brandName)) {
            ToastUtils.showShortToast(context, "品牌不能为空");
            return;
        }
        if (TextUtils.isEmpty(productName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "招商电话不能为空");
            return;
        }
            // The format check runs only after the non-empty check has passed.
            if (!RegexUtils.isChinaPhoneLegal(phone)) {
                ToastUtils.showShortToast(context, "手机号码格式不正确");
                return;
            }

        // A valid submission has between one and nine images.
        if (selectList.size() <= 0) {
            ToastUtils.showShortToast(context, "请上传图片");
            return;
        }
        if (selectList.size() > 9) {
            ToastUtils.showShortToast(context, "图片数量不能大于9张");
            return;
        }

        //拿到secret
        SharedPreferences info = getSharedPreferences("login", MODE_PRIVATE);
        String secret = info.getString("secret", "");
        // A new client is built for each submission.
        OkHttpClient okHttpClient = new OkHttpClient();
        File file = null;
        RequestBody fileBody = null;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MediaType.parse("multipart/form-data"));
        // Every image is added under the same part name "imgs", so the server gets them as one
        // repeated field; each uses the compressed file set up by the picker.
        for (int i = 0; i < selectList.size(); i++) {
            //将压缩后的图片转化为file类型  再进行上传
            file = new File(selectList.get(i).getCompressPath());

            fileBody = RequestBody.create(MediaType.parse("image/*"), file);

            builder.addFormDataPart("imgs", file.getName(), fileBody);
        }

        // The text fields follow the images in the same multipart body; taste and product were
        // resolved above from the category.
        builder.addFormDataPart("info", "新品招商信息")
                .addFormDataPart("typeId", typeId)
                .addFormDataPart("brandId", brandId)
                .addFormDataPart("price", sPrice)
                .addFormDataPart("goodsName", productName)
                .addFormDataPart("years", nianlin)
                .addFormDataPart("taste", taste)
                .addFormDataPart("degree", degree)
                .addFormDataPart("content", netContent)
                .addFormDataPart("material", material)
                .addFormDataPart("productArea", product)
                .addFormDataPart("phone", phone)
                .addFormDataPart("description", description)
                .addFormDataPart("secret", secret);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Http.server("https://www.shop-server.example/dsclient/index/addnewgoods"))
                .post(requestBody)
                .build();
        //发送数据
        showDialog(context, "发布中...");
        Call call = okHttpClient.newCall(request);
        // The call runs asynchronously and its callbacks arrive off the main thread, which is why
        // UI work in onResponse goes through runOnUiThread. onFailure only logs the error and
        // shows no message.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                closeDialog();
                Log.e("新品招商发布失败结果", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeDialog();
                // The body can be read only once, so it is kept in a final local for the UI-thread
                // runnable.
                final String result = response.body().string();
                Log.e("新品招商发布结果", result);
                //发送成功返回主线程进行操作
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //解析result
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Codes 200 and 38 have their own handling. Any other code, or a body
                            // that is not JSON, shows a failure message.
                            int code1 = jsonObject.getInt("code");
                            if (code1 == 200) {
                                // On success only the images and the picture cache are cleared;
                                // the text fields keep their values for "继续发布".
                                ToastUtils.showShortToast(context, "发布成功");
                                //弹框 是否继续发布
                                showRegSuccess();
                                //清空图片
                                PictureFileUtils.deleteCacheDirFile(PublishInvestActivity.this);
                                selectList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            //跳转到登陆界面
                            if (code1 == 38) {
                                // Type 0 is passed to the login screen; this screen stays open
                                // under it.
                                ToastUtils.showShortToast(context, "请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            } else if (code1 != 200) {
                                ToastUtils.showShortToast(context, "发布失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(context, "发布失败");
                        }
                    }
                });
            }
        });
    }

    //选择品牌
    private void selectBrand() {
        // Brands are requested for the current typeId, which is null if no category has been
        // picked yet.
        Http.getApi().brand(typeId).enqueue(new retrofit2.Callback<PinPaiBean>() {
            @Override
            public void onResponse(retrofit2.Call<PinPaiBean> call, retrofit2.Response<PinPaiBean> response) {
                // The picker appears only for code 200 and a non-empty brand list. Otherwise
                // nothing is shown; a failed request shows a message.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Kept in a field so the selection callback can turn the chosen index into a
                    // brand id.
                    datas = response.body().getData();
                    if (datas != null && datas.size() > 0) {
                        OptionsPickerView<String> pickerView = new OptionsPickerView<>(context);
                        //将数据加入到集合
                        ArrayList<String> brandNames = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            String brandName = datas.get(i).getBrandName();
                            brandNames.add(brandName);
                        }
                        pickerView.setPicker(brandNames);
                        pickerView.setTextSize(18);
                        //回调监听
                        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                //返回的分别是选项1、2、3的位置
                                String str = datas.get(options1).getBrandName();
                                tv_brand.setText(str);
                                // The brand id is stored as text for the multipart field.
                                brandId = String.valueOf(datas.get(options1).getId());
                            }
                        });
                        pickerView.show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PinPaiBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络异常");

            }
        });
    }

    //选择类目
    private void selectType() {
        // The category list is fetched from the server each time the row is tapped.
        Http.getApi().getCategory().enqueue(new retrofit2.Callback<CategoryBean>() {
            @Override
            public void onResponse(retrofit2.Call<CategoryBean> call, retrofit2.Response<CategoryBean> response) {
                // The category picker appears only for code 200 and a non-empty list. A failed
                // request shows a message.
                if (response.body() != null && response.body().getCode() == 200) {
                    list = response.body().getData();
                    if (list != null && list.size() > 0) {
                        OptionsPickerView<String> pickerView = new OptionsPickerView<>(context);
                        //将数据加入到集合
                        ArrayList<String> typeNames = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            String typeName = list.get(i).getTypeName();
                            typeNames.add(typeName);
                        }
                        pickerView.setPicker(typeNames);
                        //回调监听
                        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                //返回的分别是选项1、2、3的位置
                                String str = list.get(options1).getTypeName();
                                // Switches the aroma row between picker text and free text, so the
                                // field publishNewGoods later reads is the visible one.
                                if(str.equals("白酒")){
                                    tv_ordor_type.setVisibility(View.VISIBLE);
                                    et_ordor_type.setVisibility(View.GONE);
                                }else {
                                    tv_ordor_type.setVisibility(View.GONE);
                                    et_ordor_type.setVisibility(View.VISIBLE);
                                }

                                if(str.equals("红酒")||str.equals("洋酒")){
                                    et_from.setVisibility(View.VISIBLE);
                                    tv_from.setVisibility(View.GONE);
                                }else {
                                    et_from.setVisibility(View.GONE);
                                    tv_from.setVisibility(View.VISIBLE);
                                }


                                 // A new category clears the brand name and id, since the brand
                                 // list depends on the category, and then records the new typeId.
                                 tv_type.setText(str);
                                 tv_brand.setText("");
                                 brandId = null;
                                 typeId = list.get(options1).getId();
                            }
                        });
                        pickerView.show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CategoryBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络异常");

            }
        });


    }

    //选择地址
    private void selectAddress() {
        //设置三级联动菜单
        //显示的属性配置
        CityConfig cityConfig = new CityConfig.Builder()
                .title("产地")//标题
                .titleTextSize(18)//字体
                .titleTextColor("#585858")//标题颜色
                .titleBackgroundColor("#E9E9E9")//标题背景颜色
                .confirTextColor("#cd2727")//确认字体颜色
                .confirmText("确定")//确认
                .confirmTextSize(16)
                .cancelTextColor("#585858")//取消字体颜色
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)//背景
                .visibleItemsCount(5)//显示item的个数
                .province("浙江省")
                .city("杭州市")
                .district("滨江区")
                .provinceCyclic(true)//省滚轮是否循环滚动
                .cityCyclic(true)//城市滚轮是否循环滚动
                .districtCyclic(true)//县滚轮是否循环滚动
                .drawShadows(false)//滚轮不显示模糊效果
                .setLineColor("#dcdcdc")//中间横线的颜色
                .setLineHeigh(5)//中间横线的高度
                .setShowGAT(false)//是否显示港澳台数据
                .build();

        //设置滚轮的监听和属性配置
        mPicker.setConfig(cityConfig);

        //监听选择点
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The three names are joined with no separator, and nothing is set unless all
                // three levels are present.
                if (province != null && city != null && district != null) {
                    String name = province.getName() + city.getName() + district.getName();
                    tv_from.setText(name);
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
     * Shows a success dialog that cannot be dismissed by back or an outside tap. "继续发布" only
     * closes it and keeps the form, while "去首页逛逛" opens MainActivity and finishes this screen.
     */
    private void showRegSuccess() {
        //所属布局填充器
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);                               //setView()的作用是给对话框设置布局
        final AlertDialog dialog = builder.create();  //create()这个方法它会创建一个AlertDialog对象,在这个对象中已经包含了我们builder设置的那些属性,
        dialog.show();                                //最后调用dialog.show()方法显示对话框就可以啦。
        // These flags are set after show() but still apply to the dialog that is already showing.
        dialog.setCancelable(false);//点击返回不可退出
        dialog.setCanceledOnTouchOutside(false);//点击空白处不可退出
        // The buttons are looked up in the inflated layout that was passed to setView.
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.ivClose);
        TextView tvOpen = (TextView) inflate.findViewById(R.id.tvOpen);
        TextView tvSee = (TextView) inflate.findViewById(R.id.tvSee);

        tvOpen.setText("继续发布");

        tvSee.setText("去首页逛逛");

        tvOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //跳转到主页面
                intent = new Intent(context, MainActivity.class);

                startActivity(intent);
                finish();//销毁本页面
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: it sets RESULT_OK for the caller and finishes, so the default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回销毁本界面
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to the activity collector.
        ActivityCollectorUtil.removeActivity(this);
    }
}
