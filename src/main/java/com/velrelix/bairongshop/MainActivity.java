/*
 * Hosts the shop's main screen: a five-tab bottom bar whose selection swaps one fragment into the
 * content container, plus startup work. On create it requests storage, audio and coarse location
 * permissions. It also listens for local "UPDATE_SHOPCAR" broadcasts that rebuild the cart page,
 * publishes a tab-switching callback through GlobalParms, and asks the server whether a newer app
 * version exists. Each tab's fragment is created on first selection and kept in a field, while the
 * refresh methods replace the cached instance with a new one. Pressing back twice within two
 * seconds closes the activity.
 */
package com.velrelix.bairongshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.VersionBean;
import com.velrelix.bairongshop.fragment.FindFragment;
import com.velrelix.bairongshop.fragment.FirstFragment;
import com.velrelix.bairongshop.fragment.MineFragment;
import com.velrelix.bairongshop.fragment.ShopCarFragment;
import com.velrelix.bairongshop.fragment.TypeFragment;
import com.velrelix.bairongshop.interfaces.ChangeFragment;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.OkGoUpdateHttpUtil;
import com.velrelix.bairongshop.utils.Tools;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener,
        EasyPermissions.PermissionCallbacks {
    private FragmentManager fm;
    /**
     * Each field caches one page per tab. onTabSelected creates them lazily, and the refresh
     * methods overwrite them with new instances.
     */
    private FirstFragment firstFragment;
    private TypeFragment typeFragment;
    private FindFragment findFragment;
    private ShopCarFragment shopCarFragment;
    private MineFragment mineFragment;
    /**
     * The manager and receiver are kept so onDestroy can unregister the same receiver.
     */
    private LocalBroadcastManager manager;
    private MyReceiver receiver;
    /**
     * This activity's own tab callback. It is kept so onResume can register it again and onDestroy
     * can tell whether the global slot still holds it.
     */
    private ChangeFragment changeFragment;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since it looks up bottomBar in the inflated layout.
        ButterKnife.bind(this);
        requestPermission();
        manager = LocalBroadcastManager.getInstance(context);
        manager = LocalBroadcastManager.getInstance(context);
        // Only local broadcasts with this action reach MyReceiver; a flag extra of 1 rebuilds the
        // cart page.
        IntentFilter filter3 = new IntentFilter("UPDATE_SHOPCAR");
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, filter3);
        // Bar setup also shows the home page; initData then publishes the callback that selects
        // tabs on this bar.
        initBottomBar();
        initData();
        // Tools.getVersion supplies this build's version code, which the update check posts to the
        // server.
        getVersion(Tools.getVersion(this));//获取版本号
    }

    /**
     * EasyPermissions
     */
    private void requestPermission() {
        // These runtime permissions are requested together. If any one is missing, EasyPermissions
        // asks for the whole set under request code 666 with the given rationale text.
        String perms[] = {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_COARSE_LOCATION"};
        if (!EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.requestPermissions(this, "获取位置首先需要获取您的权限", 666, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which reports back through
        // onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MainActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denied permission in the set leads to this toast; nothing is requested again here.
        ToastUtils.showShortToast(context, "请去设置里打开存储权限，否则无法正常使用");
    }

    /**
     * 初始化底部导航栏
     */
    private void initBottomBar() {
        bottomBar.setMode(BottomNavigationBar.MODE_FIXED);//配置模式
        bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);//配置背景模式
        // The selected tab uses the red color and the rest use gray.
        bottomBar.setActiveColor("#D81E06").setInActiveColor("#999999");//配置颜色
        BottomNavigationItem homeItem = new BottomNavigationItem(R.mipmap.tab_icon_home_nor, "首页");
        BottomNavigationItem typeItem = new BottomNavigationItem(R.mipmap.tab_icon_classification_nor, "分类");
        BottomNavigationItem findItem = new BottomNavigationItem(R.mipmap.tab_icon_find_nor, "发现");
        BottomNavigationItem shopCarItem = new BottomNavigationItem(R.mipmap.tab_icon_shopping_nor, "购物车");
        BottomNavigationItem mineItem = new BottomNavigationItem(R.mipmap.tab_icon_mine_nor, "我的");
        // Item order fixes the tab positions: 0 home, 1 category, 2 discover, 3 cart, 4 mine. Both
        // onTabSelected and the ChangeFragment callback rely on this order.
        bottomBar.addItem(homeItem).addItem(typeItem).addItem(findItem).addItem(shopCarItem).addItem(mineItem).setFirstSelectedPosition(0).initialise();
        // The listener is attached after initialise(), and the first page is placed directly by
        // setDefaultFragment below.
        bottomBar.setTabSelectedListener(this);
        setDefaultFragment();
    }

    /**
     * 设置默认的Fragment
     */
    public void setDefaultFragment() {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Stored in firstFragment so that selecting tab 0 later reuses this instance instead of
        // making another.
        firstFragment = FirstFragment.newInstance("首页");
        transaction.replace(R.id.ll_content, firstFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost of losing it if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void initData() {
        changeFragment = new ChangeFragment() {
            @Override
            public void changge(int position) {
                // Position follows the same 0 to 4 order as the items added in initBottomBar.
                bottomBar.selectTab(position);
            }
        };
        // Published globally so other screens can switch this activity's tab by position.
        GlobalParms.setFragmentSelected(changeFragment);

    }

    // 切换到购物车页面刷新
    public void setRefreshShopCarFragment() {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A new instance replaces the cached one, so the cart page is rebuilt with fresh data. The
        // bar's selected tab is not changed here.
        shopCarFragment = shopCarFragment.newInstance("购物车");
        transaction.replace(R.id.ll_content, shopCarFragment);
        transaction.commitAllowingStateLoss();
    }

    public void setRefreshMineFragment(){
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Same pattern as the cart refresh: the mine page is recreated and shown, and later
        // selections of tab 4 reuse this new instance.
        mineFragment = mineFragment.newInstance("我的");
        transaction.replace(R.id.ll_content, mineFragment);
        transaction.commitAllowingStateLoss();
    }
    /**
     * 底部导航栏监听
     *
     * @param position
     */
    @Override
    public void onTabSelected(int position) {
        // Each selection starts its own transaction. Only one fragment sits in ll_content at a
        // time because every case uses replace.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (position) {
            case 0:
                // Created only on first selection. For example, choosing tab 1, then tab 0, then
                // tab 1 again reuses the TypeFragment built the first time.
                if (firstFragment == null) {
                    firstFragment = FirstFragment.newInstance("首页");
                }
                transaction.replace(R.id.ll_content, firstFragment);
                break;
            case 1:

                if (typeFragment == null) {
                    typeFragment = TypeFragment.newInstance("分类");
                }
                transaction.replace(R.id.ll_content, typeFragment);
                break;
            case 2:

                if (findFragment == null) {
                    findFragment = findFragment.newInstance("发现");
                }
                transaction.replace(R.id.ll_content, findFragment);
                break;
            case 3:
                if (shopCarFragment == null) {
                    shopCarFragment = shopCarFragment.newInstance("购物车");
                }
                transaction.replace(R.id.ll_content, shopCarFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = mineFragment.newInstance("我的");
                }
                transaction.replace(R.id.ll_content, mineFragment);
                break;
        }
        // A position outside 0 to 4 matches no case and commits an empty transaction.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }


    //获取版本号
    private void getVersion(int versionCode) {
        getNewVersion(versionCode);
    }

    /**
     * 版本更新
     *
     * @param versionCode
     */
    private void getNewVersion(int versionCode) {
        // The current version code is sent as the only POST parameter, so the server can decide
        // whether an update applies.
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(versionCode));

        // Builds the update manager: a POST request goes through OkGoUpdateHttpUtil, and the
        // dialog is hidden while the APK downloads. checkNewApp then runs the request and drives
        // the callback below.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //更新地址
                .setUpdateUrl(Http.server("http://shop.example/dsclient/version/update"))
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .setPost(true)
                .setParams(params)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .hideDialogOnDownloading()
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                    }

                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.e("版本更新", json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        // The response is mapped onto VersionBean. Only code 200 fills the
                        // UpdateAppBean; otherwise the fresh bean is returned with no fields set.
                        VersionBean versionBean = new Gson().fromJson(json, VersionBean.class);
                        if (versionBean.getCode() == 200) {
                            int flag = versionBean.getFlag();
                            String info = versionBean.getInfo();
                            String force = versionBean.getForce();
                            String url = versionBean.getUrl();
                            String version = versionBean.getVersion();
                            // A flag of 2 marks an available update; any other value yields "No".
                            String isupdate = flag == 2 ? "Yes" : "No";

                            // A force of "2" makes the update mandatory. For example, flag 2 with
                            // force "1" gives update "Yes" with an optional dialog.
                            boolean forceupdate = force.equals("2");


                            updateAppBean.setUpdate(isupdate)
                                    .setApkFileUrl(url)
                                    .setNewVersion(version)
                                    .setUpdateLog(info)
                                    .setConstraint(forceupdate);
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void noNewApp(String error) {
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager
                            updateAppManager) {
                        // Shows the library's update dialog, built from the bean returned by
                        // parseJson.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    protected void onBefore() {
                        super.onBefore();
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another main page started on top (after a login) took the listener; this one takes it back.
        GlobalParms.setFragmentSelected(changeFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate, so the destroyed activity gets no further
        // cart broadcasts.
        manager.unregisterReceiver(receiver);
        // Clears the global callback only if it is still this activity's own, so a newer main page
        // that took it over keeps its callback.
        if (GlobalParms.sChangeFragment == changeFragment) {
            GlobalParms.setFragmentSelected(null);
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put an int extra "flag" in the intent's extras. Any value other than
            // 1 is ignored, and a missing flag reads as 0.
            Bundle bundle = intent.getExtras();
            int state = bundle.getInt("flag");
            if (state == 1) {
                setRefreshShopCarFragment(); //刷新数据
            }
        }
    }


    //双击退出功能
    private boolean isExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A second back press inside the two-second window closes the activity.
            if (isExit) {

                finish();

            } else {

                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();

                // Arms the exit window, and the delayed task below disarms it after 2000 ms. For
                // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show
                // the toast again.
                isExit = true;

                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        isExit = false;
                    }

                }, 2000);

            }

            // Returning true consumes the back key, so the default handling does not close the
            // activity on the first press.
            return true;

        }

        return super.onKeyDown(keyCode, event);

    }
}
