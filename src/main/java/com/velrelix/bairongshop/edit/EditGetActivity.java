/*
 * Shows one purchase request, loaded by the id passed in the intent, and lets the user change and
 * resubmit it. onCreate binds the views, reads the id and the stored secret, sets up the title bar
 * and locks the seven EditTexts. It then starts the detail request that fills those fields. The
 * title's right button toggles modes through the flag field: the first tap unlocks the fields, and
 * the second locks them again and sends the edited values. A click on the phone field opens the
 * dialer, and a click on an image opens the large-image screen at that position.
 */
package com.velrelix.bairongshop.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.activity.GetDetailBigImgActivity;
import com.velrelix.bairongshop.activity.InputActivity;
import com.velrelix.bairongshop.adapter.GetDetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.GetDetailBean;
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

public class EditGetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_goodName)
    EditText tv_goodName;
    private SharedPreferences sp;
    @BindView(R.id.tv_vender)
    EditText tv_vender;
    @BindView(R.id.tv_degree)
    EditText tv_degree;
    @BindView(R.id.tv_goodStand)
    EditText tv_goodStand;
    @BindView(R.id.tv_Price)
    EditText tv_Price;
    @BindView(R.id.tv_person)
    EditText tv_person;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.layout_stand)
    LinearLayout layoutStand;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;
    /**
     * Request id from the "id" extra, or -3 when the extra is absent; the same value is used both
     * to load the detail and in the save request.
     */
    private int id;
    /**
     * Secret read from the "login" preferences, or an empty string when none is stored; it is sent
     * only with the save request.
     */
    private String secret;
    private int thispage = 1;
    private int count = 0;
    /**
     * Set only when the detail response has code 200; it stays null otherwise.
     */
    private GetDetailBean.DataBean bean;
    private GetDetailImageAdapter adapter;
    /**
     * 1 means view mode, where the right button shows the edit label; 2 means edit mode. Only the
     * title's right-button listener changes it.
     */
    private int flag = 1;
    private GetDetailBean.DataBean.UserBean userBean;
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_get);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // A missing extra gives -3, which is then sent to the server unchanged.
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", -1);
        // The title and the field locking are set up before the request starts, so the screen is
        // already in view mode when the data arrives.
        intitTitle();
        initview();
        getGetDetail();
    }

    /**
     * Starts all seven EditTexts unfocusable, so they act as read-only text until editState runs.
     * It also installs two text filters, which run both on user typing and on the setText calls
     * that fill the fields from the server.
     */
    private void initview() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_Price.setFocusable(false);
        tv_Price.setFocusableInTouchMode(false);
        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
        // Passes the person text through InputActivity.stringFilter1 on every change.
        tv_person.addTextChangedListener(new TextWatcher() {
            String str;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newstr = tv_person.getText().toString();
                str = InputActivity.stringFilter1(newstr.toString());
                // The text is replaced only when the filter changed it. This keeps the setText
                // call, which re-enters this watcher, from running on unchanged text.
                if (!newstr.equals(str)) {
                    tv_person.setText(str);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // filtered text.
                    tv_person.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_goodStand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes characters whose code unit falls in 0x4E00 to 0x9FFF (the CJK Unified
            // Ideographs block) from the format field. For example, "A中B" keeps 'A' at i=0,
            // deletes '中' at i=1, and stops at i=2 on the two-character "AB".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char charx = s.charAt(i);
                        if (charx >= 0x4e00 && charx <= 0X9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }

        });
    }

    /**
     * Fills the screen from the server. A null body or any code other than 200 leaves all fields
     * empty; only the loading dialog is closed. A network failure shows a toast and closes the screen.
     */
    private void getGetDetail() {
        // The dialog is closed at the start of both callbacks, whatever the outcome.
        showDialog(context, "加载中...");
        Http.getApi().getGetDetail(id).enqueue(new Callback<GetDetailBean>() {
            @Override
            public void onResponse(Call<GetDetailBean> call, Response<GetDetailBean> response) {
                closeDialog();
                Log.e("求购详情", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();
                    // The location row is hidden when the address is null or empty; otherwise it
                    // shows the address.
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvLoc.setVisibility(View.GONE);
                    } else {
                        tvLoc.setText(userBean.getAddress());
                    }
                    // The avatar URL is the fixed base plus the user's img value. The placeholder
                    // shows until the image loads, and CircleTransform crops it round.
                    Picasso.with(context)
                            .load("https://img.example/" + userBean.getImg()).placeholder(R.mipmap.wddp_img_mrtx)
                            .transform(new CircleTransform())
                            .into(iv_avail);
                    tv_username.setText(userBean.getName());
                    bean = response.body().getData();
                    tv_goodName.setText(bean.getName());
                    tv_vender.setText(bean.getProductHome());
                    tv_degree.setText(String.valueOf(bean.getDegree()));
                    // Certification display: with state "2", a jf of "1" shows "<year>年" instead
                    // of the icon, and a jf of "0" shows the approved icon instead of the year.
                    // With state "2" and any other jf, neither view is touched. Any state other
                    // than "2" shows the plain icon.
                    String userState = userBean.getState();
                    String jf = userBean.getJf();
                    if (userState.equals("2")) {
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
                    tv_Price.setText(bean.getPrice());
                    tv_goodStand.setText(bean.getFormat());
                    tv_person.setText(bean.getPerson());
                    tv_phone.setText(bean.getPhone());
                    // The underline marks the phone number as clickable, since onClick dials it.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_phone.getPaint().setAntiAlias(true);
                    // Kept in a final local so the click listener below passes this same list to
                    // the big-image screen.
                    final List source = bean.getImageList();
                    adapter = new GetDetailImageAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, GetDetailBigImgActivity.class);
                            // The list goes in as a Serializable extra, so its runtime type must
                            // implement Serializable or this cast throws.
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<GetDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
                // A network failure closes the screen, because there is nothing to edit.
                finish();
            }
        });
    }


    /**
     * Sets the title bar: the left button closes the screen, and the right text button drives the
     * view and edit toggle.
     */
    private void intitTitle() {
        title.setTitle("修改求购");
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
                // flag 1 means "Edit" was tapped: the label changes to "完成", the fields unlock,
                // and flag becomes 2.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    // Fields are locked before saveEditGet validates. So if validation fails, the
                    // fields stay locked and flag returns to 1, and the user taps Edit again to
                    // correct them.
                    completeState();
                    saveEditGet();
                    flag = 1;
                }
            }
        });
    }

    /**
     * Makes all seven fields focusable. Each one requests focus in turn, so tv_phone, requested
     * last, ends up holding it.
     */
    private void editState() {
        tv_goodName.setFocusableInTouchMode(true);
        tv_goodName.setFocusable(true);
        tv_goodName.requestFocus();

        tv_vender.setFocusableInTouchMode(true);
        tv_vender.setFocusable(true);
        tv_vender.requestFocus();

        tv_degree.setFocusableInTouchMode(true);
        tv_degree.setFocusable(true);
        tv_degree.requestFocus();

        tv_goodStand.setFocusableInTouchMode(true);
        tv_goodStand.setFocusable(true);
        tv_goodStand.requestFocus();

        tv_Price.setFocusableInTouchMode(true);
        tv_Price.setFocusable(true);
        tv_Price.requestFocus();

        tv_person.setFocusableInTouchMode(true);
        tv_person.setFocusable(true);
        tv_person.requestFocus();

        tv_phone.setFocusableInTouchMode(true);
        tv_phone.setFocusable(true);
        tv_phone.requestFocus();

    }

    /**
     * Returns the fields to the same locked state initview sets.
     */
    private void completeState() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);

        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);

        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);

        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);

        tv_Price.setFocusable(false);
        tv_Price.setFocusableInTouchMode(false);

        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);

        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
    }

    /**
     * Only tv_phone registers this listener. It opens the dialer with the field's current text in
     * both view and edit mode, and does not place the call.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tv_phone.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Reads all seven fields and validates in a fixed order: name, degree, then phone empty, then
     * phone format. The first failure shows a toast and returns without sending anything.
     */
    private void saveEditGet() {
        String goodName = tv_goodName.getText().toString();
        String vender = tv_vender.getText().toString();
        String goodStand = tv_goodStand.getText().toString();
        String Price = tv_Price.getText().toString();
        String person = tv_person.getText().toString();
        String phone = tv_phone.getText().toString();
        String degree = tv_degree.getText().toString();
        if (TextUtils.isEmpty(goodName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "电话不能为空");
            return;
        }
        // A non-empty phone must also pass RegexUtils.isChinaPhoneLegal.
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }

        // The request carries the edited text values plus the stored secret and the id from the
        // intent, which identifies the record being changed.
        Map<String, Object> map = new HashMap();
        map.put("price", Price);
        map.put("name", goodName);
        map.put("productHome", vender);
        map.put("format", goodStand);
        map.put("phone", phone);
        map.put("person", person);
        map.put("secret", secret);
        map.put("degree", degree);
        map.put("id", id);

        Http.getApi().modifyGet(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("修改结果", response.toString());
                // Only code 200 closes the screen, with RESULT_OK. Any other code shows a failure
                // toast and keeps the screen open.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    EditGetActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShortToast(context, "修改失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "修改失败");

            }
        });

    }
}
