/*
 * Lets a user review a purchased item. goodsid and orderid come from the intent, and the rating is
 * the label of the checked button in rg_evaluate. tv_submit sends these with the review text and
 * the stored secret through commentGoods. On a 200 reply the screen sends a local SEND_BROADCAST
 * with flag 4 and closes. Code 38 opens LoginActivity while this screen stays open underneath.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价商品
 */
public class EvaluateGoodsActivity extends BaseActivity {

    private TitleView title;
    private RadioGroup rg_evaluate;
    private EditText et_content;
    private TextView tv_submit;

    private int goodsid;
    private int orderid;
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_goods);
        title = (TitleView) findViewById(R.id.title);
        rg_evaluate = (RadioGroup) findViewById(R.id.rg_evaluate);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        // A missing extra gives 0 for either id, and 0 is then sent to the server as it is.
        goodsid = getIntent().getIntExtra("goodsid", 0);
        orderid = getIntent().getIntExtra("orderid", 0);
        initTitle();
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentGoods();
            }
        });
    }

    private void initTitle() {
        title.setTitle("评价商品");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only empty text is rejected here. The text is trimmed first, so input of only whitespace
     * counts as empty.
     */
    private void commentGoods() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "请填写评价内容");
            return;
        }
        // The selected button is found by the id the group reports. Its visible text, not its id,
        // becomes the "lx" value, so renaming a button's label changes what is submitted.
        RadioButton checked = (RadioButton) findViewById(rg_evaluate.getCheckedRadioButtonId());
        Map<String, Object> map = new HashMap<>();
        map.put("goodsid", goodsid);
        map.put("orderid", orderid);
        map.put("lx", checked.getText().toString());
        map.put("content", content);
        map.put("secret", secret);
        showDialog(context, "提交中...");
        Http.getApi().commentGoods(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                // When isSuccess is false the body is not read and the callback's msg is shown.
                // Otherwise the body's code picks the branch, and unmatched codes show the body's
                // own message.
                if (!isSuccess) {
                    ToastUtils.showShortToast(context, msg);
                } else if (arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "评价成功");
                    // Only receivers registered with LocalBroadcastManager for the SEND_BROADCAST
                    // action get this intent, with flag set to 4.
                    Intent intent = new Intent("SEND_BROADCAST");
                    intent.putExtra("flag", 4);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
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
}
