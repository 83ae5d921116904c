/*
 * Collects a supply offer from nine text fields, checks name, degree, price and phone, and passes
 * all nine values with the endpoint path to the inherited publish step. onCreate binds the fields,
 * lets BasePublishActivity set up the title and photo grid, and wires the publish button to
 * publishGive. onPublished always returns RESULT_OK with a "result" extra before closing.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for publishing a supply offer with one to nine photos.
 */
public class PublishGiveActivity extends BasePublishActivity {
    private EditText tv_goodName;
    private EditText tv_vender;
    private EditText tv_year;
    private EditText tv_degree;
    private EditText tv_goodStand;
    private EditText tv_num;
    private EditText tv_Price;
    private EditText tv_person;
    private EditText tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_give);
        tv_goodName = (EditText) findViewById(R.id.tv_goodName);
        tv_vender = (EditText) findViewById(R.id.tv_vender);
        tv_year = (EditText) findViewById(R.id.tv_year);
        tv_degree = (EditText) findViewById(R.id.tv_degree);
        tv_goodStand = (EditText) findViewById(R.id.tv_goodStand);
        tv_num = (EditText) findViewById(R.id.tv_num);
        tv_Price = (EditText) findViewById(R.id.tv_Price);
        tv_person = (EditText) findViewById(R.id.tv_person);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        initTitle((TitleView) findViewById(R.id.title), "发布供应");
        initImageGrid((RecyclerView) findViewById(R.id.recycler));
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishGive();
            }
        });
    }

    /**
     * Required fields are name, degree, price and phone, with the phone checked for emptiness and
     * then format. Maker, year, standard, quantity and contact person are sent as typed, empty
     * included. The year gets no range check here, unlike the aged wine form.
     */
    private void publishGive() {
        String goodsName = tv_goodName.getText().toString();
        String degree = tv_degree.getText().toString();
        String price = tv_Price.getText().toString();
        String phone = tv_phone.getText().toString();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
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

        // Key names differ from the purchase form: the name goes out as "goodsName" and the
        // contact person as "contacts".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("goodsName", goodsName);
        map.put("productHome", tv_vender.getText().toString());
        map.put("year", tv_year.getText().toString());
        map.put("degree", degree);
        map.put("format", tv_goodStand.getText().toString());
        map.put("num", tv_num.getText().toString());
        map.put("price", price);
        map.put("contacts", tv_person.getText().toString());
        map.put("phone", phone);
        publish("supply/insertNew", map);
    }

    /**
     * The supply lists started this screen with request 1 and refresh when "result" is "1".
     */
    @Override
    protected void onPublished() {
        Intent intent = new Intent();
        intent.putExtra("result", "1");
        // setResult has to run before finish, because the result is handed to the caller when the
        // activity finishes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
