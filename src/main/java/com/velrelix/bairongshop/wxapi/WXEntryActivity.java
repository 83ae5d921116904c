/*
 * Receives the result of a WeChat sign-in request that the WeChat app returns to this activity,
 * and turns an approved authorization into an app login. Both onCreate and onNewIntent pass the
 * incoming intent to the WeChat API object, which then calls onResp. Only sign-in responses go
 * further, and each of them ends with finish. An approved code is posted to the server's
 * third-party login call. Reply code 200 stores the login in the "login" preferences and opens the
 * main screen. Reply code 201 hands the WeChat profile to the account-linking screen. Any other
 * reply shows the server's message.
 */
package com.velrelix.bairongshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.activity.RelevanceActivity;
import com.velrelix.bairongshop.bean.MessageEvent;
import com.velrelix.bairongshop.bean.ThirdLoginBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String WEIXIN_APPID = "WEIXIN_APP_ID_PLACEHOLDER";

    /**
     * 第三方登录类型：微信
     */
    private static final int TYPE_WECHAT = 2;

    /**
     * Created in onCreate and used again in onNewIntent, which the activity lifecycle only calls
     * after onCreate.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app signature when it registers the API
        // object.
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest launch rather than the one
        // the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A response of any other type closes the activity at once without a toast.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showShortToast(this, "授权成功");
                // The cast holds because the type check above let only sign-in responses through.
                // The activity stays open until the server answers in otherLogin.
                otherLogin(((SendAuth.Resp) baseResp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast(this, "授权取消");
                // Only ERR_OK leaves the activity open past this switch; cancel and every other
                // error code close it here.
                finish();
                break;
            default:
                ToastUtils.showShortToast(this, "授权失败");
                finish();
                break;
        }
    }

    /**
     * 把微信授权码交给服务器：已关联的账号直接登录，未关联的去关联页面
     */
    private void otherLogin(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("type", TYPE_WECHAT);
        Http.getApi().otherlogin(map).enqueue(new ApiCallBack<ThirdLoginBean>() {
            @Override
            public void onResult(boolean isSuccess, ThirdLoginBean arg, String msg) {
                if (isSuccess && arg.getCode() == 200) {
                    saveLogin(arg.getData());
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                    // Posted sticky, so a subscriber that registers later, after the main screen
                    // is created, still receives the login event.
                    EventBus.getDefault().postSticky(new MessageEvent("登录"));
                } else if (isSuccess && arg.getCode() == 201) {
                    ThirdLoginBean.DataBean data = arg.getData();
                    Intent intent = new Intent(WXEntryActivity.this, RelevanceActivity.class);
                    intent.putExtra("headimgurl", data.getHeadimgurl());
                    intent.putExtra("nickname", data.getNickname());
                    intent.putExtra("unionid", data.getUnionid());
                    // The linking screen gets the same four extras that AccountTest.relevance
                    // builds, with 2 marking the profile as a WeChat one.
                    intent.putExtra("type", TYPE_WECHAT);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(WXEntryActivity.this, msg);
                }
                // Runs on every branch, including failures, so this callback activity never stays
                // on top of the screen it opened.
                finish();
            }
        });
    }

    /**
     * Writes the same keys and values that ShopTest.signIn writes, so the rest of the app sees a
     * logged-in user either way.
     */
    private void saveLogin(ThirdLoginBean.DataBean data) {
        SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
        edit.putString("username", data.getUsername());
        edit.putString("secret", data.getSecret());
        edit.putInt("userid", data.getUserid());
        edit.putInt("state", data.getState());
        edit.putBoolean("isLogin", true);
        edit.putString("miid", data.getMiid());
        // Registers the user id with analytics and push, so both follow the signed-in user.
        MobclickAgent.onProfileSignIn(String.valueOf(data.getUserid()));
        JPushInterface.setAlias(this, 66, String.valueOf(data.getUserid()));
        // commit writes synchronously, so the login is on disk before the chat login starts.
        edit.commit();
        // Chat login is attempted only when the server returned a non-null, non-empty miid.
        if (data.getMiid() != null && !data.getMiid().equals("")) {
            EMClient.getInstance().login(data.getMiid(), "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Loads the stored conversations into memory once the chat login has
                    // succeeded.
                    EMClient.getInstance().chatManager().loadAllConversations();
                }

                @Override
                public void onError(int code, String message) {
                    // A chat failure is only logged; the app login already saved stays in place.
                    Log.e("登录失败", message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }
}
