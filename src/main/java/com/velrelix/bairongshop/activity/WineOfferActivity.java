/*
 * Hosts five tabbed pages for a category whose name comes from the intent; each page is a fragment
 * created with that name. initTitle reads the name and renames the third tab for three categories,
 * so it must run before initview. initview builds the fragments and links the tab strip to the
 * pager. The activity registers itself with ActivityCollectorUtil on create and removes itself on
 * destroy.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.BrandFragment;
import com.velrelix.bairongshop.fragment.HotFragment;
import com.velrelix.bairongshop.fragment.PriceFragment;
import com.velrelix.bairongshop.fragment.ProductFragment;
import com.velrelix.bairongshop.fragment.TasteFragment;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class WineOfferActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private String name;

    /**
     * Tab labels by page index. initTitle may replace the third entry before the tabs read the
     * labels.
     */
    private String[] titles={"爆款推荐","品牌","香型","产地","价位"};

    /**
     * The order of this list fixes the tab order and must line up with titles index by index.
     */
    private List<Fragment> fragments;

    private HotFragment hotFragment;
    private BrandFragment brandFragment;
    private TasteFragment tasteFragment;
    private ProductFragment productFragment;
    private PriceFragment priceFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_offer);
        ButterKnife.bind(this);

        ActivityCollectorUtil.addActivity(this);

        // Order matters: initTitle sets name, which initview passes to every fragment. Called the
        // other way round, each fragment would get null.
        initTitle();
        initview();
        initTab();
    }

    private void initview() {

        fragments=new ArrayList<>();

        fragments.add(HotFragment.getInstance(name));
        fragments.add(BrandFragment.getInstance(name));
        fragments.add(TasteFragment.getInstance(name));
        fragments.add(ProductFragment.getInstance(name));
        fragments.add(PriceFragment.getInstance(name));

        MyViewPagerAdapter adapter=new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from getPageTitle, so titles must already hold the per-category label at
        // this point.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTab() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the page at the picked tab's index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initTitle() {

        name=getIntent().getStringExtra("name");

        title.setTitle(name+"专区");
        title.setTSize(20);
        // For these three categories, the third tab reads "口感" instead of "香型".
        if(name.equals("红酒")||name.equals("洋酒")||name.equals("啤酒")){
            titles[2]="口感";
        }

        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityCollectorUtil.removeActivity(this);
    }

    /**
     * Serves the prebuilt fragments and their labels by position. The count follows fragments, so
     * titles needs at least as many entries.
     */
    class MyViewPagerAdapter extends FragmentStatePagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
