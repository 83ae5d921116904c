/*
 * Lists shops near the device in pages, asking the API for page thispage and adding lng and lat
 * only once a position is known. At startup a first request goes out with the last known position,
 * or with none. Once the coarse-location permission is held, a one-shot location fix sets the
 * coordinates and requests page 1 again. Each page-1 request bumps refreshSeq, and every callback
 * compares it with the value it captured, so answers sent before the newest page-1 request are
 * dropped. Page 1 replaces list, later pages go to the adapter, and an empty or failed later page
 * steps thispage back.
 */
package com.velrelix.bairongshop.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.NearShopAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.NearShopBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 附近商铺
 */
public class NearShopActivity extends BaseActivity implements NearShopAdapter.CallBack, EasyPermissions.PermissionCallbacks {

    private TitleView title;
    private RecyclerView ry_nearShop;
    private SmartRefreshLayout refreshLayout;
    private NearShopAdapter adapter;
    private List<NearShopBean.DataBean> list = new ArrayList<>();
    /**
     * 1-based page to request next; load-more increments it before the call.
     */
    private int thispage = 1;
    /**
     * Counts page-1 requests; a callback whose captured value differs from this one is ignored.
     */
    private int refreshSeq;
    /**
     * 定位到之前为空，这时按无坐标请求
     */
    private Double lng, lat;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_shop);
        title = (TitleView) findViewById(R.id.title);
        ry_nearShop = (RecyclerView) findViewById(R.id.ry_nearShop);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        initTitle();
        initView();
        initLocation();
        requestPermission();
        // This runs right after the permission check, so the first request may go out before the
        // fix and carry no coordinates; the fix then requests page 1 again, which bumps refreshSeq
        // and discards this answer if it arrives later.
        getNearShop();
    }

    private void initTitle() {
        title.setTitle("附近商铺");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        adapter = new NearShopAdapter(context);
        adapter.refresh(list);
        adapter.setListener(this);
        ry_nearShop.setLayoutManager(new LinearLayoutManager(context));
        ry_nearShop.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                thispage = 1;
                getNearShop();
                // Closes the spinner without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                thispage++;
                getNearShop();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 初始化定位，先用上次的位置
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        lng = location.getLongitude();
                        lat = location.getLatitude();
                        // A fresh fix restarts from page 1 so the list is rebuilt with the new
                        // coordinates.
                        thispage = 1;
                        getNearShop();
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode()
                                + ", errInfo:" + location.getErrorInfo());
                    }
                }
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Takes a single fix instead of continuous updates.
        option.setOnceLocation(true);
        // 20000 ms, a 20-second network timeout for the location request.
        option.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(option);
        // A cached fix lets the first request carry coordinates; an error code other than 0 leaves
        // lng and lat null.
        AMapLocation last = mLocationClient.getLastKnownLocation();
        if (last != null && last.getErrorCode() == 0) {
            lng = last.getLongitude();
            lat = last.getLatitude();
        }
    }

    private void requestPermission() {
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        // If the permission is already held, location starts now; otherwise onPermissionsGranted
        // starts it once the user grants it.
        if (EasyPermissions.hasPermissions(context, perms)) {
            mLocationClient.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "获取位置首先需要获取您的位置权限", 666, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mLocationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast; no fix is taken, so requests keep going without coordinates.
        ToastUtils.showLongToast(context, "请到设置中打开位置权限，否则无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void getNearShop() {
        // The page is captured before the request, because load-more or a new fix may change
        // thispage before the answer arrives.
        final int page = thispage;
        if (page == 1) {
            refreshSeq++;
        }
        final int seq = refreshSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("thispage", page);
        if (lng != null && lat != null) {
            map.put("lng", lng);
            map.put("lat", lat);
        }
        Http.getApi().getNearShop(map).enqueue(new ApiCallBack<NearShopBean>() {
            @Override
            public void onResult(boolean isSuccess, NearShopBean arg, String msg) {
                if (seq != refreshSeq) {
                    return;
                }
                // isSuccess is checked first, so arg is read only on success.
                if (isSuccess && arg.getCode() == 200) {
                    List<NearShopBean.DataBean> data = arg.getData();
                    // A null data list is treated as empty.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    if (page == 1) {
                        list.clear();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        if (data.size() == 0) {
                            ToastUtils.showShortToast(context, "暂无数据");
                        }
                    } else if (data.size() > 0) {
                        // Later non-empty pages go to the adapter through setData instead of into
                        // list.
                        adapter.setData(data);
                    } else {
                        // An empty later page steps thispage back unless another load has already
                        // moved it, so the next load-more asks for the same page. Example: page 3
                        // comes back empty while thispage is 3, so thispage becomes 2.
                        if (thispage == page) {
                            thispage--;
                        }
                        ToastUtils.showShortToast(context, "没有更多数据了");
                    }
                } else {
                    // A failure steps back the same way, but page 1 is never stepped back.
                    if (page > 1 && thispage == page) {
                        thispage--;
                    }
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }

    @Override
    public void OnItemView(int po, View view) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shopid", list.get(po).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released along with the activity.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
