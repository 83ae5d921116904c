/*
 * Shows a fixed text page with a back button: onCreate fills the title bar from getTitleText and
 * the body from getContentText, so a subclass can reuse the same layout by overriding those two
 * methods and nothing else.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.Tools;
import com.velrelix.bairongshop.view.TitleView;

/**
 * 关于我们。协议、联系我们页面与本页同一个布局，只换标题和文字。
 */
public class AboutActivity extends BaseActivity {

    private TitleView title;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        title = (TitleView) findViewById(R.id.title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        title.setTitle(getTitleText());
        // The back arrow only calls finish(), so this page returns no result to whoever opened it.
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_content.setText(getContentText());
    }

    protected String getTitleText() {
        return "关于我们";
    }

    protected String getContentText() {
        // Puts the app name on the first line and, after a line break, the version text that
        // Tools.getVersion returns for this context.
        return getString(R.string.app_name) + "\n版本号：" + Tools.getVersion(context);
    }
}
