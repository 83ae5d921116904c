/*
 * Hosts a ChatFragment in ll_content and hands it every extra of the launching intent as its
 * arguments.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.ChatFragment;

/**
 * 联系卖家（聊天），标题栏由聊天页面自带
 */
public class ContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // The fragment is built only on a fresh start. After recreation the fragment manager
        // restores the existing ChatFragment with its arguments, so it is not built again.
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            //userId 对方环信id，fromNickname、toNickname、fromAvatar、toVatar 一并交给聊天页面
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ll_content, chatFragment)
                    .commit();
        }
    }
}
