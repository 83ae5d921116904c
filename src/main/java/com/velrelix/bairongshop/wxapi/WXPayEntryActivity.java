/*
 * Receives WeChat payment results, shows a success, cancel or failure toast, then closes itself.
 * For those three outcomes it reads a stored id string and login secret from shared preferences
 * and posts them, with a message chosen by the outcome, to a push endpoint through the app's
 * Retrofit API; the reply is only logged. Both onCreate and onNewIntent hand the incoming intent
 * to the WeChat API object, which calls back onResp.
 */
package com.velrelix.bairongshop.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;

    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private String secret, idStr;
    private SharedPreferences sp;
    private String unionid, headimgurl, nickname,ordernum;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object must be built here, because onNewIntent reuses it for later intents
        // delivered to this same instance.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means any later getIntent call sees the newest payment
        // result rather than the one that first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only payment responses are handled; any other response type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showShortToast(this, "支付成功");
                    pushMsg(BaseResp.ErrCode.ERR_OK);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShortToast(this, "支付取消");
                    pushMsg(BaseResp.ErrCode.ERR_USER_CANCEL);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showShortToast(this, "支付失败");
                    pushMsg(BaseResp.ErrCode.ERR_COMM);
                    break;
                 // Other error codes show no toast and send no push, but the activity still
                 // finishes below.
                 default:
                    break;
            }
            finish();
        }
    }
    private void pushMsg(int errCode) {
        // Missing preferences fall back to empty strings, which are still sent.
        idStr= getSharedPreferences("IdStr", Context.MODE_PRIVATE).getString("str",  "");
        secret = getSharedPreferences("login", Context.MODE_PRIVATE).getString("secret", "");
        Map<String, Object> map = new HashMap<>();
        map.put("shopidss",idStr);
        map.put("secret", secret);
        // Cancel and failure send the same message; only these three codes ever reach this method.
        if (errCode==BaseResp.ErrCode.ERR_OK){
            map.put("xx", "你有新订单，请注意查收！" );
        }else if (errCode==BaseResp.ErrCode.ERR_COMM) {
            map.put("xx", "你有未支付的订单，请联系买家" );
        }else if (errCode==BaseResp.ErrCode.ERR_USER_CANCEL) {
            map.put("xx", "你有未支付的订单，请联系买家" );
        }
        // The call is asynchronous, so it may complete after finish has already closed the
        // activity.
        Http.getApi().pushMsg(map)
                .enqueue(new Callback<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        Log.e("推送结果", response.toString());
                    }

                    @Override
                    public void onFailure(Call<BaseEntity> call, Throwable t) {
                        Log.e("推送失败结果", String.valueOf(t.getMessage()));
                    }
                });
    }

}
