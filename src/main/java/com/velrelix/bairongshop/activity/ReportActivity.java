/*
 * Lets a logged-in user report an item by picking one of six fixed reasons or typing their own. It
 * then posts the report with the stored login secret. ReportAdapter lists the reasons and calls
 * back OnClickView, and the last row launches ReportResonActivity, whose answer becomes the
 * reason. submitReport checks login and reason, shows a progress dialog and sends the request
 * asynchronously through Retrofit. The screen finishes only when the server answers with code 200.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.adapter.ReportAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a post, user or shop. "goodName" is shown, "id" and "stype" go to the server with the
 * chosen reason; the last reason opens ReportResonActivity for a reason of one's own.
 */
public class ReportActivity extends BaseActivity implements ReportAdapter.CallBack {
    private TextView tv_reason;
    /**
     * The final entry is the custom-reason row. OnClickView tests against reasons.size() - 1, so
     * that entry must stay last.
     */
    private List<String> reasons = Arrays.asList("虚假信息", "欺诈骗钱", "违法违规", "色情低俗", "侵权盗版", "其他");
    /**
     * Empty until a reason is picked, and submitReport refuses to send while it is empty.
     */
    private String reason = "";
    /**
     * Holds the last custom text, so reopening ReportResonActivity starts with it.
     */
    private String content = "";
    private int id;
    private int stype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Intent intent = getIntent();
        // -1 when the caller sends no "id". It is posted unchanged.
        id = intent.getIntExtra("id", -1);
        stype = intent.getIntExtra("stype", 0);
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("举报");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_goodName)).setText("举报对象：" + intent.getStringExtra("goodName"));
        tv_reason = (TextView) findViewById(R.id.tv_reason);

        RecyclerView ry_report = (RecyclerView) findViewById(R.id.ry_report);
        ry_report.setLayoutManager(new LinearLayoutManager(context));
        ReportAdapter adapter = new ReportAdapter(context);
        adapter.refresh(reasons);
        adapter.setListener(this);
        ry_report.setAdapter(adapter);

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }

    @Override
    public void OnClickView(int pos, View view) {
        // With six reasons, position 5 opens the custom-reason screen and positions 0 to 4 set the
        // reason directly. A later fixed pick replaces a custom reason, but content keeps the
        // custom text for the next visit.
        if (pos == reasons.size() - 1) {
            Intent intent = new Intent(context, ReportResonActivity.class);
            intent.putExtra("content", content);
            startActivityForResult(intent, 8);
        } else {
            reason = reasons.get(pos);
            tv_reason.setText(reason);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReportResonActivity answers with result code 8 and the text under "content".
        if (requestCode == 8 && resultCode == 8) {
            content = data.getStringExtra("content");
            reason = content;
            tv_reason.setText(reason);
        }
    }

    private void submitReport() {
        // The secret is read at submit time, so logging in elsewhere before tapping submit is
        // enough. An empty secret counts as not logged in.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String secret = sp.getString("secret", "");
        if (TextUtils.isEmpty(secret)) {
            ToastUtils.showShortToast(context, "请先登录");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(context, "请选择举报理由");
            return;
        }
        // The request carries the secret, the target id, the target type and the reason text under
        // "content".
        Map<String, Object> params = new HashMap<>();
        params.put("secret", secret);
        params.put("id", id);
        params.put("stype", stype);
        params.put("content", reason);
        // Both callbacks close this dialog first, whether the call succeeds or fails.
        showDialog(context, "提交中...");
        Http.getApi().submitReport(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("举报结果", response.toString());
                closeDialog();
                // Code 200 confirms and finishes the screen. Code 38 asks the user to log in and
                // keeps the screen open. Any other code, or a null body, only closes the dialog.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "举报成功");
                    finish();
                } else if (response.body() != null && response.body().getCode() == 38) {
                    ToastUtils.showShortToast(context, "请先登录");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Reached when the request cannot complete or its response cannot be read. The
                // screen stays open so the user can submit again.
                closeDialog();
                ToastUtils.showShortToast(context, "举报失败");
            }
        });
    }
}
