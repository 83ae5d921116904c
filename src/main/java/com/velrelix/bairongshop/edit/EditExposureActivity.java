/*
 * Shows one exposure record, fetched by the id passed in the launching Intent, and lets the user
 * edit and resubmit its reported-person fields. onCreate reads the id and the stored secret, sets
 * up the title bar, and locks the text fields. getExposureDetail then loads the record and fills
 * the avatar, certification badge, location, text fields and image grid. The right title button
 * toggles flag between 1 and 2: the first tap unlocks the five EditTexts, and the second locks
 * them and calls saveEditExposure, which validates the input and posts it with secret and id. On a
 * 200 reply the activity returns RESULT_OK and finishes.
 */
package com.velrelix.bairongshop.edit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.ExposureBigImgActivity;
import com.velrelix.bairongshop.activity.InputActivity;
import com.velrelix.bairongshop.adapter.ExposureImagAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ExposureDetailBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditExposureActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_reportName)
    EditText tv_reportName;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_idCard)
    EditText tv_idCard;
    @BindView(R.id.tv_wechat)
    EditText tv_wechat;
    @BindView(R.id.tv_reason)
    EditText tv_reason;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    /**
     * Title-button mode: 1 means the fields are read-only and the button reads 编辑; 2 means editing
     * is on and the button reads 完成. Only the right-button listener changes it.
     */
    private int flag = 1;
    private ExposureImagAdapter adapter;
    private SharedPreferences sp;
    /**
     * Read from the login preferences in onCreate and sent with every save request; it is an empty
     * string when nothing is stored.
     */
    private String secret ;
    /**
     * User part of the loaded record, used for the avatar, name, certification badge and location;
     * null until getExposureDetail gets a 200 reply.
     */
    private ExposureDetailBean.DataBean.UserBean userBean;
    /**
     * The loaded record whose name, phone, idcard, wechat, reason and image list fill the form;
     * null until a 200 reply arrives.
     */
    private ExposureDetailBean.DataBean bean;
    /**
     * Record id from the Intent extra "id", or -3 when the extra is absent; the same value is used
     * to load the record and to save it.
     */
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exposure);
        // Binding must run before initTitle and initview, because both touch the bound views.
        ButterKnife.bind(this);
         id = getIntent().getIntExtra("id",-3);
        sp = getSharedPreferences("login",Context.MODE_PRIVATE);
        secret = sp.getString("secret","");
        initTitle();
        // initview runs before the load, so the text filled in by getExposureDetail starts out
        // read-only.
        initview();
        getExposureDetail();
    }

    /**
     * Makes all five text fields non-focusable, so they show text but cannot be edited until
     * editState runs, and attaches a filter to the name field.
     */
    private void initview() {
        tv_reportName.setFocusable(false);
        tv_reportName.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
        tv_idCard.setFocusable(false);
        tv_idCard.setFocusableInTouchMode(false);
        tv_wechat.setFocusable(false);
        tv_wechat.setFocusableInTouchMode(false);
        tv_reason.setFocusable(false);
        tv_reason.setFocusableInTouchMode(false);
        tv_reportName.addTextChangedListener(new TextWatcher() {
            String str;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs stringFilter1 on the whole name at every change; when the filter alters it,
                // the result is written back and the cursor is moved to the end. The setText call
                // re-enters this method, and the loop stops once stringFilter1 leaves the text
                // unchanged.
                String name = tv_reportName.getText().toString();
                str = InputActivity.stringFilter1(name.toString());
                if (!name.equals(str)) {
                    tv_reportName.setText(str);
                    tv_reportName.setSelection(str.length());
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitle() {
        title.setTitle("修改曝光台");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditExposureActivity.this.finish();
            }
        });
        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap (flag 1) unlocks the fields and switches the label to 完成; the
                // second tap (flag 2) locks them and submits.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag ==2) {
                    title.setRightTextButton("编辑");
                    // The fields are locked before saveEditExposure reads them, so typing cannot
                    // continue during the request.
                    completeState();
                    saveEditExposure();
                    // flag returns to 1 even when saveEditExposure rejects the input. The fields then
                    // stay read-only until 编辑 is tapped again.
                    flag = 1;
                }
            }
        });
    }

    //编辑修改数据
    private void editState() {
        // Each requestFocus call moves focus to the next field, so tv_reason holds focus once this
        // finishes, while all five fields stay editable.
        tv_reportName.setFocusableInTouchMode(true);
        tv_reportName.setFocusable(true);
        tv_reportName.requestFocus();
        tv_phone.setFocusableInTouchMode(true);
        tv_phone.setFocusable(true);
        tv_phone.requestFocus();
        tv_idCard.setFocusableInTouchMode(true);
        tv_idCard.setFocusable(true);
        tv_idCard.requestFocus();
        tv_wechat.setFocusableInTouchMode(true);
        tv_wechat.setFocusable(true);
        tv_wechat.requestFocus();
        tv_reason.setFocusableInTouchMode(true);
        tv_reason.setFocusable(true);
        tv_reason.requestFocus();
    }

    /**
     * Undoes editState and restores the same locked state that initview sets at start-up.
     */
    private void completeState() {
        tv_reportName.setFocusable(false);
        tv_reportName.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
        tv_idCard.setFocusable(false);
        tv_idCard.setFocusableInTouchMode(false);
        tv_wechat.setFocusable(false);
        tv_wechat.setFocusableInTouchMode(false);
        tv_reason.setFocusable(false);
        tv_reason.setFocusableInTouchMode(false);
    }

    //获取曝光台详情数据
    private void getExposureDetail() {
        // The loading dialog is closed in both onResponse and onFailure, so it never stays up
        // after the call ends.
        showDialog(context,"加载中...");
        Http.getApi().getExposureDetail(id).enqueue(new Callback<ExposureDetailBean>() {
            @Override
            public void onResponse(Call<ExposureDetailBean> call, Response<ExposureDetailBean> response) {
                closeDialog();
               // A null body or any code other than 200 leaves the screen empty and shows no
               // message; only transport failures reach onFailure and its toast.
               if (response.body() != null && response.body().getCode() == 200) {
                   userBean = response.body().getData().getUser();
                   bean = response.body().getData();
                   Picasso.with(context)
                           .load("https://oss.example/" + userBean.getImg())
                           .transform(new CircleTransform())
                           .placeholder(R.mipmap.wddp_img_mrtx)
                           .into(iv_avail);
                   tv_username.setText(userBean.getName());
                   // Badge choice: state "2" with jf "1" hides the icon and shows the year
                   // followed by 年; state "2" with jf "0" shows the line_icon_approve_hig icon;
                   // any other state shows line_icon_approve_nor. With state "2" and any other jf,
                   // both views keep their layout visibility.
                   String state = userBean.getState();
                   String jf = userBean.getJf();
                   if(state.equals("2")){
                       if (jf.equals("1")) {
                           ivCertificateState.setVisibility(View.GONE);
                           tvCetifyYear.setVisibility(View.VISIBLE);
                           tvCetifyYear.setText(userBean.getYear() + "年");
                       } else if (jf.equals("0")) {
                           ivCertificateState.setVisibility(View.VISIBLE);
                           tvCetifyYear.setVisibility(View.GONE);
                           ivCertificateState.setImageResource(R.mipmap.line_icon_approve_hig);
                       }
                   }else {
                       tvCetifyYear.setVisibility(View.GONE);
                       ivCertificateState.setVisibility(View.VISIBLE);
                       ivCertificateState.setImageResource(R.mipmap.line_icon_approve_nor);
                   }
                   // A null or empty address hides the location view instead of showing blank
                   // text.
                   if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
                       tvLoc.setText(userBean.getAddress());
                   }else {
                       tvLoc.setVisibility(View.GONE);
                   }
                   // Setting the name here also fires the name watcher, so the loaded name passes
                   // through stringFilter1 as well.
                   tv_reportName.setText(bean.getName());
                   tv_phone.setText(bean.getPhone());
                   tv_idCard.setText(bean.getIdcard());
                   tv_wechat.setText(bean.getWechat());
                   tv_reason.setText(bean.getReason());
                   // The list is kept final so the click listener can send the same list, as a
                   // Serializable extra, to ExposureBigImgActivity together with the tapped
                   // position.
                   final List<String> source = bean.getImageList();
                   adapter = new ExposureImagAdapter(context);
                   adapter.refresh(source);
                   gv_image_list.setAdapter(adapter);
                   gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                           Intent i = new Intent(context, ExposureBigImgActivity.class);
                           i.putExtra("urls", (Serializable) source);
                           i.putExtra("position", position);
                           startActivity(i);
                       }
                   });
               }
            }

            @Override
            public void onFailure(Call<ExposureDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    //保存修改后信息
    private void saveEditExposure() {
        // Checks run in this order: name empty, phone empty, phone format, wechat empty, id card
        // empty, id card format, reason empty. The first failure shows its toast and returns
        // without sending a request. For example, an empty name together with a bad phone number
        // shows only 被举报人姓名不能为空.
        String reportName = tv_reportName.getText().toString();
        String phone = tv_phone.getText().toString();
        String wechat = tv_wechat.getText().toString();
        String idCard = tv_idCard.getText().toString();
        String reason = tv_reason.getText().toString();


        if (TextUtils.isEmpty(reportName)) {
            ToastUtils.showShortToast(context, "被举报人姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "电话不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context,"手机号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(wechat)) {
            ToastUtils.showShortToast(context,"微信号不能为空");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast(context,"身份证号不能为空");
            return;
        }

        if (!RegexUtils.isLegalId(idCard)) {
            ToastUtils.showShortToast(context,"身份证号格式错误");
            return;
        }

        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShortToast(context,"曝光原因不能为空");
            return;
        }
        // The request body holds the five field values as strings, plus secret and the id as an
        // Integer.
        Map<String,Object> params = new HashMap<>();
        params.put("name",reportName);
        params.put("phone",phone);
        params.put("wechat",wechat);
        params.put("idcard",idCard);
        params.put("reason",reason);
        params.put("secret",secret);
        params.put("id",id);
        Http.getApi().modifyExposure(params).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Only a 200 code closes the screen with RESULT_OK; a null body or another code
                // only logs the response and leaves the activity open.
                Log.e("修改曝光台结果",response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context,"修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // Reached only when the request itself fails; a server reply with an error code
                // goes to onResponse instead.
                ToastUtils.showShortToast(context, "修改失败");
            }
        });
    }
}
