/*
 * Displays one wine fair (糖酒会) chosen by the int extra "id", with the fair and its publisher
 * loaded by one request and the first page of comments by another. The user can post comments,
 * toggle a like, report the fair and share it to WeChat. The login secret from the "login"
 * preferences gates reporting and commenting; without it the user is sent to LoginActivity. The
 * detail response fills bean and userBean, which the report button and the share description read.
 * Refresh, load-more and the adapter all work from the comment list in list, with paging kept in
 * thispage and the like state in type.
 */
package com.velrelix.bairongshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.velrelix.bairongshop.adapter.SugarWineImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.CommentListBean;
import com.velrelix.bairongshop.bean.SugarWineDetailBean;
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
 * Implements the editor action listener so the keyboard's send action in et_content submits a
 * comment through the same login check as the send button.
 */
public class SugarWineDetailActivity extends BaseActivity implements TextView.OnEditorActionListener{

    @BindView(R.id.title)
    TitleView title;//标题
    @BindView(R.id.tv_username)
    TextView tv_username;//用户账号
    @BindView(R.id.iv_avail)
    ImageView iv_avail;//用户头像
    @BindView(R.id.tv_address)
    TextView tvAddress;//用户地址
    @BindView(R.id.tv_host)
    TextView tv_host;//主办方名称
    @BindView(R.id.tv_Name)
    TextView tv_Name;//糖酒会名称
    @BindView(R.id.tv_StartTime)
    TextView tv_StartTime;//糖酒会开始时间
    @BindView(R.id.tv_EndTime)
    TextView tv_EndTime;
    @BindView(R.id.tv_loc)
    TextView tv_loc;//糖酒会地点
    @BindView(R.id.tv_contactMethod)
    TextView tv_contactMethod;//糖酒会联系方式
    @BindView(R.id.gv_image)
    MyGridView gv_image;//图集
    @BindView(R.id.tv_content)
    TextView tv_content;//糖酒会详情内容
    @BindView(R.id.listview)
    MyListView listview;//评论列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;//用户认证状态
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;//用户认证年份
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;//分享数
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;//点赞数
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;//评论数
    @BindView(R.id.iv_paise)
    ImageView ivPaise;//点赞控件
    @BindView(R.id.iv_comment)
    ImageView ivComment;//评论控件
    @BindView(R.id.et_content)
    EditText et_content;//评论
    @BindView(R.id.tv_send)
    TextView tv_send;//发送
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;//点赞布局
    @BindView(R.id.layout_comment)//评论布局
            LinearLayout layout_comment;
    @BindView(R.id.layout_share)//分享布局
            LinearLayout layout_share;
    private SharedPreferences sp;
    /**
     * Login secret read in onCreate, empty when the user is not logged in; it is sent with each
     * comment submission.
     */
    private String secret;
    /**
     * Login state from preferences, -1 when the key is absent.
     */
    private int state;
    /**
     * Fair id from the launching intent, -3 when the extra is missing; it keys the detail,
     * comment, like and share requests.
     */
    private int id;
    /**
     * Fair detail, null until the detail request returns body code 200; the report button and
     * WeChat share check it before reading it.
     */
    private SugarWineDetailBean.DataBean bean;
    /**
     * Comment rows shown by commentAdapter; cleared on pull-to-refresh and appended to by the
     * first-page request.
     */
    private List<CommentListBean.DataBean> list;
    private CommentAdapter commentAdapter;
    /**
     * Page number for load-more; reset to 1 on refresh and raised before each load-more request.
     */
    private int thispage=1;
    /**
     * Publisher of the fair, set from the detail response; the report screen is given its name.
     */
    private SugarWineDetailBean.DataBean.UserBean userBean;
    private SugarWineImageAdapter adapter;
    private PopupWindow pop;
    /**
     * The current value is also sent as the request's type, so the server receives 0 when liking
     * and 1 when un-liking; it flips only after a successful reply.
     */
    private int type=0;//点赞类型 0 未点赞 1 已点赞
    private int count=0;
    /**
     * Like count from load time; liking adds one to this value, while un-liking subtracts one from
     * the number on screen.
     */
    private int likenum;//当前点赞数
    /**
     * Scratch value for the count computed during a like toggle.
     */
    int num;
    private static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";//微信APPID
    /**
     * WeChat API handle created in onCreate, so it exists before any share button can be pressed.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugarwinedetail);
        // Views must be bound before initTitle and initview, which use the bound fields.
        ButterKnife.bind(this);
        id=getIntent().getIntExtra("id",-3);
        sp=getSharedPreferences("login", MODE_PRIVATE);
        secret=sp.getString("secret","");
        state=sp.getInt("state",-1);//用户登录状态
        initTitle();
        initview();
        // WeChat is set up before the page can be used, so wechatShare always finds api set.
        initWechat();
        getSugarWineData();//糖酒会信息
        getCommentListData();//糖酒会评论列表
    }

    private void initWechat() {
        // The third argument turns on signature checking; the same app id is then registered with
        // WeChat before any share request is sent.
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, true); //第二个参数是指你应用在微信开放平台上的AppID
        api.registerApp(WEIXIN_APPID);
    }

    /**
     * Wires the comment list, the editor send action and the refresh and load-more listeners, then
     * sets the like icon from type.
     */
    private void initview() {
        list=new ArrayList<>();
        commentAdapter =new CommentAdapter(context);
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        /**
         * 评论
         */
        et_content.setOnEditorActionListener(this);
        /**
         * 刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each refresh waits 500 ms on a new Handler before clearing the list and asking
                // for the first page again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the next load-more ask for page 2.
                        thispage=1;
                        list.clear();
                        commentAdapter.notifyDataSetChanged();
                        getCommentListData();//刷新
                        // finishRefresh runs right after the request is queued, so the spinner
                        // stops before the response arrives.
                        refreshLayout.finishRefresh();
                    }
                },500);
            }
        });
        /**
         * 加载
         */
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request; after opening, three load-mores
                        // ask for pages 2, 3 and 4.
                        thispage++;
                        getMoreCommentListData();//加载
                        // As with refresh, the footer closes as soon as the request is queued, not
                        // when its data arrives.
                        refreshLayout.finishLoadmore();
                    }
                },500);
            }
        });
        // type is still 0 here because nothing has changed it yet, so the page opens with the
        // not-liked icon.
        if(type==0){
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        }else{
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);

        }

    }

    /**
     * 设置标题
     */
    private void initTitle()
    {
        title.setTitle("糖酒会详情");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_report);
        /**
         * 举报
         */
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty secret counts as logged in; the report screen also needs the fair
                // and publisher, so a tap before the detail response arrives does nothing.
                if(secret != null && !secret.equals("")){
                    if (userBean == null || bean == null) {
                        return;
                    }
                    Intent intent=new Intent(context,ReportActivity.class);
                    intent.putExtra("goodName",userBean.getName());
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("stype",4);
                    startActivity(intent);
                }else{
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent=new Intent(context,LoginActivity.class);
                    // Every login prompt on this page passes type 0 to LoginActivity.
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取糖酒会详情
     */
    private void getSugarWineData() {
        // On body code 200 the reply fills the publisher header, certification badge, fair fields
        // and image grid; any other code leaves the page as laid out, and a network failure only
        // shows a toast.
        Http.getApi().getSugarWineDetail(id).enqueue(new Callback<SugarWineDetailBean>() {
            @Override
            public void onResponse(Call<SugarWineDetailBean> call, Response<SugarWineDetailBean> response) {
                Log.e("糖酒会详情", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    //糖酒会详情
                    userBean = response.body().getData().getUser();
                    //用户头像
                    Picasso.with(context)
                            .load("https://images.example/" + userBean.getImg())
                            .placeholder(R.mipmap.wddp_img_mrtx) //设置占位图
                            .transform(new CircleTransform())//设置显示圆形图片
                            .into(iv_avail);
                    //用户账号
                    tv_username.setText(userBean.getName());
                    //用户认证状态
                    String state=userBean.getState();//认证状态
                    String jf = userBean.getJf();//缴费状态
                    // Certified publishers ("2") show the year text when jf is "1" or the
                    // highlighted badge when jf is "0"; any other jf leaves both views as they
                    // were, while uncertified publishers get the grey badge.
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            // A year value of 3, for example, is shown as "3年".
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
                    //用户地址
                    if(userBean.getAddress() != null && !userBean.getAddress().equals("")){
                        tvAddress.setText(userBean.getAddress());
                    }else{
                        tvAddress.setVisibility(View.GONE);
                    }
                    //糖酒会详情
                    bean=response.body().getData();
                    // likenum keeps the load-time count that the like toggle adds to.
                    likenum=bean.getPraise();
                    //点赞数
                    tv_praiseNum.setText(likenum + "");
                    //名称
                    tv_Name.setText(bean.getName());
                    //主办方名称
                    tv_host.setText(bean.getContractor());
                    //地址
                    tv_loc.setText(bean.getAddress());
                    //联系方式
                    tv_contactMethod.setText(bean.getPhone());
                    //开始时间
                    tv_StartTime.setText(bean.getTime());
                    //结束时间
                    tv_EndTime.setText(bean.getEndtime());
                    //内容
                    tv_content.setText(bean.getContext());
                    /**
                     * 给TextView 添加下划线
                     */
                    tv_contactMethod.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_contactMethod.getPaint().setAntiAlias(true);//抗锯齿
                    /**
                     * 打电话
                     */
                    tv_contactMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL opens the dialer with the shown number filled in; it
                            // does not place the call itself.
                            intent.setData(Uri.parse("tel:" + tv_contactMethod.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    //图集
                    final List source = bean.getImageList();
                    adapter=new SugarWineImageAdapter(context);
                    adapter.refresh(source);
                    gv_image.setAdapter(adapter);
                    /**
                     * 图集点击事件
                     */
                    gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent=new Intent(context,SugarDetailBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position",i);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SugarWineDetailBean> call, Throwable t) {
                // Only a network failure reaches this toast; a reply with another code is silent.
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 糖酒会评论列表
     */
    private void getCommentListData() {
        // Always asks for page 1 with 6 rows and appends them to list, so a caller that wants a
        // fresh list clears it first, as the refresh handler does.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 6);//糖酒会 评价
        map.put("thispage",1);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                Log.e("评论列表", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    list.addAll(response.body().getData());
                    //评论数
                    tv_commentNum.setText(list.size() + "");
                    if(commentAdapter != null){
                      commentAdapter.reresh(list);
                      // The adapter is given the grown list and set on the list view again so the
                      // new rows are drawn.
                      listview.setAdapter(commentAdapter);
                    }

                }
            }
            // Failures are ignored, leaving the list and count as they are.
            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    /**
     * 糖酒会评论列表 更多
     */
    private void getMoreCommentListData() {
        // Asks for page thispage with 6 rows and gives the rows to the adapter's setData; list and
        // the shown comment count are not changed here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 6);//糖酒会
        map.put("thispage",thispage);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                Log.e("评论列表", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    List<CommentListBean.DataBean> data = response.body().getData();
                    if(commentAdapter != null){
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
     * 监听回车发送键
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME send action is consumed, with true so the editor does nothing further;
        // other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if(secret != null && !secret.equals("")){
                commentData();//提交评论
            }else{
                ToastUtils.showShortToast(context,"请先登录");
                Intent intent=new Intent(context,LoginActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * 提交评论
     */
    private void commentData() {
        String content = et_content.getText().toString();//评论内容
        // Empty text stops here, before a dialog is shown or a request made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context,"请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("context", content);
        map.put("type", 6);//糖酒会评价类型
        map.put("secret", secret);
        // The dialog is closed in both callbacks, so it goes away on success, on an error code and
        // on a network failure.
        showDialog(context, "加载中...");
        Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("评论结果", response.toString());
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    et_content.setText("");
                    // autoRefresh runs the refresh listener, which clears list and reloads page 1
                    // so the new comment can appear.
                    refreshLayout.autoRefresh();//评论完刷新
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "网络异常，请稍后重试");
            }
        });
    }

    @OnClick({R.id.layout_comment, R.id.layout_share, R.id.layout_praise, R.id.tv_send})
    public void OnClickView(View view) {
        switch (view.getId()) {
            // Shows the input and send button, gives the input focus and toggles the soft
            // keyboard.
            case R.id.layout_comment://评论
                et_content.setVisibility(View.VISIBLE);
                /**
                 * 获取编辑框焦点
                 */
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard, so a tap while it is already open hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_share://分享
                showShare();
                break;
            case R.id.layout_praise://点赞按钮
                getPraiseState();//点赞状态
                break;
            case R.id.tv_send://发送
                // Same login check as the editor's send action, so both paths submit or prompt
                // alike.
                if(secret != null && !secret.equals("")){
                    commentData();//提交评论
                }else{
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 点赞取消点赞状态
     */
    private void getPraiseState() {
        // Sends the current type with the id; on success the icon, count and type all flip. With
        // likenum 10, liking shows 11 and sets type to 1; un-liking then reads 11 from the view,
        // shows 10 and sets type back to 0.
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        Http.getApi().getSugarWinePraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("点赞结果",response.toString());
                // Here success means HTTP status 200 and a body code of 200, as the other calls
                // check.
                if(response.code()==200 && response.body() != null && response.body().getCode() == 200){
                    if (type == 0) {
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        num=Integer.valueOf(likenum);
                        num++;
                        tv_praiseNum.setText(String.valueOf(num));
                        type = 1;
                    } else {
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        // Un-liking parses the number on screen rather than likenum, so it undoes
                        // whatever count the view currently shows.
                        num=Integer.valueOf(tv_praiseNum.getText().toString());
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

    /**
     * 分享
     */
    private void showShare() {
        // Builds a bottom popup with friend, Moments and cancel options and dims the window to
        // half alpha while it is shown.
        View v= View.inflate(this, R.layout.layout_wechat_share,null);
        TextView tv_wechat = (TextView) v.findViewById(R.id.tv_wechat);
        TextView tv_wechatMom = (TextView) v.findViewById(R.id.tv_wechatMoments);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // Focusable lets the popup take the back key, which also dismisses it.
        pop.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal by any route restores full window alpha here.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_wechat://微信好友
                        wechatShare(0);
                        break;
                    case R.id.tv_wechatMoments://微信朋友圈
                        wechatShare(1);
                        break;
                    default:
                        break;
                }
                // Every option, cancel included, closes the popup after acting, which runs the
                // dismiss listener above.
                closePopupWindow();
            }
        };
        tv_wechat.setOnClickListener(listener);
        tv_wechatMom.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * 关闭pop
     */
    public void closePopupWindow() {
        // pop is cleared after dismissal, so a second call finds nothing to close.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * 微信分享
     */
    private void wechatShare(int flag)
    {
        // The install check runs first, so without WeChat no message is built.
        if (!IsInstallWeChatOrAliPay.isWeixinAvilible(context))
        {
            ToastUtils.showShortToast(context,"您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared page link carries the fair id.
        webpage.webpageUrl = "http://www.share.example/dsclient/wineparty/detail/wineparty?id="+id;//糖酒会分享的地址
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "糖酒会详情";
        // This reads bean when the detail request has succeeded.
        msg.description ="参展内容："+(bean != null ? bean.getContext() : "");
        // The thumbnail is the bundled app icon decoded from resources.
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.icon96));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // flag 0 maps to a chat; any other value, such as the 1 passed for Moments, maps to the
        // timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
