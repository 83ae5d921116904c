/*
 * Shows the user's orders in six tabbed pages: all, awaiting payment, awaiting shipment, awaiting
 * receipt, awaiting review, and refund or after-sale. The fragments list and titles array are
 * filled in the same order, so index 0 to 5 means the same page in the pager, the tabs and the
 * "name" extra matching. initTab builds the pages, links TabLayout to the ViewPager, then opens
 * the tab whose title equals the "name" extra from the launching intent. onTabSelected and
 * switchFragment both just move the pager.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.MyAllOrderFragment;
import com.velrelix.bairongshop.fragment.MyRefundSaleFragment;
import com.velrelix.bairongshop.fragment.MyWaitEvluateFragment;
import com.velrelix.bairongshop.fragment.MyWaitGetFragment;
import com.velrelix.bairongshop.fragment.MyWaitPayFragment;
import com.velrelix.bairongshop.fragment.MyWaitSendFragment;
import com.velrelix.bairongshop.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.title)
    TitleView title;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    private List<Fragment> fragments;
    /**
     * Tab labels, read by getPageTitle. They must stay in the same order as the fragments added in
     * initTab, and initTab matches "name" against these labels.
     */
    private  String[] titles={"全部","待付款","待发货","待收货","待评价","退款售后"};
    private String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        // initTab calls name.equals, so the launching intent must supply this extra.
        name=getIntent().getStringExtra("name");
        initTitle();

        initTab();
    }

    private void initTitle() {
        title.setTitle("我的订单");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initTab() {

        fragments=new ArrayList<>();
        fragments.add(MyAllOrderFragment.getInstance(0));
        fragments.add(MyWaitPayFragment.getInstance(1));
        fragments.add(MyWaitSendFragment.getInstance(2));
        fragments.add(MyWaitGetFragment.getInstance(3));
        fragments.add(MyWaitEvluateFragment.getInstance(4));
        fragments.add(MyRefundSaleFragment.getInstance(5));


        MyViewPageAdapter adapter= new MyViewPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 5 keeps the other five pages loaded, so once created all six fragments stay
        // alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(5);
        // The tabs are created from the adapter's getPageTitle, so their labels come from titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setOnTabSelectedListener(this);
        // For example, "待收货" opens page 3. Any label not listed leaves the pager on its default
        // first page.
        if(name.equals("待付款")){
            viewpager.setCurrentItem(1);
        }else if(name.equals("待发货")){
            viewpager.setCurrentItem(2);
        }else if(name.equals("待收货")){
            viewpager.setCurrentItem(3);
        }else if(name.equals("待评价")){
            viewpager.setCurrentItem(4);
        }else if(name.equals("退款售后")){
            viewpager.setCurrentItem(5);
        }else if(name.equals("全部")){
            viewpager.setCurrentItem(0);
        }


    }



    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the tab the user picked, so the tab strip and the pages stay in step.
        int position = tab.getPosition();//获取选择的Tab的位置
        viewpager.setCurrentItem(position);//将对应位置的fragment显示
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Moves the pager to page 0 to 5. Other values are ignored.
     */
    public void switchFragment(int position){
        switch (position){
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
            case 3:
                viewpager.setCurrentItem(3);
                break;
            case 4:
                viewpager.setCurrentItem(4);
                break;
            case 5:
                viewpager.setCurrentItem(5);
                break;
        }

    }

    /**
     * Reads from the outer activity's fragments and titles, so it must be created after initTab
     * has filled fragments.
     */
    class MyViewPageAdapter extends FragmentPagerAdapter {

        public MyViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        //返回视图
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //返回视图数量
        @Override
        public int getCount() {
            return fragments.size();
        }

        //对应的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
