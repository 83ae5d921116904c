/*
 * Shows one supply listing, picked by the "id" intent extra, and lets the user comment on it, like
 * it, share it to WeChat, report it and dial its contact number. onCreate binds the views, reads
 * the login secret from the "login" preferences, registers with WeChat, wires the comment list,
 * then starts four independent requests: detail, first comment page, a footprint record, and
 * nothing waits on another. The detail response fills bean and userBean, which the report button
 * and WeChat sharing read later, so both do nothing useful until it arrives. The comment list
 * object is shared by the adapter, the pull-to-refresh handler and each comment response.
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
import android.util.Log;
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
import com.velrelix.bairongshop.adapter.GiveDetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.GiveDetailBean;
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
 * 当天供应详情
 */

public class TodayGiveDetailActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_goodStand)
    TextView tv_goodStand;
    @BindView(R.id.tv_vender)
    TextView tv_vender;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_product)//生产商
    LinearLayout layoutProduct;
    @BindView(R.id.layout_year)//年代
    LinearLayout layoutYear;
    @BindView(R.id.layout_num)//数量
    LinearLayout layoutNum;
    @BindView(R.id.layout_stand)//规格
    LinearLayout layoutStand;
    @BindView(R.id.layout_contact)//联系人
    LinearLayout layoutContact;
    private PopupWindow pop;
    /**
     * Working copy of the like count, recomputed on each successful like toggle.
     */
    int num;
    private SharedPreferences sp;
    /**
     * Login token from the "login" preferences; an empty value is treated as logged out by the
     * report, send and editor handlers, which then open LoginActivity instead.
     */
    private String secret;
    /**
     * Listing id from the intent; if the extra is missing it is -3, and that value is still sent
     * in every request.
     */
    private int id;
    private GiveDetailBean.DataBean.UserBean userBean;
    private CommentAdapter commentAdapter;
    private List<CommentListBean.DataBean> list;
    private GiveDetailBean.DataBean bean;
    private GiveDetailImageAdapter adapter;
    /**
     * Page number for load-more; pull-to-refresh resets it to 1 and each load-more adds 1 before
     * requesting.
     */
    private int thispage = 1;
    private int count = 0;
    /**
     * type is the like state sent to the praise endpoint: 0 shows the normal like icon, 1 the
     * highlighted one, and it flips after each successful request.
     */
    private int state, likenum,type=0;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private final static String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
    /**
     * WeChat API handle created in initWechat; wechatShare calls sendReq on it, so initWechat must
     * run before any share.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_give_detail);
        // Views must be bound before the listener below and before the init calls, which all touch
        // bound fields.
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);

        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Read once here, so logging in from the LoginActivity this screen opens does not update
        // secret until the activity is recreated.
        secret = sp.getString("secret", "");
        state = sp.getInt("state", 0);
        initTitle();
        initWechat();
        initview();
        // These requests run asynchronously and in parallel; their order here does not fix the
        // order of their responses.
        getGiveDetail();
        getCommentListData();
        getAddFootPrinter();
    }


    private void initWechat() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        // 将该app注册到微信
        api.registerApp(WEIXIN_APPID);
    }

    /**
     * Attaches the shared comment list to the adapter before any data arrives, so later responses
     * only need to add to that list and refresh the adapter.
     */
    private void initview() {
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);

        // Pull-to-refresh waits 500 ms, empties the list and reloads from page 1; the cleared list
        // is shown at once so old rows vanish before new ones arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage = 1;
                        list.clear();
                        commentAdapter.notifyDataSetChanged();
                        getCommentListData();
                        // Called right after the request is queued, so the spinner stops before
                        // the comments actually come back.
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        // Load-more bumps thispage first, so the first load-more asks for page 2, the next page 3,
        // and so on.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thispage++;
                        getMoreCommentListData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
        // type is always 0 at this point, so the screen starts with the normal like icon until the
        // user toggles it.
        if (type==0){
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        }else {
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
        }
    }

    /**
     * 获取详情
     */
    private void getGiveDetail() {
        // The loading dialog is closed in both callbacks; a response with a non-200 code closes it
        // but leaves the views empty and shows no message.
        showDialog(context, "加载中...");
        Http.getApi().getGiveDetail(id).enqueue(new Callback<GiveDetailBean>() {
            @Override
            public void onResponse(Call<GiveDetailBean> call, Response<GiveDetailBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();
                    // An address that is null or empty hides the location label instead of showing
                    // a blank one.
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvLoc.setVisibility(View.GONE);

                    } else {
                        tvLoc.setText(userBean.getAddress());
                    }
                    // The avatar path from the server is appended to the media host, drawn round
                    // by CircleTransform, with a default avatar while loading.
                    Picasso.with(context).load("https://media.shop.example/" + userBean.getImg()).placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    // Three display cases: state "2" with jf "1" shows the year text, e.g. "3年";
                    // state "2" with any other jf shows the highlighted approve icon; any other
                    // state shows the normal approve icon. The year label and icon are always
                    // toggled opposite each other.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(userBean.getYear() + "年");
                        } else {
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tvCetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                        }
                    } else {
                        tvCetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                    }
                    // Stored in the field so the share action can read name and price later; until
                    // this line runs wechatShare returns early.
                    bean = response.body().getData();
                    // The server like count is kept in likenum because the first like adds one to
                    // this value rather than to the label text.
                    likenum=bean.getLikesum();
                    tv_praiseNum.setText(likenum + "");
                    tv_goodName.setText(bean.getGoodsName());
                    // Producer, year, quantity, format and contact rows each hide when their value
                    // is null or empty and show otherwise, so a missing field leaves no empty row.
                    if (bean.getProductHome() == null || bean.getProductHome().equals("")) {
                        layoutProduct.setVisibility(View.GONE);
                    } else {
                        layoutProduct.setVisibility(View.VISIBLE);
                        tv_vender.setText(bean.getProductHome());
                    }
                    if (bean.getYear() == null || bean.getYear().equals("")) {
                        layoutYear.setVisibility(View.GONE);
                    } else {
                        layoutYear.setVisibility(View.VISIBLE);
                        tv_year.setText(bean.getYear() + "年");
                    }
                    tv_degree.setText(bean.getDegree() + "度");
                    tv_Price.setText(bean.getPrice() + "元");
                    if (bean.getNum() == null || bean.getNum().equals("")) {
                        layoutNum.setVisibility(View.GONE);

                    } else {
                        layoutNum.setVisibility(View.VISIBLE);
                        tv_num.setText(bean.getNum());
                    }
                    if (bean.getFormat() == null || bean.getFormat().equals("")) {
                        layoutStand.setVisibility(View.GONE);

                    } else {
                        layoutStand.setVisibility(View.VISIBLE);
                        tv_goodStand.setText(bean.getFormat());
                    }

                    if (bean.getContacts() == null || bean.getContacts().equals("")) {
                        layoutContact.setVisibility(View.GONE);
                    } else {
                        layoutContact.setVisibility(View.VISIBLE);
                        tv_person.setText(bean.getContacts());
                    }

                    tv_phone.setText(bean.getPhone());
                    // The underline marks the number as tappable; a tap goes to onClick, which
                    // opens the dialer.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_phone.getPaint().setAntiAlias(true);

                    // Final local list so the click listener below can pass the same URLs to the
                    // full-size image screen; it shadows the comment list field inside this
                    // callback.
                    final List<String> list = bean.getImageList();
                    adapter = new GiveDetailImageAdapter(context);
                    adapter.refresh(list);
                    gv_image_list.setAdapter(adapter);
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(context, GiveDetailBigImgActivity.class);
                            // The whole URL list plus the tapped index lets the image viewer open
                            // at the tapped picture, e.g. index 2 opens the third image.
                            intent.putExtra("urls", (Serializable) list);
                            intent.putExtra("position", i);
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<GiveDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }


    private void initTitle() {
        title.setTitle("供应详情");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The report button needs a login and a loaded user; before the detail response arrives a
        // logged-in tap does nothing.
        title.setRightImageButton(R.mipmap.nav_icon_report);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (userBean != null) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName", userBean.getName());
                    intent.putExtra("id", id);
                    // Sends the listing id, the poster's name and stype 2 to ReportActivity.
                    intent.putExtra("stype", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 足迹
     */
    private void getAddFootPrinter() {
        // Records this view under category 3 with the current secret; the result is ignored either
        // way, so failures are silent.
        Http.getApi().addFootPrint(secret, id, 3).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }


    //评论数据
    private void getCommentListData() {
        // Always requests page 1 with 6 items, whatever thispage holds; each response is appended
        // to list, so callers clear list first to avoid duplicates.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 4);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    // The counter shows how many comments are loaded in list, not a server total;
                    // after the first page this is at most 6.
                    tv_commentNum.setText(list.size() + "");
                    if (commentAdapter != null) {
                        commentAdapter.reresh(list);
                        // Re-setting the adapter makes the list view rebuild with the refreshed
                        // data.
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
     * Same query as getCommentListData but with the current thispage; the rows go to the adapter's
     * setData and are not added to list or to the comment counter.
     */
    private void getMoreCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 4);
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListBean.DataBean> databeans = response.body().getData();
                    if (commentAdapter != null) {
                        commentAdapter.setData(databeans);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the keyboard's send action is handled; returning true consumes it, any other action
        // returns false so the system handles it.
        if (i == EditorInfo.IME_ACTION_SEND) {
            if (secret == null || secret.equals("")) {
                ToastUtils.showShortToast(context, "请先登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                commentData();
            }
            return true;
        }
        return false;
    }

    /**
     * Empty input stops with a prompt and sends nothing; otherwise the text goes out under the key
     * "context" with type 4, the same type used to fetch comments.
     */
    private void commentData() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("context", content);
        map.put("type", 4);
        map.put("secret", secret);
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    // autoRefresh triggers the pull-to-refresh listener, which clears and reloads
                    // page 1 so the new comment appears; the input is cleared only on success.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "评论发送失败");
            }
        });
    }

    @OnClick({R.id.layout_share, R.id.layout_praise, R.id.layout_comment, R.id.tv_send})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_share:
                showShare();
                break;
            case R.id.layout_praise:
               getPraiseState();
                break;
            // Shows the input and send button, moves focus to the input, then toggles the soft
            // keyboard so the user can type at once.
            case R.id.layout_comment:
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_send:
                // Same login check as the keyboard send action, so both paths behave alike.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    commentData();
                }
                break;
        }
    }
    /**
     * 点赞
     */
    private void getPraiseState() {
        // Sends the current type before it is flipped, so the server receives 0 for a like and 1
        // for an unlike.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        Http.getApi().getGivePraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("点赞结果", response.toString());
                // This checks the code inside the body of the response.
                if (response.body() != null && response.body().getCode() == 200) {
                    // Like path: starts from the server count, e.g. likenum 5 shows 6 and sets
                    // type 1. Unlike path reads the label instead, so 6 becomes 5 and type returns
                    // to 0. Failures leave icon, count and type unchanged.
                    if (type == 0) {
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        num = Integer.valueOf(likenum);
                        ++num;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 1;
                    } else {
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        num = Integer.valueOf(tv_praiseNum.getText()
                                .toString());
                        --num;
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
     * Builds a bottom popup with WeChat, Moments and cancel buttons; cancel has no case in the
     * switch, so it only closes the popup.
     */
    private void showShare() {
        View popView = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tv_wechat = (TextView) popView.findViewById(R.id.tv_wechat);
        TextView tv_wechatMoments = (TextView) popView.findViewById(R.id.tv_wechatMoments);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        View.OnClickListener mPopWindowListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_wechat:// 微信
                        wechatShare(0);
                        break;
                    case R.id.tv_wechatMoments:// 朋友圈
                        wechatShare(1);
                        break;
                }
                closePopupWindow();

            }

        };
        tv_wechat.setOnClickListener(mPopWindowListener);
        tv_wechatMoments.setOnClickListener(mPopWindowListener);
        tv_cancel.setOnClickListener(mPopWindowListener);
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and focus let a tap outside or the back key dismiss the popup, which
        // also runs the dismiss listener.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores full opacity however the popup closes.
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
    }

    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // Clearing pop after dismiss makes a second call a no-op; showShare creates a new popup
        // each time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 微信分享
     */
    private void wechatShare(int flag) {
        // Returns silently until the detail response has filled bean, because title and price come
        // from it.
        if (bean == null) {
            return;
        }
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link points at the web page for this listing id, so the receiver opens the
        // listing in a browser.
        webpage.webpageUrl = "http://www.shop.example/dsclient/supply/detail/supply" + "?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =bean.getGoodsName();
        msg.description ="价格:"+bean.getPrice();
        // The app icon is decoded as the thumbnail shown in the WeChat card.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon96);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // flag 0 sends to a chat session; any other value, here 1, posts to Moments.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        // Only tv_phone is registered with this listener in onCreate, so v is always the phone
        // label; ACTION_DIAL opens the dialer with the number filled in but does not place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tv_phone.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }
}
