/*
 * Shows one aged-wine listing fetched by its id and lets the user switch it into an editing mode
 * and resubmit it. onCreate reads the listing id from the intent and a secret from preferences,
 * sets up the title bar, locks every input field and starts the load. The title bar's right button
 * moves between read-only and editing through the shared flag field. When editing ends, the fields
 * are validated and sent as a map to the modify endpoint. A 200 reply ends the screen with
 * RESULT_OK, and tapping the phone field opens the dialer.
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
import com.velrelix.bairongshop.activity.InputActivity;
import com.velrelix.bairongshop.activity.OldDetailBigImgActivity;
import com.velrelix.bairongshop.adapter.OldWineImageAdapter;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.bean.OldWineDataBean;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.CircleTransform;
import com.velrelix.bairongshop.view.MyGridView;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only to handle taps on the phone field, which onCreate registers
 * with this.
 */
public class EditOldWineActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.iv_avail)
    ImageView iv_avail;
    @BindView(R.id.tv_contactName)
    TextView tv_contactName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_goodName)
    EditText tv_goodName;
    @BindView(R.id.tv_goodStand)
    EditText tv_goodStand;
    @BindView(R.id.tv_goodYear)
    EditText tv_goodYear;
    @BindView(R.id.tv_goodPrice)
    EditText tv_goodPrice;
    @BindView(R.id.tv_pure_content)
    EditText tv_pure_content;
    @BindView(R.id.tv_degree)
    EditText tv_degree;
    @BindView(R.id.tv_material)
    EditText tv_material;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_vender)
    EditText tv_vender;
    @BindView(R.id.tv_person)
    EditText tv_person;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.gv_image_list)
    MyGridView gv_image_list;
    /**
     * Holds the "login" preferences, which are read once in onCreate for the secret sent with the
     * modify request.
     */
    private SharedPreferences sp;
    private String secret;
    private OldWineImageAdapter adapter;
    /**
     * Listing id taken from the intent extra "id", or -3 when the extra is absent. The same value
     * is used both to load the listing and to submit the changes.
     */
    private int id;
    /**
     * Set only when a load returns code 200. Until then it stays null, and the image grid and text
     * fields stay unfilled.
     */
    private OldWineDataBean.DataBean bean;
    private int state;
    /**
     * Edit mode switch: 1 means the fields are read-only and the right button offers to edit, 2
     * means editing is under way. Only the right title button changes it.
     */
    private int flag = 1;
    @BindView(R.id.layout_stand)
    LinearLayout layoutStand;
    @BindView(R.id.layout_degree)
    LinearLayout layoutDegree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_oldwine);
        ButterKnife.bind(this);
        tv_phone.setOnClickListener(this);
        // id must be set before getOldWine runs, because the request URL is built from it.
        id = getIntent().getIntExtra("id", -3);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Defaults to an empty string if nothing was stored under "secret". It is sent unchanged
        // as the "secret" entry of the modify request.
        secret = sp.getString("secret", "");
        initTitle();
        initview();
        getOldWine();
    }

    /**
     * Starts the screen in read-only mode. Both setFocusable(false) and
     * setFocusableInTouchMode(false) are cleared on every field so that neither the keyboard nor a
     * touch can enter text; editState later sets both back to true. It also attaches the filters
     * for the contact name and the spec fields.
     */
    private void initview() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);
        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_goodYear.setFocusable(false);
        tv_goodYear.setFocusableInTouchMode(false);
        tv_goodPrice.setFocusable(false);
        tv_goodPrice.setFocusableInTouchMode(false);
        tv_pure_content.setFocusable(false);
        tv_pure_content.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tvNum.setFocusable(false);
        tvNum.setFocusableInTouchMode(false);
        tv_material.setFocusable(false);
        tv_material.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
        // Filters the contact name through InputActivity.stringFilter1 on every change. The text
        // is rewritten only when it differs from its filtered form, so once they match no further
        // setText is triggered. Moving the cursor to the end keeps typing from continuing in the
        // middle of the text.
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

                // Removes characters in the Unicode CJK Unified Ideographs block (0x4E00 to
                // 0x9FFF) from the spec field. Deleting from the Editable shortens it, and the
                // loop reads s.length() again on each pass.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4e00 && c <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }


    /**
     * The left button closes the screen without saving. The right button is shown in the brand red
     * (#cd2727) and toggles the edit mode.
     */
    private void initTitle() {
        title.setTitle("修改老酒");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightTextButton("编辑");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flag is 1, the fields are unlocked and the flag becomes 2. When the
                // flag is 2, the fields are locked first and the save runs afterwards. As a
                // result, the fields are read-only again whether or not validation passes.
                if (flag == 1) {
                    title.setRightTextButton("完成");
                    editState();
                    flag = 2;
                } else if (flag == 2) {
                    title.setRightTextButton("编辑");
                    completeState();
                    saveEditOldWine();
                    flag = 1;
                }
            }
        });

    }

    /**
     * 校验并提交修改
     */
    private void saveEditOldWine() {
        // Checks the required fields in a fixed order and stops at the first failure with a toast:
        // name, vendor, year, price, phone, then phone format. Degree, spec, number, person,
        // content and material may be empty. Nothing is sent unless every check passes.
        String btname = tv_goodName.getText().toString();
        String productHome = tv_vender.getText().toString();
        String year = tv_goodYear.getText().toString();
        String degree = tv_degree.getText().toString();
        String format = tv_goodStand.getText().toString();
        String numb = tvNum.getText().toString();
        String price = tv_goodPrice.getText().toString();
        String person = tv_person.getText().toString();
        String phone = tv_phone.getText().toString();
        String content = tv_pure_content.getText().toString();
        String material = tv_material.getText().toString();

        if (TextUtils.isEmpty(btname)) {
            ToastUtils.showShortToast(context, "产品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(productHome)) {
            ToastUtils.showShortToast(context, "生产厂家不能为空");
            return;
        }
        if (TextUtils.isEmpty(year)) {
            ToastUtils.showShortToast(context, "年份不能为空");
            return;
        }
        // The year is compared with the current calendar year from the device clock. If the
        // current year is Y, then Y and any earlier year pass, while Y+1 is rejected.
        int theYear = Calendar.getInstance().get(Calendar.YEAR);
        int kbYear = Integer.valueOf(year);
        if (kbYear > theYear) {
            ToastUtils.showShortToast(context, "不能大于当前年份");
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
        // The phone number must pass RegexUtils.isChinaPhoneLegal as well as being non-empty.
        if (RegexUtils.isChinaPhoneLegal(phone) == false) {
            ToastUtils.showShortToast(context, "手机号格式不正确");
            return;
        }
        // All field values go as strings under the keys the endpoint expects, together with the
        // secret and the listing id. The id is the only integer in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("btname", btname);
        map.put("productHome", productHome);
        map.put("year", year);
        map.put("degree", degree);
        map.put("format", format);
        map.put("phone", phone);
        map.put("numb", numb);
        map.put("person", person);
        map.put("secret", secret);
        map.put("content", content);
        map.put("material", material);
        map.put("id", id);
        Http.getApi().modifyOldWine(map).enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                Log.e("修改结果", response.toString());
                // Only a non-null body with code 200 counts as success. It shows a toast, returns
                // RESULT_OK to the caller and closes the screen. Any other reply, and a failed
                // call, leaves the screen open without a message.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShortToast(context, "修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        });
    }


    /**
     * Unlocks every field that initview locked. Each requestFocus takes focus from the field
     * before it, so focus ends on the phone field, the last one in the sequence.
     */
    private void editState() {
        tv_goodName.setFocusableInTouchMode(true);
        tv_goodName.setFocusable(true);
        tv_goodName.requestFocus();

        tv_goodStand.setFocusableInTouchMode(true);
        tv_goodStand.setFocusable(true);
        tv_goodStand.requestFocus();

        tv_goodYear.setFocusableInTouchMode(true);
        tv_goodYear.setFocusable(true);
        tv_goodYear.requestFocus();

        tv_goodPrice.setFocusableInTouchMode(true);
        tv_goodPrice.setFocusable(true);
        tv_goodPrice.requestFocus();

        tv_pure_content.setFocusableInTouchMode(true);
        tv_pure_content.setFocusable(true);
        tv_pure_content.requestFocus();

        tv_degree.setFocusableInTouchMode(true);
        tv_degree.setFocusable(true);
        tv_degree.requestFocus();

        tvNum.setFocusableInTouchMode(true);
        tvNum.setFocusable(true);
        tvNum.requestFocus();

        tv_material.setFocusableInTouchMode(true);
        tv_material.setFocusable(true);
        tv_material.requestFocus();

        tv_vender.setFocusableInTouchMode(true);
        tv_vender.setFocusable(true);
        tv_vender.requestFocus();

        tv_person.setFocusableInTouchMode(true);
        tv_person.setFocusable(true);
        tv_person.requestFocus();

        tv_phone.setFocusableInTouchMode(true);
        tv_phone.setFocusable(true);
        tv_phone.requestFocus();
    }

    /**
     * Restores the read-only state that initview sets up. The same fields are locked, and no focus
     * is requested.
     */
    private void completeState() {
        tv_goodName.setFocusable(false);
        tv_goodName.setFocusableInTouchMode(false);
        tv_goodStand.setFocusable(false);
        tv_goodStand.setFocusableInTouchMode(false);
        tv_goodYear.setFocusable(false);
        tv_goodYear.setFocusableInTouchMode(false);
        tv_goodPrice.setFocusable(false);
        tv_goodPrice.setFocusableInTouchMode(false);
        tv_pure_content.setFocusable(false);
        tv_pure_content.setFocusableInTouchMode(false);
        tv_degree.setFocusable(false);
        tv_degree.setFocusableInTouchMode(false);
        tvNum.setFocusable(false);
        tvNum.setFocusableInTouchMode(false);
        tv_material.setFocusable(false);
        tv_material.setFocusableInTouchMode(false);
        tv_vender.setFocusable(false);
        tv_vender.setFocusableInTouchMode(false);
        tv_person.setFocusable(false);
        tv_person.setFocusableInTouchMode(false);
        tv_phone.setFocusable(false);
        tv_phone.setFocusableInTouchMode(false);
    }

    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.layout_num)
    LinearLayout layoutNum;
    @BindView(R.id.layout_material)
    LinearLayout layoutMaterial;
    @BindView(R.id.layout_contact)
    LinearLayout layoutContact;
    @BindView(R.id.layout_pure_content)
    LinearLayout layoutPureContent;
    private OldWineDataBean.DataBean.UserBean userBean;
    @BindView(R.id.iv_certificateState)
    ImageView ivCertificateState;
    @BindView(R.id.tv_cetifyYear)
    TextView tvCetifyYear;

    /**
     * Shows a loading dialog and fetches the listing by id. The dialog is closed in both the
     * response and the failure callbacks, so it never stays open after the call returns. On code
     * 200 it stores the listing and its user, then fills the header, the text fields and the image
     * grid.
     */
    private void getOldWine() {
        showDialog(context, "加载中...");
        Http.getApi().getOldWineData(id).enqueue(new Callback<OldWineDataBean>() {
            @Override
            public void onResponse(Call<OldWineDataBean> call, Response<OldWineDataBean> response) {
                closeDialog();
                if (response.body() != null && response.body().getCode() == 200) {
                    bean = response.body().getData();
                    userBean = response.body().getData().getUser();

                    // A null or empty address hides the location view altogether instead of
                    // showing a blank line.
                    if (userBean.getAddress() != null && !(userBean.getAddress().equals(""))) {
                        tvLoc.setText(userBean.getAddress());
                    } else {
                        tvLoc.setVisibility(View.GONE);
                    }

                    // Certification display: a state of "2" with jf "1" hides the icon and shows
                    // the year followed by "年". A state of "2" with jf "0" shows the highlighted
                    // approval icon. A state of "2" with any other jf leaves both views as they
                    // were. Any state other than "2" shows the plain approval icon.
                    String cetifition = userBean.getState();
                    String jf = userBean.getJf();
                    if (cetifition.equals("2")) {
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

                    // Loads the listing logo into the avatar as a circle. The user image loaded
                    // further down goes into the same ImageView, so that later request is the one
                    // that stays shown.
                    Picasso.with(context).load("https://media-bucket.example/" + bean.getLogo())
                            .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    //酒名
                    tv_goodName.setText(bean.getBtname());
                    //生产厂家
                    tv_vender.setText(bean.getProductHome());
                    //年份
                    tv_goodYear.setText(bean.getYear());
                    //时间
                    tv_time.setText(bean.getCreateTime());
                    //价格
                    tv_goodPrice.setText(String.valueOf(bean.getPrice()));
                    //电话
                    tv_phone.setText(bean.getPhone());
                    //规格
                    tv_goodStand.setText(bean.getFormat());
                    //度数
                    tv_degree.setText(bean.getDegree());
                    //姓名
                    tv_person.setText(bean.getPerson());
                    //材质
                    tv_material.setText(bean.getMaterial());
                    //纯粮内容
                    tv_pure_content.setText(bean.getContent());
                    //编号
                    tvNum.setText(bean.getNumb());
                    //联系人
                    tv_contactName.setText(userBean.getName());
                    // setFlags replaces all paint flags with the underline flag. Anti-aliasing has
                    // to be switched back on straight afterwards to keep the text smooth.
                    tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tv_phone.getPaint().setAntiAlias(true);
                    Picasso.with(context).load("https://media-bucket.example/" + userBean.getImg())
                            .transform(new CircleTransform()).placeholder(R.mipmap.wddp_img_mrtx).into(iv_avail);
                    // The same list feeds both the grid adapter and the full-screen viewer. A tap
                    // passes the whole list, cast to Serializable, plus the tapped position, so
                    // the viewer opens at that image.
                    final List source = bean.getImageList();
                    adapter = new OldWineImageAdapter(context);
                    adapter.refresh(source);
                    gv_image_list.setAdapter(adapter);
                    gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, OldDetailBigImgActivity.class);
                            intent.putExtra("urls", (Serializable) source);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<OldWineDataBean> call, Throwable t) {
                // Closes the loading dialog on failure. The fields stay as laid out and bean stays
                // null.
                closeDialog();
            }
        });
    }

    /**
     * Opens the dialer, not a direct call, with whatever text the phone field currently holds, so
     * no call permission is involved.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tv_phone.getText().toString()));
        startActivity(intent);
    }
}
