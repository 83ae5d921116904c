/*
 * Shows the detail screen for one purchase request, chosen by the id in the launching intent, with
 * its seller, its fields, its images and a paged comment list. onCreate reads the login secret,
 * sets up the title, the comment list and the WeChat API, and then starts three independent
 * Retrofit calls: the detail, the first page of comments and a footprint record. The detail
 * callback fills the views and stores bean and userBean, which the report button and WeChat
 * sharing read later. The list field is shared with CommentAdapter, and refresh and load-more move
 * through it using thispage. A bottom bar posts comments (login required), toggles a like with a
 * local count, opens the keyboard and shares to WeChat through a popup.
 */
package com.velrelix.bairongshop.activity;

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
import com.velrelix.bairongshop.adapter.GetDetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.GetDetailBean;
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
 * Serves as its own click listener only for tv_phone, and as the editor listener for the
 * keyboard's send action in et_content.
 */
public class TodayGetDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_vender)
    TextView tv_vender;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_goodStand)
    TextView tv_goodStand;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_stand)
    LinearLayout layoutStand;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Created anew by each showShare call and set back to null by closePopupWindow.
     */
    private PopupWindow pop;
    private GetDetailImageAdapter adapter;
    private CommentAdapter commentAdapter;
    /**
     * Taken from the intent extra "id", or -3 when the extra is absent, and sent as "id" in every
     * request made here.
     */
    private int id;
    /**
     * Backs commentAdapter; a refresh clears it in place, and each first-page response appends to
     * it.
     */
    private List<CommentListBean.DataBean> list;
    /**
     * Login token from the "login" preferences; an empty value is treated as logged out and blocks
     * reporting and commenting.
     */
    private String secret;
    private SharedPreferences sp;
    /**
     * Read from preferences with a default of -1; the detail callback uses its own local String of
     * the same name for the seller's state.
     */
    private int state;
    /**
     * Page number for load-more; set back to 1 on refresh and incremented before each load-more,
     * so the first load-more asks for page 2.
     */
    private int thispage = 1;
    private int count = 0;
    private IWXAPI api;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Set to 1 meaning liked; it only flips after the server accepts a toggle, and it starts at 0
     * on every launch.
     */
    private int type = 0; //点赞状态 0为未点赞
    /**
     * Like count from the detail response; liking always adds one to this base value.
     */
    private int likenum;
    private GetDetailBean.DataBean.UserBean userBean;
    int num;
    /**
     * Detail data, null until a successful detail response; wechatShare returns early while it is
     * null.
     */
    private GetDetailBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_get_detail);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // Order matters: initview creates list and the adapter before getCommentListData appends
        // to them, and the views are bound before any callback writes to them.
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", -1);
        intitTitle();
        initview();
        initWechat();
        // The three requests run concurrently, so their callbacks may arrive in any order.
        getGetDetail();
        getCommentListData();
        getAddFootPrinter();
    }


    private void initWechat() {
        //微信的appid
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);
    }

    private void initview() {
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);

        et_content.setOnEditorActionListener(this);  //软键盘发送监听

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Waits 500 ms before reloading; finishRefresh runs right after the request is
                // queued, not when it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to page 1 and empties the shared list first, so the reloaded
                        // first page is not appended after the old items.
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
                        // Incremented before fetching, so after a refresh the next load-more
                        // requests page 2, then page 3, and so on.
                        thispage++;
                        getMoreCommentListData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });

        // type is still its initial 0 here, because initview runs only from onCreate, so the
        // not-liked icon is shown at first.
        if (type == 0) {
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        } else {
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
        }
    }


    private void getGetDetail() {
        // The loading dialog is closed in both onResponse and onFailure.
        showDialog(context, "加载中...");
        Http.getApi().getGetDetail(id).enqueue(new Callback<GetDetailBean>() {
            @Override
            public void onResponse(Call<GetDetailBean> call, Response<GetDetailBean> response) {
                closeDialog();
                // An empty body or a code other than 200 leaves the views as inflated, though the
                // dialog is still closed.
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();
                    // A null or empty address hides the location text instead of showing a blank
                    // one.
                    if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
                        tvLoc.setText(userBean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }
                    // Builds the avatar URL from a fixed host, the user's img value and a suffix,
                    // shows a placeholder while it loads, and crops the result to a circle.
                    Picasso.with(context).load("https://media.shop.example/" + userBean.getImg() + "-shuiyin").placeholder(R.mipmap.wddp_img_mrtx)
                            .transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    // Seller badge: state "2" with jf "1" hides the icon and shows the year (3
                    // becomes "3年"); state "2" with jf "0" shows the approved icon; any other
                    // state shows the not-approved icon; state "2" with another jf changes neither
                    // view.
                    if (state.equals("2")) {  //是否认证
                        if (jf.equals("1")) {   //是否缴费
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


                    // Stored so that wechatShare can read the name and price later.
                    bean = response.body().getData();
                    likenum = bean.getLikesum();
                    tv_praiseNum.setText(likenum + "");
                    tv_goodName.setText(bean.getName());
                    tv_vender.setText(bean.getProductHome());
                    tv_degree.setText(String.valueOf(bean.getDegree()) + "度");
                    // The price row is hidden only when the price is null or its string form is
                    // empty; otherwise the price is shown with "元" appended.
                    if (bean.getPrice()!= null && !String.valueOf(bean.getPrice()).equals("")) {
                        layoutPrice.setVisibility(View.VISIBLE);
                        tv_Price.setText(bean.getPrice()+"元");
                    } else {
                        layoutPrice.setVisibility(View.GONE);
                    }
                    if (bean.getFormat()!= null && !bean.getFormat().equals("")) {
                        layoutStand.setVisibility(View.VISIBLE);
                        tv_goodStand.setText(bean.getFormat());
                    } else {
                        layoutStand.setVisibility(View.GONE);
                    }
                    if (bean.getPerson() != null && !bean.getPerson().equals("")) {
                        layoutContact.setVisibility(View.VISIBLE);
                        tv_person.setText(bean.getPerson());
                    } else {
                        layoutContact.setVisibility(View.GONE);
                    }

                    // The phone number is always set and underlined as a tappable link; a tap goes
                    // to onClick, which opens the dialer.
                    tv_phone.setText(bean.getPhone());
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_phone.getPaint().setAntiAlias(true); // 抗锯齿

                    // Declared final so the item listener can pass the whole list, along with the
                    // tapped position, to the big-image screen.
                    final List imageList = bean.getImageList();
                    adapter = new GetDetailImageAdapter(context);
                    adapter.refresh(imageList);
                    gv_image_list.setAdapter(adapter);

                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, GetDetailBigImgActivity.class);
                            // The cast needs the list object returned by getImageList to implement
                            // Serializable at runtime.
                            intent.putExtra("urls", (Serializable) imageList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<GetDetailBean> call, Throwable t) {
                closeDialog();
            }
        });
    }


    private void intitTitle() {
        title.setTitle("求购详情");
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
                // When logged in, reporting waits for userBean to load and then sends the seller's
                // name as goodName, the id and stype 3; otherwise it shows a toast and opens
                // LoginActivity with type 0.
                if (secret != null && !secret.equals("")) {
                    if (userBean == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName", userBean.getName());
                    intent.putExtra("id", id);
                    intent.putExtra("stype", 3);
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

    private void getAddFootPrinter() {
        // Records a footprint with the secret, the id and the fixed value 6; both callbacks ignore
        // the outcome.
        Http.getApi().addFootPrint(secret, id, 6).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tv_phone.getText().toString()));
        startActivity(intent);
    }


    /**
     * 获取评论列表
     */
    private void getCommentListData() {
        // Always requests page 1, with 6 items and type 3, whatever thispage holds; it is used on
        // create, on refresh and after posting.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 3);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    // The count shows how many comments are loaded in list, for example 6 after a
                    // full first page, and not a server total.
                    tv_commentNum.setText("" + list.size());
                    if (commentAdapter != null) {
                        commentAdapter.reresh(list);
                        // The adapter is set again after each reload, in addition to being given
                        // the updated list.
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
     * Requests page thispage; the result goes to the adapter's setData and not into list, so
     * tv_commentNum keeps the count from the last first-page load.
     */
    private void getMoreCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 3);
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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the send action and returns true to consume it; any other action returns
        // false so the default handling runs.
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

    private void commentData() {
        // Empty text shows a toast and sends no request.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The comment text goes under the key "context", together with the id, type 3 and the
        // secret.
        map.put("context", content);
        map.put("type", 3);
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    // On success the input is cleared, and autoRefresh triggers the refresh
                    // listener, which reloads page 1 after 500 ms so the new comment appears.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
            }
        });
    }


    //底部操作栏点击：发送、点赞、评论、分享
    @OnClick({R.id.tv_send, R.id.layout_praise, R.id.layout_comment, R.id.layout_share})
    public void OnClickView(View view) {
        // Dispatches the four views bound through ButterKnife's @OnClick.
        switch (view.getId()) {
            case R.id.tv_send:
                // The same login check as the keyboard send action: commenting needs a non-empty
                // secret.
                if (secret != null && !secret.equals("")) {
                    commentData();
                } else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;

            case R.id.layout_praise:   //点赞
                getPraiseState();
                break;

            case R.id.layout_comment:   //弹出发表评论框
                // Shows the input box and the send button, makes the box focusable and focuses it,
                // and then opens the keyboard.
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                //调用软键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
                // toggleSoftInput toggles, so the keyboard closes instead if it is already open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.layout_share:
                showShare();
                break;
        }
    }


    private void getPraiseState() {   //点赞或取消点赞，type为当前点赞状态
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        // Sends the current type; the icon, the count and type change only when the response code
        // is 200, and a failure leaves them unchanged.
        Http.getApi().getGetPraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (type == 0) {
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        // Liking counts from likenum (5 becomes 6), and unliking subtracts one
                        // from the displayed text (6 becomes 5), so repeated toggles move between
                        // likenum and likenum + 1.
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
        View view = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvWechatMoments = (TextView) view.findViewById(R.id.tv_wechatMoments);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Full-width popup anchored to the bottom; the transparent background together with
        // outside touch lets a tap outside the popup dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half alpha while the popup shows; the dismiss listener restores 1.0
        // on every path that dismisses the popup.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {  //pop消失监听
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        View rootview = getWindow().getDecorView();
        pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel matches no case, and all three buttons then close the popup.
                switch (v.getId()) {
                    case R.id.tv_wechat:
                        wechatShare(0);
                        break;

                    case R.id.tv_wechatMoments:

                        wechatShare(1);

                        break;
                }
                closePopupWindow();
            }
        };
        tvWechat.setOnClickListener(listener);
        tvWechatMoments.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Dropped after dismissal, because showShare always creates a new popup.
            pop = null;
        }
    }

    private void wechatShare(int flag) {
        // Checks first that WeChat is installed, then that the detail has loaded, before building
        // any message.
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }

        if (bean == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared web page carries this item's id; the title is the item name and the
        // description is a price label followed by the price.
        webpage.webpageUrl = "http://www.shop.example/dsclient/qiugou/detail/qiugou?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getName();
        msg.description = "清仓价：" + bean.getPrice();
        // The thumbnail is decoded from the app's own icon resource.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon96);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 shares to a chat session; any other value shares to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


}
