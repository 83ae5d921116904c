/*
 * Collects a purchase request from seven text fields, checks the required ones and passes all
 * seven values with the endpoint path to the inherited publish step. onCreate binds the fields,
 * lets BasePublishActivity set up the title and photo grid, and wires the publish button to
 * publishDemand. Each check returns at the first failure with a toast, so the user sees one
 * message per tap.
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

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for publishing a purchase request with one to nine photos.
 */
public class PublishDemandActivity extends BasePublishActivity {
    /**
     * These stay null until onCreate runs findViewById, so publishDemand relies on the layout
     * having been set first.
     */
    private EditText tv_goodName;
    private EditText tv_vender;
    private EditText tv_degree;
    private EditText tv_Price;
    private EditText tv_goodStand;
    private EditText tv_person;
    private EditText tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_demand);
        tv_goodName = (EditText) findViewById(R.id.tv_goodName);
        tv_vender = (EditText) findViewById(R.id.tv_vender);
        tv_degree = (EditText) findViewById(R.id.tv_degree);
        tv_Price = (EditText) findViewById(R.id.tv_Price);
        tv_goodStand = (EditText) findViewById(R.id.tv_goodStand);
        tv_person = (EditText) findViewById(R.id.tv_person);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        initTitle((TitleView) findViewById(R.id.title), "发布求购");
        initImageGrid((RecyclerView) findViewById(R.id.recycler));
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDemand();
            }
        });
    }

    /**
     * Only product name, degree and phone are required; maker, price, standard and contact person
     * are sent as typed, even when empty. The phone is checked for emptiness before its format, so
     * an empty phone gets the empty-field message rather than the format one.
     */
    private void publishDemand() {
        String name = tv_goodName.getText().toString();
        String degree = tv_degree.getText().toString();
        String phone = tv_phone.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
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

        // LinkedHashMap keeps the keys in the order they are put. The maker field goes out as
        // "productHome" and the standard as "format".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("productHome", tv_vender.getText().toString());
        map.put("degree", degree);
        map.put("price", tv_Price.getText().toString());
        map.put("format", tv_goodStand.getText().toString());
        map.put("person", tv_person.getText().toString());
        map.put("phone", phone);
        publish("qiugou/insertNew", map);
    }
}
