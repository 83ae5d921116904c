/*
 * Collects a consignee, a phone number, a region and a street address, checks them in a fixed
 * order and posts them with the stored login secret. Code 200 returns RESULT_OK to the caller and
 * closes the screen. The region text can only be set through the city picker, which is initialised
 * once in onCreate and configured again on every tap. The views are protected, and getTitleText
 * and saveCall can be overridden, so a subclass can reuse the whole form with another title and
 * endpoint.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 新增收货地址
 */
public class AddAddressActivity extends BaseActivity {

    protected TitleView title;
    protected EditText et_consignee;
    protected EditText et_contact;
    protected TextView tv_region;
    protected EditText et_address;
    /**
     * Read once in onCreate from the "login" preferences. It is an empty string when nothing is
     * stored, and it is still sent in that case.
     */
    protected String secret;

    /**
     * Created with the activity, but it can only be shown after init(this) has run in onCreate.
     */
    private CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        title = (TitleView) findViewById(R.id.title);
        et_consignee = (EditText) findViewById(R.id.et_consignee);
        et_contact = (EditText) findViewById(R.id.et_contact);
        tv_region = (TextView) findViewById(R.id.tv_region);
        et_address = (EditText) findViewById(R.id.et_address);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        mPicker.init(this);
        initTitle();
        tv_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRegion();
            }
        });
    }

    private void initTitle() {
        title.setTitle(getTitleText());
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The red "保存" button on the right is the only way to start save().
        title.setRightTextButton("保存");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    protected String getTitleText() {
        return "新增收货地址";
    }

    /**
     * 选择所在地区
     */
    private void selectRegion() {
        // Built again on each open: three wheels for province, city and district, each of them
        // cyclic, starting on the preset province, city and district, with Hong Kong, Macau and
        // Taiwan hidden.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("所在地区")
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
                // The region is written only when all three levels come back, and it is a plain
                // join with no separator, e.g. 浙江省 + 杭州市 + 滨江区 gives 浙江省杭州市滨江区. Otherwise, and on
                // cancel, the earlier text stays.
                if (province != null && city != null && district != null) {
                    tv_region.setText(province.getName() + city.getName() + district.getName());
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mPicker.showCityPicker();
    }

    private void save() {
        // Every value is trimmed, so a field holding only spaces counts as empty below.
        String consignee = et_consignee.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        String region = tv_region.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // The checks stop at the first failure, so only one toast shows at a time. The phone is
        // checked for being empty before its format is checked.
        if (TextUtils.isEmpty(consignee)) {
            ToastUtils.showShortToast(context, "请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShortToast(context, "请输入联系电话");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(contact)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showShortToast(context, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(context, "请输入详细地址");
            return;
        }
        // This map becomes the request body that saveCall sends. The secret comes from the stored
        // login, not from the form.
        Map<String, Object> map = new HashMap<>();
        map.put("consignee", consignee);
        map.put("contact", contact);
        map.put("region", region);
        map.put("address", address);
        map.put("secret", secret);
        // The dialog is closed as the first step of the callback, whatever the outcome.
        showDialog(context, "保存中...");
        saveCall(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                // When isSuccess is false, msg carries the error text. Code 38 opens the login
                // screen with type 0 but leaves this form open, so the entered values are still
                // there after logging in. Any other code shows the server's message.
                if (!isSuccess) {
                    ToastUtils.showShortToast(context, msg);
                } else if (arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (arg.getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(context, arg.getMsg());
                }
            }
        });
    }

    /**
     * The default endpoint is addAddress. A subclass overrides this to send the same validated map
     * somewhere else.
     */
    protected Call<BaseEntity> saveCall(Map<String, Object> map) {
        return Http.getApi().addAddress(map);
    }
}
