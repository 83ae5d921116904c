/*
 * Supplies the title and body text of the registration agreement to AboutActivity's screen.
 */
package com.velrelix.bairongshop.activity;

/**
 * 用户注册协议
 */
public class RegisteProtocolActivity extends AboutActivity {

    @Override
    protected String getTitleText() {
        return "用户注册协议";
    }

    @Override
    protected String getContentText() {
        return "注册即表示您同意遵守平台的各项规则，并妥善保管自己的账号和密码。";
    }
}
