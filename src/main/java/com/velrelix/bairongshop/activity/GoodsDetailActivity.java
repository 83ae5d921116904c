/*
 * Shows one product in three swipeable tabs. Each tab is a fragment built from the product id
 * passed in the intent. initTab fills the fragments list, and the inner adapter reads that list
 * and the titles array from the enclosing activity. The two must therefore keep the same length
 * and order.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.CommentFragment;
import com.velrelix.bairongshop.fragment.DetailFragment;
import com.velrelix.bairongshop.fragment.GoodsFragment;
import com.velrelix.bairongshop.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    private TitleView title;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * getPageTitle indexes this array by pager position, so its order must follow the fragments
     * added in initTab.
     */
    private String[] titles = {"商品", "详情", "评价"};
    private List<Fragment> fragments;
    private int id;
    private String goodName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        title = (TitleView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tab_goods_detail);
        viewPager = (ViewPager) findViewById(R.id.vp_goods_detail);
        // A missing extra gives id 0, which is still passed to all three fragments.
        id = getIntent().getIntExtra("id", 0);
        goodName = getIntent().getStringExtra("goodName");
        initTitle();
        initTab();
    }

    private void initTitle() {
        // A null or empty goodName falls back to the fixed title.
        title.setTitle(goodName == null || goodName.equals("") ? "商品详情" : goodName);
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(GoodsFragment.newInstance(id));
        fragments.add(DetailFragment.newInstance(id));
        fragments.add(CommentFragment.newInstance(id));
        viewPager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs never recreates one.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Inner, non-static class so it can read fragments and titles; getItem returns the prebuilt
     * instances and does not create new ones.
     */
    class MyViewPageAdapter extends FragmentPagerAdapter {

        public MyViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
