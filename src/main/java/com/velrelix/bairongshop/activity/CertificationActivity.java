/*
 * Collects real-name identity data and posts it as one multipart form, then offers to pay a fee
 * through WeChat Pay. The data is the name, ID-card number, phone, photos of both sides of the ID
 * card and an optional yyzz image. onCreate reads the secret and user id from the "login"
 * preferences, shows a hint dialog and prefills the phone via getPhoneData. Tapping an image view
 * records the slot (flag 1, 2 or 3) and opens a bottom popup; the picker's result arrives in
 * onActivityResult, which stores the compressed path for that slot. submitCertify validates and
 * uploads; a code-200 reply opens the payment dialog, whose pay button fetches signed parameters
 * and hands them to the WeChat client.
 */
package com.velrelix.bairongshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GridImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.PhoneBean;
import com.velrelix.bairongshop.bean.WeiChatParamsBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.et_idCardtNum)
    EditText et_idCardtNum;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.iv_zm)
    ImageView iv_zm;

    @BindView(R.id.iv_fm)
    ImageView iv_fm;

    @BindView(R.id.iv_yyzz)
    ImageView ivYyzz;

    @BindView(R.id.title)
    TitleView title;

    /**
     * Compressed file paths of the picked images. zmPath and fmPath must be non-null before
     * submitCertify uploads; yyzzPath is optional and is sent only when non-empty.
     */
    private String zmPath, fmPath, yyzzPath;

    /**
     * Read once in onCreate, empty string if absent; sent as a form field on submit and passed to
     * payCertifyParams for the fee.
     */
    private String secret;

    private List<LocalMedia> selectList = new ArrayList<>();

    private SharedPreferences sp;

    /**
     * User id from preferences, -1 when not stored; passed unchanged to getPhoneData.
     */
    private int id;

    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Used both to create the IWXAPI instance and to register the app before each pay request.
     */
    private static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";  //微信
    private static final String TAG = "LoginActivity";

    private boolean isFirst = false;

    /**
     * Popup currently offering album or camera; closePopupWindow sets it back to null after
     * dismissing it.
     */
    private PopupWindow pop;

    private GridImageAdapter adapter;


    /**
     * Payment parameters from the last successful payCertifyParams reply; weixinPay reads every
     * field from it, so it must be set before that call.
     */
    private WeiChatParamsBean.DataBean weichatbean;
    /**
     * Slot the next picker result fills: 1 for zm, 2 for fm, any other value for yyzz. OnClickView
     * sets it and onActivityResult reads it, so it must survive until the picker returns.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must follow setContentView, because the lookups search the inflated layout;
        // initTitle below relies on the bound title view.
        ButterKnife.bind(this);
        sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        id = sp.getInt("userid", -1);
        initTitle();
        showHintDialog();
        // Runs after id has been read from preferences, since the request is made for that id.
        getPhoneData();
    }

    private void showHintDialog() {
        final View v = LayoutInflater.from(context).inflate(R.layout.layout_certify_hint, null);
        //创建一个对话框
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(v);
        //显示对话框
        final AlertDialog dialog = builder.create();
        dialog.show();
        ImageView ivClose=v.findViewById(R.id.ivClose);
        // The close icon is made visible here, and its only action is to dismiss the hint.
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void getPhoneData() {
        Http.getApi().getPhoneData(id)
                .enqueue(new Callback<PhoneBean>() {
                    @Override
                    public void onResponse(Call<PhoneBean> call, Response<PhoneBean> response) {
                        Log.e("获取的手机号", response.toString());
                        // Only a non-null body with code 200 and a non-empty list fills the phone
                        // field, and only the first entry's phone is used. Any other reply, or a
                        // failure, leaves the field as it was.
                        if (response.body() != null && response.body().getCode() == 200) {
                            List<PhoneBean.DataBean> list = response.body().getData();
                            if (list != null && list.size() > 0) {
                                et_phone.setText(list.get(0).getPhone());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PhoneBean> call, Throwable t) {

                    }
                });
    }

    private void initTitle() {
        title.setTitle("实名认证");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's back button simply closes this screen.
                finish();
            }
        });
    }

    @OnClick({R.id.iv_yyzz, R.id.iv_zm, R.id.iv_fm, R.id.tv_next})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_zm:
                showPop();
                // Setting the flag after showPop is fine, because showPop only displays the popup;
                // the flag is read later, when the picker result comes back.
                flag = 1;
                break;

            case R.id.iv_fm:
                showPop();
                flag = 2;

                break;

            case R.id.iv_yyzz:
                showPop();
                flag = 3;

                break;

            case R.id.tv_next:
                submitCertify();

                break;
        }
    }

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with the outside-touchable and focusable settings, lets
        // a tap outside or the back key dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to half opacity while the popup is up; the dismiss listener
        // restores alpha to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 设置PopupWindow 消失监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // Album and camera both request compressed images under CHOOSE_REQUEST, so
                        // onActivityResult handles either source the same way.
                        PictureSelector.create(CertificationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .compress(true).selectionMode(PictureConfig.SINGLE).forResult(PictureConfig.CHOOSE_REQUEST);
                        break;

                    case R.id.tv_camera:
                        PictureSelector.create(CertificationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;

                    case R.id.tv_cancel:
                        break;
                }
                // Every choice, including cancel, closes the popup, and that dismissal triggers
                // the listener that undims the window.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);

    }

    public void closePopupWindow() {
        // Does nothing when no popup exists or it is already hidden.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void submitCertify() {
        String name = et_name.getText().toString().trim();
        String idCardtNumString = et_idCardtNum.getText().toString().trim();
        String phoneString = et_phone.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, showing one toast. For
        // example, a valid name and ID number with an empty phone yields only the phone prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(context, "请输入姓名");
        } else if (TextUtils.isEmpty(idCardtNumString)) {
            ToastUtils.showShortToast(context, "请输入身份证号");
        } else if (!RegexUtils.isLegalId(idCardtNumString)) {
            ToastUtils.showShortToast(context, "身份证号格式不对");
        } else if (TextUtils.isEmpty(phoneString)) {
            ToastUtils.showShortToast(context, "请输入手机号");
        } else if (!RegexUtils.isChinaPhoneLegal(et_phone.getText().toString())) {
            ToastUtils.showShortToast(context, "手机号格式不对");
        } else if (zmPath == null) {
            ToastUtils.showShortToast(context, "请上传身份证正面照片");
        } else if (fmPath == null) {
            ToastUtils.showShortToast(context, "请上传身份证反面照片");
        } else {
            // Built with its own OkHttpClient rather than the Retrofit api used elsewhere, so it
            // can send the files as multipart parts.
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder formBody = new MultipartBody.Builder()
                    .setType(MediaType.parse("multipart/form-data"));

            File file1 = new File(zmPath);
            File file2 = new File(fmPath);

            // The yyzz part is added only when a path exists, ahead of the two card photos.
            if (!TextUtils.isEmpty(yyzzPath)) {
                File file3 = new File(yyzzPath);
                formBody.addFormDataPart("yyzz", file3.getName(), RequestBody.create(MediaType.parse("image/*"), file3));
            }

            formBody.addFormDataPart("idcard_zm", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
            formBody.addFormDataPart("idcard_fm", file2.getName(), RequestBody.create(MediaType.parse("image/*"), file2));

            formBody.addFormDataPart("username", name);
            formBody.addFormDataPart("idcard", idCardtNumString);
            formBody.addFormDataPart("phone", phoneString);
            // The secret goes in as a plain form field; it is an empty string when preferences
            // held none.
            formBody.addFormDataPart("secret", secret);

            RequestBody requestBody = formBody.build();

            Request request = new Request.Builder()
                    .url(Http.server("http://www.shop.example/dsclient/use/smrz"))
                    .post(requestBody)
                    .build();

            // The progress dialog is shown before the call is enqueued, and both callbacks close
            // it.
            showDialog(context, "提交中...");

            // OkHttp delivers these callbacks on a background thread, so toasts and dialogs are
            // posted back with runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    closeDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(context, "提交失败，请检查网络");
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    closeDialog();
                    // The body is read into a string on the background thread before posting,
                    // because a response body can be consumed only once.
                    final String result = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                JSONObject obj = new JSONObject(result);
                                // On code 200 the user sees a toast and the payment dialog, and
                                // the picture selector's cache directory is cleared. Any other
                                // code shows the server's msg. Malformed JSON is only logged, with
                                // no toast.
                                if (obj.getInt("code") == 200) {
                                    ToastUtils.showShortToast(context, "提交成功");
                                    showAttestationDialog();
                                    PictureFileUtils.deleteCacheDirFile(CertificationActivity.this);
                                } else {
                                    ToastUtils.showShortToast(context, obj.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("失败了啊", String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            });

        }
    }

    private void showAttestationDialog() {
        final View v = LayoutInflater.from(context).inflate(R.layout.layout_payment, null);
        //创建一个对话框
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(v);
        //显示对话框
        final AlertDialog dialog = builder.create();
        dialog.show();
        //赋值
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        TextView tvPay = (TextView) v.findViewById(R.id.tv_pay);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancle);

        // Close and cancel both dismiss and finish the activity; only the pay button keeps the
        // screen open.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payCertifyFee is asynchronous, so the dialog closes at once while the request is
                // still in flight.
                payCertifyFee();
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

    private void payCertifyFee() {
        Http.getApi().payCertifyParams(secret)
                .enqueue(new Callback<WeiChatParamsBean>() {
                    @Override
                    public void onResponse(Call<WeiChatParamsBean> call, Response<WeiChatParamsBean> response) {
                        // Only a non-null body with code 200 stores the parameters and starts
                        // payment; other codes are silent, while a network failure shows a toast.
                        if (response.body() != null && response.body().getCode() == 200) {
                            weichatbean = response.body().getData();
                            weixinPay();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeiChatParamsBean> call, Throwable t) {
                        ToastUtils.showShortToast(context, "获取支付信息失败，请检查网络");
                    }
                });
    }

    private void weixinPay() {
        // Checks that the WeChat client is installed before building the request; otherwise it
        // only shows a toast.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            ToastUtils.showShortToast(context, "正在支付");
            IWXAPI api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
            api.registerApp(WEIXIN_APPID);
            // Every PayReq field, including the signature, is copied from the server's reply;
            // nothing is computed locally.
            PayReq request = new PayReq();
            request.appId = weichatbean.getAppid();
            request.partnerId = weichatbean.getPartnerid();
            request.prepayId = weichatbean.getPrepayid();
            request.packageValue = weichatbean.getPackageX();
            request.nonceStr = weichatbean.getNoncestr();
            request.timeStamp = weichatbean.getTimestamp();
            request.sign = weichatbean.getSign();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CHOOSE_REQUEST is handled; a cancelled picker leaves any
        // earlier path and preview untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (flag == 1) {
                    // Takes the first selected item's compressed path, since selection is single
                    // and compression is on, and decodes it at full size for the preview.
                    zmPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(zmPath);
                    iv_zm.setImageBitmap(bitmap);
                } else if (flag == 2) {
                    fmPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(fmPath);
                    iv_fm.setImageBitmap(bitmap);
                } else {
                    yyzzPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(yyzzPath);
                    ivYyzz.setImageBitmap(bitmap);
                }
            }
        }
    }
}
