/*
 * Collects an exposure report about a person, checks every field, and passes them with the
 * endpoint path to the inherited publish step. onCreate reads the "flag" extra, binds the five
 * fields and wires the publish button to publishExposure. onPublished, the base class hook
 * overridden here, uses that flag to decide whether RESULT_OK is returned before the screen
 * closes.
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
 * Form for publishing an exposure report with one to nine photos. "flag" 1 means my exposure list
 * started it for a result.
 */
public class PublishExposureActivity extends BasePublishActivity {
    private EditText tv_reportName;
    private EditText tv_phone;
    private EditText tv_wechat;
    private EditText tv_idCard;
    private EditText tv_reason;
    /**
     * Read once in onCreate. It defaults to 0 when the extra is missing, and then onPublished
     * finishes without setting a result.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_exposure);
        flag = getIntent().getIntExtra("flag", 0);
        tv_reportName = (EditText) findViewById(R.id.tv_reportName);
        tv_phone = (EditText) findViewById(R.id.tv_phone);
        tv_wechat = (EditText) findViewById(R.id.tv_wechat);
        tv_idCard = (EditText) findViewById(R.id.tv_idCard);
        tv_reason = (EditText) findViewById(R.id.tv_reason);
        initTitle((TitleView) findViewById(R.id.title), "发布曝光台");
        initImageGrid((RecyclerView) findViewById(R.id.recycler));
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishExposure();
            }
        });
    }

    /**
     * All five fields are required here, unlike the product forms. Phone and ID number are each
     * checked for emptiness first and then for format, so the format messages only appear for
     * non-empty text. The first failing check shows its toast and stops.
     */
    private void publishExposure() {
        String reportName = tv_reportName.getText().toString();
        String phone = tv_phone.getText().toString();
        String wechat = tv_wechat.getText().toString();
        String idCard = tv_idCard.getText().toString();
        String reason = tv_reason.getText().toString();

        if (TextUtils.isEmpty(reportName)) {
            ToastUtils.showShortToast(context, "被举报人姓名不能为空");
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
        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.showShortToast(context, "微信号不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast(context, "身份证号不能为空");
            return;
        }
        if (!RegexUtils.isLegalId(idCard)) {
            ToastUtils.showShortToast(context, "身份证号格式错误");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(context, "曝光原因不能为空");
            return;
        }

        // The reported person's name goes out as "name" and the ID number as "idcard".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", reportName);
        map.put("phone", phone);
        map.put("wechat", wechat);
        map.put("idcard", idCard);
        map.put("reason", reason);
        publish("exposure/insertNew", map);
    }

    /**
     * When flag is not 1, no result is set, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    @Override
    protected void onPublished() {
        if (flag == 1) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
