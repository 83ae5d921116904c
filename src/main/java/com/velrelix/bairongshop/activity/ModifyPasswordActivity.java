/*
 * Changes the logged-in user's password. The confirm button runs local checks, then sends the old,
 * new and confirmation passwords with the saved login secret to modifyPsw. The secret is read once
 * from the "login" preferences in onCreate. Code 200 closes the screen. Code 38 opens
 * LoginActivity and closes this one. Any other result shows the returned message.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

/**
 * 修改登录密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    private TitleView title;
    private EditText et_oldPassword;
    private EditText et_newPassword;
    private EditText et_confirmPassword;
    private TextView tv_confirm;
    /**
     * Read once in onCreate; a missing value becomes an empty string and is still sent.
     */
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        title = (TitleView) findViewById(R.id.title);
        et_oldPassword = (EditText) findViewById(R.id.et_oldPassword);
        et_newPassword = (EditText) findViewById(R.id.et_newPassword);
        et_confirmPassword = (EditText) findViewById(R.id.et_confirmPassword);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
    }

    private void initTitle() {
        title.setTitle("修改登录密码");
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
     * Checks stop at the first failure; the old password is only checked for emptiness, not for
     * length.
     */
    private void modifyPassword() {
        String oldPassword = et_oldPassword.getText().toString().trim();
        String newPassword = et_newPassword.getText().toString().trim();
        String confirmPassword = et_confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showShortToast(context, "原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShortToast(context, "新密码不能为空");
            return;
        }
        // Length is taken after trimming: 6 and 16 pass, 5 and 17 fail.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtils.showShortToast(context, "密码长度不正确");
            return;
        }
        // Also rejects an empty confirmation, since newPassword is already known to be non-empty
        // here.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShortToast(context, "两次输入的密码不一致");
            return;
        }
        showDialog(context, "提交中...");
        // The confirmation is sent too, even though at this point it always equals newPassword.
        Http.getApi().modifyPsw(oldPassword, newPassword, confirmPassword, secret).enqueue(new ApiCallBack<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity arg, String msg) {
                closeDialog();
                // arg is read only when isSuccess is true; a false result falls through to the
                // message toast.
                if (isSuccess && arg.getCode() == 200) {
                    ToastUtils.showShortToast(context, "密码修改成功");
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
}
