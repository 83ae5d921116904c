/*
 * Shows the nickname and avatar passed in the intent and offers two ways to link that account:
 * register a new one or log in to an existing one. Both buttons forward the unionid and type
 * extras unchanged to RegisterActivity or LoginActivity.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.TitleView;
import com.squareup.picasso.Picasso;

public class RelevanceActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_relaNew)
    TextView tv_relaNew;
    @BindView(R.id.tv_relaAlready)
    TextView tv_relaAlready;
    private String imgeurl;
    private String nickname;
    private String unionid;
    private int type;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    private void initView() {
        imgeurl = getIntent().getStringExtra("headimgurl");
        nickname = getIntent().getStringExtra("nickname");
        unionid = getIntent().getStringExtra("unionid");
        // Defaults to -6 when absent; only the value 2 changes the intro text.
        type = getIntent().getIntExtra("type", -6);
        if (type == 2) {
            tv_intro.setText("你的微信尚未关联佰荣圈账号");
        }
        tv_username.setText(nickname);
        // The "headimgurl" extra must be present: replace is called on it directly, so a missing
        // extra throws a NullPointerException. Backslashes are stripped before the URL is loaded.
        String url = imgeurl.replace("\\", "");
        // The image is cropped to a circle before it is shown.
        Picasso.with(context).load(url).transform(new CircleTransform()).into(iv_avail);


    }

    private void initTitle() {
        title.setTitle("关联佰荣圈账号");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_relaNew,R.id.tv_relaAlready})
    public void OnClickView(View v){
        switch (v.getId()){
            case R.id.tv_relaNew://新用户
                // Forwards type as received; a missing type arrives here as -6, which is non-zero,
                // so RegisterActivity then sends unionid and type with its login.
                intent = new Intent(context,RegisterActivity.class);
                intent.putExtra("unionid",unionid);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.tv_relaAlready://已有账号
                intent = new Intent(context,LoginActivity.class);
                intent.putExtra("unionid",unionid);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }
}
