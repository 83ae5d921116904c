/*
 * Shows a swipe-to-delete list of messages fetched with the string stored under "secret" in the
 * "login" preferences. getMsgData replaces list with the server's list and re-attaches the
 * adapter. Pull-to-refresh, a sticky "更新" event and a successful delete all clear the rows and
 * lead to a reload. Swiping left reveals a delete item that sends the row's id to the server, and
 * tapping a row opens its detail screen with the row's bean. The fragment registers with EventBus
 * when its view is created and unregisters in onDestroy.
 */
package com.velrelix.bairongshop.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velrelix.bairongshop.MsgDetailActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ManagerMsgActivity;
import com.velrelix.bairongshop.adapter.MessageAdapter;
import com.velrelix.bairongshop.base.BaseFragment;
import com.velrelix.bairongshop.bean.MessageBean;
import com.velrelix.bairongshop.bean.MessageEvent;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.DensityUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:系统消息
 */


public class SysMsgFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.listview)
    SwipeMenuListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    private MessageAdapter adapter;
    private SharedPreferences sp;
    /**
     * Read once in initview; it is "" when nothing was stored.
     */
    private String secret;
    /**
     * Rows shown by adapter, replaced by each successful getMsgData and indexed by click and menu
     * positions.
     */
    private List<MessageBean.DataBean> list;
    /**
     * Id of the row whose menu item was tapped last; onMenuItemClick sets it just before
     * deleteMsgData reads it.
     */
    private int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sys_msg, container, false);
        ButterKnife.bind(this, view);
        // The check keeps a recreated view from registering the same fragment twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initview();
        getMsgData();

        return view;
    }


    private void initview() {
        list = new ArrayList<>();
        sp = context.getSharedPreferences("login", context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new MessageAdapter(context);
        // An empty list gives the list view an adapter before the first reply arrives.
        adapter.refresh(list);
        listView.setAdapter(adapter);
        // Every row gets one delete item, 90 dp wide and titled 删除; onMenuItemClick matches on
        // that title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackground(R.color.shop_car);
                deleteItem.setWidth(DensityUtil.dip2px(context, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnItemClickListener(this);
        listView.setOnMenuItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload waits 500 ms. finishRefresh is called without waiting for the server
                // reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getMsgData();
                        SysMsgFragment.this.refreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });

        tv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ManagerMsgActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Being sticky, an event posted before register is still delivered once register runs. Only
     * "更新" reloads, and only when list already has rows; with an empty list nothing happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateState(MessageEvent event) {
        if (event.getMessage().equals("更新")) {
            if (list != null && list.size() > 0) {
                list.clear();
                adapter.notifyDataSetChanged();
                getMsgData();
            }
        }

    }


    /**
     * On code 200 the returned list replaces list and is set on the adapter. A failure, a null
     * body or another code leaves the current rows, which may be the cleared list. No loading
     * dialog is shown.
     */
    private void getMsgData() {
        Http.getApi().messageCenter(secret).enqueue(new Callback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                Log.e("消息列表", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    list = response.body().getData();
                    if (adapter != null) {
                        adapter.refresh(list);
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The tapped item's title decides the action, and id is taken from the row at position
        // before any request is sent.
        String method = menu.getMenuItem(index).getTitle().toString();
        id = list.get(position).getId();
        if (method.equals("删除")) {
            deleteMsgData();
        }
        return false;
    }

    /**
     * On code 200 it shows the server's message, clears the rows and starts an animated refresh
     * after 1000 ms, whose listener reloads after its own 500 ms delay. Another code only closes
     * the dialog, while a failed call also shows a toast.
     */
    private void deleteMsgData() {
        showDialog(context, "删除中..");
        Http.getApi().deleteMsg(id, secret).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, response.body().getMsg());
                    list.clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.autoRefresh(1000);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "删除失败");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        // i indexes list. Passing the bean as an extra compiles only because MessageBean.DataBean
        // is Serializable or Parcelable.
        intent.putExtra("bean", list.get(i));
        startActivity(intent);
    }
}
