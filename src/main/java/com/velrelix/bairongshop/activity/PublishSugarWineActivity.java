/*
 * Collects a sugar and wine fair listing: text rows are filled by another activity and the two
 * dates by a shared date picker. It then validates and passes seven values with the endpoint path
 * to the inherited publish step. ButterKnife binds the fields and routes clicks to OnClickItem.
 * That method either launches InputActivity with a request code from 1 to 5 or sets tag and shows
 * the picker. onActivityResult maps the request code back to its row, and onDateSet uses tag to
 * choose the start or end row.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for publishing a sugar and wine fair. The text rows open InputActivity, the two time rows a
 * date picker.
 */
public class PublishSugarWineActivity extends BasePublishActivity implements OnDateSetListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_name)
    RelativeLayout layout_name;
    @BindView(R.id.layout_loc)
    RelativeLayout layout_loc;
    @BindView(R.id.layout_bengintime)
    RelativeLayout layout_bengintime;
    @BindView(R.id.layout_endtime)
    RelativeLayout layout_endtime;
    @BindView(R.id.layout_host)
    RelativeLayout layout_host;
    @BindView(R.id.layout_phone)
    RelativeLayout layout_phone;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_loc)
    TextView tv_loc;
    @BindView(R.id.tv_bengintime)
    TextView tv_bengintime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_host)
    TextView tv_host;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Named tv_publish but bound to id tv_login. OnClickItem also treats that id as the publish
     * tap.
     */
    @BindView(R.id.tv_login)
    TextView tv_publish;

    /**
     * One dialog serves both date rows, and tag tells onDateSet which row the chosen day belongs
     * to.
     */
    private TimePickerDialog dialog;
    /**
     * Ten 365-day years in milliseconds: 10 × 365 × 86,400,000 = 315,360,000,000. The long
     * literals keep the product from overflowing int.
     */
    long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
    /**
     * Zero-padded year-month-day text sorts in date order. publishSugarWine relies on this when it
     * compares the end date with the start date as strings.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 1 while the start time is being picked, 2 for the end time.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_sugar_wine);
        ButterKnife.bind(this);
        initTitle(title, "发布糖酒会");
        initImageGrid(recycler);
        // The picker allows days from now up to tenYears ahead and opens on today. These bounds
        // are fixed when the screen is created. The YEAR_MONTH_DAY type shows only day-level
        // wheels.
        dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @OnClick({R.id.layout_name, R.id.layout_loc, R.id.layout_bengintime, R.id.layout_endtime, R.id.layout_host,
            R.id.layout_phone, R.id.layout_content, R.id.tv_login})
    public void OnClickItem(View view) {
        // Each text row passes its own request code, and codes 1 to 5 must match the cases in
        // onActivityResult so the answer fills the right row.
        switch (view.getId()) {
            case R.id.layout_name:
                input("名称", tv_name, 1);
                break;
            case R.id.layout_loc:
                input("地点", tv_loc, 2);
                break;
            case R.id.layout_host:
                input("承办方", tv_host, 3);
                break;
            case R.id.layout_phone:
                input("联系方式", tv_phone, 4);
                break;
            case R.id.layout_content:
                input("参展内容", tv_content, 5);
                break;
            case R.id.layout_bengintime:
                // tag must be set before the dialog shows, because onDateSet reads it only when
                // the user confirms.
                tag = 1;
                dialog.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.layout_endtime:
                tag = 2;
                dialog.show(getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.tv_login:
                publishSugarWine();
                break;
        }
    }

    /**
     * Sends the row's label under "name" and its current text under "content", so InputActivity
     * opens with the existing value for editing.
     */
    private void input(String name, TextView textView, int requestCode) {
        Intent intent = new Intent(context, InputActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("content", textView.getText().toString());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // Formats in the device's default time zone. While tag is still 0, meaning no date row has
        // been tapped, neither row changes.
        String timeStr = sf.format(new Date(millseconds));
        if (tag == 1) {
            tv_bengintime.setText(timeStr);
        } else if (tag == 2) {
            tv_endtime.setText(timeStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InputActivity answers with result code 68 and the text under "content".
        if (resultCode == 68) {
            String result = data.getExtras().getString("content");
            // The request code selects the row, and codes outside 1 to 5 are ignored. Result codes
            // other than 68 leave every row unchanged.
            switch (requestCode) {
                case 1:
                    tv_name.setText(result);
                    break;
                case 2:
                    tv_loc.setText(result);
                    break;
                case 3:
                    tv_host.setText(result);
                    break;
                case 4:
                    tv_phone.setText(result);
                    break;
                case 5:
                    tv_content.setText(result);
                    break;
            }
        }
    }

    /**
     * Every field is required, checked in screen order, with the first failure shown. The end date
     * is compared with the start date as text. Equal dates pass, so a one-day fair is allowed. An
     * end month "09" against a start month "10" in the same year sorts lower and is rejected.
     */
    private void publishSugarWine() {
        String name = tv_name.getText().toString();
        String address = tv_loc.getText().toString();
        String startTime = tv_bengintime.getText().toString();
        String endTime = tv_endtime.getText().toString();
        String contractor = tv_host.getText().toString();
        String phone = tv_phone.getText().toString();
        String content = tv_content.getText().toString();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(context, "请输入糖酒会名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShortToast(context, "请输入地址");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShortToast(context, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShortToast(context, "请选择结束时间");
            return;
        }
        if (endTime.compareTo(startTime) < 0) {
            ToastUtils.showShortToast(context, "结束时间不能早于开始时间");
            return;
        }
        if (TextUtils.isEmpty(contractor)) {
            ToastUtils.showShortToast(context, "请输入承办方");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "请输入参展内容");
            return;
        }

        // The fair content goes out under the key "context" and the start date under "time".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("address", address);
        map.put("time", startTime);
        map.put("endtime", endTime);
        map.put("contractor", contractor);
        map.put("phone", phone);
        map.put("context", content);
        publish("wineparty/insertNew", map);
    }
}
