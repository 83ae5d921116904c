/*
 * Shows one product's detail page: a picture pager, price, description, favourite state, comment
 * tags with a few comments, and a paged guess-you-like grid, plus buttons to buy now, add to the
 * cart, chat with the seller or open the shop. onCreateView binds the views, reads the stored
 * login values in initView, and then starts the detail, comment and guess-you-like requests, which
 * run side by side. The detail reply fills the text views and posts the bean and picture paths to
 * the handler. The handler sets price and goods fields, builds the pager, asks for the shop name
 * and records a footprint, and the shop-name reply adds the group that buy-now needs. Fields such
 * as bean, price, goodsid, shopid, isCollection and groups are shared between these callbacks and
 * the click handler. The decrease, increase, favourite and buy-now actions therefore check for
 * them and do nothing until the matching reply has arrived.
 */
package com.velrelix.bairongshop.fragment;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ContactActivity;
import com.velrelix.bairongshop.activity.GoodsDetailActivity;
import com.velrelix.bairongshop.activity.LoginActivity;
import com.velrelix.bairongshop.activity.PayActivity;
import com.velrelix.bairongshop.activity.ShopDetailActivity;
import com.velrelix.bairongshop.adapter.EvaluateAdapter;
import com.velrelix.bairongshop.adapter.GuessEnjoyAdapter;
import com.velrelix.bairongshop.adapter.SelectAddressAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.AddressBean;
import com.velrelix.bairongshop.bean.CommentBean;
import com.velrelix.bairongshop.bean.GoodsDetail;
import com.velrelix.bairongshop.bean.GuessEnjoyBean;
import com.velrelix.bairongshop.bean.ShopCarBean;
import com.velrelix.bairongshop.bean.ShopNameBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.DateUtils;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.MyListView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.tv_addShopCar)
    TextView tv_addShopCar;
    @BindView(R.id.fl_coupon_tag)
    FlowLayout flowLayout;
    @BindView(R.id.fl_evaluate)
    FlowLayout fl_evaluate;
    @BindView(R.id.gv_guess_enjoy)
    MyGridView gv_guess_enjoy;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_decrease)
    ImageView iv_decrease;
    @BindView(R.id.iv_plus)
    ImageView iv_plus;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.layout_collect)
    LinearLayout layout_collect;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.layout_saler)
    LinearLayout layout_saler;
    @BindView(R.id.ry_evaluate)
    MyListView ry_evaluate;
    @BindView(R.id.tv_wine_name)
    TextView tv_wine_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_more_evaluate)
    TextView tv_MoreEvaluate;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Add-to-cart sheet; the dismiss listener sets it back to null, so the next cart tap builds a
     * new one.
     */
    private PopupWindow popupWindow = null;
    /**
     * Product id from the fragment arguments, sent by the detail, comment and add-to-cart
     * requests; goodsid holds the id the server returns.
     */
    private int id;
    /**
     * Login token from the "login" preferences; an empty string counts as not logged in, and the
     * buy and cart taps read it again each time.
     */
    private String secret;
    private List<ImageView> imageViews;
    private List<AddressBean> address;
    /**
     * Comment-category tags, each a label followed by its count in parentheses, filled by
     * getCommentNum and shown in fl_evaluate.
     */
    private List<String> datas;
    /**
     * Coupon tag texts shown in the coupon flow layout.
     */
    private List<String> list;
    private SharedPreferences sp;
    private List<CommentBean.DataBean.PingjialistBean> evaluates;
    private EvaluateAdapter adapter;
    private SelectAddressAdapter addressAdapter;
    private List<String> urls;
    private GuessEnjoyAdapter guessEnjoyAdapter;
    private int userid;
    private List<GuessEnjoyBean.DataBean> guessEnjoyData;
    /**
     * One-based guess-you-like page: raised on load-more, lowered again if that request fails, and
     * reset to 1 on pull-to-refresh.
     */
    private int thisPage = 1;
    /**
     * One-based comment page used by getMoreCommentNum; the first page is always fetched by
     * getCommentNum.
     */
    private int commentPage = 1;
    private int typeid;
    private int goodsid;
    /**
     * 1 means favourite and 0 means not; set by the detail reply and flipped by the collect and
     * delete replies, and any other value makes the favourite tap do nothing.
     */
    private int isCollection;
    private String goodsName;
    private String logo;
    /**
     * Unit price as text, set in handleMessage; the cart sheet shows it and buy-now sends it for
     * price type 1.
     */
    private String price;
    private int shopid;
    /**
     * Latest detail data; it stays null until the first detail reply, and the click guards check
     * for that.
     */
    private GoodsDetail.DataBean bean;
    private ShopCarBean.DataBean shopbean;
    /**
     * Shop groups, one added by each shop-name reply; buy-now uses only the first.
     */
    private List<ShopCarBean.DataBean> groups;


    /**
     * One-element id array sent by delCollection; the detail reply sets its slot to goodsid.
     */
    Integer[] source = new Integer[1];
    private String shopName;
    /**
     * Seller chat id taken from the detail reply.
     */
    private String imid;
    /**
     * The user's own chat id, read once in initView.
     */
    private String miid;
    private long ld;
    /**
     * Id from the shop-name reply, stored as the id of the buy-now group.
     */
    private int roomid;

    /**
     * Bound to the looper of the thread that creates the fragment; it handles only message 1,
     * which carries the picture paths under "urls" and the detail bean under "bean".
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                urls = (List<String>) msg.getData().getSerializable("urls");
                bean = (GoodsDetail.DataBean) msg.getData().getSerializable("bean");

                // The handed-over price is the list price for type 0, and for type 1 price minus
                // discount within the promotion period (e.g. 100 and 20 give 80) and the list price
                // outside it; for any other type price keeps its previous value.
                if (bean.getPriceType() == 0) {
                    price = String.valueOf(bean.getPrice());
                } else if (bean.getPriceType() == 1) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (DateUtils.isDate2Bigger(bean.getHdBeginTime(), today) && DateUtils.isDate2Bigger(today, bean.getHdEndTime())) {
                        // BigDecimal keeps the subtraction exact: 0.3 minus 0.1 gives 0.2, where
                        // plain doubles would give 0.19999999999999998.
                        price = String.valueOf(BigDecimal.valueOf(bean.getPrice()).subtract(BigDecimal.valueOf(bean.getDiscount())).doubleValue());
                    } else {
                        price = String.valueOf(bean.getPrice());
                    }
                }

                goodsName = bean.getGoodsName();
                shopid = bean.getShopId();
                // The shop-name request waits for the shop id in this bean, and its reply fills
                // groups for buy-now.
                getshopName(shopid);
                goodsid = bean.getId();
                logo = bean.getLogo();
                // imageViews is replaced here, so each detail load drops the pictures already held
                // before the adapter is rebuilt.
                imageViews = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    // Each path is relative and is joined to the image host; Picasso loads it into
                    // the view in the background.
                    Picasso.with(context).load("https://img.shop.example/" + urls.get(i)).into(imageView);
                    imageViews.add(imageView);
                }
                // Every detail load sets a new adapter, so the pager shows the pictures of the
                // latest reply.
                MyViewPager pagerAdapter = new MyViewPager(imageViews);
                viewPager.setAdapter(pagerAdapter);

                // The footprint request goes out only after goodsid has been set from this bean.
                getAddFootPrinter();
            }
        }
    };

    /**
     * Puts the product id into the arguments bundle, which the framework keeps when it recreates
     * the fragment; onCreateView reads it back.
     */
    public static GoodsFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        GoodsFragment f = new GoodsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Views must be bound before initView and the requests, because both use them.
        ButterKnife.bind(this, view);
        id = getArguments().getInt("id");
        // initView loads the login values and creates the lists and adapters that the request
        // callbacks fill, so it has to run before them.
        initView();
        // The three requests are queued together and each updates its own part of the page when
        // its reply arrives.
        getGoodsDetail();
        getCommentNum();
        getGuessEnjoy();
        return view;
    }

    //浏览足迹
    private void getAddFootPrinter() {
        // Fire-and-forget: the reply and any failure are both ignored.
        Http.getApi().addFootPrint(secret, goodsid, 0).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // miid is read only here, while secret is read again on the buy and cart taps.
        miid = sp.getString("miid", "");
        if (sp != null) {
            secret = sp.getString("secret", "");
            // userid defaults to -3 when none is stored; the guess-you-like requests read their
            // own copy with -1 as default.
            userid = sp.getInt("userid", -3);
        }
        list = new ArrayList<>();
        datas = new ArrayList<>();
        address = new ArrayList<>();
        imageViews = new ArrayList<>();
        evaluates = new ArrayList<>();
        guessEnjoyData = new ArrayList<>();
        groups = new ArrayList<>();
        // Three fixed coupon texts; tapping one shows its text in a toast.
        list.add("满133减20");
        list.add("满133减20");
        list.add("满133减20");
        flowLayout.setTextSize(10);
        flowLayout.setTextColor(getActivity().getResources().getColor(R.color.RGB18));
        flowLayout.setBackgroundResource(R.drawable.bg_tag);
        flowLayout.setFlowLayout(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
        //listview
        adapter = new EvaluateAdapter(context);
        // The comment list gets its adapter with an empty list right away, and the comment reply
        // fills it later.
        adapter.refresh(evaluates);
        ry_evaluate.setAdapter(adapter);
        guessEnjoyAdapter = new GuessEnjoyAdapter(context);
        gv_guess_enjoy.setAdapter(guessEnjoyAdapter);
        gv_guess_enjoy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // position indexes guessEnjoyData, the list the adapter was refreshed with, so the
                // product opened is the one in the tapped cell.
                intent.putExtra("id", guessEnjoyData.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts guess-you-like again from page 1 with an empty list.
                thisPage = 1;
                guessEnjoyData.clear();
                guessEnjoyAdapter.notifyDataSetChanged();
                // The detail is reloaded as well, so price, favourite state and pictures follow
                // the server.
                getGoodsDetail();
                getGuessEnjoy();
                // The indicator closes at once while the requests finish in the background.
                GoodsFragment.this.refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request: from page 1 the load asks for page 2, and
                // if that fails the failure callback puts it back to 1, so the next load asks for
                // 2 again.
                thisPage += 1;
                getMoreGuessEnjoy();
                GoodsFragment.this.refreshLayout.finishLoadmore();
            }
        });
    }

    //获取商品详情
    private void getGoodsDetail() {
        Map<String, Object> params = new HashMap<>();
        if (secret != null || !secret.equals("")) {
            params.put("id", id);
            params.put("userId", userid);
        }
        // The loading dialog stays until the reply or the failure callback closes it.
        showDialog(context, "加载中...");
        Http.getApi().getGoodsDetail(params).enqueue(new Callback<GoodsDetail>() {
            @Override
            public void onResponse(Call<GoodsDetail> call, Response<GoodsDetail> response) {
                Log.e("商品信息", response.toString());
                closeDialog();
                // Only a body with code 200 counts as success; any other reply only closes the
                // dialog.
                if (response.body() != null && response.body().getCode() == 200) {
                    bean = response.body().getData();
                    typeid = bean.getTypeId();
                    imid = bean.getImid();
                    // The type id is saved in the "TYPE_ID" preferences with commit, which writes
                    // synchronously before the method goes on.
                    SharedPreferences.Editor edit = context.getSharedPreferences("TYPE_ID", Context.MODE_PRIVATE).edit();
                    edit.putInt("typeid", typeid);
                    edit.commit();
                    isCollection = bean.getIsCollection();
                    // The favourite icon and label follow the server flag; values other than 1 or
                    // 0 leave them unchanged.
                    if (isCollection == 1) {
                        iv_collect.setImageResource(R.mipmap.favorites_icon_collection_hig);
                        tv_collect.setText("已收藏");
                    } else if (isCollection == 0) {
                        iv_collect.setImageResource(R.mipmap.favorites_icon_collection_def);
                        tv_collect.setText("收藏");
                    }
                    shopid = bean.getShopId();
                    // today uses the yyyy-MM-dd form that is compared with the promotion begin and
                    // end dates.
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String hdBeginTime = bean.getHdBeginTime();
                    String hdEndTime = bean.getHdEndTime();

                    // Type 0 shows the list price and type 1 shows the discounted or list price by
                    // date; any other type leaves the price text as the layout set it.
                    if (bean.getPriceType() == 0) {
                        tv_price.setText("¥" + bean.getPrice());
                    } else if (bean.getPriceType() == 1) {
                        //当前时间大于活动开始时间时间并且小于活动结束时间
                        if (DateUtils.isDate2Bigger(hdBeginTime, today) && DateUtils.isDate2Bigger(today, hdEndTime)) {
                            tv_price.setText("¥" + BigDecimal.valueOf(bean.getPrice()).subtract(BigDecimal.valueOf(bean.getDiscount())).doubleValue());
                        } else {//当前时间不在活动期间
                            tv_price.setText("¥" + bean.getPrice());
                        }
                    }
                    tv_wine_name.setText(bean.getGoodsName());
                    tv_introduce.setText(bean.getDescription());
                    goodsid = bean.getId();
                    // delCollection sends this array to remove the favourite.
                    source[0] = goodsid;
                    List<String> list = new ArrayList<>();
                    List<GoodsDetail.DataBean.ImageListBean> imageData = response.body().getData().getImageList();
                    // Picture paths are gathered in image-list order, which becomes the pager
                    // order.
                    for (int i = 0; i < imageData.size(); i++) {
                        list.add(imageData.get(i).getUrl());
                    }
                    // The handler does the rest of the page: price, goods fields, pager and the
                    // follow-up requests.
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("urls", (Serializable) list);
                    bundle.putSerializable("bean", bean);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Call<GoodsDetail> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    //获取评论数目
    private void getCommentNum() {
        Map<String, Object> params = new HashMap<>();
        // First page with two comments per page; getMoreCommentNum asks for later pages with the
        // same page size.
        params.put("id", id);
        params.put("type", 4);
        params.put("thisPage", 1);
        params.put("pageNum", 2);
        Http.getApi().getComment(params).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentBean.DataBean.PingjiacountBean> pingjiacountBeans = response.body().getData().getPingjiacount();
                    for (int i = 0; i < pingjiacountBeans.size(); i++) {
                        // Each category becomes one tag: a label with count 12, for example, gives
                        // label(12).
                        datas.add(pingjiacountBeans.get(i).getLx() + "(" + pingjiacountBeans.get(i).getCount() + ")");
                    }
                    // The heading shows the count of the first category entry.
                    tv_evaluate.setText("评价(" + pingjiacountBeans.get(0).getCount() + ")");
                    // Tags are built only after datas has been filled.
                    initEvalutate();
                    List<CommentBean.DataBean.PingjialistBean> pingjialistBeans = response.body().getData().getPingjialist();
                    if (adapter != null) {
                        // The adapter gets the first page of comments.
                        adapter.refresh(pingjialistBeans);
                        ry_evaluate.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {

            }
        });
    }

    //评价
    private void initEvalutate() {
        // Same tag style as the coupons but with the evaluate background; taps on these tags do
        // nothing.
        fl_evaluate.setTextSize(10);
        fl_evaluate.setTextColor(Color.parseColor("#333333"));
        fl_evaluate.setBackgroundResource(R.drawable.bg_evaluate);
        fl_evaluate.setFlowLayout(datas, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {

            }
        });
    }

    /**
     * viewpager适配器
     */
    class MyViewPager extends PagerAdapter {
        /**
         * The pages are the given image views themselves, indexed by position, and the list is
         * used as passed.
         */
        private List<ImageView> datas;

        @Override
        public int getCount() {
            return datas.size();
        }

        public MyViewPager(List<ImageView> datas) {
            this.datas = datas;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so any parent the view still has is emptied first.
            ViewGroup viewGroup = (ViewGroup) datas.get(position).getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            container.addView(datas.get(position));
            // Returning the view itself lets isViewFromObject match a page to its key by identity.
            return datas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view to remove is looked up by position in the same list.
            container.removeView(datas.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * One handler serves all these buttons and picks the action by view id.
     */
    @OnClick({R.id.tv_location, R.id.iv_decrease, R.id.iv_plus, R.id.tv_more_evaluate, R.id.tv_purchase, R.id.tv_addShopCar, R.id.layout_collect, R.id.layout_saler, R.id.layout_shop})
    public void OnClickView(View view) {
        switch (view.getId()) {
            //地址弹窗
            case R.id.tv_location: {
                // The address dialog lists the address entries from the address field and closes
                // on its close icon or an outside touch; taps on items do nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View v = LayoutInflater.from(context).inflate(R.layout.layout_delivery_dilog, null);
                builder.setView(v);
                ListView lv_address = (ListView) v.findViewById(R.id.lv_address);
                ImageView iv_close = (ImageView) v.findViewById(R.id.iv_dislog);
                addressAdapter = new SelectAddressAdapter(context);
                addressAdapter.refresh(address);
                lv_address.setAdapter(addressAdapter);
                final AlertDialog dialog = builder.create();
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window window = dialog.getWindow();
                // The dialog window sits at the bottom and is made as wide as the display once it
                // is shown.
                window.setGravity(Gravity.BOTTOM);
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                android.view.WindowManager.LayoutParams p = window.getAttributes();
                p.width = d.getWidth();
                window.setAttributes(p);
                break;
            }
            //商品减号
            case R.id.iv_decrease:
                if (bean == null) {
                    return;
                }
                // The quantity is parsed from the page counter and never drops below 1: 3 becomes
                // 2, and 1 stays 1.
                int quantity = Integer.valueOf(tv_num.getText().toString().trim());
                if (quantity > 1) {
                    quantity -= 1;
                    tv_num.setText(quantity + "");
                }
                bean.setNum(quantity);
                break;
            //商品加号
            case R.id.iv_plus: {
                if (bean == null) {
                    return;
                }
                // There is no upper bound; each tap adds one, and the bean keeps the same number.
                int num = Integer.valueOf(tv_num.getText().toString()) + 1;
                tv_num.setText(num + "");
                bean.setNum(num);
                break;
            }
            //更多评论
            case R.id.tv_more_evaluate:
                // commentPage is kept apart from the guess-you-like paging, so asking for more
                // comments leaves the next guess-you-like load where it was.
                commentPage += 1;
                getMoreCommentNum();
                // The button hides after one tap, so from a freshly created fragment it only ever
                // asks for page 2.
                tv_MoreEvaluate.setVisibility(View.GONE);
                break;
            //立即购买
            case R.id.tv_purchase:
                // The token is read again here, so a login made after the page opened counts.
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    // groups is filled only by the shop-name reply, so a logged-in tap does
                    // nothing until that reply and the detail have arrived.
                    if (groups.size() > 0 && bean != null) {
                        List<ShopCarBean.DataBean> groupList = new ArrayList<>();
                        ArrayList<List<ShopCarBean.DataBean.GoodslistBean>> child = new ArrayList<>();

                        ShopCarBean.DataBean.GoodslistBean childBean = new ShopCarBean.DataBean.GoodslistBean();
                        childBean.setGoods_name(goodsName);
                        // The count is the number on the page counter.
                        childBean.setCount(Integer.valueOf(tv_num.getText().toString()));
                        // Type 0 sends the list price and type 1 sends the price worked out in
                        // handleMessage; for any other type the goods money stays unset.
                        if (bean.getPriceType() == 0) {
                            childBean.setGoods_money(bean.getPrice() + "");
                        } else if (bean.getPriceType() == 1) {
                            childBean.setGoods_money(price);
                        }
                        childBean.setGoods_id(goodsid);
                        childBean.setLogo(bean.getLogo());
                        childBean.setShop_id(bean.getShopId());

                        List<ShopCarBean.DataBean.GoodslistBean> goodslist = new ArrayList<>();
                        goodslist.add(childBean);
                        child.add(goodslist);
                        // The single-item list is stored on the first shop group, which is passed
                        // on as the only group; child holds the same list.
                        groups.get(0).setGoodslist(goodslist);
                        groupList.add(groups.get(0));

                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("groups", (Serializable) groupList);
                        intent.putExtra("child", child);
                        intent.putExtra("flag", 1);//标记是立即购买产生的订单
                        startActivity(intent);
                        // The host activity closes after handing the order over.
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            //引入购物车
            case R.id.tv_addShopCar:
                secret = sp.getString("secret", "");
                if (secret != null && !secret.equals("")) {
                    // A new content view is inflated on every tap, and the popup is created from
                    // it when none exists.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
                    if (popupWindow == null) {
                        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                    }
                    popupWindow.setTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A background drawable is set so that touches outside the sheet can dismiss
                    // it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation((View) contentView.findViewById(R.id.layout_popu), Gravity.BOTTOM, 0, 0);
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    // The activity window dims to 0.6 while the sheet is open, and the dismiss
                    // listener sets it back to 1.0.
                    lp.alpha = 0.6f;
                    getActivity().getWindow().setAttributes(lp);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupWindow.dismiss();
                            // Clearing the field makes the next cart tap build a fresh sheet.
                            popupWindow = null;
                            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getActivity().getWindow().setAttributes(lp);
                        }
                    });
                    ImageView iv_goodIcon = (ImageView) contentView.findViewById(R.id.iv_goodIcon);
                    TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
                    TextView tv_goodName = (TextView) contentView.findViewById(R.id.tv_goodName);
                    final TextView num = (TextView) contentView.findViewById(R.id.tv_num);
                    TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
                    ImageView iv_add = (ImageView) contentView.findViewById(R.id.iv_add);
                    ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
                    ImageView iv_less = (ImageView) contentView.findViewById(R.id.iv_less);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });
                    // The sheet shows the price from handleMessage and the goods name and logo
                    // from the detail.
                    tv_price.setText("¥" + price);
                    tv_goodName.setText(goodsName);
                    // The sheet counter starts from the page counter.
                    num.setText(tv_num.getText().toString().trim());
                    Picasso.with(context).load("https://img.shop.example/" + logo).into(iv_goodIcon);
                    tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // addShopCar reads tv_num, which the sheet's plus and minus buttons
                            // keep equal to the sheet counter.
                            addShopCar();
                            popupWindow.dismiss();
                        }
                    });
                    iv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both counters change together: 2 becomes 3 in the sheet and on the
                            // page.
                            int count = Integer.valueOf(num.getText().toString()) + 1;
                            tv_num.setText(count + "");
                            num.setText(count + "");
                        }
                    });
                    iv_less.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int count = Integer.valueOf(num.getText().toString().trim());
                            // The sheet counter never drops below 1, and the page counter follows
                            // it.
                            if (count > 1) {
                                count -= 1;
                                tv_num.setText(count + "");
                                num.setText(count + "");
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.layout_collect:
                // Nothing can be changed before the detail reply has set bean and isCollection.
                if (bean == null) {
                    return;
                }
                // The flag flips only when the server confirms the change, so a second tap before
                // the reply sends the same request again.
                if (isCollection == 1) {
                    delCollection();
                } else if (isCollection == 0) {
                    collectGoods();
                }
                break;
            case R.id.layout_saler:

                // The self-chat check applies only when a chat id is stored, so a user without one
                // is sent to log in.
                if (!miid.equals("") && (miid.equals(imid) || miid == imid)) {
                    ToastUtils.showShortToast(context, "不能和自己聊天");
                } else {
                    // An empty stored chat id sends the user to log in; an empty seller id only
                    // shows a toast.
                    if (miid == null || miid.equals("")) {
                        ToastUtils.showShortToast(context, "暂时不能聊天,请重新登录");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else if (imid == null || imid.equals("")) {
                        ToastUtils.showShortToast(context, "对方暂不支持聊天");
                    } else {
                        // The chat opens with the seller's chat id and the shop name from
                        // getshopName, which stays null until that reply arrives.
                        Intent intent = new Intent(context, ContactActivity.class);
                        intent.putExtra("userId", imid);//对方id
                        intent.putExtra("fromNickname", sp.getString("username", ""));
                        intent.putExtra("toNickname", shopName);
                        intent.putExtra("fromAvatar", "");
                        intent.putExtra("toVatar", "");
                        startActivity(intent);
                    }
                }

                break;
            case R.id.layout_shop:
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // shopid comes from the detail reply and holds 0 before it arrives.
                intent.putExtra("shopid", shopid);
                startActivity(intent);
                break;
        }
    }

    //更多评论数目
    private void getMoreCommentNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", 4);
        // commentPage was raised by the click before this request was sent.
        params.put("thisPage", commentPage);
        params.put("pageNum", 2);
        Http.getApi().getComment(params).enqueue(new Callback<CommentBean>() {
            @Override
            public void onResponse(Call<CommentBean> call, Response<CommentBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentBean.DataBean.PingjialistBean> moreEvaluate = response.body().getData().getPingjialist();
                    if (adapter != null) {
                        adapter.setData(moreEvaluate);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentBean> call, Throwable t) {
                // A failure lowers the page again, for example from 2 back to 1.
                commentPage--;
            }
        });
    }

    //收藏商品
    private void collectGoods() {
        // A fresh token is read here instead of using the field.
        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        int goodsId = bean.getId();
        showDialog(context, "收藏中...");
        Http.getApi().collectGoods(goodsId, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                // Code 200 marks the product as a favourite, code 38 is treated as not logged in
                // and opens login, and any other code only closes the dialog.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "收藏成功");
                    isCollection = 1;
                    iv_collect.setImageResource(R.mipmap.favorites_icon_collection_hig);
                    tv_collect.setText("已收藏");
                } else if (response.body() != null && response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    //删除收藏
    private void delCollection() {
        // Sends the one-element source array holding goodsid, together with the secret field as it
        // was last read.
        Http.getApi().delCollection(source, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Only a 200 reply clears the favourite state and shows the server's message.
                if (response.body() != null && response.body().getCode() == 200) {
                    iv_collect.setImageResource(R.mipmap.favorites_icon_collection_def);
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    tv_collect.setText("收藏");
                    isCollection = 0;
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    //引入购物车--点击确定
    private void addShopCar() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopid", shopid);
        // The cart request sends the argument id as goods id and the page counter text as count.
        params.put("goodsid", id);
        params.put("count", tv_num.getText().toString().trim());
        params.put("secret", secret);
        Http.getApi().addShopCar(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Only a 200 reply shows the server's message; a failed call shows a network
                // toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());

                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });

    }

    //猜你喜欢
    private void getGuessEnjoy() {
        // The user id goes out only when a token is stored; both branches ask for page 1 with ten
        // items.
        int userId = sp.getInt("userid", -1);
        Map<String, Object> params = new HashMap<>();
        if (secret != null && !secret.equals("")) {
            params.put("thispage", 1);
            params.put("pagenum", 10);
            params.put("userid", userId);
        } else {
            params.put("thispage", 1);
            params.put("pagenum", 10);
        }
        Http.getApi().getGuessEnjoy(params).enqueue(new Callback<GuessEnjoyBean>() {
            @Override
            public void onResponse(Call<GuessEnjoyBean> call, Response<GuessEnjoyBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    // The page is appended to guessEnjoyData, which pull-to-refresh clears first,
                    // and then the adapter is refreshed and set again.
                    guessEnjoyData.addAll(response.body().getData());
                    if (guessEnjoyAdapter != null) {
                        guessEnjoyAdapter.refresh(guessEnjoyData);
                        gv_guess_enjoy.setAdapter(guessEnjoyAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<GuessEnjoyBean> call, Throwable t) {

            }
        });
    }

    //加载更多
    private void getMoreGuessEnjoy() {
        // Same request as getGuessEnjoy, but for the current thisPage.
        int userId = sp.getInt("userid", -1);
        Map<String, Object> params = new HashMap<>();
        if (secret != null && !secret.equals("")) {
            params.put("thispage", thisPage);
            params.put("pagenum", 10);
            params.put("userid", userId);
        } else {
            params.put("thispage", thisPage);
            params.put("pagenum", 10);
        }
        Http.getApi().getGuessEnjoy(params).enqueue(new Callback<GuessEnjoyBean>() {
            @Override
            public void onResponse(Call<GuessEnjoyBean> call, Response<GuessEnjoyBean> response) {
                Log.e("猜你喜欢", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<GuessEnjoyBean.DataBean> guessEnjoyMoreData = response.body().getData();
                    if (guessEnjoyAdapter != null) {
                        // setData appends the new page to guessEnjoyData, the list the adapter
                        // was given by refresh.
                        guessEnjoyAdapter.setData(guessEnjoyMoreData);
                    }
                }
            }

            @Override
            public void onFailure(Call<GuessEnjoyBean> call, Throwable t) {
                // A failure lowers the page again so the next load-more asks for the same page.
                thisPage--;
            }
        });
    }

    private void getshopName(int shopid) {
        Http.getApi().getShopName(shopid).enqueue(new Callback<ShopNameBean>() {
            @Override
            public void onResponse(Call<ShopNameBean> call, Response<ShopNameBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ShopNameBean.DataBean data = response.body().getData();
                    // The shop name is used for the chat screen and the buy-now group, and the id
                    // goes into roomid.
                    shopName = data.getShopName();
                    roomid = data.getId();
                    // The loop runs once, adding one group per reply with this shop name and id; a
                    // pull-to-refresh therefore adds another, and buy-now still uses only the
                    // first.
                    for (int i = 0; i < 1; i++) {
                        ShopCarBean.DataBean bean = new ShopCarBean.DataBean();
                        bean.setShopName(shopName);
                        bean.setId(roomid);
                        groups.add(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopNameBean> call, Throwable t) {

            }
        });
    }
}
