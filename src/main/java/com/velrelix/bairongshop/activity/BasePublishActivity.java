/*
 * The shared base for the publish forms. A subclass calls initTitle and initImageGrid after
 * setContentView, then calls publish(path, fields) from its own button. selectList is the shared
 * state: the grid shows it, album and camera results are appended to it, and publish uploads the
 * compressed file of each entry. The activity registers with ActivityCollectorUtil in onCreate and
 * removes itself in onDestroy. onPublished decides what happens after a successful post.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GridImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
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
import java.util.Map;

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

/**
 * Shared part of the publish forms: the photo grid with its album/camera sheet, and the multipart
 * POST that sends the form's fields together with one to nine photos.
 */
public abstract class BasePublishActivity extends BaseActivity {

    /**
     * The grid's limit. The album picker is asked only for the slots that are left, which is this
     * number minus the photos already chosen.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter;
    /**
     * Shared by the grid adapter, the preview and the upload. onActivityResult appends to it and
     * never replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PopupWindow pop;
    /**
     * Holds the response body that is read on the OkHttp thread, so the UI-thread runnable can
     * parse it.
     */
    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtil.addActivity(this);
    }

    protected void initTitle(TitleView title, String text) {
        title.setTitle(text);
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initImageGrid(RecyclerView recycler) {
        // A three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPop();
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview is chosen by media type: images open a preview of the whole
                // selection at the tapped position, and videos and audio play the single file.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            //预览图片
                            PictureSelector.create(BasePublishActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(BasePublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(BasePublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 底部对话框
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Full width along the bottom. The transparent background, together with outside touch and
        // focus, lets a tap outside the sheet dismiss it.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to half while the sheet is open. The dismiss listener sets it back to 1.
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
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    // Only the remaining slots can be picked, e.g. with 4 already chosen up to 5
                    // more, and at least 1. compress(true) makes sure getCompressPath is set for
                    // the upload.
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(BasePublishActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum - selectList.size())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    // The camera path sets no count limit here, so the selection can grow past
                    // nine this way. That is why publish checks the upper bound.
                    case R.id.tv_camera:
                        //拍摄
                        PictureSelector.create(BasePublishActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every choice dismisses the sheet, including cancel. The picker has already been
                // launched by then.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * pop is set to null after dismissing, so a second call does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album and camera both use CHOOSE_REQUEST, so results from either one land here and are
        // added after the existing photos.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the photos, then posts the fields, the login secret and the photos (each under
     * "files") to the given path of the shop server. Code 200 shows 发布成功 and calls onPublished
     * two seconds later; code 38 sends the user to the login screen.
     */
    protected void publish(String path, Map<String, String> fields) {
        // The photo count is checked before anything is built: no photos stops with 请上传图片, and
        // more than nine stops with a count message.
        if (selectList.size() <= 0) {
            ToastUtils.showShortToast(context, "请上传图片");
            return;
        }
        if (selectList.size() > 9) {
            ToastUtils.showShortToast(context, "图片数量不能大于9张");
            return;
        }

        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            // Uploads the compressed copy, which both pickers produce because compress(true) is
            // set. Every photo goes under the same part name, "files".
            File file = new File(selectList.get(i).getCompressPath());
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // Fields are added after the photos, in the map's iteration order, so a LinkedHashMap
        // keeps the subclass's order.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            builder.addFormDataPart(field.getKey(), field.getValue());
        }
        // Added last, and sent as an empty string when no secret is stored.
        builder.addFormDataPart("secret", secret);
        Request request = new Request
                .Builder()
                .url(Http.server("https://www.shop.example/dsclient/" + path))
                .post(builder.build())
                .build();
        showDialog(context, "发布中...");
        // A new client is made for each publish. Its callbacks run on an OkHttp background thread,
        // so all view and toast work goes through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        ToastUtils.showShortToast(context, "发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("发布结果", response.toString());
                // The body is read here, before switching threads, because string() does I/O. It
                // is kept in the field so the runnable can parse it.
                result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // On 200 the cached compressed files are deleted right away, and
                            // onPublished runs two seconds later so the toast can be seen. The
                            // Handler is made inside the UI-thread runnable, so it posts to the
                            // main thread.
                            if (code == 200) {
                                ToastUtils.showShortToast(context, "发布成功");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onPublished();
                                    }
                                }, 2000);
                                PictureFileUtils.deleteCacheDirFile(BasePublishActivity.this);
                            }
                            // Codes other than 200 and 38 just close the dialog with no message. A
                            // body that is not JSON or has no code field shows 发布失败 through the
                            // catch.
                            if (code == 38) {
                                ToastUtils.showShortToast(context, "请先登录");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(context, "发布失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after a successful publish: returns RESULT_OK so the calling list reloads, and closes.
     */
    protected void onPublished() {
        // The default ending: RESULT_OK goes back to the caller and the form closes. A subclass
        // overrides this to do something else after publishing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
