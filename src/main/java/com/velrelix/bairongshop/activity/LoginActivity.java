/*
 * Signs a user in, either with an account and password posted to the shop server or by starting QQ
 * or WeChat authorization. An int extra "type" other than 0 hides the third-party login row and
 * its dividers, and adds the "unionid" extra and that type to the server request. A successful
 * server login stores the user's fields in the "login" preferences and registers the user id with
 * analytics and push. It also signs into the chat service when a miid is returned, and opens the
 * main screen two seconds later. The QQ flow runs through BaseUiListener and relies on
 * onActivityResult to hand the result back to the SDK.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.LoginBean;
import com.velrelix.bairongshop.bean.MessageEvent;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.view.TitleView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_input)
    EditText mAccount;
    @BindView(R.id.et_password_input)
    EditText mPassword;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_hint)
    ImageView iv_hint;
    private SharedPreferences sp;

    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.tv_forget_password)
    TextView tv_forgetPsa;
    @BindView(R.id.iv_qqLogin)
    ImageView iv_qqLogin;
    @BindView(R.id.iv_wechatLogin)
    ImageView iv_wechatLogin;
    @BindView(R.id.layout_login)
    LinearLayout layout_login;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;

    /**
     * Used both to create the WeChat API object and to register the app with it in wxLogin.
     */
    private static final String WEIXIN_APPID = "WEIXIN_APP_ID_PLACEHOLDER";

    /**
     * Null when the launching intent has no "unionid" extra; it is sent to the server only when
     * type is not 0.
     */
    private String unionid;
    private static final String TAG = "LoginActivity";
    private Tencent mTencent;
    private BaseUiListener mIUiListener;
    private static final String APP_ID ="QQ_APP_ID_PLACEHOLDER";

    /**
     * Reused for the forgot-password screen and for the delayed start of the main screen after
     * login.
     */
    private Intent intent;
    private UserInfo mUserInfo;
    /**
     * Is -3 when the extra is absent, and that counts as a non-zero type. In that case the
     * third-party row is hidden and the login request carries unionid and type -3.
     */
    private int type;
    private String imid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unionid = getIntent().getStringExtra("unionid");
        type = getIntent().getIntExtra("type", -3);
        // Binding must follow setContentView, because it looks views up in the window, and precede
        // the first use of layout_login below.
        ButterKnife.bind(this);
        if (type != 0) {
            layout_login.setVisibility(View.GONE);
            tv_chat.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }

        // Created once here and shared by the QQ click, BaseUiListener and onActivityResult.
        mTencent = Tencent.createInstance(APP_ID,this.getApplicationContext());

        // Paired with removeActivity in onDestroy.
        ActivityCollectorUtil.addActivity(this);
        // initTitle also opens sp, which the login callback writes into, so it has to run before
        // any login can start.
        initTitle();
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the account field enables the login button. The password is checked in
                // HttpLogin, which returns without a message when it is empty. For example,
                // account "a" with an empty password leaves the button enabled, but a tap does
                // nothing.
                if (charSequence.length() >= 1) {
                    iv_delete.setVisibility(View.VISIBLE);
                    tv_login.setAlpha(1);
                    tv_login.setClickable(true);
                } else {
                    iv_delete.setVisibility(View.INVISIBLE);
                    tv_login.setAlpha((float) 0.5);
                    tv_login.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon for the password field only while it holds text; tapping
                // that icon empties the field.
                if (charSequence.length() >= 1) {
                    iv_hint.setVisibility(View.VISIBLE);
                } else {
                    iv_hint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }

    private void initTitle() {
        // HttpLogin stores the signed-in user's fields in this "login" file.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        title.setTitle("登录");
        title.setTColor(R.color.RGB2);
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextButton("注册");
        // The right-hand title button opens registration without closing this screen.
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each case matches one of the six ids listed here, which the view binding routes to this
     * method.
     */
    @OnClick({R.id.iv_delete, R.id.iv_hint, R.id.tv_forget_password, R.id.tv_login, R.id.iv_qqLogin, R.id.iv_wechatLogin})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                mAccount.setText("");
                break;
            case R.id.iv_hint:
                mPassword.setText("");
                break;
            case R.id.tv_forget_password:
                intent = new Intent(context, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                HttpLogin();
                break;
            case R.id.iv_qqLogin:
                // A new listener is created on every QQ tap. onActivityResult passes this same
                // field to the SDK, so the listener from the most recent tap receives the result.
                mIUiListener = new BaseUiListener();
               /*all  表示获取所有权限*/
                mTencent.login(LoginActivity.this,"all", mIUiListener);
                break;
            case R.id.iv_wechatLogin:
                wxLogin();
                break;
        }
    }

    public void wxLogin(){
        // Without the WeChat client the request cannot be sent, so the user gets a toast and
        // nothing else happens.
        boolean isWeixinInstalled = IsInstallWeChatOrAliPay.isWeixinAvilible(context);
        if(!isWeixinInstalled){
            ToastUtils.showShortToast(context,"您还未安装微信客户端");
            return;
        }
        // Creates the API object, registers the app id and then sends an authorization request for
        // the user-info scope with a fixed state string. Nothing in this class receives WeChat's
        // reply.
        final IWXAPI api = WXAPIFactory.createWXAPI(this,WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    /**
     * Receives the QQ authorization result. On success it copies openid, access_token and
     * expires_in into mTencent so the token can be used for a user-info request. The reply to that
     * request is only logged, and this path sends nothing to the shop server.
     */
    private class BaseUiListener  implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Toast.makeText(context,"授权成功",Toast.LENGTH_SHORT).show();

            // The success toast is already shown before parsing. A missing key throws
            // JSONException, which is caught below and only printed.
            JSONObject obj = (JSONObject) o;

            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The open id and token must be set before getQQToken, so that the token handed to
                // UserInfo carries them.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken,expires);

                QQToken qqToken = mTencent.getQQToken();
                mUserInfo = new UserInfo(getApplicationContext(),qqToken);
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        Log.e(TAG, "登录成功"+o.toString());

                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败"+uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(context,"授权失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(context,"授权取消",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads both fields, builds the request map and posts it asynchronously. The result is handled
     * entirely in the Retrofit callback below.
     */
    private void HttpLogin() {
        String account = mAccount.getText().toString();
        final String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password))
            return;
        Map<String, Object> map = new HashMap<>();
        // Type 0 sends only the credentials. Any other type, including -3 when no extra was given,
        // also sends unionid (possibly null) and the type.
        if (type == 0) {
            map.put("username", account);
            map.put("password", password);
        } else {
            map.put("username", account);
            map.put("password", password);
            map.put("unionid", unionid);
            map.put("type", type);
        }
        // The progress dialog is closed first thing in both onResponse and onFailure, so it never
        // outlives the request.
        showDialog(context, "正在登录...");

        Http.getApi().httpLogin(map).enqueue(new retrofit2.Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                Log.e("登录结果",response.toString());
                closeDialog();
                // When the body is null, such as for a non-success HTTP status, the dialog closes
                // and no message is shown.
                if (response != null && response.body() != null) {
                    // The code is compared as the string "200". Any other code shows the server's
                    // own msg in a toast.
                    if (response.body().getCode().equals("200")) {
                        LoginBean loginBean = response.body();
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("username", response.body().getUsername());
                        edit.putString("secret", response.body().getSecret());
                        edit.putInt("userid", response.body().getUserid());
                        edit.putInt("state", response.body().getState());
                        edit.putBoolean("isLogin", true);
                        edit.putString("miid",loginBean.getMiid());
                        MobclickAgent.onProfileSignIn(String.valueOf(response.body().getUserid()));  //统计用户
                        // Sets the user id as this device's JPush alias.
                        JPushInterface.setAlias(context, 66, String.valueOf(response.body().getUserid())); //设置极光身份
                        // commit writes synchronously, so the stored fields are on disk before the
                        // chat login starts and before the delayed start below runs.
                        edit.commit();
                        // Chat login is skipped when miid is null or empty; the main screen still
                        // opens.
                        if (loginBean.getMiid() != null && !loginBean.getMiid().equals("")) {
                            EmLogin(loginBean.getMiid(),"IM_PASSWORD_PLACEHOLDER");
                        }
                        // The two-second delay runs on the thread that creates the Handler. This
                        // activity is not finished, so it stays on the back stack. The event is
                        // posted sticky so that a subscriber registering after this point still
                        // receives it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                intent = new Intent(context, MainActivity.class);
                                startActivity(intent);
                                EventBus.getDefault().postSticky(new MessageEvent("登录"));
                            }
                        }, 2000);

                    }else {
                        ToastUtils.showShortToast(context,response.body().getMsg());
                    }

                }

            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Network or conversion failures land here; the user only gets a toast and may tap
                // login again.
                closeDialog();
                ToastUtils.showShortToast(context, "登录失败，请检查网络");
            }
        });
    }

    //环信用户登录
    private void EmLogin(String imid, String imps) {
        // The chat login runs asynchronously. On success it loads all conversations. A failure is
        // only logged and does not stop the main screen from opening.
        EMClient.getInstance().login(imid, imps, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int i, String s) {
                Log.e("登录失败",s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //当requestCode 等于11101的时候，才会回调QQ的onActivityResultData方法
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to the activity collector.
        ActivityCollectorUtil.removeActivity(this);
    }
}
