/*
 * Lets the user edit a report reason, prefilled from the caller's "content" extra, with a live
 * character count below it, and hands the text back when confirmed. ButterKnife binds the views
 * and sends clicks and text changes to the annotated methods. Confirm returns the text under
 * "content" with result code 8 and closes the screen. Back closes it with no result. The activity
 * is registered with ActivityCollectorUtil in onCreate and removed in onDestroy.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.utils.ActivityCollectorUtil;

public class ReportResonActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_report_reason)
    EditText et_report_reason;
    @BindView(R.id.tv_current_lenth)
    TextView tv_current_lenth;
    private boolean islMaxCount;
    private String  content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_reson);
        // Binding must come before the setText below, so the text watcher already exists and the
        // prefilled text updates the count label right away.
        ButterKnife.bind(this);
        content = getIntent().getStringExtra("content");
        et_report_reason.setText(content);
        ActivityCollectorUtil.addActivity(this);
        initTitle();
    }

    private void initTitle() {
        title.setText("举报理由");
        tv_right.setText("确定");
        tv_right.setTextColor(Color.parseColor("#cd2727"));
        // Confirm is half transparent while the text is empty. It is fully opaque once the text
        // has at least one character.
        tv_right.setAlpha(et_report_reason.length() >= 1 ? 1f : 0.5f);
    }

    @OnTextChanged(value = R.id.et_report_reason,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable s) {
        final int length = s.length();
        // Appending "" turns the count into a string, because setText(int) would read the number
        // as a resource id.
        tv_current_lenth.setText(length+"");
        // Fully opaque while there is text, back to half transparent when the text is cleared.
        tv_right.setAlpha(length >= 1 ? 1f : 0.5f);
        if (length == 149) {
            islMaxCount = true;
        }
        if (length == 150) {
            if (islMaxCount) {
                islMaxCount = false;
            }
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_right})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // With empty text the tap is ignored and the screen stays open.
                if (et_report_reason.getText().toString().length()<1){
                    return;
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("content",et_report_reason.getText().toString());
                    // The caller reads the reason from the "content" extra when the result code is
                    // 8.
                    setResult(8,intent);
                    finish();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollectorUtil.removeActivity(this);
    }
}
