/*
 * Shows the signed-in user's profile (avatar, username, nickname, sex, birthday) and lets each
 * field be edited on the spot. onCreate reads the stored "secret", wires the title bar, the
 * broadcast manager and the date picker, then getPhotoAvail fills every field from the server.
 * Each edit follows the same path: the view is updated first, then an upload method sends the
 * value from that view with the secret. Any failed or empty response goes through onUploadFailed,
 * which reloads the server's profile and so overwrites that early value. Code 38 sends the user to
 * LoginActivity, and leaving the screen sends a local broadcast with flag "2".
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ModifyUserBean;
import com.velrelix.bairongshop.bean.MyInfoBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.TitleView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

public class MyInformationActivity extends BaseActivity implements OnDateSetListener {


    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them can be used before
     * that call.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.layout_avail)
    RelativeLayout layout_avail;
    @BindView(R.id.layout_username)
    RelativeLayout layout_username;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.layout_nickName)
    RelativeLayout layout_nickName;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.layout_sex)
    RelativeLayout layout_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.layout_birth)
    RelativeLayout layout_birth;
    /**
     * Holds the compressed path of the image last picked in onActivityResult, and uploadIvail
     * reads it, so it must be set before the upload starts.
     */
    private String imageurl;

    /**
     * Holds the one bottom popup on screen, shared by showPop and showSexPop; closePopupWindow
     * dismisses it and sets it back to null.
     */
    private PopupWindow pop;
    private String result;
    private TimePickerDialog dialog;
    /**
     * Ten 365-day years in milliseconds: 10*365*86,400,000 = 315,360,000,000. The leading 10L
     * makes the whole product long, so it does not overflow int.
     */
    long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private SharedPreferences sp;
    /**
     * Session token sent with every request from this screen; empty when nothing is stored, and
     * replaced after a successful username change.
     */
    private String secret;
    private MyInfoBean.DataBean bean;
    /**
     * Taken from getNamenums; zero blocks the username editor. It stays 0 until the profile
     * arrives, so a tap before then shows the limit toast.
     */
    private int count;
    private LocalBroadcastManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind comes before initTitle uses title, sp comes before getPhotoAvail
        // reads secret, and initview sets manager before any back action sends a broadcast.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        ActivityCollectorUtil.addActivity(this);
        initTitle();
        initview();
        initSelectTime();
        getPhotoAvail();
    }

    private void initview() {
        manager = LocalBroadcastManager.getInstance(context);//获取本地广播管理者
    }

    /**
     * Builds the birthday picker once and reuses it; its callback is this activity, so a chosen
     * date arrives in onDateSet.
     */
    private void initSelectTime() {
        //设置时间类型
        dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 10 * tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    /**
     * Fetches the whole profile and writes it into the views. It runs at start-up and again from
     * onUploadFailed to restore server values after a failed edit.
     */
    private void getPhotoAvail() {
        Call<MyInfoBean> call = Http.getApi().myInformagtion(secret);
        call.enqueue(new Callback<MyInfoBean>() {
            @Override
            public void onResponse(Call<MyInfoBean> call, Response<MyInfoBean> response) {
                Log.d("我的信息数据", "onResponse: " + response.toString());
                // A null body is ignored without any message, and onFailure is empty too, so a
                // failed load leaves the views as they were.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    bean = response.body().getData();
                    // The placeholder shows until the photo loads or if it fails, and
                    // CircleTransform crops the loaded image into a round avatar.
                    Picasso.with(context).load("https://files.shop.example/" + bean.getPhoto()).placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(bean.getUsername());
                    tv_nickname.setText(bean.getNickname());
                    tv_sex.setText(bean.getSex());
                    tv_birth.setText(bean.getBirthday());
                    // Refreshed on every reload, so a reload after a failed upload can undo the
                    // count=0 set in onActivityResult.
                    count=bean.getNamenums();
                }

            }

            @Override
            public void onFailure(Call<MyInfoBean> call, Throwable t) {

            }
        });
    }

    private void initTitle() {
        title.setTitle("我的信息");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells listeners on this action that the profile screen is closing; onBackPressed
                // sends the same intent.
                Intent intent = new Intent("com.example.bairong.BroadCast");
                intent.putExtra("flag","2");
                manager.sendBroadcast(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.layout_avail, R.id.layout_username, R.id.layout_nickName, R.id.layout_sex, R.id.layout_birth})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_avail:
                showPop();
                break;
            case R.id.layout_username:
                // The username editor opens only while the server reports renames left; otherwise
                // a toast shows the yearly limit.
                if (count==0){
                    com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(context, "每年只能修改一次用户名");
                }else {
                    Intent intent = new Intent(context, MyInfoInputActivity.class);
                    intent.putExtra("name", "用户名");
                    intent.putExtra("content",tv_username.getText().toString());
                    // Request code 3 makes onActivityResult both show and upload the new username.
                    startActivityForResult(intent, 3);
                }

                break;
            case R.id.layout_nickName:
                Intent intent1 = new Intent(context, MyInfoInputActivity.class);
                intent1.putExtra("name", "昵称");
                // Request code 2 routes the reply to the nickname branch. Unlike the username
                // path, the current text is not passed in.
                startActivityForResult(intent1, 2);
                break;
            case R.id.layout_sex:
                showSexPop();
                break;
            case R.id.layout_birth:
                slectTime();
                break;
            default:
                break;
        }
    }

    private void slectTime() {
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Shows a bottom sheet to pick the avatar source, dims the screen behind it and restores the
     * brightness when the sheet is dismissed.
     */
    private void showPop() {
        //加载视图
        View convertView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) convertView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) convertView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);

        //创建popWindow,透明度渐变
        pop = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 要为popwindow设置一个背景才有效
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //透明度变化
        final WindowManager.LayoutParams params = MyInformationActivity.this.getWindow()
                .getAttributes();
        // Half alpha dims the whole activity window while the popup shows; the dismiss listener
        // sets it back to 1.
        params.alpha = 0.5f;
        MyInformationActivity.this.getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = MyInformationActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                MyInformationActivity.this.getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(MyInformationActivity.this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        // One listener serves all three buttons. Cancel falls to default and only closes the
        // popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        //上传头像
                        PictureSelector.create(MyInformationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .compress(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        //上传头像
                        PictureSelector.create(MyInformationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    default:
                        break;
                }
                // Runs after every choice, which fires the dismiss listener and brings the window
                // back to full alpha.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * Same popup and dimming steps as showPop, but for the three sex options.
     */
    private void showSexPop() {
        //加载视图
        View convertView = View.inflate(this, R.layout.layout_bottomsex_dialog, null);
        TextView tv_man = (TextView) convertView.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) convertView.findViewById(R.id.tv_woman);
        TextView tv_bao = (TextView) convertView.findViewById(R.id.tv_bao);
        TextView tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);

        //创建popWindow,透明度渐变
        pop = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 要为popwindow设置一个背景才有效
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        //透明度变化
        final WindowManager.LayoutParams params = MyInformationActivity.this.getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        MyInformationActivity.this.getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = MyInformationActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                MyInformationActivity.this.getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(MyInformationActivity.this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_man:
                        tv_sex.setText("男");
                        // uploadSex reads tv_sex, so the text must be set before the call.
                        uploadSex();
                        break;
                    case R.id.tv_woman:
                        tv_sex.setText("女");
                        uploadSex();
                        break;
                    case R.id.tv_bao:
                        tv_sex.setText("保密");
                        uploadSex();
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        tv_man.setOnClickListener(listener);
        tv_woman.setOnClickListener(listener);
        tv_bao.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * Sends the shown sex text. Success only shows a toast, because the view already holds the new
     * value.
     */
    private void uploadSex() {
        String shexua = tv_sex.getText().toString();
        Call<BaseEntity> call = Http.getApi().uploadSex(shexua, secret);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Both a null body and a network failure call onUploadFailed, which reloads the
                // profile and replaces the chosen text with the stored one.
                if (response.body() == null) {
                    onUploadFailed();
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "性别修改成功");
                }
                // Code 38 opens LoginActivity with type 0 and closes this screen.
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                onUploadFailed();
            }
        });
    }

    /**
     * 销毁popWindow
     */
    public void closePopupWindow() {
        // The guard means a second call, or a call after the popup has already closed, does
        // nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two kinds of result arrive: RESULT_OK from the picture selector, and result code 68
        // carrying a "content" extra from the input screens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调，取压缩后的路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means index 0 is the only item. compress(true) is why the
                // compressed path is read.
                imageurl = selectList.get(0).getCompressPath();
                // The round preview is shown before the upload; if the upload fails,
                // onUploadFailed reloads the stored avatar.
                Bitmap bitmapImage = BitmapFactory.decodeFile(imageurl);
                Bitmap avaBitmap = toRoundBitmap(bitmapImage);
                iv_avail.setImageBitmap(avaBitmap);
                uploadIvail();
            }
        }
        // Each branch reads "content" into result and shows it before any upload; branches 2 and 3
        // then send it to the server.
        if (resultCode == 68) {
            switch (requestCode) {
                case 1:
                    Bundle extras3 = data.getExtras();
                    result = extras3.getString("content");
                    tv_username.setText(result);
                    break;
                case 2:
                    Bundle extras2 = data.getExtras();
                    result = extras2.getString("content");
                    tv_nickname.setText(result);
                    uploadNickName();
                    break;
                case 3:
                    Bundle extras4 = data.getExtras();
                    result = extras4.getString("content");
                    tv_username.setText(result);
                    uploadUserName();
                    // Blocks a second rename during this visit whatever the upload outcome, until
                    // a profile reload resets count from the server.
                    count=0;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the username now shown. On success the server answers with a replacement secret,
     * stored as the existing comment below describes.
     */
    private void uploadUserName() {
        final String username = tv_username.getText().toString();

        Call<ModifyUserBean> call = Http.getApi().uploadUserName(secret, username);
        call.enqueue(new Callback<ModifyUserBean>() {
            @Override
            public void onResponse(Call<ModifyUserBean> call, Response<ModifyUserBean> response) {
                if (response.body() == null) {
                    onUploadFailed();
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "用户名修改成功");
                    // The server returns a new value that replaces "secret" in preferences, and
                    // commit writes it synchronously. The secret field is updated too, so later
                    // calls from this screen send the new value.
                    String atsecret = response.body().getData().getEncrypt();
                    secret = atsecret;
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("secret", atsecret);
                    edit.commit();
                }
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModifyUserBean> call, Throwable t) {
                onUploadFailed();
            }
        });
    }

    private void uploadNickName() {
        final String nickname = tv_nickname.getText().toString();
        Call<BaseEntity> call = Http.getApi().uploadNickName(secret, nickname);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() == null) {
                    onUploadFailed();
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "昵称修改成功");
                }
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                onUploadFailed();
            }
        });
    }

    /**
     * Posts the picked image as a multipart form with a "files" part and a "secret" field, using a
     * new OkHttpClient for each upload.
     */
    private void uploadIvail() {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //追加参数
        File file = new File(imageurl);
        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("secret", secret);
        //创建RequestBody
        RequestBody body = builder.build();
        //创建Request
        final Request request = new Request.Builder().url(Http.server("https://www.shop.example/dsclient/setup/updateUserImg")).post(body).build();
        // OkHttp calls back on a background thread, so every UI step is posted through
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                MyInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUploadFailed();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read into a String on the background thread before posting. string()
                // consumes the body, so it can only be read once.
                final String result = response.body().string();
                MyInformationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonobJect = null;
                        try {
                            jsonobJect = new JSONObject(result);
                            int code = jsonobJect.getInt("code");

                            if (code == 200) {
                                // On success the picture selector's cache folder is cleared,
                                // removing the compressed copy once it has been sent.
                                PictureFileUtils.deleteCacheDirFile(MyInformationActivity.this);
                            }
                            // Unlike the Retrofit uploads, this branch opens login but leaves this
                            // screen open.
                            if (code == 38) {
                                ToastUtils.showShortToast(context, "请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }


    /**
     * Formats the chosen time with sf and shows it, then uploadBirth reads that same text back
     * from tv_birth.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String birth = getDateToString(millseconds);
        tv_birth.setText(birth);
        uploadBirth();
    }

    /**
     * Sends the shown birthday string; on code 38 LoginActivity opens and this screen stays open.
     */
    private void uploadBirth() {
        String birth = tv_birth.getText().toString();
        Call<BaseEntity> call = Http.getApi().uploadBirth(birth, secret);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() == null) {
                    onUploadFailed();
                    return;
                }
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "生日修改成功");
                }
                if (response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                onUploadFailed();
            }
        });
    }

    /**
     * Shared failure path for all uploads: a toast, then a full reload that resets avatar, names,
     * sex and birthday to the server's values.
     */
    private void onUploadFailed() {
        ToastUtils.showShortToast(context, "修改失败");
        getPhotoAvail();
    }

    /**
     * Uses the device's default time zone, so the same millis can give a different day on another
     * device; 0 gives "1970-01-01" in UTC.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Crops a bitmap into a circle: it paints a filled circle, then draws the image with SRC_IN so
     * only pixels inside the circle remain.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // side is the shorter edge. For a 400×300 image, side = 300, so the circle is 300 across.
        int side;
        if (width < height) {
            side = width;
        } else {
            side = height;
        }

        // The output keeps the full source size. In the 400×300 case, the 100-pixel strip right of
        // the circle stays transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔无锯齿
        final RectF rectF = new RectF(0, 0, side, side);
        // Integer division comes before the conversion to float: side 301 gives 150, not 150.5.
        float roundPx = side / 2;

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect draws the whole image into the side×side square, so a non-square
        // image is squeezed: 400×300 becomes 300×300.
        canvas.drawBitmap(bitmap, null, rectF, paint); //以Mode.SRC_IN模式merger bitmap和已经draw了的Circle

        return output;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the same flag "2" broadcast as the title's back
        // button is sent.
        super.onBackPressed();
        Intent intent = new Intent("com.example.bairong.BroadCast");
        intent.putExtra("flag","2");
        manager.sendBroadcast(intent);
    }
}
