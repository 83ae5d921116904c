/*
 * Shows one new-product listing, chosen by the integer id in the launching Intent, with its seller
 * profile, image grid, paged comments, a like toggle and a WeChat share sheet. onCreate reads the
 * login secret from the "login" SharedPreferences, sets up the title bar, the WeChat API and the
 * comment list, then starts three independent Retrofit calls: detail, first comment page and a
 * footprint record. The detail callback fills bean, userBean and likenum. The report, share and
 * like actions read these fields and do nothing while they are still null. Posting a comment,
 * pull-to-refresh and load-more all share the list field and the thispage counter.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.CommentAdapter;
import com.velrelix.bairongshop.adapter.NewProductImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.NewInvestDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.MyListView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the phone number view, which onCreate registers. It
 * implements OnEditorActionListener for the keyboard send action in the comment box.
 */
public class NewProductDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.gy_image_list)
    MyGridView gy_image_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_netContent)
    TextView tv_netContent;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_material)
    TextView tv_material;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_producHome)
    TextView tv_producHome;
    @BindView(R.id.tv_decribe)
    TextView tv_decribe;
    @BindView(R.id.layout_state)
    LinearLayout layoutState;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    @BindView(R.id.layout_material)
    LinearLayout layoutMaterial;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.layout_loc)
    LinearLayout layoutLoc;
    @BindView(R.id.layout_des)
    LinearLayout layoutDes;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tv_cetifyYear;
    @BindView(R.id.tv_loc)
    TextView tvLoc;



    /**
     * Replaced by a new instance once the detail response arrives, so the one built in onCreate is
     * never attached to the grid.
     */
    private NewProductImageAdapter adapter;
    /**
     * Listing id from the Intent, or -3 when the extra is missing; it is sent unchanged in every
     * request and in the share link.
     */
    private int id;
    private NewInvestDetailBean.DataBean bean;
    private int state;
    /**
     * Login token; null or empty is treated as logged out by the report, send and keyboard-send
     * paths.
     */
    private String secret;
    private SharedPreferences sp;
    /**
     * Page number for load-more; refresh resets it to 1, and each load-more raises it before
     * requesting.
     */
    private int thispage = 1;
    private CommentAdapter commentAdapter;
    /**
     * Backing list of first-page comments, handed to commentAdapter and cleared on refresh before
     * reloading.
     */
    private List<CommentListBean.DataBean> list;
    /**
     * Share popup while it is showing; closePopupWindow resets it to null.
     */
    private PopupWindow pop;
    private static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    private IWXAPI api;
    private int count = 0;
    private NewInvestDetailBean.DataBean.UserBean userBean;
    /**
     * Like count string from the detail response; it stays null until that response succeeds,
     * which keeps getPraiseState a no-op.
     */
    private String likenum;
    int num;
    /**
     * Flag sent to the like endpoint; 0 until a successful like, then 1, and back to 0 after a
     * successful unlike.
     */
    private int type = 0;//点赞

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_product_detail);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // A missing "id" extra leaves -3 here, and the requests below still go out with that
        // value.
        id = getIntent().getIntExtra("id", -3);
        // A missing "secret" defaults to an empty string, which the login checks treat the same as
        // null.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", -1);
        adapter = new NewProductImageAdapter(context);
        initTitle();
        initWechat();
        initview();
        // The three calls are asynchronous and independent, so their callbacks can arrive in any
        // order.
        getNewGoodsDetail();
        getCommentListData();
        getAddFootPrinter();
    }

    /**
     * 微信分享
     */
    private void initWechat() {
        // The last argument turns on signature checking; registerApp must run before wechatShare
        // calls sendReq on this api.
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);
    }

    private void initview() {
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        // The adapter gets the same list instance, so clearing list and calling
        // notifyDataSetChanged empties the view before a reload.
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both handlers wait 500 ms before acting, and each stops its spinner right after
                // starting the request rather than when the reply comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the next load-more ask for page 2, matching the
                        // page 1 that getCommentListData reloads.
                        thispage = 1;
                        list.clear();
                        commentAdapter.notifyDataSetChanged();
                        getCommentListData();
                        refreshLayout.finishRefresh();
                    }
                }, 500);

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request: after the initial page 1, the first
                        // load-more asks for page 2, the next for page 3.
                        thispage++;
                        getMoreCommentListData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        // onCreate is the only caller, and it runs after the field initializer sets type to 0, so
        // the not-liked icon is what gets shown here.
        if (type == 0) {
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        } else {
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);

        }

    }

    private void getNewGoodsDetail() {
        // The loading dialog is closed in both callbacks, so a reply with an error code also
        // dismisses it.
        showDialog(context, "加载中...");
        Http.getApi().getNewGoodsDetail(id).enqueue(new Callback<NewInvestDetailBean>() {
            @Override
            public void onResponse(Call<NewInvestDetailBean> call, Response<NewInvestDetailBean> response) {
                closeDialog();
                // On a null body or a code other than 200, nothing is filled in and bean stays
                // null, so report, share and like stay inactive.
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser(); //头像 用户名 认证状态 地址
                    // The server gives a relative image path that is appended to a fixed CDN
                    // prefix. The placeholder shows while loading, and CircleTransform crops the
                    // avatar to a circle.
                    Picasso.with(context).load("https://cdn.shop.example/" + userBean.getImg()).placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());
                    // This local variable shadows the state field read from preferences.
                    String state = userBean.getState();
                    String jf = userBean.getJf();

                    // Badge rules: state "2" with jf "1" hides the icon and shows the year, for
                    // example year 3 gives "3年". State "2" with jf "0" shows the highlighted
                    // approve icon. State "2" with any other jf leaves both views as the layout
                    // set them. Any other state shows the grey icon.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tv_cetifyYear.setVisibility(View.VISIBLE);
                            tv_cetifyYear.setText(userBean.getYear() + "年");
                        } else if (jf.equals("0")) {
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tv_cetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                        }

                    } else {
                        tv_cetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);

                    }
                    // bean is assigned only here, after the user section; the report button and
                    // wechatShare check it for null.
                    bean = response.body().getData();

                    // Each optional row below is hidden when its value is null or empty and
                    // otherwise gets a unit suffix. For example, content "500" shows "500ml" and
                    // years "10" shows "10年".
                    if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
                        tvLoc.setText(userBean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }
                    // Kept as the raw string so getPraiseState can parse it when it adds a like.
                    likenum = bean.getLikesum();
                    tv_praiseNum.setText(likenum);
                    tv_goodName.setText(bean.getGoodsName());
                    if (bean.getTaste() != null && !bean.getTaste().equals("")) {
                        layoutState.setVisibility(View.VISIBLE);
                        tv_state.setText(bean.getTaste());
                    } else {
                        layoutState.setVisibility(View.GONE);
                    }
                    if (bean.getContent() != null && !bean.getContent().equals("")) {
                        layoutPureContent.setVisibility(View.VISIBLE);
                        tv_netContent.setText(bean.getContent() + "ml");
                    } else {
                        layoutPureContent.setVisibility(View.GONE);
                    }
                    // Degree and price have no empty check and are always shown with their unit
                    // suffix, for example a price of 88 shows "88元".
                    tv_degree.setText(String.valueOf(bean.getDegree()) + "度");
                    if (bean.getMaterial() != null && !bean.getMaterial().equals("")) {
                        layoutMaterial.setVisibility(View.VISIBLE);
                        tv_material.setText(bean.getMaterial());
                    } else {
                        layoutMaterial.setVisibility(View.GONE);
                    }
                    tv_phone.setText(bean.getPhone());
                    tv_price.setText(String.valueOf(bean.getPrice()) + "元");
                    if (bean.getYears() != null && !bean.getYears().equals("")) {
                        layoutYear.setVisibility(View.VISIBLE);
                        tv_year.setText(bean.getYears() + "年");
                    } else {
                        layoutYear.setVisibility(View.GONE);
                    }
                    if (bean.getProductArea() != null && !bean.getProductArea().equals("")) {
                        layoutLoc.setVisibility(View.VISIBLE);
                        tv_producHome.setText(bean.getProductArea());
                    } else {
                        layoutLoc.setVisibility(View.GONE);
                    }

                    if (bean.getDescription() != null && !bean.getDescription().equals("")) {
                        layoutDes.setVisibility(View.VISIBLE);
                        tv_decribe.setText(bean.getDescription());
                    } else {
                        layoutDes.setVisibility(View.GONE);
                    }
                    // The underline marks the number as tappable; onClick dials whatever text ends
                    // up in this view.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_phone.getPaint().setAntiAlias(true);

                    // The same list feeds the grid and goes to the big-image screen as the "urls"
                    // extra along with the tapped position. The Serializable cast needs the
                    // returned list to actually be Serializable.
                    List source = bean.getImageList();
                    adapter = new NewProductImageAdapter(context);
                    adapter.refresh(source);
                    gy_image_list.setAdapter(adapter);
                    gy_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, NewProDetalBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<NewInvestDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常");
            }
        });
    }

    private void initTitle() {
        title.setTitle("新品招商详情");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setRightImageButton(R.mipmap.nav_icon_report);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting requires login. If the user is logged in but the detail has not loaded
                // yet, a tap does nothing.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (bean != null) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName", bean.getGoodsName());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("stype", 1);
                    startActivity(intent);
                }
            }
        });
    }

    private void getAddFootPrinter() {
        // Records a view of this listing using the secret, the id and the fixed value 7; both
        // callbacks ignore the result.
        Http.getApi().addFootPrint(secret, id, 7).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 评论
     */
    private void getCommentListData() {
        // Always asks for page 1 with 6 items and type 8, and appends to list. Callers must clear
        // list first to avoid duplicates, as the refresh handler does; in onCreate the list is
        // already empty.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 8);  //类型为新品
        map.put("thispage", 1);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    // The count shows only how many comments are loaded, for example 6 after a
                    // full first page, and load-more does not update it.
                    tv_commentNum.setText(list.size() + "");
                    if (commentAdapter != null) {
                        commentAdapter.reresh(list);
                        // Setting the adapter again rebinds the list view so it redraws with the
                        // appended items.
                        listview.setAdapter(commentAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Same query as getCommentListData but with the current thispage. The page is handed straight
     * to commentAdapter.setData, and neither list nor the comment count changes here.
     */
    private void getMoreCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 8);  //类型为新品招商
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListBean.DataBean> data = response.body().getData();
                    if (commentAdapter != null) {
                        commentAdapter.setData(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    /**
     * 键盘点击事件 发送
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the IME send action is consumed by returning true; other actions return false so
        // the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (secret != null && !secret.equals("")) {
                commentData();
            } else {
                ToastUtils.showShortToast(context, "请先登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    //评论
    private void commentData() {
        // Empty input stops here with a prompt toast, before any request or dialog.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The comment text goes under the key "context", alongside type 8 and the login secret.
        map.put("context", content);
        map.put("type", 8);  //新品类型
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    // autoRefresh triggers the OnRefreshListener from initview, which clears the
                    // list and reloads page 1, so the new comment shows up.
                    refreshLayout.autoRefresh();
                }else if (response.body() != null && response.body().getCode()==38){
                    ToastUtils.showShortToast(context,"请先登录");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常");
            }
        });

    }


    /**
     * ButterKnife binds this method to the four views; the phone view is handled separately by
     * onClick.
     */
    @OnClick({R.id.layout_praise, R.id.layout_comment, R.id.layout_share, R.id.tv_send})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.layout_praise:
                getPraiseState();
                break;
            case R.id.layout_comment:
                // Shows the input box and send button, focuses the box and toggles the soft
                // keyboard. Because it toggles, a second tap while the keyboard is open can hide
                // it.
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_share:
                showShare();
                break;
            case R.id.tv_send:
                if (secret != null && !secret.equals("")) {
                    commentData();
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
        }

    }

    private void getPraiseState() {
        // Returns until the detail response has supplied likenum, so taps before loading do
        // nothing.
        if (likenum == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Sends the current flag: 0 asks to like and 1 to unlike. The local state changes only
        // after the server replies.
        map.put("type", type);
        Http.getApi().getNewPraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Like the other calls, this checks the body code, so only a reply with code 200
                // flips the icon, the count and type.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (type == 0) {
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        // Liking always starts from the server count, not the displayed one. For
                        // example, likenum "12" shows 13 and sets type to 1; a later unlike reads
                        // "13" from the view and shows 12 again.
                        num = Integer.valueOf(likenum);
                        num++;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 1;
                    } else {
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        num = Integer.valueOf(tv_praiseNum.getText().toString());
                        num--;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 0;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    private void showShare() {
        // Builds a full-width popup at the bottom of the window and dims the activity to alpha
        // 0.5. The dismiss listener brings alpha back to 1.
        View view = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tv_wechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tv_wechatMoments = (TextView) view.findViewById(R.id.tv_wechatMoments);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside-touchable together with a background drawable and focus lets a tap outside or
        // the back key dismiss the popup, which runs the alpha restore.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_wechat: //微信
                        wechatShare(0);
                        break;
                    case R.id.tv_wechatMoments: //朋友圈
                        wechatShare(1);
                        break;
                }
                closePopupWindow();
            }
        };
        tv_wechat.setOnClickListener(listener);
        tv_wechatMoments.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);

    }

    public void closePopupWindow() {
        // dismiss fires the OnDismissListener that restores window alpha. Setting pop to null
        // afterwards makes repeated calls a no-op.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 微信分享
     */
    private void wechatShare(int flag) {
        // Returns with a toast when WeChat is not installed, and silently when the detail has not
        // loaded.
        boolean isWeixinAvilible = IsInstallWeChatOrAliPay.isWeixinAvilible(context);
        if (!isWeixinAvilible) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        if (bean == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is a web detail page addressed by this listing's id as a query
        // parameter.
        webpage.webpageUrl = "http://www.shop.example/dsclient/index/detail/newgoods" + "?id=" + id;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
        wxMediaMessage.title = bean.getGoodsName();
        // Title is the goods name and description is the price, for example "价格:88".
        wxMediaMessage.description = "价格:" + bean.getPrice();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon96);
        wxMediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond time gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // Flag 0 shares to a chat session; any other value shares to the timeline, so the moments
        // button passes 1.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // The phone view is the only view registered with this listener in the shown code, so
        // every call here dials the displayed number.
        callPhone(tv_phone.getText().toString());
    }

    //拨打电话
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. An
        // empty number just opens the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
