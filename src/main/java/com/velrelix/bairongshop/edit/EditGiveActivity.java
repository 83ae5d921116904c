/*
 * Shows one supply listing, chosen by the "id" intent extra, and lets the user edit and resubmit
 * it. onCreate reads the login secret from shared preferences and sets up the title bar and the
 * read-only fields. getGiveDetail then fetches the listing and fills the seller header, the text
 * fields and the image grid. The title's right button toggles flag: the first tap makes the fields
 * editable, and the second locks them again and calls saveEditGive. saveEditGive validates the
 * text and posts it with id and secret, and a successful save returns RESULT_OK and closes the
 * screen.
 */
package com.velrelix.bairongshop.edit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.velrelix.bairongshop.activity.GiveDetailBigImgActivity;
import com.velrelix.bairongshop.activity.InputActivity;
import com.velrelix.bairongshop.adapter.GiveDetailImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.GiveDetailBean;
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

public class EditGiveActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_goodName)
    EditText tv_goodName;
    @BindView(R.id.tv_vender)
    EditText tv_vender;
    @BindView(R.id.tv_year)
    EditText tv_year;
    @BindView(R.id.tv_degree)
    EditText tv_degree;
    @BindView(R.id.tv_goodStand)
    EditText tv_goodStand;
    @BindView(R.id.tv_num)
    EditText tv_num;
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

    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.layout_stand)
    LinearLayout layoutStand;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;


    private int id;
    private GiveDetailImageAdapter adapter;
    private GiveDetailBean.DataBean.UserBean userBean;
    private GiveDetailBean.DataBean bean;
    /**
     * Only the right title button reads this, and each tap flips it between 1 and 2.
     */
    private int flag = 1;   //1是点击编辑，2是点击完成
    private SharedPreferences sp;
    private String secret;
    private int state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_give);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // -3 is the fallback when the caller sent no "id", and it is passed as-is to both the
        // detail and the modify request.
        id = intent.getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // secret is added to every modify request sent by saveEditGive.
        secret = sp.getString("secret", "");
        state = sp.getInt("state", 0);
        // initview locks the fields before getGiveDetail fills them. The request is asynchronous,
        // so the views stay empty until the response arrives.
        initTitle();
        initview();
        getGiveDetail();
    }

    private void initTitle() {
        title.setTitle("修改供应");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditGiveActivity.this.finish();
            }
        });
        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flag 1 the button switches to edit mode and is relabelled. With flag 2 it
                // locks the fields and tries to save. The flag returns to 1 even when saveEditGive
                // rejects the input, so the user taps 编辑 again to correct it.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    saveEditGive();
                    flag = 1;
                }
            }
        });
    }

    /**
     * Each field needs both focus flags enabled before it accepts keyboard input again.
     * requestFocus runs on each field in turn, so tv_phone, the last one, ends up holding focus.
     */
    private void editState() {
        tv_goodName.setFocusableInTouchMode(true);
        tv_goodName.setFocusable(true);
        tv_goodName.requestFocus();
        tv_vender.setFocusableInTouchMode(true);
        tv_vender.setFocusable(true);
        tv_vender.requestFocus();
        tv_year.setFocusableInTouchMode(true);
        tv_year.setFocusable(true);
        tv_year.requestFocus();
        tv_degree.setFocusableInTouchMode(true);
        tv_degree.setFocusable(true);
        tv_degree.requestFocus();
        tv_goodStand.setFocusableInTouchMode(true);
        tv_goodStand.setFocusable(true);
        tv_goodStand.requestFocus();
        tv_num.setFocusableInTouchMode(true);
        tv_num.setFocusable(true);
        tv_num.requestFocus();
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
     * Reverses editState so no field can take focus or input. Text already typed stays in the
     * views for saveEditGive to read.
     */
    private void completeState() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_year.setFocusable(false);
        tv_year.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_num.setFocusable(false);
        tv_num.setFocusableInTouchMode(false);
        tv_Price.setFocusable(false);
        tv_Price.setFocusableInTouchMode(false);
        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
    }

    private void initview() {
        //关闭输入功能
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_year.setFocusable(false);
        tv_year.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_num.setFocusable(false);
        tv_num.setFocusableInTouchMode(false);
        tv_Price.setFocusable(false);
        tv_Price.setFocusableInTouchMode(false);
        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);

        // Passes every change to the contact name through InputActivity.stringFilter1 and rewrites
        // the field only when the result differs. setText resets the cursor, so setSelection moves
        // it back to the end of the filtered text.
        tv_person.addTextChangedListener(new TextWatcher() {
            String filtered;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = tv_person.getText().toString();
                filtered = InputActivity.stringFilter1(input.toString());
                if (!input.equals(filtered)) {
                    tv_person.setText(filtered);
                    tv_person.setSelection(filtered.length());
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

            @Override
            public void afterTextChanged(Editable s) {
                // Scans the spec text and deletes, directly in the Editable, characters it finds
                // in the range 0x4E00–0x9FFF. Characters outside that range, such as digits and
                // Latin letters, are kept.
                if (s.length() > 0) {   //内容不为空
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (((c >= 0x4E00) && (c <= 0x9FFF))) {   //中文字符
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });


    }


    private void getGiveDetail() {
        // The loading dialog is closed in both onResponse and onFailure, so it does not outlive
        // the request.
        showDialog(context, "加载中...");
        Http.getApi().getGiveDetail(id).enqueue(new Callback<GiveDetailBean>() {
            @Override
            public void onResponse(Call<GiveDetailBean> call, Response<GiveDetailBean> response) {
                Log.e("供应详情", response.toString());
                closeDialog();
                // A null body or a code other than 200 leaves every view as initialised and shows
                // no message.
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();
                    // The location line is hidden when the seller's address is null or empty.
                    if (userBean.getAddress() == null || userBean.getAddress().equals("")) {
                        tvLoc.setVisibility(View.GONE);
                    } else {
                        tvLoc.setText(userBean.getAddress());
                    }
                    // The avatar path from the response is appended to a fixed host.
                    // CircleTransform crops the image to a circle, and the placeholder shows until
                    // it loads.
                    Picasso.with(context).load("https://images.example/" + userBean.getImg())
                            .placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());

                    // This local state is the seller's state from the response and hides the field
                    // read from preferences. State "2" with jf "1" shows the year text, for
                    // example "3年" for year 3. State "2" with jf "0" shows the highlighted approve
                    // icon, and any other state shows the plain icon. State "2" with any other jf
                    // leaves both views' visibility unchanged.
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    if (state.equals("2")) {    //审核通过
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);   //隐藏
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

                    bean = response.body().getData();
                    tv_goodName.setText(bean.getGoodsName());
                    tv_vender.setText(bean.getProductHome());
                    tv_year.setText(bean.getYear());
                    tv_degree.setText(bean.getDegree());
                    // A null price becomes an empty field, which saveEditGive rejects with 价格不能为空
                    // until the user enters one.
                    if (bean.getPrice() == null) {
                        tv_Price.setText("");
                    } else {
                        tv_Price.setText(bean.getPrice());
                    }
                    tv_num.setText(bean.getNum());
                    tv_goodStand.setText(bean.getFormat());
                    tv_person.setText(bean.getContacts());
                    tv_phone.setText(bean.getPhone());
                    // setFlags replaces all paint flags with the underline flag alone, so
                    // anti-aliasing has to be switched back on right after.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tv_phone.getPaint().setAntiAlias(true);//抗锯齿


                    // source is final so the click listener can hand the same list to the
                    // full-screen viewer. The cast to Serializable succeeds only if the list's
                    // runtime class implements it.
                    final List source = bean.getImageList();
                    adapter = new GiveDetailImageAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);

                    //点击大图
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Starts GiveDetailBigImgActivity with the whole image list as "urls"
                            // and the tapped index as "position".
                            Intent intent = new Intent(context, GiveDetailBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<GiveDetailBean> call, Throwable t) {
                // A network failure only shows a toast, and the fields stay empty and locked.
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败，请检查网络");
            }
        });
    }


    /**
     * Reads all nine fields, then checks them in order: name, degree and price present, phone
     * present, then phone accepted by RegexUtils.isChinaPhoneLegal. The first failure shows its
     * toast and returns before any request is made. Vender, year, spec, quantity and contact may
     * be empty.
     */
    private void saveEditGive() {
        String goodsName = tv_goodName.getText().toString(); //	商品名称
        String productHome = tv_vender.getText().toString();
        String year = tv_year.getText().toString();
        String degree = tv_degree.getText().toString();
        String format = tv_goodStand.getText().toString();
        String num = tv_num.getText().toString();
        String price = tv_Price.getText().toString();
        String contacts = tv_person.getText().toString();
        String phone = tv_phone.getText().toString();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(degree)) {
            ToastUtils.showShortToast(context, "度数不能为空");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShortToast(context, "价格不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(context, "电话不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }


        // Every value is sent as a string. id is converted with id + "", so the fallback -3 is
        // sent as "-3".
        Map map = new HashMap();
        map.put("price", price);
        map.put("goodsName", goodsName);    //	商品名称
        map.put("productHome", productHome);
        map.put("year", year);
        map.put("degree", degree);
        map.put("format", format);
        map.put("phone", phone);
        map.put("num", num);
        map.put("id", id + "");
        map.put("contacts", contacts);
        map.put("secret", secret);
        Http.getApi().modifyGive(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("修改供应结果", response.toString());
                // On success the caller receives RESULT_OK and the screen closes. A null body or a
                // non-200 code shows nothing and keeps the screen open in read-only mode.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A transport failure leaves the edited text in place, so tapping 编辑 and then 完成
                // sends it again.
                ToastUtils.showShortToast(context, "修改失败，请检查网络");
            }
        });
    }


}
