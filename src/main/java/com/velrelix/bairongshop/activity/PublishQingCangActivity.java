/*
 * Lets the user fill in a clearance listing, pick images from the gallery or camera, and post
 * everything as one multipart form. Picked images collect in selectList. The grid adapter shows
 * that list, preview reads it, and publishing uploads it, so it is the state shared by picking,
 * previewing and submitting. A bottom popup starts the picker, onActivityResult appends the
 * results, and publishQingCang checks the form, uploads it with OkHttp and handles the server's
 * code on the UI thread.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GridImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishQingCangActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_product_name)
    EditText tv_product_name;
    @BindView(R.id.tv_vender_name)
    EditText tv_vender_name;
    @BindView(R.id.tv_year)
    EditText tv_year;
    @BindView(R.id.tv_dushu)
    EditText tv_dushu;
    @BindView(R.id.tv_pure_content)
    EditText tv_pure_content;
    @BindView(R.id.tv_num)
    EditText tv_num;
    @BindView(R.id.tv_PrePrice)
    EditText tv_PrePrice;
    @BindView(R.id.tv_ClearPrice)
    EditText tv_ClearPrice;
    @BindView(R.id.tv_publishQingcang)
    TextView tv_publishQingcang;
    @BindView(R.id.tv_phone)
    EditText tv_phone;

    /**
     * Per-pick limit given to both the adapter and the gallery; publishQingCang separately rejects
     * more than nine images in total.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    /**
     * The adapter gets this same list object and onActivityResult appends to it, so the grid shows
     * additions once it is notified.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private Intent intent;
    /**
     * Rebuilt on every showPop call and set back to null by closePopupWindow.
     */
    private PopupWindow pop;

    /**
     * Raw response body, written on OkHttp's callback thread and read by the runnable that
     * callback posts to the UI thread.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_qing_cang);
        ButterKnife.bind(this);
        // Puts the cursor in the product name box when the screen opens.
        tv_product_name.setFocusableInTouchMode(true);
        tv_product_name.setFocusable(true);
        tv_product_name.requestFocus();
        // Registers with the collector; onDestroy removes it, so the two calls stay paired.
        ActivityCollectorUtil.addActivity(this);
        initTitle();
        initWidget();
    }

    private void initTitle() {
        title.setTitle("发布清仓商品");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back arrow closes the form without saving anything.
                finish();
            }
        });
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // The adapter receives the add-picture callback, which opens the bottom sheet when its add
        // cell is tapped.
        adapter = new GridImageAdapter(PublishQingCangActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards preview against an empty list; position is used directly as an index into
                // selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the media type to 1, 2 or 3, choosing image, video or
                    // audio preview; any other value does nothing.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            //预览图片
                            PictureSelector.create(PublishQingCangActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(PublishQingCangActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(PublishQingCangActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    //添加图片回调接口
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    /**
     * 底部对话框
     */
    private void showPop() {
        View bottomView = View.inflate(PublishQingCangActivity.this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // MATCH_PARENT and WRAP_CONTENT give a full-width sheet of natural height.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the sheet dismiss
        // it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is up; the dismiss listener below
        // restores it to 1, so every way of closing must go through dismiss.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored at the bottom of the whole window rather than under a particular view.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    // Gallery allows 1 to maxSelectNum images and compresses them, so
                    // publishQingCang can read getCompressPath.
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(PublishQingCangActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    // The camera also compresses and uses the same request code, so
                    // onActivityResult handles both sources alike.
                    case R.id.tv_camera:
                        //拍摄
                        PictureSelector.create(PublishQingCangActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every button, cancel included, ends by closing the sheet, which also restores
                // the window's opacity.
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

    @OnClick({R.id.tv_publishQingcang})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_publishQingcang:
                // Reached through the click binding set up for tv_publishQingcang.
                publishQingCang();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the shared picker request are taken; a cancelled picker
        // leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Appends rather than replaces, so each pick adds to the earlier ones and the total
            // can pass nine.
            selectList.addAll(images);
            adapter.setList(selectList);
            // setList with the same list plus a full refresh redraws every cell.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads every field first, then checks them in order and stops at the first failure with a
     * toast; only then does it build and send the upload.
     */
    private void publishQingCang() {
        String productName = tv_product_name.getText().toString();
        String venderName = tv_vender_name.getText().toString();
        String year = tv_year.getText().toString();
        String degree = tv_dushu.getText().toString();
        String content = tv_pure_content.getText().toString();

        String num = tv_num.getText().toString();
        String prePrice = tv_PrePrice.getText().toString();
        String clearPrice = tv_ClearPrice.getText().toString();
        String phone = tv_phone.getText().toString();


        // Only product name, clearance price and phone are required; the other fields are sent
        // even when empty.
        if (TextUtils.isEmpty(productName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(clearPrice)) {
            ToastUtils.showShortToast(context, "清仓价不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "电话不能为空");
            return;
        }
        // The format check runs only on a non-empty phone, because an empty one has already
        // stopped at the check above.
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }

        // Image count must be 1 to 9; because picks accumulate, two picks of six give 12 and are
        // rejected here.
        if (selectList.size() <= 0) {
            ToastUtils.showShortToast(context, "请上传图片");
            return;
        }
        if (selectList.size() > 9) {
            ToastUtils.showShortToast(context, "图片数量不能大于9张");
            return;
        }

        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // Session secret saved at login; it is an empty string when absent and is sent either way.
        String secret = sp.getString("secret", "");
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            // Reads the compressed copy, which exists because both picker paths ask for
            // compression.
            File file = new File(selectList.get(i).getCompressPath());
            // Every image uses the same part name, files, so the server receives them as a
            // repeated field in list order.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        builder.addFormDataPart("prePrice", prePrice);
        builder.addFormDataPart("price", clearPrice);
        builder.addFormDataPart("name", productName);
        builder.addFormDataPart("productHome", venderName);
        builder.addFormDataPart("year", year);
        builder.addFormDataPart("degree", degree);
        builder.addFormDataPart("phone", phone);
        builder.addFormDataPart("num", num);
        builder.addFormDataPart("secret", secret);
        builder.addFormDataPart("content", content);
        MultipartBody requestBody = builder.build();
        //创建请求
        Request request = new Request
                .Builder()
                .url(Http.server("https://www.shop.example/dsclient/clear/insertNew"))
                .post(requestBody)
                .build();
        //发送请求
        showDialog(context, "发布中...");
        // The progress dialog shown just before this call is closed first thing in both callbacks.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                closeDialog();
                // OkHttp runs callbacks off the main thread, so the toast is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast(context, "发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                closeDialog();
                Log.e("发布结果", response.toString());
                // The body can be read only once, so it is kept in result for the UI runnable.
                result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code1 = jsonObject.getInt("code");

                            // 200 means published: a toast shows, then after 2000 ms RESULT_OK
                            // goes back to the caller and the screen closes, which leaves time for
                            // the toast to be seen.
                            if (code1 == 200) {
                                ToastUtils.showShortToast(context, "发布成功");
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 2000);
                                // Clears the picker's cache right away, before the delayed finish
                                // runs.
                                PictureFileUtils.deleteCacheDirFile(PublishQingCangActivity.this);
                            }
                            // 38 sends the user to login with type 0 and closes this form, so the
                            // entered data is lost; any other code shows nothing.
                            if (code1 == 38) {
                                ToastUtils.showShortToast(context, "请先登录");
                                intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or has no integer code.
                            e.printStackTrace();
                            ToastUtils.showShortToast(context, "发布失败");
                        }
                    }
                });


            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly and consumes the key.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of addActivity in onCreate.
        ActivityCollectorUtil.removeActivity(this);
    }
}
