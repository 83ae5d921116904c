/*
 * Shows one aged-wine listing, fetched by the "id" intent extra, and lets the user like, comment
 * on, share, report and phone about it. onCreate reads the login secret and starts three
 * independent requests: listing detail, first comment page and a footprint record. Their callbacks
 * fill the bound views and fields such as bean, userBean and likenum, which later taps read.
 * Comments keep a page counter (thispage) and a backing list shared with CommentAdapter. Likes
 * flip a local type flag after each successful reply. Sharing builds a WeChat webpage message from
 * the loaded bean through the api registered at startup.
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
import android.view.ViewGroup;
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
import com.velrelix.bairongshop.adapter.OldWineImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.OldWineDataBean;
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
 * Serves as the click listener for the phone number and as the editor-action listener for the
 * comment field, so onClick and onEditorAction below are wired to those two views only.
 */
public class OldWineDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_goodStand)
    TextView tv_goodStand;
    @BindView(R.id.tv_goodYear)
    TextView tv_goodYear;
    @BindView(R.id.tv_goodPrice)
    TextView tv_goodPrice;
    @BindView(R.id.tv_pure_content)
    TextView tv_pure_content;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_material)
    TextView tv_material;
    @BindView(R.id.tv_vender)
    TextView tv_vender;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.tv_contactName)
    TextView tv_contactName;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;
    @BindView(R.id.layout_material)
    LinearLayout layoutMaterial;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    @BindView(R.id.layout_stand)
    LinearLayout layoutStand;

    /**
     * Image grid adapter, created anew on each successful detail load.
     */
    private OldWineImageAdapter adapter;
    /**
     * One-based comment page used by load-more. It is incremented before the request and
     * decremented again on failure or a non-200 reply, so the next load-more asks for the same
     * page. Refresh resets it to 1.
     */
    private int thispage = 1;
    private int count = 0;
    /**
     * Like flag, 0 for not liked and 1 for liked on this screen. It is sent to the praise endpoint
     * and flipped only after a 200 reply, and it starts at 0 on every create.
     */
    private int type = 0;
    /**
     * Share popup currently on screen, set to null again by closePopupWindow.
     */
    private PopupWindow pop;
    private CommentAdapter commentAdapter;
    /**
     * Listing id from the intent, -3 when the extra is absent. Every request and the share link
     * use it.
     */
    private int id;
    private SharedPreferences sp;
    private int state;
    /**
     * Login token read once in onCreate from the "login" preferences. It is empty when logged out
     * and gates reporting and commenting.
     */
    private String secret;
    /**
     * Seller data, which stays null until the detail reply arrives. The report button does nothing
     * while it is null.
     */
    private OldWineDataBean.DataBean.UserBean userBean;
    private IWXAPI api;
    /**
     * Listing data, null until the detail reply arrives. wechatShare returns early while it is
     * null.
     */
    private OldWineDataBean.DataBean bean;
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Comments from first-page loads. The same instance is handed to the adapter, so addAll
     * followed by reresh shows the new rows.
     */
    private List<CommentListBean.DataBean> list;
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Like count from the server. It is the baseline for the liked display, which is likenum + 1.
     */
    private int likenum;
    /**
     * Scratch value for the like count being displayed.
     */
    int num;

    /**
     * Views are bound first because every later step touches them. secret is read only here, so a
     * login made elsewhere is not seen until the activity is created again. The three requests at
     * the end run concurrently, and their callbacks may arrive in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_wine_detail);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // Falls back to -3 when the caller passed no id.
        id = this.getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        initTitle();
        initWechat();
        initview();
        getOldWine();
        getCommentListData();
        getAddFootPrinter();
    }

    /**
     * Creates and registers the WeChat API object that wechatShare later sends through, so it must
     * run before any share.
     */
    private void initWechat() {
        //实例化WXAPIFactory
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        //将应用的appid注册到微信
        api.registerApp(WEIXIN_APPID);
    }

    /**
     * Sets up the comment list, the send-key listener, pull-to-refresh and load-more, and the
     * initial like icon.
     */
    private void initview() {
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);
        // After a 0.5 s delay, refresh resets the page to 1 and clears the list. It notifies the
        // adapter so old rows disappear at once, then refetches the first page. finishRefresh runs
        // right after the request is queued, so the spinner stops before the reply lands.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //延时0.5秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage = 1;
                        list.clear();
                        commentAdapter.notifyDataSetChanged();
                        getCommentListData();
                        //刷新完成
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        // Load-more bumps the page before fetching. getMoreCommentListData undoes the bump if the
        // request fails.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //延时0.5秒
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage += 1;
                        getMoreCommentListData();
                        //加载完成
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        // type is still 0 when this runs from onCreate, so the unliked icon is shown.
        if (type == 0) {
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        } else {
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
        }
    }

    private void initTitle() {
        title.setTitle("年份老酒详情");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//返回上一级
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_report);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting requires a login. Without a secret the user is sent to LoginActivity
                // with type 0 instead.
                if (secret != null && !secret.equals("")) {
                    // Taps before the detail reply has set userBean are ignored.
                    if (userBean == null) {
                        return;
                    }
                    // Passes the seller name as goodName, along with the listing id and stype 9.
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName", userBean.getName());
                    intent.putExtra("id", id);
                    intent.putExtra("stype", 9);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A loading dialog covers the fetch and is closed on both success and failure. Views are
     * filled only when the body exists with code 200. Any other reply just closes the dialog.
     */
    private void getOldWine() {
        showDialog(context, "加载中...");
        Http.getApi().getOldWineData(id).enqueue(new Callback<OldWineDataBean>() {
            @Override
            public void onResponse(Call<OldWineDataBean> call, Response<OldWineDataBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    bean = response.body().getData();
                    // Keeps the server like count for getPraiseState and shows it.
                    likenum = bean.getLikesum();
                    tv_praiseNum.setText("" + likenum);
                    userBean = response.body().getData().getUser();
                    //设置地址
                    if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
                        tvLoc.setText(userBean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }
                    //设置认证状态
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            //设置认证年度
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(userBean.getYear() + "年");
                        } else if (jf.equals("0")) {
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tvCetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                        }
                    } else {
                        tvCetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                    }
                    // Loads the listing logo as a circle into iv_avail. The seller image further
                    // down targets the same ImageView, and Picasso keeps only the latest request
                    // per target, so the seller image is the one that ends up shown.
                    Picasso.with(context).load("https://files.shop.example/" + bean.getLogo())
                            .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    tv_goodName.setText(bean.getBtname());
                    // Optional fields follow one pattern: the row is shown when the value is
                    // non-null and non-empty, otherwise the whole row is removed with GONE.
                    if (bean.getFormat() != null && !bean.getFormat().equals("")) {
                        layoutStand.setVisibility(View.VISIBLE);
                        tv_goodStand.setText(bean.getFormat());
                    } else {
                        layoutStand.setVisibility(View.GONE);
                    }
                    tv_time.setText(bean.getCreateTime());
                    // Year and price get unit suffixes, e.g. year 1998 shows as "1998年" and price
                    // 300.0 as "300.0元".
                    tv_goodYear.setText(bean.getYear() + "年");
                    tv_goodPrice.setText(String.valueOf(bean.getPrice()) + "元");
                    // This block only hides the row. The later content block both shows and hides
                    // it, so the final visibility comes from there.
                    if (bean.getContent() != null && !bean.getContent().equals("")) {
                        tv_pure_content.setText(bean.getContent());
                    } else {
                        layoutPureContent.setVisibility(View.GONE);
                    }
                    if (bean.getDegree() != null && !bean.getDegree().equals("")) {
                        layoutDegree.setVisibility(View.VISIBLE);
                        tv_degree.setText(bean.getDegree() + "度");
                    } else {
                        layoutDegree.setVisibility(View.GONE);
                    }
                    tv_material.setText(bean.getMaterial());
                    tv_vender.setText(bean.getProductHome());
                    // This number is what onClick dials, so before the reply arrives the dial
                    // intent carries an empty number.
                    tv_phone.setText(bean.getPhone());
                    if (bean.getPerson() != null && !bean.getPerson().equals("")) {
                        layoutContact.setVisibility(View.VISIBLE);
                        tv_person.setText(bean.getPerson());
                    } else {
                        layoutContact.setVisibility(View.GONE);
                    }
                    if (bean.getMaterial() != null && !bean.getMaterial().equals("")) {
                        layoutMaterial.setVisibility(View.VISIBLE);
                        tv_material.setText(bean.getMaterial());
                    } else {
                        layoutMaterial.setVisibility(View.GONE);
                    }
                    if (bean.getContent() != null && !bean.getContent().equals("")) {
                        layoutPureContent.setVisibility(View.VISIBLE);
                        tv_pure_content.setText(bean.getContent());
                    } else {
                        layoutPureContent.setVisibility(View.GONE);
                    }
                    if (bean.getNumb() != null && !bean.getNumb().equals("")) {
                        layoutNum.setVisibility(View.VISIBLE);
                        tvNum.setText(bean.getNumb());
                    } else {
                        layoutNum.setVisibility(View.GONE);
                    }
                    tv_contactName.setText(userBean.getName());
                    // setFlags replaces every paint flag with the underline flag, which is why
                    // antialiasing has to be turned back on in the next call.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_phone.getPaint().setAntiAlias(true);
                    Picasso.with(context).load("https://files.shop.example/" + userBean.getImg())
                            .transform(new CircleTransform())
                            .placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    //设置图片列表
                    final List source = bean.getImageList();
                    adapter = new OldWineImageAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);
                    // A tap opens the full-size viewer with the whole list and the tapped
                    // position, so the user can swipe from that image.
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // The id parameter shadows the listing id field and is not used.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent_img = new Intent(context, OldDetailBigImgActivity.class);
                            intent_img.putExtra("urls", (Serializable) source);
                            intent_img.putExtra("position", position);
                            startActivity(intent_img);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<OldWineDataBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * Registered only on tv_phone, so v is not checked. The number comes from the displayed text.
     */
    @Override
    public void onClick(View v) {
        /**
         * ACTION_DIAL 打开拨号界面，不直接拨打（ACTION_CALL 直接拨打，需要权限）
         * */
        Intent dia = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + tv_phone.getText().toString()));//加载号码
        startActivity(dia);
    }

    /**
     * Records a visit with the secret, the listing id and 5, even when the secret is empty. The
     * reply and any failure are ignored.
     */
    private void getAddFootPrinter() {
        Http.getApi().addFootPrint(secret, id, 5).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Always requests page 1 with page size 6 and appends the result to list. It is used on create
     * and after refresh, which clears list first.
     */
    private void getCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 5);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    // The count shows how many comment rows are in list.
                    tv_commentNum.setText(list.size() + "");
                    // Re-setting the adapter makes the list view rebind to the refreshed data.
                    if (commentAdapter != null) {
                        commentAdapter.reresh(list);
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
     * Fetches the page in thispage. The rows go to the adapter through setData and are not added
     * to list, and tv_commentNum is left as is. Example: thispage goes 1 to 2 to 3, page 3 fails
     * and it drops back to 2, so the next load-more asks for page 3 again.
     */
    private void getMoreCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 5);
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListBean.DataBean> dataBeans = response.body().getData();
                    if (commentAdapter != null) {
                        commentAdapter.setData(dataBeans);
                    }
                } else {
                    thispage -= 1;
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {
                thispage -= 1;
            }
        });
    }

    /**
     * Only the IME Send action is consumed, with true returned so the keyboard does not handle it
     * further. Other actions return false and keep default behavior.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

    /**
     * Rejects empty text locally. The comment goes out under the key "context" with the id, type 5
     * and the secret.
     */
    private void commentData() {
        String commentData = et_content.getText().toString();
        if (TextUtils.isEmpty(commentData)) {
            ToastUtils.showShortToast(context, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("context", commentData);
        map.put("type", 5);
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() == null) {
                    return;
                }
                // On success the server message is toasted and the field is cleared. autoRefresh
                // then triggers the refresh listener, which reloads page 1 so the new comment
                // appears.
                if (response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    refreshLayout.autoRefresh();
                } else if (response.body().getCode() == 38){
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "评论失败");
            }
        });

    }

    /**
     * ButterKnife routes taps on these four views here.
     */
    @OnClick({R.id.layout_comment, R.id.layout_praise, R.id.layout_share, R.id.tv_send})
    public void OnClickView(View view) {
        switch (view.getId()) {
            // Reveals the comment box and send button and moves focus to the box. toggleSoftInput
            // flips the keyboard state, so a keyboard that is already up would be hidden.
            case R.id.layout_comment:
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                // 自动弹出键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 切换键盘显示状态
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_praise:
                getPraiseState();
                break;
            case R.id.layout_share:
                showShare();
                break;
            // Same login gate as the keyboard Send action.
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

    /**
     * Sends the current type with the id and flips the icon and count on a 200 reply. No failure
     * path changes the UI. Example: with likenum 10, a like shows 11 and sets type 1. An unlike
     * then reads "11" from the view and shows 10. Because liking always starts from likenum,
     * repeated cycles stay between 10 and 11.
     */
    private void getPraiseState() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        Http.getApi().getOldWinePraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Like the other callbacks, this checks the body's code, so only a reply with
                // code 200 flips the like state.
                if (response.body() != null && response.body().getCode() == 200) {
                    if (type == 0) {
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        // Integer.valueOf boxes likenum and the assignment unboxes it, so num
                        // simply becomes likenum.
                        num = Integer.valueOf(likenum);
                        num += 1;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 1;
                    } else {
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        // The unlike path starts from the displayed text, not from likenum.
                        num = Integer.valueOf(tv_praiseNum.getText().toString());
                        num -= 1;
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

    /**
     * Shows a full-width share sheet at the bottom of the window, dimming the activity while it is
     * open.
     */
    private void showShare() {
        View view = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tv_friend = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tv_circle = (TextView) view.findViewById(R.id.tv_wechatMoments);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The transparent background and outside-touchable setting let taps outside the sheet
        // dismiss it. Focusable is needed for its buttons to receive taps.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        pop.setFocusable(true);
        // Dims the window to half opacity. onDismiss restores full opacity, so every way of
        // closing the sheet, including an outside tap, undoes the dim.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three buttons. Cancel matches neither id and only closes the
        // sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_wechat) {
                    wechatShare(0);
                } else if (v.getId() == R.id.tv_wechatMoments) {
                    wechatShare(1);
                }
                closePopupWindow();
            }
        };
        tv_friend.setOnClickListener(listener);
        tv_circle.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * Dismissing fires the onDismiss listener, which restores the window alpha. pop is then
     * cleared, so a repeat call does nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * flag 0 shares to a chat session and any other value shares to the timeline. The check order
     * means a missing WeChat client is reported even before the listing has loaded.
     */
    private void wechatShare(int flag) {
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        if (bean == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared page link carries the listing id as its query parameter.
        webpage.webpageUrl = "http://www.shop.example/dsclient/wine/detail/oldWine" + "?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getBtname();
        // The description is the price with a label, e.g. 300.0 gives "价格:300.0". The thumbnail
        // comes from the app icon resource.
        msg.description = "价格:" + bean.getPrice();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon96);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is the current time in milliseconds, which tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
