/*
 * Shows the user's leave messages in a paged list and lets them post or delete one through the
 * server API. onCreate binds the views, reads the "secret" value from the "login" preferences,
 * wires the title bar, list and pull gestures, then loads page 1. Pull-to-refresh resets thispage
 * to 1 and empties the shared list before reloading. Load-more raises thispage and hands that page
 * to the adapter. A successful send or delete calls autoRefresh, which runs the same refresh path,
 * so the list is rebuilt from page 1.
 */
package com.velrelix.bairongshop.LeaveMessage;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.LeaveMsgAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.LeaveMsgBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 留言
 */

public class LeaveMessageActivity extends BaseActivity implements LeaveMsgAdapter.CallBack {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.lv_leaveMsg)
    RecyclerView lvLeaveMsg;
    /**
     * Read once in initTitle, with an empty string when absent, and sent with every request on
     * this screen.
     */
    private String secret;
    private SharedPreferences sp;
    private LeaveMsgAdapter adapter;
    /**
     * The same instance is given to the adapter. Refresh clears it, getLeaveMsg appends to it, and
     * OnDeletClick looks up ids in it by adapter position.
     */
    private List<LeaveMsgBean.DataBean> list;
    /**
     * Page number sent as "thispage", starting at 1, with a fixed page size of 8. For example,
     * after the first load one pull-up requests page 2.
     */
    private int thispage = 1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);
        // Must run before initTitle and initview, because both use the bound fields.
        ButterKnife.bind(this);
        initTitle();
        initview();
        getLeaveMsg();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // Loaded here, before getLeaveMsg runs in onCreate, so the first request already carries
        // the value.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        title.setTitle("留言");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightTextButton("发送");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    private void initview() {
        list = new ArrayList<>();
        adapter = new LeaveMsgAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        lvLeaveMsg.setLayoutManager(manager);
        // Hands the shared list to the adapter, so later changes to list show up after a notify or
        // a rebind.
        adapter.setData(list);
        lvLeaveMsg.setAdapter(adapter);
        adapter.setCallBack(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                thispage = 1;
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once and page 1 is not appended to stale data.
                list.clear();
                adapter.notifyDataSetChanged();
                getLeaveMsg();
                // Runs right after enqueue, so the spinner stops before the response arrives.
                LeaveMessageActivity.this.refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so getMoreLeaveMsg sends the new number.
                thispage++;
                getMoreLeaveMsg();
                LeaveMessageActivity.this.refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 发送留言信息
     */
    private void sendMessage() {

        String content = etContent.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still gets sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "留言内容不能为空");
            return;
        }

        // Closed in both onResponse and onFailure, so the dialog never stays open after the call
        // ends.
        showDialog(context, "正在发布留言...");
        Http.getApi().sendMsg(secret, content).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                // Success requires both a non-null body and code 200. Any other outcome shows the
                // same failure toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    etContent.setText("");
                    // Clears the input and reloads from page 1, so the new message appears.
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtils.showShortToast(context, "留言发布失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "留言发布失败");
            }
        });

    }

    /**
     * 获取留言信息
     */
    private void getLeaveMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("thispage", thispage);
        // Rows per page, and the same value getMoreLeaveMsg uses.
        map.put("pagenum", 8);
        map.put("secret", secret);

        Http.getApi().getLeaveMsg(map).enqueue(new Callback<LeaveMsgBean>() {
            @Override
            public void onResponse(Call<LeaveMsgBean> call, Response<LeaveMsgBean> response) {
                Log.e("获取到的留言信息", response.toString());

                if (response.body() != null && response.body().getCode() == 200) {
                    // Appends to list. After a refresh the list is empty, so it ends up holding
                    // exactly page 1.
                    list.addAll(response.body().getData());
                    if (adapter != null) {
                        adapter.setData(list);
                        // Setting the adapter again makes the RecyclerView rebind all rows from
                        // the updated list.
                        lvLeaveMsg.setAdapter(adapter);
                    }
                }

            }

            // A failed load leaves the list and page number as they are, with no message to the
            // user.
            @Override
            public void onFailure(Call<LeaveMsgBean> call, Throwable t) {

            }
        });
    }

    /**
     * 加载更多数据
     */
    private void getMoreLeaveMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("thispage", thispage);
        map.put("pagenum", 8);
        map.put("secret", secret);

        Http.getApi().getLeaveMsg(map).enqueue(new Callback<LeaveMsgBean>() {
            @Override
            public void onResponse(Call<LeaveMsgBean> call, Response<LeaveMsgBean> response) {

                if (response.body() != null && response.body().getCode() == 200) {
                    // The page is passed to the adapter's refresh method instead of being added to
                    // list here.
                    List<LeaveMsgBean.DataBean> data = response.body().getData();
                    if (adapter != null) {
                        adapter.refresh(data);
                    }
                }

            }

            @Override
            public void onFailure(Call<LeaveMsgBean> call, Throwable t) {

            }
        });
    }

    /**
     * 删除留言
     */
    @Override
    public void OnDeletClick(int position, View view) {

        // Uses the clicked row's position as an index into list to find the server id.
        int id = list.get(position).getId();
        Http.getApi().deleteLeaveMsg(id, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    // Reloads from page 1 after a successful delete. On failure nothing is shown.
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });

    }

}
