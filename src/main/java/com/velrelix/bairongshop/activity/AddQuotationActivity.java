/*
 * A quote-publishing form built on BasePublishActivity. onCreate uses the base helpers to set up
 * the title and the photo grid. The publish button checks the title and the text, then hands them
 * to publish, which adds the photos and the secret and posts everything to index/addquotation.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.view.TitleView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form for publishing a market quote: a title, the text and one to nine photos.
 */
public class AddQuotationActivity extends BasePublishActivity {
    private EditText et_title;
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quotation);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        initTitle((TitleView) findViewById(R.id.title), "发布行情");
        initImageGrid((RecyclerView) findViewById(R.id.recycler));
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuotation();
            }
        });
    }

    private void addQuotation() {
        // These values are not trimmed, so text made only of spaces passes the empty checks.
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast(context, "标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(context, "内容不能为空");
            return;
        }

        // LinkedHashMap keeps title ahead of context in the multipart body. The quote text is sent
        // under the key "context".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("title", title);
        map.put("context", content);
        publish("index/addquotation", map);
    }
}
