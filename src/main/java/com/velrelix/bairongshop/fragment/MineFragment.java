package com.velrelix.bairongshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.LeaveMessage.LeaveMessageActivity;
import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.AttentionShopActivity;
import com.velrelix.bairongshop.activity.CertificationActivity;
import com.velrelix.bairongshop.activity.CertifySuccessActivity;
import com.velrelix.bairongshop.activity.ContactUsActivity;
import com.velrelix.bairongshop.activity.ExposureActivity;
import com.velrelix.bairongshop.activity.FavorateActivity;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.MessageActivity;
import com.velrelix.bairongshop.activity.MyClearCangActivity;
import com.velrelix.bairongshop.activity.MyExposureActivity;
import com.velrelix.bairongshop.activity.MyFootActivity;
import com.velrelix.bairongshop.activity.MyGiveListActivity;
import com.velrelix.bairongshop.activity.MyInformationActivity;
import com.velrelix.bairongshop.activity.MyInvestMentActivity;
import com.velrelix.bairongshop.activity.MyOldWineActivity;
import com.velrelix.bairongshop.activity.MyOrderActivity;
import com.velrelix.bairongshop.activity.MyQiuGouActivity;
import com.velrelix.bairongshop.activity.MyReceiveGoodsAddressActivity;
import com.velrelix.bairongshop.activity.MyShopActivity;
import com.velrelix.bairongshop.activity.MySugarPartyActivity;
import com.velrelix.bairongshop.activity.NearShopActivity;
import com.velrelix.bairongshop.activity.OpenShopActivity;
import com.velrelix.bairongshop.activity.RegisterActivity;
import com.velrelix.bairongshop.activity.SettingActivity;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.MessageEvent;
import com.velrelix.bairongshop.bean.MineBean;
import com.velrelix.bairongshop.bean.StateBean;
import com.velrelix.bairongshop.bean.UnReadNum;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.CircleTransform;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心界面
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_certificateState)
    ImageView iv_certificateState;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_certificate)
    TextView tv_certificate;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.mregist)
    TextView mregist;
    @BindView(R.id.mlogin)
    TextView mlogin;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_myAdd)
    TextView tv_myAdd;
    @BindView(R.id.tv_myShop)
    TextView tv_myShop;
    @BindView(R.id.tv_openShop)
    TextView tv_openShop;
    @BindView(R.id.tv_sugar)
    TextView tvSugar;
    @BindView(R.id.tv_investment)
    TextView tv_investment;
    @BindView(R.id.tv_newInvestment)
    TextView tv_newInvestment;
    @BindView(R.id.tv_oldWine)
    TextView tv_oldWine;
    @BindView(R.id.tv_yearOldWine)
    TextView tv_yearOldWine;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.tv_myAddress)
    TextView tv_myAddress;
    @BindView(R.id.tv_nearShop)
    TextView tv_nearShop;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_exposure)
    TextView tv_exposure;

    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_clearCang)
    TextView tv_clearCang;
    @BindView(R.id.tv_bao)
    TextView tv_bao;
    @BindView(R.id.tv_give)
    TextView tv_give;
    @BindView(R.id.tv_get)
    TextView tv_get;
    @BindView(R.id.layout_info)
    RelativeLayout layout_info;
    @BindView(R.id.layout_unlogin)
    LinearLayout layout_unlogin;
    @BindView(R.id.layout_mine)
    LinearLayout layout_mine;
    @BindView(R.id.layout_collect)
    LinearLayout layout_collect;
    @BindView(R.id.layout_attentShop)
    LinearLayout layout_attentShop;
    @BindView(R.id.layout_foot)
    LinearLayout layout_foot;
    @BindView(R.id.tv_colect_num)
    TextView tv_colect_num;
    @BindView(R.id.tv_foot_num)
    TextView tv_foot_num;
    @BindView(R.id.ry_logistic)
    RecyclerView ry_logistic;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;
    @BindView(R.id.tv_waitPay)
    TextView tv_waitPay;
    @BindView(R.id.tv_waitSend)
    TextView tv_waitSend;
    @BindView(R.id.tv_waitGet)
    TextView tv_waitGet;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_seeAll)
    TextView tv_seeAll;
    @BindView(R.id.tv_todayget)
    TextView tv_todayget;
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_attentionShop_num)
    TextView tv_attentionShop_num;
    @BindView(R.id.tv_waitEvaluate)
    TextView tv_waitEvaluate;

    private View view;

    private List<String> datas;

    private SharedPreferences sp;
    private String secret;

    private Intent intent;
    private LocalBroadcastManager manager;//创建本地广播管理器
    private MyReceiver receiver;
    /**
     * This is null until the first code 200 response. After that it keeps the last logged-in data,
     * even after a logout broadcast.
     */
    private MineBean.DataBean bean;
    /**
     * This holds the shop review state from the profile response. It stays 0 until the first code
     * 200.
     */
    private int shopstate;
    private MainActivity activity;
    /**
     * This holds the certification state from getCertifyState. It stays 0 until a code 200
     * response arrives.
     */
    private int state;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes MainActivity is always the host. It has to happen here because
        // onCreateView calls initToolBar before anything else, and initToolBar reads this field.
        activity = (MainActivity) getActivity();
    }

    /**
     * The value is stored under the "str" argument key. The framework restores arguments when it
     * re-creates the fragment.
     */
    public static MineFragment newInstance(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("str", value);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initToolBar runs before inflation and relies on activity having been set in onAttach.
        // The colour applies to the whole host window, not just this fragment.
        initToolBar();
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token is read once here. After that, only MyReceiver changes this copy in the
        // fragment.
        secret = sp.getString("secret", "");
        // The receiver and the EventBus subscription registered here are released only in
        // onDestroy. Every registration added here needs its matching unregister there.
        manager = LocalBroadcastManager.getInstance(context);

        // Only broadcasts with this action sent through LocalBroadcastManager inside the app
        // process reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.example.bairong.BroadCast");
        receiver = new MyReceiver();
        manager.registerReceiver(receiver, intentFilter);
        EventBus.getDefault().register(this);
        // These three requests run at the same time and can finish in any order. getMineData reads
        // state, so the header may use the certification state from an earlier response, or the
        // initial 0.
        getUnReadNum();
        getCertifyState();
        getMineData();
        return view;
    }

    private void getUnReadNum() {
        Http.getApi().getUnReadNum(secret).enqueue(new Callback<UnReadNum>() {
            @Override
            public void onResponse(Call<UnReadNum> call, Response<UnReadNum> response) {
                // A count of 0 hides the badge, and any other value is shown as it is, e.g. 5
                // shows "5". A failed call leaves the badge unchanged.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getData() == 0) {
                    tvMsgNum.setVisibility(View.GONE);
                } else {
                    tvMsgNum.setVisibility(View.VISIBLE);
                    tvMsgNum.setText(response.body().getData() + "");
                }
            }

            @Override
            public void onFailure(Call<UnReadNum> call, Throwable t) {

            }
        });
    }

    private void initToolBar() {
        // setStatusBarColor exists only from API 21. It has an effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#F21912"));
        }
    }

    /**
     * state changes only on code 200. Any other code, or a failure, keeps the previous value,
     * which starts at 0.
     */
    private void getCertifyState() {
        Http.getApi().getCertifyState(secret).enqueue(new Callback<StateBean>() {
            @Override
            public void onResponse(Call<StateBean> call, Response<StateBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    state = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<StateBean> call, Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageEvent event) {
        // This runs on the main thread, so views can be touched directly. "更新" refreshes only the
        // unread badge. "登录" hands the refresh to MainActivity instead of reloading here.
        if (event.getMessage().equals("更新")) {
            getUnReadNum();

        } else if (event.getMessage().equals("登录")) {
            activity.setRefreshMineFragment();
        }
    }

    /**
     * This is a non-static inner class, so it holds this fragment and its views until it is
     * unregistered in onDestroy.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Flag "1" means logout. secret becomes null so the login checks in OnClickView
            // redirect, and the year label and avatar are reset before reloading. Flag "2"
            // re-reads the token saved in the "login" preferences. Any other flag is ignored.
            Bundle extras = intent.getExtras();
            String flag = extras.getString("flag");
            if (flag.equals("1")) {
                secret = null;
                tv_year.setVisibility(View.GONE);
                iv_avail.setImageResource(R.mipmap.wddp_img_mrtx);
                getMineData();
            } else if (flag.equals("2")) {
                secret = sp.getString("secret", "");
                getMineData();
            }
        }
    }

    //请求数据
    private void getMineData() {
        Http.getApi().mine(secret).enqueue(new Callback<MineBean>() {
            @Override
            public void onResponse(Call<MineBean> call, Response<MineBean> response) {
                Log.e("我的界面数据", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    bean = response.body().getData();
                    shopstate = bean.getShopstate();
                    if (bean.getAddress() == null || bean.getAddress().equals("")) {
                        tv_loc.setVisibility(View.GONE);
                    } else {
                        tv_loc.setText(bean.getAddress());
                        tv_loc.setVisibility(View.VISIBLE);
                    }
                    String jf = bean.getJf();
                    bean.getSfdq();
                    // Only state 2 lets jf choose between the year label and the approved icon. A
                    // jf other than "1" or "0" leaves both views as they were. Every other state
                    // shows the grey, not-approved icon.
                    if (state == 2) {
                        if (jf.equals("1")) {
                            iv_certificateState.setVisibility(View.GONE);
                            tv_year.setVisibility(View.VISIBLE);
                            tv_year.setText(bean.getYear() + "年");
                        } else if (jf.equals("0")) {
                            iv_certificateState.setVisibility(View.VISIBLE);
                            tv_year.setVisibility(View.GONE);
                            iv_certificateState.setImageResource(R.mipmap.head_icon_approve_hig);
                        }
                    } else {
                        tv_year.setVisibility(View.GONE);
                        iv_certificateState.setVisibility(View.VISIBLE);
                        iv_certificateState.setImageResource(R.mipmap.head_icon_approve_nor);
                    }
                    mregist.setVisibility(View.GONE);
                    layout_unlogin.setVisibility(View.GONE);
                    layout_mine.setVisibility(View.VISIBLE);
                    mlogin.setText(bean.getUsername());
                    tv_colect_num.setText(bean.getShoucang() + "");
                    tv_attentionShop_num.setText(bean.getGuanzhu() + "");
                    tv_foot_num.setText(bean.getZuji() + "");
                    // The photo path is appended to a fixed image host and cropped to a circle.
                    // The default avatar shows while loading and is also what logout restores.
                    Picasso.with(context).load("https://images.example/" + bean.getPhoto()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    // This starts MyInformationActivity with request code 1, while the avatar tap
                    // below opens the same screen without asking for a result.
                    mlogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, MyInformationActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    });
                    iv_avail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, MyInformationActivity.class);
                            startActivity(intent);
                        }
                    });
                    // Binding again hands the views a code 38 response gave login redirects, and
                    // tv_myShop, back to OnClickView, and the layout's label is restored. With no
                    // shop, the listener below replaces that binding on tv_myShop: a tap skips the
                    // shopstate checks in OnClickView and opens the open-shop screen.
                    ButterKnife.bind(MineFragment.this, view);
                    tv_myShop.setText("我的商店");
                    if (bean.getWithshop() == 0) {
                        tv_myShop.setText("我要开店");
                        tv_myShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, OpenShopActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                } //未登录状态
                // Codes 200 and 38 are handled separately. Any other code, or a failed call,
                // leaves the screen as the last handled response drew it.
                if (response.body() != null && response.body().getCode() == 38) {
                    layout_mine.setVisibility(View.GONE);
                    layout_unlogin.setVisibility(View.VISIBLE);
                    mlogin.setVisibility(View.VISIBLE);
                    mregist.setVisibility(View.VISIBLE);
                    iv_certificateState.setVisibility(View.INVISIBLE);
                    // INVISIBLE keeps the layout space these views take, unlike GONE.
                    tv_loc.setVisibility(View.INVISIBLE);
                    mlogin.setText("登录/");
                    mregist.setText("注册");
                    // The counts are reset to "0" because the values from a previous login would
                    // otherwise stay on screen.
                    tv_colect_num.setText("0");
                    tv_attentionShop_num.setText("0");
                    tv_foot_num.setText("0");
                    // These listeners replace the ButterKnife @OnClick bindings on the same views
                    // until a later code 200 response binds them again.
                    layout_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    layout_attentShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    layout_foot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    // This replaces the profile-opening listener set by the code 200 branch. Each
                    // response decides where a tap on mlogin goes.
                    mlogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }
                    });
                    mregist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(context, RegisterActivity.class);
                            startActivity(intent1);
                        }
                    });
                    //点击我要开店
                    tv_openShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    //附近商铺
                    tv_nearShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    //我的地址
                    tv_myAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                    //认证
                    tv_authentication.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShortToast(context, "请先登录");
                            Intent intent3 = new Intent(context, LoginActivity.class);
                            intent3.putExtra("type", 0);
                            startActivity(intent3);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MineBean> call, Throwable t) {
                Log.e("我的界面数据", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Every id listed here gets this handler at bind time. Views later given their own listener in
     * getMineData no longer reach it until a code 200 response binds them again.
     */
    @OnClick({R.id.iv_news, R.id.tv_waitPay, R.id.tv_waitSend, R.id.tv_waitGet, R.id.tv_openShop, R.id.iv_setting, R.id.tv_certificate, R.id.tv_authentication, R.id.tv_myShop, R.id.tv_give, R.id.tv_get, R.id.tv_clear, R.id.tv_clearCang, R.id.tv_bao, R.id.tv_newInvestment, R.id.tv_oldWine, R.id.tv_yearOldWine, R.id.tv_investment, R.id.tv_myAdd, R.id.tv_kefu, R.id.tv_service, R.id.tv_myAddress, R.id.tv_nearShop, R.id.layout_collect, R.id.layout_attentShop, R.id.layout_foot, R.id.tv_refund, R.id.tv_seeAll, R.id.tv_todayget, R.id.tv_liuyan, R.id.tv_sugar, R.id.tv_sugarParty, R.id.tv_exposure, R.id.tv_waitEvaluate})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_news://消息
                // A null secret and an empty one both count as logged out. It is null after a
                // logout broadcast, and empty when no token was saved.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_setting://设置
                Intent intent3 = new Intent(context, SettingActivity.class);
                // bean stays null until the first code 200 response, so an empty phone is passed
                // before then.
                if (bean == null) {
                    intent3.putExtra("phone", "");
                } else {
                    intent3.putExtra("phone", bean.getPhone());
                }
                startActivity(intent3);
                break;
            case R.id.tv_authentication://认证
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, CertificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_certificate://认证状态
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    // State 0 opens the certification form, and 1, 2 and 3 all open the status
                    // screen. Any other value does nothing.
                    if (state == 0) {
                        Intent intent1 = new Intent(context, CertificationActivity.class);
                        startActivity(intent1);
                    } else if (state == 2 || state == 1 || state == 3) {
                        intent = new Intent(context, CertifySuccessActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_myShop://我的商店
                // shopstate is 0 by default and is set only by a code 200 response, so before the
                // first load every tap reports "未审核". Values above 3 do nothing. This entry has no
                // login check.
                if (shopstate == 0) {
                    ToastUtils.showShortToast(context, "未审核");
                } else {
                    if (shopstate == 1) {
                        ToastUtils.showShortToast(context, "审核未通过");
                    } else if (shopstate == 2) {
                        ToastUtils.showShortToast(context, "停业，请联系管理员");
                    } else if (shopstate == 3) {
                        intent = new Intent(context, MyShopActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_refund://退货
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "退款售后");
                    startActivity(intent);
                }
                break;
            case R.id.tv_waitPay://待付款
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "待付款");
                    startActivity(intent);
                }
                break;
            case R.id.tv_waitGet://待收货
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "待收货");
                    startActivity(intent);
                }
                break;
            case R.id.tv_waitSend://待发货
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "待发货");
                    startActivity(intent);
                }
                break;
            case R.id.tv_waitEvaluate://待评价
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "待评价");
                    startActivity(intent);
                }
                break;
            case R.id.tv_seeAll://查看全部
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("name", "全部");
                    startActivity(intent);
                }
                break;
            // This opens without a login check. So do settings, my shop, customer service,
            // messages, near shop, open shop, sugar party and exposure.
            case R.id.tv_myAddress:
            case R.id.tv_myAdd:
                //获取收货地址页
                intent = new Intent(context, MyReceiveGoodsAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_give://好友赠送
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyGiveListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_get://求购
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    // Unlike most login redirects here, this one also finishes MainActivity, so it
                    // is not left underneath the login screen. tv_clear, tv_bao and
                    // tv_newInvestment do the same.
                    activity.finish();
                } else {
                    intent = new Intent(context, MyQiuGouActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_todayget://今日需要
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyQiuGouActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_clear://我的清仓
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    activity.finish();
                } else {
                    intent = new Intent(context, MyClearCangActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_clearCang://我的清仓
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyClearCangActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_bao://我的爆料
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    activity.finish();
                } else {
                    intent = new Intent(context, MyExposureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_newInvestment:
                //我的投资
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    activity.finish();
                } else {
                    intent = new Intent(context, MyInvestMentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_investment:
                //我的投资
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyInvestMentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_oldWine://老酒
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOldWineActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_yearOldWine://老酒
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyOldWineActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_kefu://客服咨询
                intent = new Intent(context, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service://在线客服
                intent = new Intent(context, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_liuyan://我要留言
                intent = new Intent(context, LeaveMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_nearShop://附近商铺
                intent = new Intent(context, NearShopActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_openShop://我要开店
                intent = new Intent(context, OpenShopActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_collect://我的收藏
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, FavorateActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_attentShop:
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, AttentionShopActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_foot:
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MyFootActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_sugarParty://糖友
                intent = new Intent(context, MySugarPartyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sugar://糖友
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, MySugarPartyActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_exposure:
                intent = new Intent(context, ExposureActivity.class);
                startActivity(intent);
        }
    }


    @Override
    public void onStart() {
        // getMineData also runs from onCreateView and onResume, so the first display sends this
        // request three times. Each response redraws the header.
        getMineData();
        super.onStart();
    }

    @Override
    public void onResume() {
        // Returning from any screen opened here passes through onResume, so the profile counts
        // reload.
        getMineData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // This releases the receiver and the EventBus subscription registered in onCreateView.
        super.onDestroy();
        manager.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

}
