/*
 * Shows the user's real-name certification status. onCreate reads the stored secret, sets up a
 * back-only title bar and the retry button, then fetches the record with getCertifyDetail. The
 * reply's state sets the status text, and the name, ID card and phone views are filled. Only state
 * 3 reveals tv_again, which opens CertificationActivity and closes this screen. A code-38 reply
 * routes to LoginActivity instead.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CheckStateBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

/**
 * 实名认证状态
 */
public class CertifySuccessActivity extends BaseActivity {

    private TitleView title;
    private TextView tv_certifyState;
    private TextView tv_name;
    private TextView tv_idCard;
    private TextView tv_phone;
    private TextView tv_again;
    /**
     * Read from the "login" preferences before the request is made. getCertifyDetail sends it as
     * its only argument.
     */
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_success);
        title = (TitleView) findViewById(R.id.title);
        tv_certifyState = (TextView) findViewById(R.id.tv_certifyState);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_idCard = (TextView) findViewById(R.id.tv_idCard);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_again = (TextView) findViewById(R.id.tv_again);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        // The listener is attached while tv_again may still be hidden. The button can only be
        // reached after a state-3 reply makes it visible.
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CertificationActivity.class));
                finish();
            }
        });
        getCertifyDetail();
    }

    private void initTitle() {
        title.setTitle("实名认证");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getCertifyDetail() {
        Http.getApi().getCertifyDetail(secret).enqueue(new ApiCallBack<CheckStateBean>() {
            @Override
            public void onResult(boolean isSuccess, CheckStateBean arg, String msg) {
                // All three checks must hold before the views are filled. A 200 reply with null
                // data falls through to the last branch and only shows msg.
                if (isSuccess && arg.getCode() == 200 && arg.getData() != null) {
                    CheckStateBean.DataBean bean = arg.getData();
                    //1 审核中，2 认证成功，3 认证未通过
                    if (bean.getState() == 1) {
                        tv_certifyState.setText("审核中");
                    } else if (bean.getState() == 2) {
                        tv_certifyState.setText("认证成功");
                    } else if (bean.getState() == 3) {
                        tv_certifyState.setText("认证未通过");
                        tv_again.setVisibility(View.VISIBLE);
                    }
                    // A state outside 1 to 3 leaves the status text as the layout set it, but the
                    // name, ID card and phone are still filled.
                    tv_name.setText(bean.getUsername());
                    tv_idCard.setText(bean.getIdcard());
                    tv_phone.setText(bean.getPhone());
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
