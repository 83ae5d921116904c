/*
 * Edits a shop's name and logo: the current name and logo URL arrive as intent extras, tapping the
 * logo opens a single-image gallery picker, and the save button in the title bar posts a multipart
 * form. onActivityResult keeps the picked image's compressed path in logoPath and save reads it,
 * so the upload carries a file only when a picture was chosen on this screen. The callback handed
 * to postForm toasts success, clears the picker's cache and finishes with result code 8.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改店铺信息（店铺名称、店铺头像）
 */
public class ModifyShopInfoActivity extends BaseActivity {

    private TitleView title;
    private ImageView iv_logo;
    private EditText et_shopName;
    /**
     * Login token read once in onCreate from the "login" preferences; it is an empty string when
     * none is stored, and it is sent as the "secret" form field.
     */
    private String secret;
    /**
     * Compressed path of the picked logo; it stays null until onActivityResult sets it, and while
     * null save sends no file part.
     */
    private String logoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_shop_info);
        title = (TitleView) findViewById(R.id.title);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        et_shopName = (EditText) findViewById(R.id.et_shopName);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        et_shopName.setText(getIntent().getStringExtra("shopName"));
        // Loads the current logo from the shopUrl extra, cropped to a circle, with the default
        // avatar shown while it loads.
        Picasso.with(context).load(getIntent().getStringExtra("shopUrl")).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_logo);
        initTitle();
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compress(true) makes the result carry a compressed path, which onActivityResult
                // reads; SINGLE limits the pick to one image.
                PictureSelector.create(ModifyShopInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    private void initTitle() {
        title.setTitle("店铺信息");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextButton("保存");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The name is trimmed first, so a name of only spaces counts as empty and is rejected
        // before any request is built.
        String shopName = et_shopName.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showShortToast(context, "请输入店铺名称");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With no logo picked, the form carries only shopname and secret, so the name can change
        // while the logo stays as it was.
        if (!TextUtils.isEmpty(logoPath)) {
            File file = new File(logoPath);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        builder.addFormDataPart("shopname", shopName)
                .addFormDataPart("secret", secret);
        postForm("my/updateshop", builder.build(), "保存中...", new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(context, "修改成功");
                PictureFileUtils.deleteCacheDirFile(ModifyShopInfoActivity.this);
                //通知我的店铺刷新数据
                setResult(8);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // get(0) is the only entry in single-selection mode; the compressed path is kept for
            // save and decoded here for an immediate preview.
            logoPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            iv_logo.setImageBitmap(BitmapFactory.decodeFile(logoPath));
        }
    }
}
