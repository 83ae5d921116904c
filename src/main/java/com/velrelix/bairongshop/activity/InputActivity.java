/*
 * Edits one text value and returns it to the activity that opened it. The "name" extra picks the
 * title, keyboard type, hint, length limit and, for a contact name, a character filter. The
 * "content" extra prefills the field. The done button checks phone format for two of the field
 * names, then returns the text under "content" with result code 68. The back button finishes
 * without setting a result.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;
import com.velrelix.bairongshop.utils.RegexUtils;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.et_input_content)
    EditText et_input_content;
    /**
     * Holds the "name" extra. It is read both when setting up the field and when the done button
     * is pressed.
     */
    private String flag;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        et_input_content.requestFocus();
        //将光标定位到内容的开头
        et_input_content.setSelection(0);
        //获取传递过来的值
        content = getIntent().getStringExtra("content");
        et_input_content.setText(content);
        ActivityCollectorUtil.addActivity(this);
        initTitle();
        //动态弹出系统键盘
        showSoftInputFromWindow(this, et_input_content);

    }

    /**
     * Works on et_input_content directly. Requesting SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the
     * window show the keyboard when it gains focus.
     */
    public void showSoftInputFromWindow(Activity activity, final EditText editText) {
        et_input_content.setFocusable(true);
        et_input_content.setFocusableInTouchMode(true);
        et_input_content.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private void initTitle() {
        // The "name" extra is required, because flag.equals is called on it directly below.
        flag = getIntent().getStringExtra("name");
        // Matching is by exact string. A name not listed here keeps the layout's default input
        // type with no hint, but still becomes the title.
        if (flag.equals("价格")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 只能输数字和.(小数点)
            et_input_content.setHint("请输入每件的价格");

        } else if (flag.equals("年份")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER);// 只能输数字
            et_input_content.setHint("请输入年份");
        } else if (flag.equals("产品名称")) {
            et_input_content.setHint("请输入产品名称");
        } else if (flag.equals("生产厂家")) {
            et_input_content.setHint("请输入生产厂家");
        } else if (flag.equals("度数")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 只能输数字和.(小数点)
            // Allows at most 4 characters, e.g. "52.5".
            InputFilter[] filters = {new InputFilter.LengthFilter(4)};
            et_input_content.setFilters(filters);
            et_input_content.setHint("请输入度数");
        } else if (flag.equals("净含量")) {
            et_input_content.setHint("请输入净含量");
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 只能输数字和.(小数点)
        } else if (flag.equals("招商电话")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_PHONE);// 电话号码键盘
            et_input_content.setHint("请输入招商电话");
        } else if (flag.equals("数量")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER);// 只能输数字
            et_input_content.setHint("请输入数量");
        } else if (flag.equals("电话")) {
            et_input_content.setHint("请输入联系电话");
            et_input_content.setInputType(InputType.TYPE_CLASS_PHONE);// 电话号码键盘
            // setFilters replaces the whole filter array, so this 15-character limit is the only
            // filter on the field.
            et_input_content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(15)
            });
        } else if (flag.equals("原价")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 只能输数字和.(小数点)
            // setMaxEms limits the field's width, not the number of characters it accepts.
            et_input_content.setMaxEms(6);
            et_input_content.setHint("请输入原价");
        } else if (flag.equals("清仓价")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 只能输数字和.(小数点)
            // At most 6 characters, e.g. "9999.9".
            et_input_content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)
            }); //设置输入限制
            et_input_content.setHint("请输入清仓价");
        } else if (flag.equals("宝贝描述")) {
            et_input_content.setHint("一句话描述一下宝贝（50字以内）");
            et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)}); //设置输入限制
        } else if (flag.equals("生产原料")) {
            et_input_content.setHint("请简要描述生产原料（240字以内）");
            et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)}); //设置输入限制
        } else if (flag.equals("配料")) {
            et_input_content.setHint("请简要描述配料（240字以内）");
            et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)}); //设置输入限制
        } else if (flag.equals("联系人")) {
            et_input_content.setInputType(InputType.TYPE_CLASS_TEXT);
            et_input_content.setHint("请输入联系人");
            //只允许汉字和字母
            et_input_content.addTextChangedListener(new TextWatcher() {
                String filtered;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field's whole current text, not just the changed range, so pasted
                    // text is cleaned too.
                    String content = et_input_content.getText().toString();
                    filtered = stringFilter1(content.toString());

                    // setText below fires this watcher again. The filtered text passes through
                    // unchanged, so the second pass stops here. For example, "Li 3" becomes "Li"
                    // and the next pass sees "Li" unchanged.
                    if (!content.equals(filtered)) {
                        et_input_content.setText(filtered);
                        // Moves the cursor to the end, because replacing the text would otherwise
                        // move it.
                        et_input_content.setSelection(filtered.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (flag.equals("参展内容")) {
            et_input_content.setHint("请输入参展内容(限50字以内)");
            et_input_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)}); //设置输入限制
        } else if (flag.equals("名称")) {
            et_input_content.setHint("请输入糖酒会名称");
        } else if (flag.equals("地点")) {
            et_input_content.setHint("请输入详细地址");
        } else if (flag.equals("承办方")) {
            et_input_content.setHint("请输入承办方");
        } else if (flag.equals("联系方式")) {
            et_input_content.setHint("请输入联系方式");
            et_input_content.setInputType(InputType.TYPE_CLASS_PHONE);// 电话号码键盘
        } else if (flag.equals("规格")) {
            et_input_content.setHint("请输入规格");
        }
        title.setTitle(flag);
        title.setTSize(18);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextButton("完成");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the 联系方式 and 招商电话 fields are checked. On failure a toast is shown and the
                // screen stays open, with the text kept for correction.
                if (flag.equals("联系方式")) {
                    if (!RegexUtils.isChinaPhoneLegal(et_input_content.getText().toString())) {
                        ToastUtils.showShortToast(InputActivity.this.context, "手机号格式不对");
                        return;
                    }
                } else {
                    if (flag.equals("招商电话")) {
                        if (!RegexUtils.isChinaPhoneLegal(et_input_content.getText().toString())) {
                            ToastUtils.showShortToast(InputActivity.this.context, "手机号格式不对");
                            return;
                        }
                    }

                }

                // Other callers read the value under "content" and must check for result code 68.
                Intent intent = new Intent();
                intent.putExtra("content", et_input_content.getText().toString());
                setResult(68, intent);
                InputActivity.this.finish();
            }
        });

    }

    /**
     * 只允许汉字和字母
     */
    public static String stringFilter1(String str) throws PatternSyntaxException {
        // Matches every character that is neither an ASCII letter nor in the range U+4E00 to
        // U+9FA5. For example, "Wang 王 1!" becomes "Wang王".
        String regEx1 = "[^a-zA-Z\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx1);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
