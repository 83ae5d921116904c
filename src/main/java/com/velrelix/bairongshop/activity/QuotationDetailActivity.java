/*
 * Shows one quotation's detail page. initView reads the quotation id from the launching intent,
 * and onCreate then fetches the detail (title, text, like count, image grid) and the first page of
 * comments, and records a footprint. These three loading calls do nothing when they fail.
 * Pull-to-refresh reloads comments from page 1, and load-more fetches later pages through the
 * shared thispage counter. Posting a comment and liking both go to the server: a successful
 * comment triggers a refresh, and a successful like flips the local type flag and the shown count.
 * Share opens a bottom popup that sends a WeChat web-page message for this id.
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
import com.velrelix.bairongshop.adapter.QuotationDetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.QuatationDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.IsInstallWeChatOrAliPay;
import com.velrelix.bairongshop.utils.UtilTool;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.MyListView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import retrofit2.Response;

//报价详情
public class QuotationDetailActivity extends BaseActivity implements TextView.OnEditorActionListener{
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_quation_title)
    TextView tv_quation_title;
    @BindView(R.id.gv_show_image)
    MyGridView gv_show_image;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;// 点赞数
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;

    /**
     * Quotation id from the intent extra "id", or -3 when the extra is absent. Every request sends
     * it, so initView must run before the network calls in onCreate; otherwise they would send the
     * field's default 0.
     */
    private int id;
    /**
     * Stays null until getQuotationDetail gets a code 200 body; wechatShare checks it before
     * reading the title.
     */
    private QuatationDetailBean.DataBean bean;
    /**
     * Page index for load-more. Refresh resets it to 1, and each load-more adds 1 before
     * requesting, so the first load-more asks for page 2.
     */
    private int thispage = 1;
    private int count = 0;
    private int type = 0;//默认为0，0为没有点赞，1为已点赞
    /**
     * Comment items given to commentAdapter. Refresh clears it, and getCommentListData appends to
     * it.
     */
    private List<CommentListBean.DataBean> list;
    private CommentAdapter commentAdapter;
    /**
     * Preferences file "login". The key "secret" holds the session value, and an empty string is
     * treated as logged out.
     */
    private SharedPreferences sp;
    private String secret;
    /**
     * Popup currently shown by showShare; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;
    private IWXAPI api;
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Like count last written by getPraiseState.
     */
    int num;
    /**
     * Like count from the detail response. Liking shows likenum + 1, so a like followed by an
     * unlike returns to the server value.
     */
    private int likenum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_detail);
        ButterKnife.bind(this);
        initWechat();
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Read once here for the footprint call; the send paths read it again so a login made in
        // LoginActivity is picked up.
        secret = sp.getString("secret","");
        initTitle();
        // initView loads id from the intent, so it has to come before the three requests below.
        initView();
        getQuotationDetail();
        getCommentListData();
        getAddFootPrinter();
    }
// 微信分享
    private void initWechat() {
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);
    }

    private void getQuotationDetail() {
        // On a body with code 200, fills title, text, like count and image grid. Any other code,
        // or a failure, leaves the page empty.
        Http.getApi().getQuatationDetail(id).enqueue(new retrofit2.Callback<QuatationDetailBean>() {
            @Override
            public void onResponse(Call<QuatationDetailBean> call, Response<QuatationDetailBean> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    bean = response.body().getData();
                    likenum = bean.getLikesum();
                    tv_praiseNum.setText(""+likenum);
                    tv_quation_title.setText(bean.getTitle());
                    // Four tab characters indent the first line of the description.
                    tv_describe.setText("\t\t\t\t" + bean.getContext());
                    // Held in a final local so the grid click listener can pass the whole list to
                    // the big-image viewer.
                    final List imageList = bean.getImageList();
                    QuotationDetailImageAdapter adapter = new QuotationDetailImageAdapter(context);
                    adapter.refresh(imageList);
                    gv_show_image.setAdapter(adapter);
                    gv_show_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context,BaiRongBigImgActivity.class);
                            // The viewer receives every image URL plus the tapped position, so it
                            // opens at the chosen image.
                            intent.putExtra("urls", (Serializable)imageList);
                            intent.putExtra("position",position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<QuatationDetailBean> call, Throwable t) {

            }
        });
    }

    private void initView() {
        id = getIntent().getIntExtra("id", -3);
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        // The adapter starts with the empty list before any comments arrive.
        commentAdapter.reresh(list);
        listView.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            // Reloads after a 500 ms delay. finishRefresh runs right after the request is
            // enqueued, so the spinner stops before the comments arrive.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting the page and clearing the list makes page 1 replace the shown
                    // comments rather than be appended again.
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
                    // The page advances before the request. For example, a second load-more asks
                    // for page 3, with 6 items per page.
                    thispage+=1;
                    getMoreCommentListData();
                    refreshLayout.finishLoadmore();

                }
            }, 500);

            }
        });
        // type is still 0 at this point, so the unliked icon is always shown at start; the like
        // state is not read from the server.
        if (type == 0){
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        }else {

            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
        }

    }

    /**
     * Back closes the page; the right share icon opens the same popup as the share bar.
     */
    private void initTitle() {
        title.setTitle("示例行情");
        title.setTSize(20);
        title.setTColor(R.color.RGB10);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_share);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
    }

    private void getAddFootPrinter() {
        // Sends the stored secret, the id and the fixed value 4; the response and any failure are
        // ignored.
        Http.getApi().addFootPrint(secret, id, 4).enqueue(new retrofit2.Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    private void getCommentListData() {
        // Always asks for page 1 with 6 items and type 1, whatever thispage holds, so it serves
        // both the first load and every refresh.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("type",1);
        map.put("thispage",1);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new retrofit2.Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if (response.body() != null && response.body().getCode() == 200){
                    list.addAll(response.body().getData());
                    // Shows how many comments are now held in list, not a total from the server.
                    tv_commentNum.setText(""+list.size()); //评论数量
                    if (commentAdapter != null){
                        commentAdapter.reresh(list);
                        // Sets the adapter again after refreshing it with the grown list.
                        listView.setAdapter(commentAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    private void getMoreCommentListData() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("type",1);
        // Uses the current thispage, which the load-more listener has already advanced.
        map.put("thispage",thispage);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new retrofit2.Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {

                if (response.body() != null && response.body().getCode() == 200){
                    List<CommentListBean.DataBean> data = response.body().getData();
                    if (commentAdapter != null){
                        // The extra page goes only to adapter.setData; list and the comment count
                        // are left unchanged.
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
        // Handles only the keyboard's send action and returns true to consume it; any other action
        // returns false, so the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEND){
            secret = sp.getString("secret","");
            // A non-empty secret counts as logged in. Otherwise a toast is shown and LoginActivity
            // opens with type 0.
            if (secret != null && !secret.equals("")){
                commentData();
            }else {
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
        String content = et_content.getText().toString();
        // Empty text stops here, before any dialog or request.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShortToast(context, "请输入评论内容");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        // The text goes under the key "context"; type 1 matches the type used by the comment-list
        // queries.
        map.put("context",content);
        map.put("type",1);
        map.put("secret",secret);
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new retrofit2.Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // The dialog closes on every response and on failure.
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200){
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    // autoRefresh fires the refresh listener, which clears the list and reloads
                    // page 1 so the new comment appears.
                    refreshLayout.autoRefresh();

                } else if (response.body() != null && response.body().getCode() == 38){
                    // Code 38 only prompts a login; other codes show nothing.
                    ToastUtils.showShortToast(context, "请登录");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "评论失败，请检查网络");
            }
        });
    }

    @OnClick({R.id.layout_share,R.id.layout_comment,R.id.layout_praise,R.id.tv_send})
    public void OnClickView(View view){
        switch (view.getId()) {
            case R.id.layout_share:
                showShare();
                break;
            case R.id.layout_comment:
                // Shows the input and the send button, and focuses the input so the toggled
                // keyboard types into it.
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_praise:
                getPraiseState();
                break;
            case R.id.tv_send:
                // Same login check as onEditorAction; both paths end in commentData.
                secret = sp.getString("secret","");
                if (secret != null && !secret.equals("")){
                    commentData();
                }else {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
        }
    }

// 点赞接口
    private void getPraiseState() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        // Sends the current local state: 0 when the tap is a like, 1 when it is an unlike.
        map.put("type",type);
        Http.getApi().getQuotationPraiseNum(map).enqueue(new retrofit2.Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Only a body with code 200 flips the like.
                if (response.body() != null && response.body().getCode() == 200){
                    // Example: likenum 12 and type 0 shows 13 and sets type 1. The next success
                    // reads "13" from the text, shows 12 and sets type 0.
                    if (type == 0){

                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        num = Integer.valueOf(likenum);
                        num += 1;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 1;
                    }else {
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        // This branch runs only after the like branch has written a number into
                        // the text, so the parse reads that number.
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

    //自定义弹框 分享
    private void showShare() {
        View view2 = View.inflate(this,R.layout.layout_wechat_share,null);
        TextView tv_wechat = (TextView) view2.findViewById(R.id.tv_wechat);
        TextView tv_wechatFriend = (TextView) view2.findViewById(R.id.tv_wechatMoments);
        TextView  tv_cancle = (TextView) view2.findViewById(R.id.tv_cancel);
        //弹出的窗口的宽度为整个屏幕的宽度
        pop = new PopupWindow(view2,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //背景颜色
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部,popupwindow消失
        pop.setOutsideTouchable(true);
        // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        pop.setFocusable(true);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the page to half opacity. onDismiss restores full opacity on every dismissal:
        // cancel, an outside tap or closePopupWindow.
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
        //设置 弹出时的动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //将popupwindow 显示在底部
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three buttons. Each tap, including cancel, closes the popup
        // after any share.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_wechat://分享给微信好友
                        // Flag 0 shares to a friend chat; flag 1 shares to Moments.
                        wechatShare(0);
                        break;
                    case R.id.tv_wechatMoments:// 分享到微信朋友圈
                        wechatShare(1);
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        tv_wechat.setOnClickListener(listener);
        tv_wechatFriend.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);

    }
    public void closePopupWindow() {
        // The guard makes a call with no popup showing do nothing. Dismissing also fires the alpha
        // restore.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    private void wechatShare(int flag) {
        // Stops with a toast when WeChat is not installed, before any bitmap work.
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            ToastUtils.showShortToast(context,"您还未安装微信客户端");
            return;
        }
        // The shared link opens the web detail page for the same id.
        String url = "http://www.shop.example/dsclient/index/detail/quotation?id=" + id;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 详情可能尚未加载完成
        if (bean != null) {
            msg.title = bean.getTitle();
        }
        msg.description = "详情分享";
        // The app icon is scaled to 150x150, and the scaled bitmap is turned into the thumbnail
        // bytes.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),R.mipmap.icon96);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        // The full-size decode is released once the scaled copy exists.
        thumb.recycle();
        msg.thumbData = UtilTool.bmpToByteArray(thumbBmp,true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 targets a chat session; any other value targets the Moments timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
