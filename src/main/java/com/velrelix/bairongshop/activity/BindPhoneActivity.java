/*
 * Lets a logged-in user bind a new phone number. The current number comes from the "phone" extra,
 * and "未绑定" (not bound) is shown when that extra is missing or empty. Tapping the code button
 * sends a verification code through SmsCode. Tapping the title bar's "确定" submits the phone, the
 * code, SmsCode's session id and the stored secret. The session id links the two steps, so a code
 * must be requested before the submit can pass its checks. A 200 reply closes the screen, and code
 * 38 sends the user to LoginActivity instead.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_bindPhone)
    TextView tv_bindPhone;
    @BindView(R.id.et_newPhone)
    EditText et_newPhone;
    @BindView(R.id.et_indenfy_input)
    EditText et_indenfy_input;
    @BindView(R.id.layout_getYanzheng)
    RelativeLayout layout_getYanzheng;
    @BindView(R.id.tv_indenfy)
    TextView tv_indenfy;
    /**
     * Login token read once in onCreate from the "login" preferences. It stays "" when nothing is
     * stored and is sent to the server as it is.
     */
    private String secret;
    private SmsCode smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // SmsCode receives the code button's layout and its label view. It is the only holder of
        // the session id that bindPhone reads later.
        smsCode = new SmsCode(this, layout_getYanzheng, tv_indenfy);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        String phone = getIntent().getStringExtra("phone");
        if (TextUtils.isEmpty(phone)) {
            tv_bindPhone.setText("未绑定");
        } else {
            tv_bindPhone.setText(phone);
        }
        initTitle();
    }

    private void initTitle() {
        title.setTitle("绑定手机号");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextButton("确定");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    @OnClick(R.id.layout_getYanzheng)
    public void OnClickView(View view) {
        // The number is trimmed but not validated before it goes to SmsCode. The format checks run
        // only in bindPhone.
        smsCode.send(et_newPhone.getText().toString().trim());
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty phone, bad
     * format per RegexUtils.isChinaPhoneLegal, empty code, then a missing session id.
     */
    private void bindPhone() {
        String phone = et_newPhone.getText().toString().trim();
        String indenfy = et_indenfy_input.getText().toString().trim();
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
        // A null or empty session id means no code request has produced one yet, so submission is
        // blocked until the code button has been used.
        String sessionid = smsCode.getSessionid();
        if (sessionid == null || sessionid.equals("")) {
            ToastUtils.showShortToast(context, "请先获取验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("yzm", indenfy);
        map.put("sessionid", sessionid);
        map.put("secret", secret);
        // Every branch of the callback closes this dialog first.
        showDialog(context, "提交中...");
        Http.getApi().bindPhone(map).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                // The body's code is read only when isSuccess is true. Code 38 takes the login
                // path and also finishes this screen. Any other outcome shows msg.
                if (isSuccess && arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "绑定成功");
                    finish();
                } else if (isSuccess && arg.getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // SmsCode gets its cancel call before super.onDestroy, so it happens before the activity's
        // own teardown.
        smsCode.cancel();
        super.onDestroy();
    }
}
