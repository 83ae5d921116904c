/*
 * Hosts five list tabs in a ViewPager under a TabLayout, plus a floating menu of publish buttons.
 * onCreateView makes the status bar transparent, reads the stored login secret, builds the child
 * fragments, attaches them through MyViewPager, selects the first page and asks the server for the
 * certification state. Each publish button checks the secret read when the view was created. A
 * null or empty secret sends the user to LoginActivity; otherwise the matching publish screen
 * opens. The titles array and the fragments list are matched by position.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ddz.floatingactionbutton.FloatingActionButton;
import com.ddz.floatingactionbutton.FloatingActionMenu;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.PublishDemandActivity;
import com.velrelix.bairongshop.activity.PublishExposureActivity;
import com.velrelix.bairongshop.activity.PublishOldWineActivity;
import com.velrelix.bairongshop.activity.PublishSugarWineActivity;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.StateBean;
import com.velrelix.bairongshop.net.Http;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindFragment extends BaseFragment {

    /**
     * Filled by initView in tab order and read by MyViewPager, so it must be built before initTab
     * sets the adapter.
     */
    private List<Fragment> fragments;
    /**
     * Index i labels fragments.get(i), so adding a tab means adding to both this array and
     * initView.
     */
    private String[] titles = {"糖酒会", "曝光台", "新品招商", "求购", "老酒"};
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.fab_report)
    FloatingActionButton fab_report;
    @BindView(R.id.fab_give)
    FloatingActionButton fab_give;
    @BindView(R.id.fab_demand)
    FloatingActionButton fab_demand;
    @BindView(R.id.fab_sugar_wine)
    FloatingActionButton fab_sugar_wine;
    @BindView(R.id.fab)
    FloatingActionMenu fab;
    private SharedPreferences sp;
    /**
     * Read once from the "login" preferences when the view is created, defaulting to an empty
     * string. A login that happens afterwards is only seen once the view is created again.
     */
    private String secret;
    private Intent intent;
    /**
     * Certification state from getCertifyState. It stays 0 until a response with code 200 arrives.
     */
    private int state;

    public static FindFragment newInstance(String str) {

        Bundle args = new Bundle();
        args.putString("str", str);
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before inflation and calls getActivity(), so the fragment must already be
        // attached to an activity.
        initToolBar();
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initView();
        initTab();
        setDeault();
        getCertifyState();
        return view;
    }

    private void initToolBar() {
        // setStatusBarColor needs API 21, so devices below Lollipop skip the whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //状态栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void getCertifyState() {
        Http.getApi()
                .getCertifyState(secret)
                .enqueue(new Callback<StateBean>() {
                    @Override
                    public void onResponse(Call<StateBean> call, Response<StateBean> response) {
                        // A null body or a code other than 200 leaves state unchanged, and network
                        // failures are ignored.
                        if (response.body() != null && response.body().getCode()==200){
                            state=response.body().getData();
                        }
                    }

                    @Override
                    public void onFailure(Call<StateBean> call, Throwable t) {

                    }
                });
    }

    private void setDeault() {
        viewpager.setCurrentItem(0);
    }

    private void initView() {
        fragments = new ArrayList<>();
        // The order of the adds sets the tab order and must match titles. Each getInstance passes
        // that same position as its index.
        fragments.add(SugarFragment.getInstance(0));
        fragments.add(ExposureFragment.getInstance(1));
        fragments.add(NewGoodsFragment.getInstance(2));
        fragments.add(GetFragment.getInstance(3));
        fragments.add(OldWineFragment.getInstance(4));

    }

    private void initTab() {
        // Child fragments go through the child FragmentManager because they live inside this
        // fragment. getPageTitle reads the outer titles array by position.
        MyViewPager pager = new MyViewPager(getChildFragmentManager(), titles);
        viewpager.setAdapter(pager);
        // Keeps one page on each side of the current one alive, so a neighbouring tab has its view
        // created, and loads its data, before it is shown.
        viewpager.setOffscreenPageLimit(1);
        // setupWithViewPager builds the tabs from the adapter's page titles. The listener below
        // then moves the pager to whichever tab is picked.
        mTabLayout.setupWithViewPager(viewpager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * getItem hands back the prebuilt instances from fragments rather than creating new ones, so a
     * given position always yields the same fragment object.
     */
    class MyViewPager extends FragmentPagerAdapter {
        public MyViewPager(FragmentManager fm, String[] s) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // position must stay below titles.length, which is 5. getCount reports
            // fragments.size(), and initView also makes that 5.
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

    /**
     * All four buttons share one handler that branches on view id. Each branch opens LoginActivity
     * with extra type 0 when secret is null or empty.
     */
    @OnClick({R.id.fab_report, R.id.fab_give, R.id.fab_demand, R.id.fab_sugar_wine})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.fab_report:
                if (secret == null || secret.equals("")) {//没有登陆，执行以下操作
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent_login=new Intent(context, LoginActivity.class);
                    intent_login.putExtra("type",0);
                    startActivity(intent_login);
                }else {
                    // The intent is kept in the field and replaced on the next button press.
                    intent = new Intent(context, PublishExposureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fab_give:
                if (secret == null || secret.equals("")) {//没有登陆，执行以下操作
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent_login=new Intent(context, LoginActivity.class);
                    intent_login.putExtra("type",0);
                    startActivity(intent_login);
                }else {
                    intent = new Intent(context, PublishOldWineActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fab_demand:
                if (secret == null || secret.equals("")) {//没有登陆，执行以下操作
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent_login=new Intent(context, LoginActivity.class);
                    intent_login.putExtra("type",0);
                    startActivity(intent_login);
                }else {
                    intent = new Intent(context, PublishDemandActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fab_sugar_wine:
                if (secret == null || secret.equals("")) {//没有登陆，执行以下操作
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent_login=new Intent(context, LoginActivity.class);
                    intent_login.putExtra("type",0);
                    startActivity(intent_login);
                }else {
                    intent = new Intent(context, PublishSugarWineActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
