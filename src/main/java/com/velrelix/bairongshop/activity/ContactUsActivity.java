/*
 * Fills AboutActivity's title and body hooks with the contact-us heading and a note that sends
 * users to the message option on the "我的" (Mine) page.
 */
package com.velrelix.bairongshop.activity;

/**
 * 联系我们（客服）
 */
public class ContactUsActivity extends AboutActivity {

    @Override
    protected String getTitleText() {
        return "联系我们";
    }

    @Override
    protected String getContentText() {
        return "如有问题，请在“我的”页面点击“我要留言”，客服会尽快回复您。";
    }
}
