/*
 * Shows a titled screen whose content area holds a single SysMsgFragment, with the back button
 * closing the screen.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.view.View;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.SysMsgFragment;
import com.velrelix.bairongshop.view.TitleView;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    private TitleView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        title = (TitleView) findViewById(R.id.title);
        title.setTitle("消息中心");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and replacing it again would drop that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ll_content, new SysMsgFragment())
                    .commit();
        }
    }
}
