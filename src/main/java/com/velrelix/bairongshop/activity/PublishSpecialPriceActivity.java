/*
 * Lets the user set a time-limited discount price for one product: pick a start date, then an end
 * date, type a discount and press the title's right button to submit. The product id and its price
 * come from the launching intent, and the login secret is read once in onCreate. The start and end
 * pickers share startime and startTamp, so the end picker is refused until a start date exists.
 * Submission sends the dates as they appear in their text views.
 */
package com.velrelix.bairongshop.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.net.BaseEntity;
import com.velrelix.bairongshop.net.Http;
import com.velrelix.bairongshop.utils.DateUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishSpecialPriceActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_discount)
    EditText et_discount;
    @BindView(R.id.layout_time)
    RelativeLayout layout_time;
    @BindView(R.id.layout_endtime)
    RelativeLayout layout_endtime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    /**
     * Rebuilt each time a date row is tapped.
     */
    private TimePickerDialog dialog;
    private String startime;
    private String endtime;
    private SharedPreferences sp;
    private String secret;
    /**
     * Chosen start in milliseconds, kept so the end picker can compare against it.
     */
    private long startTamp;
    /**
     * Whole hours from start to end.
     */
    private long timemul;
    private long maxRangeMillis;
    private int id;
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishspecialprice);
        ButterKnife.bind(this);

        // Defaults are id -3 and price 0 when the extras are missing; with price 0, any discount
        // of 0 or more is rejected.
        id = getIntent().getIntExtra("goodsid", -3);
        price = getIntent().getDoubleExtra("price", 0);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Login secret; an empty string when none is stored.
        secret = sp.getString("secret", "");

        initTitle();
    }

    private void initTitle() {
        title.setTitle("限时特价");
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-hand 完成 button is the only submit path.
        title.setRightTextButton("完成", R.color.RGB9);
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishSpecialPrice();
            }
        });
    }

    private void publishSpecialPrice() {
        String discountText = et_discount.getText().toString();
        if (TextUtils.isEmpty(discountText)) {
            ToastUtils.showShortToast(context, "请输入优惠价格");
            return;
        }
        // The text is parsed only to compare with price; the original text, not the parsed number,
        // is what gets sent.
        double discount;
        try {
            discount = Double.valueOf(discountText);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast(context, "请输入优惠价格");
            return;
        }
        // Equal counts as too high: with price 100, a discount of 100 is rejected and 99.5 goes
        // through.
        if (discount >= price) {
            ToastUtils.showShortToast(context, "优惠价格不能大于商品价格");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("goodsid", id);
            // Dates come from the text views, so a date that was never picked sends whatever text
            // the view currently shows.
            map.put("statetime", tv_time.getText().toString());
            map.put("endtime", tv_endtime.getText().toString());
            map.put("discount", discountText);
            map.put("secret", secret);

            Http.getApi().publishSpecial(map).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    Log.e("限时特价结果", response.toString());
                    // Only code 200 closes the screen and shows the server's message; other codes
                    // or a missing body leave the form open with no message.
                    if (response.body() != null && response.body().getCode() == 200) {
                        ToastUtils.showShortToast(context, response.body().getMsg());
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                    // Called on transport failure; the form stays open so the user can retry.
                    ToastUtils.showShortToast(context, "发布失败，请检查网络");
                }
            });
        }
    }

    @OnClick({R.id.layout_time, R.id.layout_endtime})
    public void OnItemClick(View v) {
        switch (v.getId()) {
            case R.id.layout_time:
                // The cast makes the product long from the first multiplication: 3650 days is
                // 315,360,000,000 ms, far past the int range, so selectable dates run from now to
                // about ten years ahead.
                maxRangeMillis = (long) 3650 * 24 * 60 * 60 * 1000;
                dialog = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择时间")
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picker gives milliseconds and DateUtils is passed seconds,
                                // hence the division by 1000.
                                startTamp = millseconds;
                                startime = DateUtils.timeStampToStr(startTamp / 1000);
                                tv_time.setText(startime);
                            }
                        })
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + maxRangeMillis)
                        .build();
                dialog.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;

            case R.id.layout_endtime:
                // startime is set only by the start picker, so this blocks the end picker until a
                // start is chosen.
                if (TextUtils.isEmpty(startime)) {
                    ToastUtils.showShortToast(context, "请先选择开始时间");
                } else {
                    maxRangeMillis = (long) 3650 * 24 * 60 * 60 * 1000;
                    dialog = new TimePickerDialog.Builder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setTitleStringId("选择时间")
                            .setCallBack(new OnDateSetListener() {
                                @Override
                                public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                    // Example: a start on day D and an end on day D+2 give 48.
                                    // Integer division truncates toward zero, so only an end at
                                    // least one hour before the start comes out negative and is
                                    // refused; the same day gives 0 and is accepted.
                                    timemul = (millseconds - startTamp) / (1000 * 60 * 60);
                                    Log.e("nana", timemul + "");
                                    if (timemul < 0) {
                                        ToastUtils.showShortToast(context, "结束时间必须大于开始时间");
                                    } else {
                                        endtime = DateUtils.timeStampToStr(millseconds / 1000);
                                        tv_endtime.setText(endtime);
                                    }
                                }
                            })
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis() + maxRangeMillis)
                            .build();
                    dialog.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen directly and consumes the key.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
