/*
 * Shows one clearance listing, fetched by the id passed in the intent, and lets the user edit and
 * resubmit it. onCreate reads the id and the login preferences, builds the title bar, locks every
 * text field and then calls getClearDetail, which fills the seller header, the fields and the
 * image grid. The title bar's right button toggles flag between 1 (read-only) and 2 (editing): the
 * first press unlocks the fields and the second locks them and calls saveEditClear. saveEditClear
 * validates the fields, posts them to modifyClear, and on code 200 returns RESULT_OK and finishes.
 * Tapping the phone field opens the dialer.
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
import com.velrelix.bairongshop.activity.ClearBigImageActivity;
import com.velrelix.bairongshop.adapter.ClearCangImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.ClearCangDetailBean;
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

public class EditClearActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_goodName)
    EditText tv_goodName;
    @BindView(R.id.tv_goodStand)
    EditText tv_goodStand;
    @BindView(R.id.tv_PrePrice)
    EditText tv_PrePrice;
    @BindView(R.id.tv_ClearPrice)
    EditText tv_ClearPrice;
    @BindView(R.id.tv_pure_content)
    EditText tv_pure_content;
    @BindView(R.id.tv_degree)
    EditText tv_degree;
    @BindView(R.id.tv_vender)
    EditText tv_vender;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.layout_PrePrice)
    LinearLayout layoutPrePrice;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.tv_year)
    EditText tvYear;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;

    /**
     * id is the listing id from the intent extra "id", or -3 when the extra is missing; flag is 1
     * in read-only mode and 2 while editing.
     */
    private int id,flag;
    /**
     * Preferences file "login"; secret defaults to "" when absent and is sent with every modify
     * request.
     */
    private SharedPreferences sp;
    private String secret;
    /**
     * Read in onCreate; the local variable state inside the detail callback shadows this field, so
     * the certificate logic there uses the user's state, not this one.
     */
    private int state;
    /**
     * Set only after a successful detail response; until then it stays null.
     */
    private ClearCangDetailBean.DataBean bean;
    private ClearCangImageAdapter adapter;
    private int count = 0;
    private int thispage = 1;
    private ClearCangDetailBean.DataBean.UserBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clear);
        // Must run before any view field is touched, because the bound fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);

        // tv_phone is the only view that gets this activity as its click listener, so onClick
        // always refers to it.
        tv_phone.setOnClickListener(this);

        flag = 1;
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        secret = sp.getString("secret", "");
        state = sp.getInt("state", 0);

        // The title and the locked fields are set up before the request starts, so the data
        // arrives in read-only mode.
        initTitle();
        initview();

        getClearDetail();


    }

    /**
     * Makes every editable field non-focusable so it only displays text until editState unlocks
     * it, and adds a filter on the specification field.
     */
    private void initview() {

        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);

        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_PrePrice.setFocusable(false);
        tv_PrePrice.setFocusableInTouchMode(false);
        tv_ClearPrice.setFocusable(false);
        tv_ClearPrice.setFocusableInTouchMode(false);

        tvNum.setFocusable(false);
        tvNum.setFocusableInTouchMode(false);

        tvYear.setFocusable(false);
        tvYear.setFocusableInTouchMode(false);

        tv_pure_content.setFocusable(false);
        tv_pure_content.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);

        // 规格中不允许输入汉字
        tv_goodStand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    for (int i =0;i<s.length();i++){
                        char c = s.charAt(i);
                        // Checks the CJK Unified Ideographs range U+4E00 to U+9FFF; for example,
                        // "10ml瓶" becomes "10ml", while ASCII digits and letters fall below 0x4e00
                        // and are kept.
                        boolean isChinese = (c >= 0x4e00)&&(c <= 0x9fff);
                        if (isChinese){
                            s.delete(i,i+1);
                        }
                    }
                }
            }
        });

    }


    /**
     * Shows a loading dialog, and both callbacks close it; a null body or a code other than 200
     * leaves the views empty and shows no message.
     */
    private void getClearDetail() {
        showDialog(context,"加载中...");
        Http.getApi().getClearCangDetail(id).enqueue(new Callback<ClearCangDetailBean>() {
            @Override
            public void onResponse(Call<ClearCangDetailBean> call, Response<ClearCangDetailBean> response) {
                closeDialog();

                Log.e("清仓详情", response.toString());
                if (response.body() != null && response.body().getCode() == 200) {
                    userBean = response.body().getData().getUser();

                    // The avatar URL is the fixed prefix plus the user's img value, shown cropped
                    // to a circle, with the default avatar as the placeholder while it loads.
                    Picasso.with(context).load("https://static.example/" + userBean.getImg()).placeholder(R.mipmap.wddp_img_mrtx).transform(new CircleTransform()).into(iv_avail);
                    tv_username.setText(userBean.getName());

                    // The location line is hidden when the address is null or empty, so no empty
                    // row shows.
                    if (userBean.getAddress() != null && !userBean.getAddress().equals("")) {
                        tvLoc.setText(userBean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }
                    // State "2" with jf "1" shows the year text, for example "5年" when getYear
                    // returns "5"; state "2" with jf "0" shows the approved icon; any other state
                    // shows the normal icon, and state "2" with another jf leaves both views
                    // unchanged.
                    String state = userBean.getState();
                    String jf = userBean.getJf();
                    if (state.equals("2")) {
                        if (jf.equals("1")) {
                            ivCertificateState.setVisibility(View.GONE);
                            tvCetifyYear.setVisibility(View.VISIBLE);
                            tvCetifyYear.setText(userBean.getYear()+"年");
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
                    tv_goodName.setText(bean.getName());
                    tv_goodStand.setText(bean.getFormat());
                    tv_PrePrice.setText(bean.getPrePrice());
                    // The price goes through String.valueOf before setText; the other values are
                    // passed as they are.
                    tv_ClearPrice.setText(String.valueOf(bean.getPrice()));
                    tv_pure_content.setText(bean.getContent());
                    tv_degree.setText(bean.getDegree());
                    tv_vender.setText(bean.getProductHome());
                    tvYear.setText(bean.getYear());
                    tvNum.setText(bean.getNum());
                    tv_phone.setText(bean.getPhone());
                    // setFlags replaces every paint flag with underline alone, which is why
                    // anti-aliasing is switched back on in the next line.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
                    tv_phone.getPaint().setAntiAlias(true);


                    // Declared final so the click listener below can capture the same list that
                    // the grid shows.
                    final List<ClearCangDetailBean.DataBean.ImageListBean> source = bean.getImageList();


                    // A fresh adapter is built on each successful load and given the image list
                    // before it is attached to the grid.
                    adapter = new ClearCangImageAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);

                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent it = new Intent(context, ClearBigImageActivity.class);
                            // The list is cast to Serializable to travel as an extra;
                            // ClearBigImageActivity gets the whole list plus the tapped index i,
                            // so it can open at that image.
                            it.putExtra("urls", (Serializable) source);
                            it.putExtra("position", i);
                            startActivity(it);
                        }
                    });

                }


            }

            // Runs on network or parsing failure only; a reply with a non-200 code goes to
            // onResponse.
            @Override
            public void onFailure(Call<ClearCangDetailBean> call, Throwable t) {
                closeDialog();
                ToastUtils.showShortToast(context, "加载失败");
            }
        });
    }

    private void initTitle() {
        title.setTitle("修改清仓");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        // With flag 1, the button text becomes "完成" and the fields unlock; with flag 2, it goes
        // back to "编辑", the fields lock and the save is attempted.
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // completeState runs before saveEditClear, so the fields lock even when validation
                // fails. The user must press Edit again to correct them.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    saveEditClear();
                    flag = 1;
                }
            }
        });
    }

    /**
     * Each field requests focus in turn, so the last one, tv_phone, ends up holding focus.
     */
    private void editState() {

        tv_goodName.setFocusableInTouchMode(true);
        tv_goodName.setFocusable(true);
        tv_goodName.requestFocus();

        tv_goodStand.setFocusableInTouchMode(true);
        tv_goodStand.setFocusable(true);
        tv_goodStand.requestFocus();

        tv_PrePrice.setFocusableInTouchMode(true);
        tv_PrePrice.setFocusable(true);
        tv_PrePrice.requestFocus();

        tvNum.setFocusableInTouchMode(true);
        tvNum.setFocusable(true);
        tvNum.requestFocus();

        tvYear.setFocusableInTouchMode(true);
        tvYear.setFocusable(true);
        tvYear.requestFocus();

        tv_ClearPrice.setFocusableInTouchMode(true);
        tv_ClearPrice.setFocusable(true);
        tv_ClearPrice.requestFocus();
        tv_pure_content.setFocusableInTouchMode(true);
        tv_pure_content.setFocusable(true);
        tv_pure_content.requestFocus();
        tv_degree.setFocusableInTouchMode(true);
        tv_degree.setFocusable(true);
        tv_degree.requestFocus();
        tv_vender.setFocusableInTouchMode(true);
        tv_vender.setFocusable(true);
        tv_vender.requestFocus();
        tv_phone.setFocusableInTouchMode(true);
        tv_phone.setFocusable(true);
        tv_phone.requestFocus();
    }

    /**
     * Repeats the locking done in initview, without adding the specification watcher again.
     */
    private void completeState() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);

        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_PrePrice.setFocusable(false);
        tv_PrePrice.setFocusableInTouchMode(false);
        tv_ClearPrice.setFocusable(false);
        tv_ClearPrice.setFocusableInTouchMode(false);

        tvNum.setFocusable(false);
        tvNum.setFocusableInTouchMode(false);

        tvYear.setFocusable(false);
        tvYear.setFocusableInTouchMode(false);

        tv_pure_content.setFocusable(false);
        tv_pure_content.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
    }

    /**
     * Reads every field, then stops at the first failed check with a toast and no request: a name,
     * a clearance price and a phone are required, and the phone must pass
     * RegexUtils.isChinaPhoneLegal. Other fields may be empty and are sent as "".
     */
    private void saveEditClear() {
        String name = tv_goodName.getText().toString();
        String format = tv_goodStand.getText().toString();

        String year = tvYear.getText().toString();
        String preprice = tv_PrePrice.getText().toString();
        String price = tv_ClearPrice.getText().toString();
        String content = tv_pure_content.getText().toString();
        String degree = tv_degree.getText().toString();
        String productHome = tv_vender.getText().toString();
        String phone = tv_phone.getText().toString();
        String number = tvNum.getText().toString();

        if (TextUtils.isEmpty(name)){
            ToastUtils.showShortToast(context,"产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(price)){
            ToastUtils.showShortToast(context,"清仓价不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast(context,"电话不能为空");
            return;
        }
        if (!RegexUtils.isChinaPhoneLegal(phone)){
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }

        // The id is sent as an int and every other value as a String, together with the stored
        // secret.
        Map<String, Object> maps = new HashMap<>();

        maps.put("prePrice", preprice);
        maps.put("price", price);
        maps.put("name", name);
        maps.put("format", format);

        maps.put("productHome", productHome);
        maps.put("year", year);
        maps.put("degree", degree);
        maps.put("phone", phone);
        maps.put("num", number);

        maps.put("secret", secret);
        maps.put("content", content);
        maps.put("id", id);

        Http.getApi().modifyClear(maps).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
               // Only code 200 closes the screen with RESULT_OK; a null body or another code shows
               // nothing and leaves the screen open.
               if (response.body() != null && response.body().getCode()==200){
                   ToastUtils.showShortToast(context,"修改成功");
                   setResult(RESULT_OK);
                   finish();
               }

            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.showShortToast(context, "修改失败");
            }
        });
    }

    /**
     * Dials whatever text the phone field holds when tapped, in read-only mode and while editing
     * alike.
     */
    @Override
    public void onClick(View view) {
        callPhone(tv_phone.getText().toString());
    }

    //打开拨号界面
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
