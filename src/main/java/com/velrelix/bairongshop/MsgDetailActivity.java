/*
 * Shows one message passed in the intent as a Serializable "bean" extra, labels it by its numeric
 * type, and tells the server it has been read. onCreate binds the views, then initView reads bean,
 * type and secret. initData fills the text, and updateReadState runs last because it needs bean
 * and secret. Leaving through the title back button or the hardware back key posts a sticky
 * MessageEvent "更新" on EventBus before finishing, so a subscriber can reload its data.
 */
package com.velrelix.bairongshop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.MessageBean;
import com.velrelix.bairongshop.bean.MessageEvent;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息详情
 */

public class MsgDetailActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private MessageBean.DataBean bean;
    /**
     * Category code from the bean. Values 1 to 11 each pick a label in initData.
     */
    private int type;
    private SharedPreferences sp;
    private String secret;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        initView();
        initData();
        // Runs after initView because it uses bean.getId() and secret.
        updateReadState();
    }

    /**
     * 请求接口修改状态为已读
     */
    private void updateReadState() {
        // The response is only logged and a failure is ignored, so the screen looks the same
        // whether or not the server marked the message as read.
        Http.getApi().updateReadState(bean.getId(), secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("状态更新", response.toString());
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }

    private void initView() {
        // The extra is required. Without it, bean is null and getType throws NullPointerException.
        bean = (MessageBean.DataBean) getIntent().getSerializableExtra("bean");
        type = bean.getType();
        sp = context.getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        title.setTitle("消息详情");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted as sticky, so a subscriber that registers after this post still receives
                // the event.
                EventBus.getDefault().postSticky(new MessageEvent("更新"));
                finish();
            }
        });
    }

    /**
     * 根据类型不同显示不同信息
     */
    private void initData() {
        // Every case sets the same content and time and differs only in the label. For example,
        // type 3 shows "实名认证". Any value outside 1 to 11 leaves all three TextViews unchanged.
        switch (type) {
            case 1:
                tvState.setText("行情管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 2:
                tvState.setText("曝光管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 3:
                tvState.setText("实名认证");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 4:
                tvState.setText("商家认证");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 5:
                tvState.setText("清仓管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 6:
                tvState.setText("年份老酒");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 7:
                tvState.setText("糖酒会管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 8:
                tvState.setText("求购管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 9:
                tvState.setText("供应管理");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 10:
                tvState.setText("新品招商");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
            case 11:
                tvState.setText("店家列表");
                tvContent.setText(bean.getContent());
                tvTime.setText(bean.getCreateTime());
                break;
        }
    }

    //点击返回键更新数据
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run as well.
        // The event is posted and finish is called here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().postSticky(new MessageEvent("更新"));
            finish();
            return true;
        }
        // Other keys are passed to the superclass so system keys keep working here.
        return super.onKeyDown(keyCode, event);
    }
}
