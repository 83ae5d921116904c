/*
 * Lets a user reset a password by phone. The code button asks SmsCode to send a verification code.
 * The confirm button checks the inputs locally, then posts them with SmsCode's session id to the
 * findPassword endpoint. One SmsCode is created in onCreate and is shared by the send button, the
 * submit check and onDestroy, so a code must be requested before the submit can go through. A
 * response with code 200 shows a success toast and closes the screen; any other outcome shows the
 * returned message.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.utils.SmsCode;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    private TitleView title;
    private EditText et_phone_input;
    private EditText et_indenfy_input;
    private EditText et_password_input;
    private RelativeLayout layout_getYanzheng;
    private TextView tv_indenfy;
    private TextView tv_confirm;
    /**
     * Holds the SMS request state; its session id is read at submit time, so a code must be
     * requested first within this screen instance.
     */
    private SmsCode smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        title = (TitleView) findViewById(R.id.title);
        et_phone_input = (EditText) findViewById(R.id.et_phone_input);
        et_indenfy_input = (EditText) findViewById(R.id.et_indenfy_input);
        et_password_input = (EditText) findViewById(R.id.et_password_input);
        layout_getYanzheng = (RelativeLayout) findViewById(R.id.layout_getYanzheng);
        tv_indenfy = (TextView) findViewById(R.id.tv_indenfy);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        initTitle();
        smsCode = new SmsCode(this, layout_getYanzheng, tv_indenfy);
        layout_getYanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed phone text straight away; the format check in findPassword
                // does not run on this path.
                smsCode.send(et_phone_input.getText().toString().trim());
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPassword();
            }
        });
    }

    private void initTitle() {
        title.setTitle("找回密码");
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
     * Checks run in a fixed order and stop at the first failure with one toast, e.g. an empty
     * phone is reported even when the password is empty too.
     */
    private void findPassword() {
        String phone = et_phone_input.getText().toString().trim();
        String indenfy = et_indenfy_input.getText().toString().trim();
        String password = et_password_input.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "手机号不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(indenfy)) {
            ToastUtils.showShortToast(context, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(context, "密码不能为空");
            return;
        }
        // Length is taken after trimming: 6 and 16 pass, while "  abc12  " trims to 5 characters
        // and is rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShortToast(context, "密码长度不正确");
            return;
        }
        // A null or empty session id stops the request and asks the user to fetch a code first.
        String sessionid = smsCode.getSessionid();
        if (sessionid == null || sessionid.equals("")) {
            ToastUtils.showShortToast(context, "请先获取验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("yzm", indenfy);
        map.put("sessionid", sessionid);
        map.put("password", password);
        // The dialog is closed at the top of the callback, so it goes away on every outcome.
        showDialog(context, "提交中...");
        Http.getApi().findPassword(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                // arg is read only when isSuccess is true; a false result goes straight to the
                // message toast.
                if (isSuccess && arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "密码重置成功");
                    finish();
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // smsCode is always created in onCreate, so it is non-null here.
        smsCode.cancel();
        super.onDestroy();
    }
}
