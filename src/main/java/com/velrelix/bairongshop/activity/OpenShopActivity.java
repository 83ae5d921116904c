/*
 * Collects a shop name, phone number, address and optional logo, checks them in that order, and
 * posts them with the stored login token as a multipart form to checkStore/addCheckStore. Tapping
 * the logo opens a single-image gallery picker; onActivityResult stores the compressed path of the
 * chosen image in logoPath and shows a preview. submit reads that path and adds a file part only
 * when it is set. The callback handed to postForm tells the user to wait for review, clears the
 * picker's cache and closes the screen.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我要开店
 */
public class OpenShopActivity extends BaseActivity {

    private TitleView title;
    private EditText et_shopName;
    private EditText et_phone;
    private EditText et_address;
    private ImageView iv_logo;
    private TextView tv_submit;
    /**
     * Read once from the "login" preferences in onCreate; it is empty when no token is stored.
     */
    private String secret;
    /**
     * Null until a picture is chosen.
     */
    private String logoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop);
        title = (TitleView) findViewById(R.id.title);
        et_shopName = (EditText) findViewById(R.id.et_shopName);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compress(true) gives the result a compressed path, and SINGLE keeps the pick to
                // one image.
                PictureSelector.create(OpenShopActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initTitle() {
        title.setTitle("我要开店");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submit() {
        // All three fields are trimmed, so input made only of spaces fails the emptiness checks.
        String shopName = et_shopName.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // The checks run in a fixed order (name, phone present, phone format, address) and stop at
        // the first failure with its own toast.
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShortToast(context, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "请输入手机号");
            return;
        }
        // A non-empty phone number that RegexUtils.isChinaPhoneLegal rejects stops here.
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不对");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(context, "请输入店铺地址");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The logo is optional; without one the form has only the text fields and secret.
        if (!TextUtils.isEmpty(logoPath)) {
            File file = new File(logoPath);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        builder.addFormDataPart("shopname", shopName)
                .addFormDataPart("phone", phone)
                .addFormDataPart("address", address)
                .addFormDataPart("secret", secret);
        postForm("checkStore/addCheckStore", builder.build(), "提交中...", new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(context, "提交成功，请等待审核");
                // The picker's cache is cleared here, after the request built from logoPath has
                // been handed to postForm.
                PictureFileUtils.deleteCacheDirFile(OpenShopActivity.this);
                // Finishes without setResult, so a caller waiting for a result gets
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // get(0) is the single picked image; its compressed path feeds both the preview and
            // the later upload.
            logoPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            iv_logo.setImageBitmap(BitmapFactory.decodeFile(logoPath));
        }
    }
}
