/*
 * Shows the seller's shop dashboard. getMyShop fetches the shop data with the stored login secret
 * and fills in the avatar, name, three counters, location and certification badge. The loaded bean
 * is kept so the four click targets can open the profile editor, publish, goods-management and
 * order-management screens; each of them does nothing until bean has loaded. The profile editor is
 * started with request code 6, and a result code 8 from it triggers a reload.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.MyShopBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @功能 我的店铺
 **/

public class MyShopActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_publishGoods)
    TextView tv_publishGoods;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.wait_sure)
    TextView wait_sure;
    @BindView(R.id.wait_pay)
    TextView wait_pay;
    @BindView(R.id.tv_managerGoods)
    TextView tv_managerGoods;
    @BindView(R.id.tv_managerOrde)
    TextView tv_managerOrde;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    /**
     * Last loaded shop data; null until the first successful response, which gates every click
     * action.
     */
    private MyShopBean.DataBean bean;
    private int shopid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        ButterKnife.bind(this);
        initTitle();
        getMyShop();

    }

    private void getMyShop() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        showDialog(context, "加载中...");
        Http.getApi().getMyshop(secret).enqueue(new Callback<MyShopBean>() {
            @Override
            public void onResponse(Call<MyShopBean> call, Response<MyShopBean> response) {
                Log.e("我的店铺数据", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    bean = response.body().getData();
                    shopid = bean.getShopid();
                    String state = bean.getState();
                    Log.e("认证状态", state);
                    String jf = bean.getJf();
                    // Badge rules: state "2" with jf "1" hides the icon and shows the year text
                    // (year 3 gives "3年"); state "2" with jf "0" shows the highlighted icon; any
                    // other state shows the normal icon. State "2" with any other jf leaves both
                    // views as they were.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(bean.getYear() + "年");
                        } else if (jf.equals("0")) {
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tvCetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.head_icon_approve_hig);
                        }
                    } else {
                        tvCetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.head_icon_approve_nor);
                    }
                    // A null or empty address hides the location line. The other branch sets the
                    // text but does not make the view visible again.
                    if (bean.getAddress() != null && !bean.getAddress().equals("")) {
                        tvLoc.setText(bean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }
                    // The avatar path is appended to a fixed storage host and cropped round by
                    // CircleTransform, with a default image shown until it loads.
                    Picasso.with(context).load("https://oss.storefront.example/" + bean.getTx()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    tv_name.setText(bean.getShopname());
                    order_num.setText(bean.getJrdds());
                    wait_sure.setText(bean.getZtcjjg());
                    wait_pay.setText(bean.getZrzfk());
                }
            }

            @Override
            public void onFailure(Call<MyShopBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }


    private void initTitle() {
        title.setTitle("我的店铺");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //点击事件
    @OnClick({R.id.tv_publishGoods, R.id.iv_avail, R.id.tv_managerGoods, R.id.tv_managerOrde})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_avail:
                //点击头像进入修改店铺昵称和头像界面
                if (bean != null) {
                    Intent shopInfo = new Intent(context, ModifyShopInfoActivity.class);
                    shopInfo.putExtra("shopName", bean.getShopname());
                    shopInfo.putExtra("shopUrl", "https://oss.storefront.example/" + bean.getTx());
                    // Request code 6 pairs with the result code 8 check in onActivityResult.
                    startActivityForResult(shopInfo, 6);
                }
                break;
            case R.id.tv_publishGoods:
                Intent intent = new Intent(context, PublishGoodsActivity.class);
                if (bean != null) {
                    intent.putExtra("shopid", bean.getShopid());
                    startActivity(intent);
                    // Publishing closes this screen after starting PublishGoodsActivity with the
                    // shop id.
                    finish();
                }
                break;
            case R.id.tv_managerGoods:
                //进入商品管理页面
                if (bean != null) {
                    Intent managerGoods = new Intent(context, ManagerGoodsActivity.class);
                    managerGoods.putExtra("shopid", bean.getShopid());
                    startActivity(managerGoods);
                }
                break;
            case R.id.tv_managerOrde:
                if (bean != null) {
                    Intent managerOrder = new Intent(context, ManagerOrderActivity.class);
                    managerOrder.putExtra("shopid", bean.getShopid());
                    startActivity(managerOrder);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 6 comes back with result code 8; RESULT_OK is not checked.
        if (resultCode == 8 && requestCode == 6) { //回调去刷新数据
            getMyShop();
        }
    }
}
