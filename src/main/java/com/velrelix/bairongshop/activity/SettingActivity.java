/*
 * Settings screen that shows the cached-data size and offers logout, phone binding, password
 * change, cache clearing and an about page. onCreate reads the stored login secret to decide
 * whether the logout button appears, then fills in the title bar and the cache size. All taps land
 * in OnClickView, which either opens another screen or, for logout, wipes the stored login. Logout
 * also signs out of the chat, push and analytics services and broadcasts the change before closing
 * the screen.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.CacheUtil;
import com.velrelix.bairongshop.view.TitleView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_exitLogin)
    TextView tv_exitLogin;
    @BindView(R.id.layout_bindPhone)
    RelativeLayout layout_bindPhone;
    @BindView(R.id.layout_loginPssword)
    RelativeLayout layout_loginPssword;
    @BindView(R.id.tv_cacheNum)
    TextView tv_cacheNum;
    @BindView(R.id.layout_clearCache)
    RelativeLayout layout_clearCache;
    @BindView(R.id.layout_about)
    RelativeLayout layout_about;
    /**
     * Phone number passed in by the caller and forwarded unchanged to the bind-phone screen; it is
     * null if the launching intent had no such extra.
     */
    private String phone;
    private SharedPreferences sp;
    private String secret;
    private Intent intent;
    private LocalBroadcastManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The logout branch below writes to the same keys in this "login" preferences file.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        phone = getIntent().getStringExtra("phone");
        manager = LocalBroadcastManager.getInstance(context);
        // A missing secret reads as the default empty string, so a logged-out user never sees the
        // logout button.
        if (secret.equals("") || secret == null) {
            tv_exitLogin.setVisibility(View.GONE);
        } else {
            tv_exitLogin.setVisibility(View.VISIBLE);
        }
        // The activity is registered here and removed in onDestroy, so the collector's list holds
        // only live activities.
        ActivityCollectorUtil.addActivity(this);
        initTitle();
    }

    private void initTitle() {
        title.setTitle("设置");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // If measuring the cache fails, the size text is simply left unset and the screen still
        // opens.
        try {
            tv_cacheNum.setText(CacheUtil.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.tv_exitLogin, R.id.layout_bindPhone, R.id.layout_loginPssword, R.id.layout_clearCache, R.id.layout_about})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_exitLogin:
                // Removes the push service alias before the local credentials are wiped.
                JPushInterface.deleteAlias(context, 66);
                SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                SharedPreferences.Editor et = sp.edit();
                et.putString("username", "");
                et.putString("password", "");
                et.putString("secret", "");
                et.putInt("userid",0);
                // commit writes synchronously, so the cleared login is saved before the broadcast
                // tells other screens about it.
                et.commit();
                // Chat logout finishes asynchronously; the activity does not wait for it and only
                // logs the outcome.
                logoutEm();

                MobclickAgent.onProfileSignOff();
                // Receivers registered on the local broadcast manager for this action get flag "1"
                // and can react to the logout. The broadcast stays inside the app.
                intent = new Intent("com.example.bairong.BroadCast");
                intent.putExtra("flag", "1");
                manager.sendBroadcast(intent);
                finish();
                break;
            case R.id.layout_bindPhone:
                intent = new Intent(context, BindPhoneActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.layout_loginPssword:
                intent = new Intent(context, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_clearCache:
                CacheUtil.clearAllCache(context);
                // The label is set directly to 0MB rather than measured again after clearing.
                tv_cacheNum.setText("0MB");
                ToastUtils.showShortToast(context, "缓存已清理");
                break;
            case R.id.layout_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
        }
    }

    //退出环信
    private void logoutEm() {
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("退出成功", "sss");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Failures are only logged. By this point the local credentials are already
                // cleared, so the app still treats the user as logged out.
                Log.e("退出失败", message);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
