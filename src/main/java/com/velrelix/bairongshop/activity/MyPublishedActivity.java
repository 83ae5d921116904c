/*
 * Hub screen of the user's published content, with a back button and three labels. Each label
 * starts its own list screen: clearance, exposure, or purchase requests. The single intent field
 * is replaced on each click before startActivity.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.view.TitleView;

/**
 * 我的发布页面
 */
public class MyPublishedActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    /**
     * Rebuilt on every click. It holds only the last intent that was started.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_published);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        title.setTitle("我的发布");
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
     * Each id opens one activity. Ids not listed here do nothing.
     */
    @OnClick({R.id.tv_get, R.id.tv_expurse, R.id.tv_clearCang})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_clearCang://我的清仓
                intent = new Intent(context, MyClearCangActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_expurse://我的曝光
                intent = new Intent(context, MyExposureActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get://我的求购
                intent = new Intent(context, MyQiuGouActivity.class);
                startActivity(intent);
                break;
        }

    }
}
