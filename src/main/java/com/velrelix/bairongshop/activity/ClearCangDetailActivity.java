/*
 * Shows one clearance listing, picked by the id in the launching Intent, with its seller, price,
 * optional attributes and image grid, plus a paged comment list, a like toggle, a WeChat share
 * popup, a report button and a dial action. onCreate binds the views and reads the saved login
 * secret. It then sets up the title, WeChat and list views, and only after that starts three
 * independent asynchronous requests: the detail, the first comment page and a footprint record.
 * Their callbacks fill the views in whatever order they return. userBean and bean stay null until
 * the detail callback runs, so the report and share paths check them first.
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
import com.velrelix.bairongshop.adapter.ClearCangImageAdapter;
import com.velrelix.bairongshop.adapter.CommentAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ClearCangDetailBean;
import com.velrelix.bairongshop.bean.CommentListBean;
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
 * Implements View.OnClickListener only for tv_phone, which onCreate registers, and
 * OnEditorActionListener for the IME send action of et_content; the other clicks are bound through
 * ButterKnife in OnClickView.
 */
public class ClearCangDetailActivity extends BaseActivity implements View.OnClickListener,TextView.OnEditorActionListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_goodName)
    TextView tv_goodName;
    @BindView(R.id.tv_goodStand)
    TextView tv_goodStand;
    @BindView(R.id.tv_ClearPrice)
    TextView tv_ClearPrice;
    @BindView(R.id.tv_praiseNum)
    TextView tv_praiseNum;
    @BindView(R.id.tv_vender)
    TextView tv_vender;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    @BindView(R.id.layout_PrePrice)
    LinearLayout layoutPrePrice;
    @BindView(R.id.tv_PrePrice)
    TextView tv_PrePrice;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    @BindView(R.id.tv_pure_content)
    TextView tv_pure_content;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;
    @BindView(R.id.tv_degree)
    TextView tv_degree;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.tv_shareNum)
    TextView tv_shareNum;
    @BindView(R.id.layout_comment)
    LinearLayout layout_comment;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.iv_paise)
    ImageView ivPaise;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_year)
    TextView tvYear;

    private SharedPreferences sp;
    /**
     * Login token from the "login" preferences, read only in onCreate; null or empty counts as not
     * logged in and sends comment and report actions to LoginActivity instead.
     */
    private String secret;
    private int state;
    /**
     * Listing id from the "id" extra, or -3 when the extra is absent; it goes into every request
     * and into the share URL.
     */
    private int id;
    /**
     * Comment page counter: pull-to-refresh resets it to 1 and load-more increments it before each
     * request.
     */
    private int thispage=1,count=0;
    private static final String WEIXIN_APPID="YOUR_WECHAT_APP_ID";
    /**
     * WeChat API handle created in initWechat; wechatShare sends through it.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_APP_ID";
    private ClearCangImageAdapter adapter;
    private CommentAdapter commentAdapter;
    private List<CommentListBean.DataBean> list;
    /**
     * Like state, 0 for not liked and 1 for liked; it is sent as "type" to the praise endpoint and
     * flips only after a successful call.
     */
    private int type=0;
    int num;
    /**
     * Like count from the detail response; each like starts counting from this value.
     */
    private int likenum;
    /**
     * Share popup while shown, otherwise null; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;
    private ClearCangDetailBean.DataBean.UserBean userBean;
    /**
     * Listing data from the detail response; wechatShare returns without sharing while it is null.
     */
    private ClearCangDetailBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cang_detail);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // With no "id" extra, the requests below run with id -3.
        id = getIntent().getIntExtra("id", -3);

        // The secret is read only here, so a login made while this activity stays alive is not
        // picked up until it is created again.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", 0);
        // Views, adapters and listeners are set up before any request is enqueued, so
        // commentAdapter and list already exist when the comment callback runs.
        initTitle();
        initWechat();
        initview();
        getClearDetail();
        getCommentListData();
        getAddFootPrinter();

    }

    private void initWechat() {
        // Creates the WeChat handle with signature checking on, then registers the app id with the
        // installed WeChat client so later sendReq calls are accepted.
        api = WXAPIFactory.createWXAPI(this,WEIXIN_APPID, true);
        api.registerApp(WEIXIN_APPID);
    }

    private void initview() {
        list = new ArrayList<>();
        commentAdapter = new CommentAdapter(context);
        // The adapter is handed the same list object that the first-page callback appends to.
        commentAdapter.reresh(list);
        listview.setAdapter(commentAdapter);
        et_content.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // After a 500 ms delay, the page is reset, the list is cleared and the adapter is
                // notified before refetching, so page 1 replaces the old rows instead of being
                // added to them. finishRefresh runs right after the request is enqueued, not when
                // it returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Incrementing first means the first load-more after the initial page asks
                        // for page 2.
                        thispage++;
                        getMoreCommentListData();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }
        });

        // At creation type is still 0, so the unliked icon is the one set here.
        if(type==0){
            ivPaise.setImageResource(R.mipmap.xqy_icon_like);
        }else{
            ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
        }
    }

    /**
     * Shows a loading dialog that both callbacks close. Only a body with code 200 fills the views;
     * any other code just closes the dialog.
     */
    private void getClearDetail() {
        showDialog(context,"加载中...");
        Http.getApi().getClearCangDetail(id).enqueue(new Callback<ClearCangDetailBean>() {
            @Override
            public void onResponse(Call<ClearCangDetailBean> call, Response<ClearCangDetailBean> response) {
                closeDialog();
                if(response.body().getCode()==200){
                    userBean = response.body().getData().getUser();
                    Picasso.with(context)
                            .load("https://images.shop.example/"+userBean.getImg())
                            .placeholder(R.mipmap.wddp_img_mrtx)
                            .transform(new CircleTransform())
                            .into(iv_avail);
                    tv_username.setText(userBean.getName());
                    // This local state is the seller's state string from the response and shadows
                    // the int field of the same name.
                    String state=userBean.getState();
                    String jf = userBean.getJf();
                    // State "2" with jf "1" hides the badge and shows the year text with its
                    // suffix; state "2" with jf "0" shows the highlighted badge. Any other jf
                    // under state "2" leaves visibility as it was, and any state other than "2"
                    // shows the grey badge.
                    if(state.equals("2")){
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(userBean.getYear() + "年");
                        }else if(jf.equals("0")){
                            ivCertificateState.setVisibility(View.VISIBLE);
                            tvCetifyYear.setVisibility(View.GONE);
                            ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                        }
                    }else{
                        tvCetifyYear.setVisibility(View.GONE);
                        ivCertificateState.setVisibility(View.VISIBLE);
                        ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                    }
                    // An empty or null address hides the location row; no branch here makes it
                    // visible again.
                    if(userBean.getAddress()!=null&&!userBean.getAddress().equals("")){
                        tvLoc.setText(userBean.getAddress());
                    }else{
                        tvLoc.setVisibility(View.GONE);
                    }
                    bean = response.body().getData();
                    // likenum is kept so getPraiseState can add one to it when liking.
                    likenum=bean.getLikesum();
                    tv_praiseNum.setText(""+likenum);
                    tv_goodName.setText(bean.getName());
                    tv_goodStand.setText(bean.getFormat());
                    // Each optional row below is shown with its value and unit suffix when the
                    // value is non-null and non-empty, and hidden otherwise; for example, degree
                    // "52" shows "52度" and an empty degree hides layoutDegree.
                    if(bean.getPrePrice()!=null&&!bean.getPrePrice().equals("")){
                        layoutPrePrice.setVisibility(View.VISIBLE);
                        tv_PrePrice.setText(bean.getPrePrice()+"元");
                    }else{
                        layoutPrePrice.setVisibility(View.GONE);
                    }
                    // The price row is always shown; String.valueOf turns any value, including
                    // null, into text before the suffix is added.
                    tv_ClearPrice.setText(String.valueOf(bean.getPrice())+"元");
                    if(bean.getContent()!=null&&!bean.getContent().equals("")){
                        layoutPureContent.setVisibility(View.VISIBLE);
                        tv_pure_content.setText(bean.getContent()+"ml");
                    }else{
                        layoutPureContent.setVisibility(View.GONE);
                    }
                    if(bean.getDegree()!=null&&!bean.getDegree().equals("")){
                        layoutDegree.setVisibility(View.VISIBLE);
                        tv_degree.setText(bean.getDegree()+"度");
                    }else{
                        layoutDegree.setVisibility(View.GONE);
                    }
                    if(bean.getProductHome()!=null&&!bean.getProductHome().equals("")){
                        layoutProduct.setVisibility(View.VISIBLE);
                        tv_vender.setText(bean.getProductHome());
                    }else{
                        layoutProduct.setVisibility(View.GONE);
                    }
                    if(bean.getYear()!=null&&!bean.getYear().equals("")){
                        layoutYear.setVisibility(View.VISIBLE);
                        tvYear.setText(bean.getYear());
                    }else{
                        layoutYear.setVisibility(View.GONE);
                    }
                    if(bean.getNum()!=null&&!bean.getNum().equals("")){
                        layoutNum.setVisibility(View.VISIBLE);
                        tvNum.setText(bean.getNum());
                    }else{
                        layoutNum.setVisibility(View.GONE);
                    }
                    tv_phone.setText(bean.getPhone());
                    // setFlags replaces every paint flag with underline alone, which also drops
                    // anti-aliasing, so the next line turns it back on.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_phone.getPaint().setAntiAlias(true);

                    // Final so the click listener can capture it. The list is passed as a
                    // Serializable extra together with the tapped position, and the cast succeeds
                    // only if the object returned by getImageList is Serializable.
                    final List imageList = bean.getImageList();
                    adapter = new ClearCangImageAdapter(context);
                    adapter.refresh(imageList);
                    gv_image_list.setAdapter(adapter);
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(context, ClearBigImageActivity.class);
                            intent.putExtra("urls", (Serializable) imageList);
                            intent.putExtra("position",i);
                            startActivity(intent);

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ClearCangDetailBean> call, Throwable t) {
                // On network failure the views keep their layout defaults and a toast is shown.
                closeDialog();
                ToastUtils.showShortToast(context,"加载失败，请检查网络");
            }
        });
    }

    private void initTitle() {
        // The back button finishes the activity; the right button opens the report screen.
        title.setTitle("清仓详情");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightImageButton(R.mipmap.nav_icon_report);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged in: returns without action until the detail has loaded userBean, then
                // opens ReportActivity with the seller name as goodName, the listing id and stype
                // 8. Logged out: shows a toast and opens LoginActivity with type 0.
                if (secret != null&& !secret.equals("")){
                    if (userBean == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ReportActivity.class);
                    intent.putExtra("goodName",userBean.getName());
                    intent.putExtra("id",id);
                    intent.putExtra("stype",8);
                    startActivity(intent);
                }
                else {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Records a footprint for this listing with kind 2, even when the secret is empty; both the
     * result and any failure are ignored.
     */
    private void getAddFootPrinter() {
        Http.getApi().addFootPrint(secret,id,2).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Always asks for page 1 with 6 items and comment type 7. Results are appended to list, and
     * the count label shows how many comments are loaded, not a server total. The adapter is set
     * on the list view again after each load.
     */
    private void getCommentListData() {
        final Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",7);
        map.put("thispage",1);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if(response.body().getCode()==200){
                    list.addAll(response.body().getData());
                    tv_commentNum.setText(list.size()+"");
                    if(commentAdapter!=null){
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
     * Sends the current thispage. The new page goes to commentAdapter.setData rather than into
     * list, so tv_commentNum is not updated here; how those rows combine with the shown ones is
     * decided in CommentAdapter.
     */
    private void getMoreCommentListData() {
        final Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",7);
        map.put("thispage", thispage);
        map.put("pagesize",6);
        Http.getApi().getCommentList(map).enqueue(new Callback<CommentListBean>() {
            @Override
            public void onResponse(Call<CommentListBean> call, Response<CommentListBean> response) {
                if(response.body().getCode()==200){
                    List<CommentListBean.DataBean> load=response.body().getData();
                    if(commentAdapter!=null){
                        commentAdapter.setData(load);
                    }

                }
            }

            @Override
            public void onFailure(Call<CommentListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Returning true only for the send action means only that key is consumed.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId){
            // The send key follows the same login gate as the tv_send button.
            case  EditorInfo.IME_ACTION_SEND:
                // 处理事件
                if (secret != null&& !secret.equals(""))
                    commentData();
                else {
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
     * Blank text shows a toast and sends nothing. The comment text goes under the key "context"
     * with type 7, the same type the list requests use.
     */
    private void commentData() {
        final String content=et_content.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShortToast(context,"请输入评论内容");
            return;
        }else {
            Map<String,Object> map=new HashMap<>();
            map.put("id",id);
            map.put("context",content);
            map.put("type",7);
            map.put("secret",secret);
            showDialog(context,"加载中...");
            Http.getApi().comment(map).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    closeDialog();
                    // On code 200 the server message is shown, the input is cleared and
                    // autoRefresh fires the refresh listener, which reloads page 1 so the new
                    // comment can appear. Code 38 only shows a login toast, and other codes just
                    // close the dialog.
                    if(response.body().getCode()==200){
                        ToastUtils.showShortToast(context,response.body().getMsg());
                        et_content.setText("");
                        refreshLayout.autoRefresh();
                    }else if(response.body().getCode()==38){
                        ToastUtils.showShortToast(context,"请先登录");
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    closeDialog();
                    ToastUtils.showShortToast(context,"评论失败，请检查网络");
                }
            });
        }
    }

    /**
     * ButterKnife routes clicks on the four listed views here.
     */
    @OnClick({R.id.layout_comment,R.id.layout_praise,R.id.layout_share,R.id.tv_send})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.layout_comment:
                // Reveals the input and send button, gives the input focus and toggles the soft
                // keyboard so typing can start at once.
                et_content.setVisibility(View.VISIBLE);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                et_content.requestFocus();
                tv_send.setVisibility(View.VISIBLE);
                InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_praise:
                getPraiseState();
                break;
            case R.id.layout_share:
                showShare();
                break;
            case R.id.tv_send:
                if (secret != null&& !secret.equals(""))
                    commentData();
                else {
                    ToastUtils.showShortToast(context,"请先登录");
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the current type with the id. On code 200 the icon, count and type flip. Example: with
     * likenum 5, a like shows 6 and sets type 1; an unlike then reads 6 from the label, shows 5
     * and sets type 0; liking again starts from likenum and shows 6. Failures and other codes
     * leave everything unchanged.
     */
    private void getPraiseState() {
        final Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("type",type);
        Http.getApi().getClearPraiseNum(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Like the other calls in this class, only a body with code 200 flips the like.
                if(response.body()!=null&&response.body().getCode()==200){
                    if(type==0){
                        ivPaise.setImageResource(R.mipmap.head_icon_praise_hig);
                        // Integer.valueOf only boxes the int here; the count comes from likenum,
                        // not from the label.
                        num=Integer.valueOf(likenum);
                        num++;
                        tv_praiseNum.setText(String.valueOf(num));
                        type=1;
                    }else{
                        ivPaise.setImageResource(R.mipmap.xqy_icon_like);
                        num=Integer.valueOf(tv_praiseNum.getText().toString());
                        num--;
                        tv_praiseNum.setText(String.valueOf(num));
                        type=0;
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a new full-width popup anchored at the bottom of the window. The transparent
     * background, outside touch and focus let a tap outside or the back key dismiss it.
     */
    private void showShare() {
        View view = View.inflate(this, R.layout.layout_wechat_share, null);
        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvWechatMoments = (TextView) view.findViewById(R.id.tv_wechatMoments);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        //实例化popupwindow
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置窗体背景
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外部可以触摸
        pop.setOutsideTouchable(true);

        pop.setFocusable(true);
        //设置view的透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to half opacity. The dismiss listener restores full opacity, so
        // every way of closing the popup undoes the dimming.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //设置动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Friend chat maps to flag 0 and Moments to flag 1. Cancel shares nothing, and every
        // button then closes the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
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

    /**
     * Clearing pop after dismissing lets the next showShare build a fresh popup, and repeated
     * calls do nothing.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop=null;
        }
    }

    private void wechatShare(int flag){
        // Returns with a toast when WeChat is not installed, and silently when the detail has not
        // loaded yet.
        if(!IsInstallWeChatOrAliPay.isWeixinAvilible(context)){
            ToastUtils.showShortToast(context,"您还未安装微信客户端");
            return;
        }
        //分享网页
        if(bean==null){
            return;
        }
        // The shared web page carries the listing id. Its title is the listing name, its
        // description the clearance price, and its thumbnail is decoded from the icon96 resource.
        String url = "http://www.shop.example/dsclient/clear/detail/clear?id="+id;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title=bean.getName();
        msg.description = "清仓价："+bean.getPrice();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon96);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp serves as the transaction string WeChat returns with its response; flag 0
        // sends to a chat session and any other flag to the Moments timeline.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    @Override
    public void onClick(View view) {
        // Dials whatever number the phone label currently shows, which is empty until the detail
        // loads.
        callPhone(tv_phone.getText().toString());
    }
    /*
    * 打开拨号界面
    * */
    public void callPhone(String tel) {
        // 用intent启动拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }
}
