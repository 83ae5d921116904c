/*
 * Loads one record by the int extra "id", shows it read-only, and lets the user edit and resubmit
 * it. onCreate binds views, reads "secret" from the "login" preferences, locks the text fields,
 * sets up the title bar and the date picker, then starts the detail request. The title's right
 * button toggles flag between 1 (read-only) and 2 (editing), and the date rows check flag before
 * opening the picker. The detail response fills the fields and the image grid. The save sends the
 * field text with secret and id, and a 200 reply returns RESULT_OK and closes the screen.
 */
package com.velrelix.bairongshop.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.SugarDetailBigImgActivity;
import com.velrelix.bairongshop.adapter.SugarWineImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.SugarWineDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSugarActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_Name)
    EditText tv_Name;
    @BindView(R.id.tv_host)
    EditText tv_host;
    @BindView(R.id.tv_loc)
    EditText tv_loc;
    @BindView(R.id.tv_contactMethod)
    EditText tv_contactMethod;
    @BindView(R.id.tv_StartTime)
    TextView tv_StartTime;
    @BindView(R.id.tv_EndTime)
    TextView tv_EndTime;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.gv_image)
    MyGridView gv_image;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;

    /**
     * Opened on the "login" preferences file; only secret and state are read from it, once in
     * onCreate.
     */
    private SharedPreferences sp;
    private SugarWineImageAdapter adapter;
    /**
     * Falls back to -3 when the launching intent has no "id" extra; the same value goes to both
     * the detail and the modify request.
     */
    private int id;
    private int state;
    /**
     * Empty string when the preference is missing; sent unchanged as the "secret" parameter of the
     * save request.
     */
    private String secret;
    /**
     * Stays null until a detail response with code 200 arrives.
     */
    private SugarWineDetailBean.DataBean bean;
    private SugarWineDetailBean.DataBean.UserBean userBean;

    private int thispage = 1;
    /**
     * Tells onDateSet which field to fill: 1 for start, 2 for end. It is set right after show()
     * because the picked date only comes back later, when the user confirms.
     */
    private int tag;
    private int count = 0;

    private TimePickerDialog dialog;
    /**
     * The first factor is a long, so the product is computed in long and does not overflow int: 10
     * × 365 × 86,400,000 = 315,360,000,000 ms. Leap days are not counted.
     */
    long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
    /**
     * Renders the picked instant as year-month-day only; the time of day is dropped.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 1 means fields are locked, 2 means editing; changed only by the title's right button.
     */
    private int flag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sugar);
        // Must run after setContentView, because the binder looks up views in the window's
        // content; all @BindView fields are null until then.
        ButterKnife.bind(this);
        // The start and end time rows are TextViews, not EditTexts, so they are not locked here;
        // OnClickItem guards them with flag instead.
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", -1);
        initTitle();
        initview();
        initSelectTime();
        getSugarWineData();
    }


    /**
     * Sets both focus flags to false on each of the five EditTexts so they show text but cannot be
     * typed into while flag is 1.
     */
    private void initview() {

        tv_Name.setFocusable(false);//设置不能获取焦点，
        tv_Name.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_host.setFocusable(false);//设置不能获取焦点，
        tv_host.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_loc.setFocusable(false);//设置不能获取焦点，
        tv_loc.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_contactMethod.setFocusable(false);//设置不能获取焦点，
        tv_contactMethod.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_content.setFocusable(false);//设置不能获取焦点，
        tv_content.setFocusableInTouchMode(false);//设置不能聚焦模式

    }

    private void initTitle() {
        title.setTitle("修改糖酒会");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode happens before saveEditSugar runs. If validation stops the
                // save, the screen still returns to read-only and the typed text stays.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    saveEditSugar();
                    flag = 1;
                }

            }
        });
    }

    /**
     * The range is fixed when onCreate runs: from now to now plus tenYears. The wheel starts at
     * today, not at the date already shown. Dates before the screen opened cannot be picked.
     */
    private void initSelectTime() {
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

    /**
     * In read-only mode (flag 1) a tap on either row does nothing.
     */
    @OnClick({R.id.layout_startTime, R.id.layout_endTime})
    public void OnClickItem(View view) {

        switch (view.getId()) {
            case R.id.layout_startTime:

                if (flag == 2) {
                    selectTime();
                    tag = 1;
                } else {

                }
                break;
            case R.id.layout_endTime:

                if (flag == 2) {
                    selectTime();
                    tag = 2;
                } else {

                }

                break;
        }
    }

    private void selectTime() {
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }


    /**
     * If tag was never set (0), the picked date is dropped.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String timeStr = getDateToString(millseconds);

        if (tag == 1) {
            tv_StartTime.setText(timeStr);
        } else if (tag == 2) {
            tv_EndTime.setText(timeStr);
        }
    }


    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Each requestFocus takes focus from the previous field, so tv_content, the last one, ends up
     * holding it.
     */
    private void editState() {

        tv_Name.setFocusableInTouchMode(true);
        tv_Name.setFocusable(true);
        tv_Name.requestFocus();

        tv_host.setFocusableInTouchMode(true);
        tv_host.setFocusable(true);
        tv_host.requestFocus();

        tv_loc.setFocusableInTouchMode(true);
        tv_loc.setFocusable(true);
        tv_loc.requestFocus();

        tv_contactMethod.setFocusableInTouchMode(true);
        tv_contactMethod.setFocusable(true);
        tv_contactMethod.requestFocus();

        tv_content.setFocusableInTouchMode(true);
        tv_content.setFocusable(true);
        tv_content.requestFocus();
    }

    /**
     * Restores the same locked state that initview sets.
     */
    private void completeState() {

        tv_Name.setFocusable(false);//设置不能获取焦点，
        tv_Name.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_host.setFocusable(false);//设置不能获取焦点，
        tv_host.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_loc.setFocusable(false);//设置不能获取焦点，
        tv_loc.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_contactMethod.setFocusable(false);//设置不能获取焦点，
        tv_contactMethod.setFocusableInTouchMode(false);//设置不能聚焦模式

        tv_content.setFocusable(false);//设置不能获取焦点，
        tv_content.setFocusableInTouchMode(false);//设置不能聚焦模式

    }


    /**
     * The request is asynchronous. Only a non-null body with code 200 fills the screen; any other
     * reply or a network failure leaves the fields empty.
     */
    private void getSugarWineData() {

        Http.getApi().getSugarWineDetail(id).enqueue(new Callback<SugarWineDetailBean>() {
            @Override
            public void onResponse(Call<SugarWineDetailBean> call, Response<SugarWineDetailBean> response) {
                Log.e("糖酒会详情", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {

                    userBean = response.body().getData().getUser();
                    Picasso.with(context).load("https://oss.example/" + userBean.getImg())
                            .placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());

                    // This local shadows the state field read from preferences; the badge logic
                    // uses the user's state from the response.
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    // State "2" with jf "1" shows the year text, e.g. year 3 becomes "3年". State
                    // "2" with jf "0" shows the highlighted icon. State "2" with any other jf
                    // leaves both views as they were. Any other state shows the plain icon.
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

                    // A null or empty address hides the line instead of showing blank text.
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvAddress.setVisibility(View.GONE);
                    } else {
                        tvAddress.setText(userBean.getAddress());
                    }


                    bean = response.body().getData();
                    tv_Name.setText(bean.getName());
                    tv_host.setText(bean.getContractor());
                    tv_loc.setText(bean.getAddress());
                    tv_contactMethod.setText(bean.getPhone());
                    tv_StartTime.setText(bean.getTime());
                    tv_EndTime.setText(bean.getEndtime());
                    tv_content.setText(bean.getContext());


                    // setFlags replaces every paint flag with the underline alone, so
                    // anti-aliasing is switched back on in the next line.
                    tv_contactMethod.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_contactMethod.getPaint().setAntiAlias(true);
                    tv_contactMethod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Reads the text at tap time, so an edited number is the one dialled.
                            Uri data = Uri.parse("tel:" + tv_contactMethod.getText().toString());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                    // Kept final so the item listener can pass the whole list along with the
                    // tapped position to the big-image screen.
                    final List<String> source = bean.getImageList();
                    adapter = new SugarWineImageAdapter(context);
                    adapter.refresh(source);
                    gv_image.setAdapter(adapter);

                    gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(context, SugarDetailBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);

                        }
                    });

                }

            }

            @Override
            public void onFailure(Call<SugarWineDetailBean> call, Throwable t) {

            }
        });
    }

    /**
     * Checks run in field order. The first empty field shows its toast and returns without a
     * request. Only emptiness is tested, so text made only of spaces passes.
     */
    private void saveEditSugar() {

        String name = tv_Name.getText().toString();
        String address = tv_loc.getText().toString();
        String startTime = tv_StartTime.getText().toString();
        String endTime = tv_EndTime.getText().toString();
        String contractor = tv_host.getText().toString();
        String phone = tv_contactMethod.getText().toString();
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

        // Request keys differ from field names: start time goes as "time", end time as "endtime",
        // content as "context". id is sent as an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("address", address);
        params.put("time", startTime);
        params.put("endtime", endTime);
        params.put("contractor", contractor);
        params.put("phone", phone);
        params.put("context", content);
        params.put("secret", secret);
        params.put("id", id);


        Http.getApi().modifySugar(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("修改糖酒会", response.toString());
                // Only code 200 closes the screen. Any other reply keeps the screen open, already
                // back in read-only mode.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // String.valueOf turns a null message into "null" instead of failing inside Log.e.
                Log.e("修改失败", String.valueOf(t.getMessage()));
            }
        });


    }
}
