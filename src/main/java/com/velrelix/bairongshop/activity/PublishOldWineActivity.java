/*
 * Collects an aged wine listing from eleven text fields, validates name, maker, year, price and
 * phone, and passes all eleven values with the endpoint path to the inherited publish step.
 * onCreate binds the fields, lets BasePublishActivity set up the title and photo grid, and wires
 * the publish button. Unlike the other product forms, the maker is required here. The year is also
 * compared against the current calendar year on the device.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for publishing an aged wine with one to nine photos.
 */
public class PublishOldWineActivity extends BasePublishActivity {
    private EditText tv_goodName;
    private EditText tv_goodStand;
    private EditText tv_goodYear;
    private EditText tv_goodPrice;
    private EditText tv_pure_content;
    private EditText tv_degree;
    private EditText tv_material;
    private EditText tv_num;
    private EditText tv_vender;
    private EditText tv_person;
    private EditText tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_oldwine);
        tv_goodName = (EditText) findViewById(R.id.tv_goodName);
        tv_goodStand = (EditText) findViewById(R.id.tv_goodStand);
        tv_goodYear = (EditText) findViewById(R.id.tv_goodYear);
        tv_goodPrice = (EditText) findViewById(R.id.tv_goodPrice);
        tv_pure_content = (EditText) findViewById(R.id.tv_pure_content);
        tv_degree = (EditText) findViewById(R.id.tv_degree);
        tv_material = (EditText) findViewById(R.id.tv_material);
        tv_num = (EditText) findViewById(R.id.tv_num);
        tv_vender = (EditText) findViewById(R.id.tv_vender);
        tv_person = (EditText) findViewById(R.id.tv_person);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        initTitle((TitleView) findViewById(R.id.title), "发布老酒");
        initImageGrid((RecyclerView) findViewById(R.id.recycler));
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishOldWine();
            }
        });
    }

    /**
     * Checks run in a fixed order and return at the first failure. Only product name, maker, year,
     * price and phone are required. Degree, standard, quantity, contact, pure content and material
     * are sent as typed.
     */
    private void publishOldWine() {
        String btname = tv_goodName.getText().toString();
        String productHome = tv_vender.getText().toString();
        String year = tv_goodYear.getText().toString();
        String price = tv_goodPrice.getText().toString();
        String phone = tv_phone.getText().toString();

        if (TextUtils.isEmpty(btname)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(productHome)) {
            ToastUtils.showShortToast(context, "生产厂家不能为空");
            return;
        }
        // The year check that follows rejects only years greater than the device's current year.
        // With the clock in year Y, a year of Y or earlier passes and Y+1 is rejected.
        if (TextUtils.isEmpty(year)) {
            ToastUtils.showShortToast(context, "年份不能为空");
            return;
        }
        // The year field takes digits only, so the value parses.
        if (Integer.valueOf(year) > Calendar.getInstance().get(Calendar.YEAR)) {
            ToastUtils.showShortToast(context, "不能大于当前年份");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(context, "价格不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "电话不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }

        // Keys differ from the other forms. The name goes out as "btname", the quantity as "numb"
        // and the pure content as "content".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("btname", btname);
        map.put("productHome", productHome);
        map.put("year", year);
        map.put("degree", tv_degree.getText().toString());
        map.put("format", tv_goodStand.getText().toString());
        map.put("numb", tv_num.getText().toString());
        map.put("price", price);
        map.put("person", tv_person.getText().toString());
        map.put("phone", phone);
        map.put("content", tv_pure_content.getText().toString());
        map.put("material", tv_material.getText().toString());
        publish("wine/insertNew", map);
    }
}
