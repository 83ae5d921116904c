package com.velrelix.bairongshop.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.velrelix.bairongshop.bean.ModifyBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;

/**
 * The 获取验证码 button of the forms that bind a phone or reset a password: checks the phone,
 * asks the server to send the code, counts 60 seconds down on the button and keeps the session id
 * the server gives for the code.
 */
public class SmsCode {
    private final Activity activity;
    private final View button;
    private final TextView label;
    private String sessionid;

    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!activity.isFinishing()) {
                button.setEnabled(false);
                label.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            label.setText("获取验证码");
        }
    };

    public SmsCode(Activity activity, View button, TextView label) {
        this.activity = activity;
        this.button = button;
        this.label = label;
    }

    public void send(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(activity, "请输入手机号码");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(activity, "手机号格式不正确");
            return;
        }
        timer.start();
        Http.getApi().httpIndenfy(phone).enqueue(new ApiCallBack<ModifyBean>() {
            @Override
            public void onResult(boolean isSuccess, ModifyBean arg, String msg) {
                if (isSuccess && arg.getCode() == 200) {
                    ToastUtils.showShortToast(activity, "验证码发送成功");
                    sessionid = arg.getData();
                } else {
                    ToastUtils.showShortToast(activity, msg);
                }
            }
        });
    }

    /** The session id of the last code sent, null before one is. */
    public String getSessionid() {
        return sessionid;
    }

    public void cancel() {
        timer.cancel();
    }
}
