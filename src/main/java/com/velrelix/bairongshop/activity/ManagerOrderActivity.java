/*
 * Seller order management with seven tabs, each backed by a fragment of a different class. The
 * shop id from the intent goes to the first five fragments, while the refund and return-history
 * tabs get the fixed values 5 and 6. The inner adapter serves the prebuilt fragments list and the
 * titles array, so the two must keep the same order and length.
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
import com.velrelix.bairongshop.fragment.AllOrderFragment;
import com.velrelix.bairongshop.fragment.AlreadySendFragment;
import com.velrelix.bairongshop.fragment.ApplyRefunFragment;
import com.velrelix.bairongshop.fragment.ReturnSaleHistoryFragment;
import com.velrelix.bairongshop.fragment.WaitEvaluteFragment;
import com.velrelix.bairongshop.fragment.WaitPayFragment;
import com.velrelix.bairongshop.fragment.WaitSendFragment;
import com.velrelix.bairongshop.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理（卖家）
 */
public class ManagerOrderActivity extends BaseActivity {

    private TitleView title;
    private TabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * getPageTitle indexes this array by pager position, so a new tab needs a title and a fragment
     * in the same slot.
     */
    private String[] titles = {"全部", "待付款", "待发货", "已发货", "待评价", "退款审核", "退货记录"};
    private List<Fragment> fragments;
    private int shopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_order);
        title = (TitleView) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        // Without the extra, shopid is -3 and is passed on unchanged to the first five fragments.
        shopid = getIntent().getIntExtra("shopid", -3);
        initTitle();
        initTab();
    }

    private void initTitle() {
        title.setTitle("订单管理");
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
        fragments.add(AllOrderFragment.getInstance(shopid));
        fragments.add(WaitPayFragment.getInstance(shopid));
        fragments.add(WaitSendFragment.getInstance(shopid));
        fragments.add(AlreadySendFragment.getInstance(shopid));
        fragments.add(WaitEvaluteFragment.getInstance(shopid));
        // These two get a constant instead of shopid; 5 and 6 are the same as their positions in
        // this list.
        fragments.add(ApplyRefunFragment.getInstance(5));
        fragments.add(ReturnSaleHistoryFragment.getInstance(6));
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager()));
        // With seven pages, a limit of 6 keeps every fragment alive from any tab, so none is
        // rebuilt when the user switches.
        viewpager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Inner class reading the activity's fragments and titles; getItem hands back the existing
     * instances.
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
