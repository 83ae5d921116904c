/*
 * Lets the user collect up to nine images in a three-column grid and hand them back to the
 * activity that opened it. Tapping the grid's add cell opens a bottom popup offering gallery,
 * camera or cancel. Both pickers return through onActivityResult, which appends to selectList, the
 * same list object the adapter displays. Tapping a filled cell previews it according to its media
 * type. The right title button returns selectList under "list" with result code 68 and finishes.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.GridImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.FullyGridLayoutManager;
import com.velrelix.bairongshop.view.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsImageActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title)
    TitleView title;
    private int flag;
    private PopupWindow pop;
    /**
     * Cap on the total number of images. The adapter gets it through setSelectMax, and the gallery
     * subtracts the current count from it.
     */
    private int maxSelectNum = 9;
    /**
     * Shared state: the adapter holds this same list, previews index into it, picker results are
     * appended to it, and the finish button returns it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_image);
        ButterKnife.bind(this);
        // Registered here and removed again in onDestroy, so the two calls must stay paired.
        ActivityCollectorUtil.addActivity(this);
        initTitle();
        initWidget();
    }

    private void initTitle() {
        // The caller's "name" extra becomes the screen title.
        String name = getIntent().getStringExtra("name");
        title.setTitle(name);
        title.setTSize(18);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextButton("完成");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads the list under the key "list". The result code is 68, not
                // RESULT_OK, so the caller must check for 68 to see it.
                intent.putExtra("list", (Serializable) selectList);
                setResult(68, intent);
                finish();
            }
        });

    }

    private void initWidget() {
        // Three columns, laid out vertically, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(GoodsImageActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        // The listener field is set by its initializer when the activity is constructed, so it is
        // already non-null here in onCreate.
        adapter = new GridImageAdapter(GoodsImageActivity.this, onAddPicClickListener);
        // The adapter receives selectList itself, not a copy taken here, so later appends show
        // once the adapter is notified.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // An empty list means nothing has been chosen yet, so there is nothing to preview.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The switch handles 1 (image), 2 (video) and 3 (audio). Any other value
                    // matches no case and shows no preview.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(GoodsImageActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(GoodsImageActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(GoodsImageActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }
    };

    private void showPop() {
        // The view is inflated with no parent. Its size comes from the PopupWindow constructor
        // instead.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, outside touch and focus settings let a tap outside the popup
        // close it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        //设置背景色变化
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is shown. The dismiss listener below
        // restores it.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置弹窗消失监听，主要用来设置背景色还原
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether by a button or an outside tap, so the
                // window always returns to full opacity.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album://相册
                        // Limits the gallery to the remaining slots. For example, with 4 images
                        // already chosen the picker allows 9 - 4 = 5 more, and at least 1.
                        PictureSelector.create(GoodsImageActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum - selectList.size())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera://摄像头
                        // The camera path sets no count limit. It uses the same request code as
                        // the gallery, so onActivityResult handles both the same way.
                        PictureSelector.create(GoodsImageActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .cropCompressQuality(80)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Runs after every choice, including cancel. Dismissing the popup also triggers
                // the opacity restore.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        // The guard makes repeated calls harmless. Clearing pop means the next showPop builds a
        // fresh window.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker leaves selectList unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                        // New picks are appended to earlier ones, so the grid accumulates across
                        // several gallery or camera rounds.
                        selectList.addAll(images);
                        // The list is the same object as before. notifyDataSetChanged is what
                        // makes the grid redraw.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
