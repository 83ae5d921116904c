/*
 * Shows one exposure record (the reporter's profile, the reported person's details and an image
 * grid) above a paged comment list. From this screen the user can comment, report the record,
 * share it to WeChat and raise a like counter. onCreate binds the views, reads the login secret,
 * sets up the title bar, list and WeChat API, then starts two independent Retrofit calls: the
 * detail request and the first comment page. The detail callback fills userBean and bean, which
 * the report button and the share text read later. Pull-to-refresh resets thispage and list and
 * refetches page 1, load-more raises thispage, and a posted comment triggers autoRefresh so the
 * list reloads.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.velrelix.bairongshop.adapter.ExposureImagAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.ExposureDetailBean;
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
 * Also acts as the editor-action listener of et_content, so the keyboard's send key and the
 * tv_send button both lead to the same login check and commentData call.
 */
public class ExposureDetailActivity extends BaseActivity implements TextView.OnEditorActionListener {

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
    @BindView(R.id.tv_reportName)
    TextView tv_reportName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_idCard)
    TextView tv_idCard;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Record id from the launching Intent, used as the key for the detail, comment-list,
     * comment-post and share URL requests; it stays -3 when the Intent carries no "id" extra.
     */
    private int id;
    private SharedPreferences sp;//用于存储secret字符串的sp
    private String secret;
    private ExposureImagAdapter adapter;
    private IWXAPI api;
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    private int state;
    private CommentAdapter commentAdapter;
    /**
     * Comment page number used only by getMoreCommentListData. The refresh path resets it to 1 and
     * each load-more adds 1, so the first load-more asks for page 2.
     */
    private int thispage = 1;
    /**
     * Backing list handed to commentAdapter; the initial load and the refresh path append to it,
     * and its size is what tv_commentNum shows.
     */
    private List<CommentListBean.DataBean> list;
    /**
     * Both stay null until the detail request succeeds; the report button checks them so it does
     * nothing before then.
     */
    private ExposureDetailBean.DataBean.UserBean userBean;
    private ExposureDetailBean.DataBean bean;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_detail);
        ButterKnife.bind(this);
        // -3 is only the fallback when the extra is missing; it is still sent to the server as the
        // id.
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // An empty secret means not logged in. It is read again in onResume, so a login made on
        // the login screen is seen on return.
        secret = sp.getString("secret", "");
        initTitle();
        initview();
        initWechat();
        getExposureDetail();

        getCommentListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        secret = sp.getString("secret", "");
    }

    /**
     * 注册微信分享
     */
    private void initWechat() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        // 将应用的appId注册到微信
        api.registerApp(WEIXIN_APPID);
    }

    /**
     * 初始化页面信息
     */
    private void initview() {
        list = new ArrayList();
        commentAdapter = new CommentAdapter(context);
        // Hands the adapter the same list instance that later appends go into, so a
        // notifyDataSetChanged after list changes is enough to redraw.
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // The work is posted 500 ms later on a Handler created on the main thread, so the
                // spinner stays visible briefly and the list is touched on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: the page resets and the list empties before
                        // getCommentListData appends page 1, otherwise the old comments would stay
                        // in front of the reloaded ones.
                        thispage = 1;
                        list.clear();
                        commentAdapter.notifyDataSetChanged();
                        getCommentListData();
                        // Ends the spinner right after the request is queued, not when its
                        // response arrives.
                        refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after a refresh thispage is 1, so this makes it 2 and the next
                        // request asks for the second block of 6 comments.
                        thispage = thispage + 1;
                        getMoreCommentListData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        title.setTitle("曝光台详情");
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
                // Not logged in: show the login prompt and open LoginActivity with type 0.
                // onResume rereads the secret when the user returns.
                if (secret == null || secret.equals("")) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (userBean != null && bean != null) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName", userBean.getName());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("stype", 5);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 获取曝光台详情
     */
    private void getExposureDetail() {
        // A loading dialog covers the screen until either callback closes it.
        showDialog(context, "加载中...");
        Http.getApi().getExposureDetail(id).enqueue(new Callback<ExposureDetailBean>() {
            @Override
            public void onResponse(Call<ExposureDetailBean> call, Response<ExposureDetailBean> response) {
                closeDialog();
                // Only a body whose code is 200 fills the screen; any other code leaves the views
                // empty and shows no message.
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();//用户信息
                    bean = response.body().getData();//总信息
                    // The avatar URL is the image base address plus the file name from the user; a
                    // CircleTransform crops it round, and a default avatar shows while it loads or
                    // if it fails.
                    Picasso.with(context).load("https://images.shop.example/" + userBean.getImg()).transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    tv_username.setText(userBean.getName());
                    String state = userBean.getState();

                    String jf = userBean.getJf();
                    // Badge rules: state "2" with jf "1" shows the year text (for example 3
                    // becomes "3年") instead of the badge; state "2" with jf "0" shows the
                    // highlighted badge; any other state shows the grey badge. State "2" with
                    // another jf value leaves both views unchanged.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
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
                    // The location view is hidden when the address is null or empty, and filled
                    // otherwise.
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvLoc.setVisibility(View.GONE);
                    } else {
                        tvLoc.setText(userBean.getAddress());
                    }
                    tv_reportName.setText(bean.getName());
                    tv_phone.setText(bean.getPhone());
                    tv_idCard.setText(bean.getIdcard());
                    tv_wechat.setText(bean.getWechat());
                    tv_reason.setText(bean.getReason());
                    // Held final so the click listener can pass the same image list to
                    // ExposureBigImgActivity, along with the tapped position as the starting
                    // index.
                    final List source = bean.getImageList();
                    adapter = new ExposureImagAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, ExposureBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ExposureDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getCommentListData() {
        // The initial and refresh load always request page 1 with 6 items and type 2, whatever
        // thispage holds; the results are appended to list.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 2);
        map.put("thispage", 1);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                Log.e("评论列表", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {

                    // The comment count shown is the number of comments loaded so far. After a
                    // refresh that returns 6 items it reads 6.
                    list.addAll(response.body().getData());
                    tv_commentNum.setText("" + list.size());
                    if (null != commentAdapter) {
                        commentAdapter.reresh(list);
                        // Setting the adapter again forces the list to rebuild with the grown
                        // list.
                        listview.setAdapter(commentAdapter);

                    }
                }
            }

            // Failures are ignored silently, so the list keeps whatever it already showed.
            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });

    }

    /**
     * 获取评论列表,点击更多时
     */
    private void getMoreCommentListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 2);
        // Same query as the initial load except that the page comes from thispage.
        map.put("thispage", thispage);
        map.put("pagesize", 6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                Log.e("评论列表", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListBean.DataBean> data = response.body().getData();
                    if (null != commentAdapter) {
                        // The new page goes to the adapter through setData and is not appended to
                        // list, so tv_commentNum is not updated here.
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
    /**
     * 点击键盘发送按钮事件监听
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's send action is handled; returning true consumes it, and returning
        // false leaves other actions to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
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
     * 评论
     */
    private void commentData() {
        String content = et_content.getText().toString();
        // An empty input is rejected locally with a prompt and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(this.context, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("context", content);
        map.put("type", 2);
        // The stored login secret goes with the comment so the server can tie it to the user; the
        // content is sent under the key "context".
        map.put("secret", secret);
        showDialog(this.context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                Log.e("评论结构", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(ExposureDetailActivity.this.context, response.body().getMsg());
                    // On success the input is cleared, and autoRefresh runs the pull-to-refresh
                    // listener, which reloads page 1 so the new comment appears.
                    et_content.setText("");
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(ExposureDetailActivity.this.context, "评论失败");
            }
        });
    }

    /**
     * 点击了评论，点赞，分享的按钮的点击事件
     *
     * @param view
     */
    @OnClick({R.id.layout_comment, R.id.layout_share, R.id.layout_praise, R.id.tv_send})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_comment:
                // Shows and focuses the input box and the send button, then toggles the soft
                // keyboard so the user can type at once.
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                //显示输入框
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_share:
                showShare();
                break;
            case R.id.layout_praise:
                // The like count is raised only on screen and no request is sent. The label must
                // hold a plain integer, for example "12" becomes "13"; other text makes
                // Integer.valueOf throw NumberFormatException.
                int praiseNum = Integer.valueOf(tv_praiseNum.getText().toString()) + 1;
                tv_praiseNum.setText("" + praiseNum);
                break;
            case R.id.tv_send:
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

    private PopupWindow pop;

    /**
     * 显示分享的popwindow
     */
    private void showShare() {
        // A new popup and view are built on each share tap; pop keeps only the latest one for
        // closePopupWindow.
        View pview = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tv_wechat = pview.findViewById(R.id.tv_wechat);//点击分享微信
        TextView tv_wechatMoments = pview.findViewById(R.id.tv_wechatMoments);//点击分享到朋友圈
        TextView tv_cancel = pview.findViewById(R.id.tv_cancel);//点击取消
        pop = new PopupWindow(pview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //透明背景
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a background drawable lets taps outside and the
        // back key dismiss the popup.
        pop.setFocusable(true);
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();
        // Dims the whole activity window to half opacity while the sheet is shown.
        layoutParams.alpha = 0.5f;
        this.getWindow().setAttributes(layoutParams);
        // Every dismissal path (outside tap, back key or closePopupWindow) runs this listener,
        // which sets the window opacity back to 1.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                WindowManager.LayoutParams layoutParams = ExposureDetailActivity.this
                        .getWindow().getAttributes();
                layoutParams.alpha = 1f;
                ExposureDetailActivity.this.getWindow().setAttributes(
                        layoutParams);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                0);
        // One listener serves all three buttons: the two share buttons call wechatShare with 0 or
        // 1 first, and cancel only closes. The popup is closed in every case.
        View.OnClickListener paramOnClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                switch (view.getId()) {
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
        tv_wechat.setOnClickListener(paramOnClickListener);
        tv_wechatMoments.setOnClickListener(paramOnClickListener);
        tv_cancel.setOnClickListener(paramOnClickListener);
    }

    public void closePopupWindow() {
        // The isShowing check covers a popup already dismissed by an outside tap, where pop is
        // still set but no longer showing.
        if (pop != null && pop.isShowing()) {

            pop.dismiss();
            // Clearing the reference means a second call does nothing until showShare creates a
            // new popup.
            pop = null;
        }
    }

    /**
     * @param flag 微信分享  flag 0 表示微信好友分享 ，1 表示微信朋友圈分享
     */
    private void wechatShare(int flag) {
        // If the WeChat client is not installed, the user gets a toast and no request is built.
        boolean isIns = IsInstallWeChatOrAliPay.isWeixinAvilible(context);
        if (!isIns) {
            ToastUtils.showShortToast(context, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is a web page for this record, keyed by the same id used for the API
        // calls.
        webpage.webpageUrl = "http://www.shop.example/dsclient/exposure/detail/Exposure?id=" + id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "曝光台详情";
        // Uses the reported phone once the detail has loaded, and an empty string before that.
        msg.description = "被举报人：" + (bean != null ? bean.getPhone() : "");

        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon96);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a chat session; any other value, including 1, posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
