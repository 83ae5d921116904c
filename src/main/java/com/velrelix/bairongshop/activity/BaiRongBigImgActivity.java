/*
 * A full-screen pager of images. The "urls" extra is turned into a list of path strings, the pager
 * opens at "position", and an "n/total" indicator follows the current page. Tapping any image
 * closes the screen.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：extra "urls" 为图片列表（图片路径或带 url 的图片对象），"position" 为打开时显示的图片
 */
public class BaiRongBigImgActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tv_indicator;
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_img);
        viewPager = (ViewPager) findViewById(R.id.vp_big_img);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        urls = new ArrayList<>();
        // Without this extra the list stays empty and the pager has no pages.
        List<?> source = (List<?>) getIntent().getSerializableExtra("urls");
        if (source != null) {
            for (Object item : source) {
                urls.add(urlOf(item));
            }
        }
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new BigImgAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range position into the valid range, so the indicator is set
        // from getCurrentItem() rather than from the requested position. Without this line the
        // indicator would stay blank, because this first item change does not trigger the listener
        // that was just added.
        viewPager.setCurrentItem(position);
        showIndicator(viewPager.getCurrentItem());
    }

    private String urlOf(Object item) {
        if (item instanceof String) {
            return (String) item;
        }
        // A non-string item is turned into a JSON tree with Gson and its "url" member is read.
        // Such an item must be an object with a url field, or this line throws.
        return new Gson().toJsonTree(item).getAsJsonObject().get("url").getAsString();
    }

    private void showIndicator(int position) {
        tv_indicator.setText((position + 1) + "/" + urls.size());
    }

    class BigImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each entry is appended to the fixed image host prefix, so the list is expected to
            // hold relative paths, not full URLs.
            Picasso.with(context).load("https://img.shop.example/" + urls.get(position))
                    .placeholder(R.mipmap.home_img_nr).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The ImageView is both the page's view and the key returned to the pager.
            // isViewFromObject compares by identity, and destroyItem removes that same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
