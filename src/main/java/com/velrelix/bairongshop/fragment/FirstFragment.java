package com.velrelix.bairongshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.GlobalParms;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.MessageActivity;
import com.velrelix.bairongshop.activity.NewProductInvestMentActivity;
import com.velrelix.bairongshop.activity.QingCangActivity;
import com.velrelix.bairongshop.activity.QuotationDetailActivity;
import com.velrelix.bairongshop.activity.SearchActivity;
import com.velrelix.bairongshop.activity.SeekActivity;
import com.velrelix.bairongshop.activity.ShopDetailActivity;
import com.velrelix.bairongshop.activity.SugarPartyActivity;
import com.velrelix.bairongshop.activity.TodayGetListActivity;
import com.velrelix.bairongshop.activity.TodayGiveListActivity;
import com.velrelix.bairongshop.activity.WineOfferActivity;
import com.velrelix.bairongshop.adapter.GuessEnjoyAdapter;
import com.velrelix.bairongshop.adapter.PeerWineAdapter;
import com.velrelix.bairongshop.adapter.RedWineAdapter;
import com.velrelix.bairongshop.adapter.ShopListAdapter;
import com.velrelix.bairongshop.adapter.WhiteWineAdapter;
import com.velrelix.bairongshop.adapter.WineAdapter;
import com.velrelix.bairongshop.adapter.YangWineAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.BannerBean;
import com.velrelix.bairongshop.bean.FamousShopBean;
import com.velrelix.bairongshop.bean.GuessEnjoyBean;
import com.velrelix.bairongshop.bean.QuationBean;
import com.velrelix.bairongshop.bean.SeekBean;
import com.velrelix.bairongshop.bean.TimedSpecialsBean;
import com.velrelix.bairongshop.bean.UnReadNum;
import com.velrelix.bairongshop.bean.WineBean;
import com.velrelix.bairongshop.bean.WineTypeBean;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.net.HttpApi;
import com.velrelix.bairongshop.view.GoTopScrollView;
import com.velrelix.bairongshop.view.MyGridView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab: banners, the category grid, the trade boards, the quotes marquee, time-limited offers, the white,
 * red, foreign and beer wine blocks, famous shops and guess-you-like. It also stores the server
 * time ("NetTime"/"nettime") that the cart and the goods lists read.
 */
public class FirstFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gv_type)
    MyGridView gv_type;
    @BindView(R.id.marqueview)
    MarqueeView marqueeView;
    @BindView(R.id.layout_quotation)
    RelativeLayout layout_quotation;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.gv_time_limited)
    MyGridView gv_time_limited;
    @BindView(R.id.gv_white_wine)
    MyGridView gv_whiteWine;
    @BindView(R.id.gv_red_wine)
    MyGridView gv_redWine;
    @BindView(R.id.gv_yang_wine)
    MyGridView gv_yangWine;
    @BindView(R.id.gv_peer_wine)
    MyGridView gv_peerWine;
    @BindView(R.id.gv_famous_shop)
    MyGridView gv_famousShop;
    @BindView(R.id.gv_guess_enjoy)
    MyGridView gv_guessEnjoy;
    @BindView(R.id.layout_time_limited)
    RelativeLayout layout_time_limited;
    @BindView(R.id.layout_white_wine)
    RelativeLayout layout_white_wine;
    @BindView(R.id.layout_famous_shop)
    RelativeLayout layout_famous_shop;
    @BindView(R.id.layout_peer_wine)
    RelativeLayout layout_peer_wine;
    @BindView(R.id.layout_yang_wine)
    RelativeLayout layout_yang_wine;
    @BindView(R.id.layout_red_wine)
    RelativeLayout layout_red_wine;
    @BindView(R.id.goto_scrollview)
    GoTopScrollView scrollView;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.floating_btn_main)
    FloatingActionButton mFloatBtn;
    @BindView(R.id.banner2)
    Banner banner2;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;

    private WineAdapter wineAdapter;
    private WhiteWineAdapter timeLimitedAdapter;
    private WhiteWineAdapter whiteWineAdapter;
    private RedWineAdapter redWineAdapter;
    private YangWineAdapter yangWineAdapter;
    private PeerWineAdapter peerWineAdapter;
    private ShopListAdapter famousShopAdapter;
    private GuessEnjoyAdapter guessEnjoyAdapter;
    private List<WineTypeBean.DataBean> types;
    private List<QuationBean.DataBean> quotations;
    private SharedPreferences sp;
    private String secret;
    private int thisPage = 1;

    public static FirstFragment newInstance(String str) {
        Bundle args = new Bundle();
        args.putString("str", str);
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        ButterKnife.bind(this, view);
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        initBoards(view);
        initView();
        getData();
        return view;
    }

    /**
     * The row of trade boards under the categories.
     */
    private void initBoards(View view) {
        int[] ids = {R.id.tv_board_clear, R.id.tv_board_give, R.id.tv_board_get, R.id.tv_board_new, R.id.tv_board_sugar};
        final Class<?>[] boards = {QingCangActivity.class, TodayGiveListActivity.class, TodayGetListActivity.class,
                NewProductInvestMentActivity.class, SugarPartyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            final Class<?> board = boards[i];
            view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, board));
                }
            });
        }
    }

    private void initView() {
        wineAdapter = new WineAdapter(context);
        timeLimitedAdapter = new WhiteWineAdapter(context);
        whiteWineAdapter = new WhiteWineAdapter(context);
        redWineAdapter = new RedWineAdapter(context);
        yangWineAdapter = new YangWineAdapter(context);
        peerWineAdapter = new PeerWineAdapter(context);
        famousShopAdapter = new ShopListAdapter(context);
        guessEnjoyAdapter = new GuessEnjoyAdapter(context);

        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last category shows the "more" icon and leads to the category tab.
                if (position == types.size() - 1) {
                    GlobalParms.sChangeFragment.changge(1);
                } else {
                    openCategory(types.get(position).getName());
                }
            }
        });
        // The time-limited and wine blocks all show goods rows of WineBean.
        AdapterView.OnItemClickListener goodsClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WineBean.DataBean bean = (WineBean.DataBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("goodName", bean.getGoodsName());
                startActivity(intent);
            }
        };
        gv_time_limited.setOnItemClickListener(goodsClick);
        gv_whiteWine.setOnItemClickListener(goodsClick);
        gv_redWine.setOnItemClickListener(goodsClick);
        gv_yangWine.setOnItemClickListener(goodsClick);
        gv_peerWine.setOnItemClickListener(goodsClick);
        gv_famousShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SeekBean.DataBean.ShoplistBean bean = (SeekBean.DataBean.ShoplistBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("shopid", bean.getId());
                startActivity(intent);
            }
        });
        gv_guessEnjoy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GuessEnjoyBean.DataBean bean = (GuessEnjoyBean.DataBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("goodName", bean.getGoodsName());
                startActivity(intent);
            }
        });
        // The marquee opens the quote it is showing.
        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quotations != null && quotations.size() > 0) {
                    Intent intent = new Intent(context, QuotationDetailActivity.class);
                    intent.putExtra("id", quotations.get(marqueeView.getDisplayedChild()).getId());
                    startActivity(intent);
                }
            }
        });
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secret = sp.getString("secret", "");
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, MessageActivity.class));
                }
            }
        });
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thisPage++;
                        getGuessEnjoy();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * Loads every block. Pull-to-refresh calls it again.
     */
    private void getData() {
        secret = sp.getString("secret", "");
        thisPage = 1;
        getBanner(1, banner);
        getBanner(2, banner2);
        getWineType();
        getQuotation();
        getTimedSpecials();
        getWine(1);
        getWine(2);
        getWine(4);
        getWine(5);
        getFamousShop();
        getGuessEnjoy();
        getUnReadNum();
    }

    /**
     * Opens the zone of a category, such as "白酒专区".
     */
    private void openCategory(String name) {
        Intent intent = new Intent(context, WineOfferActivity.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @OnClick({R.id.et_search, R.id.layout_time_limited, R.id.layout_white_wine, R.id.layout_famous_shop,
            R.id.layout_peer_wine, R.id.layout_yang_wine, R.id.layout_red_wine, R.id.nav_image})
    public void OnClickView(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.et_search:
                intent = new Intent(context, SeekActivity.class);
                intent.putExtra("content", et_search.getText().toString());
                startActivity(intent);
                break;
            case R.id.layout_time_limited:
                // All goods, with the sort tabs of the goods search.
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("content", "");
                startActivity(intent);
                break;
            case R.id.layout_famous_shop:
                // All shops.
                intent = new Intent(context, SearchActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("content", "");
                startActivity(intent);
                break;
            case R.id.layout_white_wine:
                openCategory("白酒");
                break;
            case R.id.layout_red_wine:
                openCategory("红酒");
                break;
            case R.id.layout_yang_wine:
                openCategory("洋酒");
                break;
            case R.id.layout_peer_wine:
                openCategory("啤酒");
                break;
            case R.id.nav_image:
                GlobalParms.sChangeFragment.changge(1);
                break;
        }
    }

    /**
     * Keeps the server's time of this reply for the price checks of the cart and goods lists.
     */
    private void saveNetTime(Response<?> response) {
        Date date = response.headers().getDate("Date");
        if (date != null) {
            long ld = date.getTime();
            context.getSharedPreferences("NetTime", Context.MODE_PRIVATE).edit().putLong("nettime", ld).apply();
            timeLimitedAdapter.setLd(ld);
            whiteWineAdapter.setLd(ld);
            redWineAdapter.setLd(ld);
            yangWineAdapter.setLd(ld);
            peerWineAdapter.setLd(ld);
        }
    }

    private void getBanner(int type, final Banner view) {
        Http.getApi().httpBanner(type).enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    showBanner(view, response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the pictures as pages the user swipes through.
     */
    private void showBanner(Banner view, final List<BannerBean.DataBean> data) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(context).load(HttpApi.ImageUrl + data.get(position).getImg())
                        .placeholder(R.mipmap.home_img_nr).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        view.removeAllViews();
        view.addView(pager);
    }

    private void getWineType() {
        Http.getApi().getWineType().enqueue(new Callback<WineTypeBean>() {
            @Override
            public void onResponse(Call<WineTypeBean> call, Response<WineTypeBean> response) {
                saveNetTime(response);
                if (response.body() != null && response.body().getCode() == 200) {
                    types = response.body().getData();
                    wineAdapter.refresh(types);
                    gv_type.setAdapter(wineAdapter);
                }
            }

            @Override
            public void onFailure(Call<WineTypeBean> call, Throwable t) {

            }
        });
    }

    /**
     * The newest quotes run through the marquee, one title at a time.
     */
    private void getQuotation() {
        Http.getApi().getQuotation(1, 5).enqueue(new Callback<QuationBean>() {
            @Override
            public void onResponse(Call<QuationBean> call, Response<QuationBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    quotations = response.body().getData();
                    marqueeView.stopFlipping();
                    marqueeView.removeAllViews();
                    for (QuationBean.DataBean bean : quotations) {
                        TextView textView = new TextView(context);
                        textView.setSingleLine(true);
                        textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
                        textView.setText(bean.getTitle());
                        marqueeView.addView(textView);
                    }
                    if (quotations.size() > 1) {
                        marqueeView.setFlipInterval(3000);
                        marqueeView.startFlipping();
                    }
                }
            }

            @Override
            public void onFailure(Call<QuationBean> call, Throwable t) {

            }
        });
    }

    private void getTimedSpecials() {
        Http.getApi().getTimedspecials().enqueue(new Callback<TimedSpecialsBean>() {
            @Override
            public void onResponse(Call<TimedSpecialsBean> call, Response<TimedSpecialsBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    timeLimitedAdapter.refresh(response.body().getData());
                    gv_time_limited.setAdapter(timeLimitedAdapter);
                }
            }

            @Override
            public void onFailure(Call<TimedSpecialsBean> call, Throwable t) {

            }
        });
    }

    /**
     * @param type 1 白酒, 2 红酒, 4 洋酒, 5 啤酒, the type ids of the category zones
     */
    private void getWine(final int type) {
        Http.getApi().getWine(type).enqueue(new Callback<WineBean>() {
            @Override
            public void onResponse(Call<WineBean> call, Response<WineBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<WineBean.DataBean> data = response.body().getData();
                    switch (type) {
                        case 1:
                            whiteWineAdapter.refresh(data);
                            gv_whiteWine.setAdapter(whiteWineAdapter);
                            break;
                        case 2:
                            redWineAdapter.refresh(data);
                            gv_redWine.setAdapter(redWineAdapter);
                            break;
                        case 4:
                            yangWineAdapter.refresh(data);
                            gv_yangWine.setAdapter(yangWineAdapter);
                            break;
                        case 5:
                            peerWineAdapter.refresh(data);
                            gv_peerWine.setAdapter(peerWineAdapter);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<WineBean> call, Throwable t) {

            }
        });
    }

    private void getFamousShop() {
        Http.getApi().getFamousShop().enqueue(new Callback<FamousShopBean>() {
            @Override
            public void onResponse(Call<FamousShopBean> call, Response<FamousShopBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    famousShopAdapter.refresh(response.body().getData());
                    gv_famousShop.setAdapter(famousShopAdapter);
                }
            }

            @Override
            public void onFailure(Call<FamousShopBean> call, Throwable t) {

            }
        });
    }

    /**
     * Page 1 replaces the goods shown, later pages are appended. The user id is sent when logged
     * in, as the goods page does.
     */
    private void getGuessEnjoy() {
        Map<String, Object> params = new HashMap<>();
        params.put("thispage", thisPage);
        params.put("pagenum", 10);
        if (secret != null && !secret.equals("")) {
            params.put("userid", sp.getInt("userid", -1));
        }
        final int page = thisPage;
        Http.getApi().getGuessEnjoy(params).enqueue(new Callback<GuessEnjoyBean>() {
            @Override
            public void onResponse(Call<GuessEnjoyBean> call, Response<GuessEnjoyBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (page == 1) {
                        guessEnjoyAdapter.refresh(response.body().getData());
                        gv_guessEnjoy.setAdapter(guessEnjoyAdapter);
                    } else {
                        guessEnjoyAdapter.setData(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<GuessEnjoyBean> call, Throwable t) {
                if (page > 1 && thisPage == page) {
                    thisPage--;
                }
            }
        });
    }

    /**
     * A count of 0, or no login, hides the badge.
     */
    private void getUnReadNum() {
        if (secret == null || secret.equals("")) {
            tvMsgNum.setVisibility(View.GONE);
            return;
        }
        Http.getApi().getUnReadNum(secret).enqueue(new Callback<UnReadNum>() {
            @Override
            public void onResponse(Call<UnReadNum> call, Response<UnReadNum> response) {
                if (response.body() != null && response.body().getData() != 0) {
                    tvMsgNum.setVisibility(View.VISIBLE);
                    tvMsgNum.setText(response.body().getData() + "");
                } else {
                    tvMsgNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UnReadNum> call, Throwable t) {

            }
        });
    }
}
