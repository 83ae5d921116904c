/*
 * Runs the sign-up screen: it collects user name, phone, SMS code and password, reads the device's
 * street address through the AMap location client, and submits them all in one registration
 * request. Requesting an SMS code stores a server session id and starts a 60-second countdown that
 * disables the resend button, and registration is refused until that session id exists. After a
 * successful registration it logs in with the same phone and password and saves the returned
 * account fields to the "login" preferences. It then signs in to the chat client when a miid is
 * returned, and shows a dialog that leads to either the open-shop screen or the main screen.
 * Location results reach the UI only through a Handler, which writes the address into tvRegLoc.
 */
package com.velrelix.bairongshop.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.LoginBean;
import com.velrelix.bairongshop.bean.ModifyBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.et_userName_input)
    EditText et_userName_input;
    @BindView(R.id.et_phone_input)
    EditText et_phone_input;
    @BindView(R.id.et_indenfy_input)
    EditText et_indenfy_input;
    @BindView(R.id.et_password_input)
    EditText et_password_input;
    @BindView(R.id.tv_regist)
    TextView tv_regist;
    @BindView(R.id.layout_getYanzheng)
    RelativeLayout layout_getYanzheng;
    @BindView(R.id.tv_indenfy)
    TextView tv_indenfy;
    @BindView(R.id.tv_regist_protocol)
    TextView tv_regist_protocol;
    @BindView(R.id.tv_regLoc)
    TextView tvRegLoc;
    @BindView(R.id.tv_againLoc)
    TextView tv_againLoc;
    /**
     * Server-issued id that comes back when an SMS code is sent; httpRegister sends it with the
     * typed code and blocks submission while it is null or empty.
     */
    private String sessionId;
    /**
     * Read from the launching intent in initView; HttpLogin sends it only when type is non-zero.
     */
    private String unionid;
    /**
     * Defaults to 0 when the intent carries no "type" extra; 0 means a plain username/password
     * login, and any other value adds unionid and type to the login request.
     */
    private int type;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;

    //声明定位回调监听器
    private MyLocationListener mLocationListener = new MyLocationListener();
    /**
     * The "login" preferences, opened in intitTitle; HttpLogin writes the account fields here, so
     * intitTitle must run before any login response can arrive.
     */
    private SharedPreferences sp;
    private String address;
    private Intent intent;
    /**
     * Built on the main thread without an explicit Looper, so handleMessage runs on that thread;
     * this is the only path by which a located address reaches the address field and tvRegLoc.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The "address" key must match the key that onLocationChanged puts into the bundle.
            Bundle b = msg.getData();
            address = b.getString("address");
            tvRegLoc.setText(address);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // When the permission is already held, requestPermission calls initLocation itself, and
        // the call two lines below then returns early at the null guard.
        requestPermission();
        intitTitle();
        initView();
        initLocation();
    }

    private void initView() {
        unionid = getIntent().getStringExtra("unionid");
        type = getIntent().getIntExtra("type", 0);
    }

    private void intitTitle() {
        // Opened here rather than in initView; every later read or write of sp depends on this
        // line having run.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        title.setTitle("注册");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        // Makes initLocation idempotent, because onCreate can reach it twice: once through
        // requestPermission and once directly.
        if (mLocationClient != null) {
            return;
        }
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        // Address resolution must stay on: onLocationChanged builds the display text from the
        // province, city, district, street and street-number fields.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        // Network timeout of 20000 ms, that is 20 seconds.
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationCacheEnable(false);//关闭缓存机制
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null result is ignored, and error code 0 means success; any other code is only
            // logged, so the previously shown address stays unchanged.
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    // The parts are joined with no separator; by Java string concatenation, a null
                    // part appears as the text "null".
                    String address = location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNum();
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("address",address);
                    message.setData(bundle);
                    // The view is not touched here; the text is handed to handler so the update
                    // runs on the handler's thread.
                    handler.sendMessage(message);

                }else {
                    //定位失败
                    Log.e("AmapError","location Error, ErrCode:"
 + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    }



    /**
     * Left empty: onCreate has already called initLocation, whatever the permission outcome.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The activity stays open after a denial; only this long toast is shown.
        ToastUtils.showLongToast(context,"请到设置中打开位置权限，否则无法使用");
    }

    private void requestPermission() {
        // Only coarse location is requested.
        String [] perms = new String []{Manifest.permission.ACCESS_COARSE_LOCATION};

        if (EasyPermissions.hasPermissions(context,perms)){
            initLocation();
        }else {
            // The request code 666 comes back through onRequestPermissionsResult, which
            // EasyPermissions uses to pick between the two callbacks above.
            EasyPermissions.requestPermissions(this,"获取位置首先需要获取您的位置权限",666,perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, onPermissionsGranted and onPermissionsDenied would never be
        // called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.tv_regist, R.id.layout_getYanzheng, R.id.tv_regist_protocol,R.id.tv_againLoc})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                httpRegister();
                break;
            case R.id.layout_getYanzheng:
                // Repeats httpRegister's phone checks, so an empty or malformed number never
                // starts the countdown or the request.
                String phone = et_phone_input.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(context, "请输入手机号码");
                    return;
                }
                if (!RegexUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.showShortToast(context, "手机号格式不正确");
                    return;
                }
                // The countdown starts before the request is sent; if the request fails at the
                // network level, getIndenfy cancels it and restores the button at once.
                timer.start();
                getIndenfy();
                break;
            case R.id.tv_regist_protocol://注册协议
                startActivity(new Intent(context, RegisteProtocolActivity.class));
                break;
            case R.id.tv_againLoc:
                // Restarts locating on demand; the client already exists because onCreate created
                // it.
                mLocationClient.startLocation();
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or by touching outside, so the only ways out
     * are the two buttons, and each of them finishes this activity.
     */
    private void showRegSuccess() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvOpen = (TextView) view.findViewById(R.id.tvOpen);
        TextView tvSee = (TextView) view.findViewById(R.id.tvSee);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //前往开店页面
                intent = new Intent(context, OpenShopActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();

            }
        });
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先看看在开店
                intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();

            }
        });

    }

    /**
     * 获取短信验证码
     */

    private void getIndenfy() {
        String phone = et_phone_input.getText().toString().trim();
        Http.getApi().httpIndenfy(phone).enqueue(new Callback<ModifyBean>() {
            @Override
            public void onResponse(Call<ModifyBean> call, Response<ModifyBean> response) {
                // Only code 200 stores sessionId; any other code, or a null body, leaves sessionId
                // as it was, with no toast and with the countdown still running.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "验证码发送成功");
                    sessionId = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<ModifyBean> call, Throwable t) {
                ToastUtils.showShortToast(context, "验证码发送失败，请重试");
                // cancel only stops the ticks, so onFinish is called by hand to re-enable the
                // button and reset its text.
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }

    /**
     * 注册请求
     */
    private void httpRegister() {
        // The checks run in order, and the first failure shows a toast and returns: user name of 6
        // or more characters, valid phone, non-empty code, then password of 6 to 16 characters.
        String username = et_userName_input.getText().toString().trim();
        final String password = et_password_input.getText().toString().trim();
        final String phone = et_phone_input.getText().toString().trim();
        String indenfy = et_indenfy_input.getText().toString().trim();
        // Sends whatever text tvRegLoc currently shows: the last located address, or the layout's
        // initial text if no location has arrived yet.
        String address = tvRegLoc.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortToast(context, "用户名不能为空");
            return;
        }
        if (username.length() < 6) {
            ToastUtils.showShortToast(context, "用户名应不少于6个字");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "手机号不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(indenfy)) {
            ToastUtils.showShortToast(context, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(context, "密码不能为空");
            return;
        }

        // Both bounds are inclusive: a password of 5 characters is rejected, 16 is accepted and 17
        // is rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShortToast(context, "密码长度不正确");
            return;
        }
        // Checked last, so field errors are reported before the missing-code prompt.
        if (sessionId == null || sessionId.equals("")) {
            ToastUtils.showShortToast(context, "请先获取验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("phone", phone);
        map.put("password", password);
        map.put("yzm", indenfy);
        map.put("sessionid", sessionId);
        map.put("address",address);
        // The progress dialog is closed in both callbacks before any other handling.
        showDialog(context, "注册中...");
        Http.getApi().httpRegiste(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                // A missing body, which Retrofit gives for non-2xx HTTP responses, is treated as a
                // generic failure.
                if (response.body() == null) {
                    ToastUtils.showShortToast(context, "注册失败，请稍后重试");
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    // Logs in automatically, using the phone as the username together with the
                    // password that was just registered.
                    HttpLogin(phone, password);
                } else {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络错误，注册失败");
            }
        });
    }

    /**
     * Runs for 60000 ms with a tick each 1000 ms; the label shows whole seconds by integer
     * division, so 59400 ms left shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks skip UI updates while the activity is finishing; onFinish has no such check.
            if (!activity.isFinishing()) {
                layout_getYanzheng.setEnabled(false);
                tv_indenfy.setText(millisUntilFinished / 1000 + "秒后可重发");
            }
        }

        @Override
        public void onFinish() {
            layout_getYanzheng.setEnabled(true);
            tv_indenfy.setText("获取验证码");

        }
    };

    /**
     * 登陆请求
     */
    private void HttpLogin(final String phone, final String password) {
        // Silently does nothing if either value is empty; no toast is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("username", phone);
            map.put("password", password);
        } else {
            map.put("username", phone);
            map.put("password", password);
            map.put("unionid", unionid);
            map.put("type", type);
        }
        Http.getApi().httpLogin(map).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                Log.e("登录结果", response.toString());
                if (response.body() != null) {
                    // Here the code is compared as the string "200", unlike the integer
                    // comparisons in the other responses.
                    if (response.body().getCode().equals("200")) {
                        LoginBean data = response.body();
                        // The account fields are staged on the editor and written together by the
                        // synchronous commit below.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("username", response.body().getUsername());
                        editor.putString("secret", response.body().getSecret());
                        editor.putInt("userid", response.body().getUserid());
                        editor.putInt("state", response.body().getState());
                        editor.putBoolean("isLogin", true);
                        editor.putString("miid", data.getMiid());
                        MobclickAgent.onProfileSignIn(String.valueOf(response.body().getUserid()));
                        // The push alias is set to the user id as text.
                        JPushInterface.setAlias(context, 66, String.valueOf(response.body().getUserid()));
                        editor.commit();
                        // Chat login is asynchronous and only runs when miid is non-empty; the
                        // success dialog is shown either way, without waiting for it.
                        if (data.getMiid() != null && !data.getMiid().equals("")) {
                            EmLogin(data.getMiid(),"IM_PASSWORD_PLACEHOLDER");
                        }
                        showRegSuccess();

                    } else {
                        // A non-200 login shows the server message, and no dialog appears.
                        ToastUtils.showShortToast(context, response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Registration has already succeeded by this point, so the message tells the user
                // to log in by hand.
                ToastUtils.showShortToast(context, "注册成功，自动登录失败，请手动登录");
            }
        });
    }

    /**
     * Chat sign-in: on success it loads all stored conversations; an error is only logged and
     * gives no feedback to the user.
     */
    private void EmLogin(String miid, String password) {
        EMClient.getInstance().login(miid, password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
                Log.e("登录失败", message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onRestart, so locating runs only while the activity is visible.
        mLocationClient.stopLocation();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and cleared before teardown so that no tick touches views
        // afterwards; getIndenfy's failure callback checks for null for this reason.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        // Releases the location client after the activity's own teardown.
        mLocationClient.onDestroy();

    }
}
