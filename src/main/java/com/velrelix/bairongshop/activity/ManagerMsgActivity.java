/*
 * Loads platform messages for the logged-in user and shows them in a two-line list. onCreate reads
 * the login secret from the "login" preferences and then calls getManagerMsg once. The callback
 * turns each message into a map row for a SimpleAdapter. On code 38 it opens LoginActivity instead
 * and closes this screen.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ManagerMsgBean;
import com.velrelix.bairongshop.net.ApiCallBack;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平台消息
 */
public class ManagerMsgActivity extends BaseActivity {

    private TitleView title;
    private ListView lv_managerMsg;
    private String secret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_msg);
        title = (TitleView) findViewById(R.id.title);
        lv_managerMsg = (ListView) findViewById(R.id.lv_managerMsg);
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        // A missing secret becomes an empty string, which is still sent; the server's reply
        // decides what follows.
        secret = sp.getString("secret", "");
        title.setTitle("平台消息");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getManagerMsg();
    }

    private void getManagerMsg() {
        Http.getApi().getManagerMsg(secret).enqueue(new ApiCallBack<ManagerMsgBean>() {
            @Override
            public void onResult(boolean isSuccess, ManagerMsgBean arg, String msg) {
                // arg is read only when isSuccess is true; a false result skips to the toast
                // showing msg.
                if (isSuccess && arg.getCode() == 200) {
                    List<ManagerMsgBean.DataBean> data = arg.getData();
                    // Absent or empty data shows a toast and leaves the list with no adapter.
                    if (data == null || data.size() == 0) {
                        ToastUtils.showShortToast(context, "暂无数据");
                        return;
                    }
                    // Each row maps content to the first text line and creation time to the
                    // second; the key array passed to the adapter must use these same keys.
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (ManagerMsgBean.DataBean bean : data) {
                        Map<String, String> row = new HashMap<>();
                        row.put("content", bean.getContent());
                        row.put("time", bean.getCreateTime());
                        rows.add(row);
                    }
                    lv_managerMsg.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                            new String[]{"content", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
                } else if (isSuccess && arg.getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShortToast(context, msg);
                }
            }
        });
    }
}
