/*
 * Lets the user edit one text value passed in as "content" and returns the edited text, with the
 * title and hint chosen by the "name" extra. Tapping 完成 finishes with result code 68 and the text
 * under "content". The back button finishes without setting a result.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.view.TitleView;

public class MyInfoInputActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.et_input_content)
    EditText et_input_content;
    private String name;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_input);
        ButterKnife.bind(this);
        initTitle();

    }

    private void initTitle(){
        // The launching intent must carry "name", because equals is called on it directly. Any
        // value other than the two known labels leaves the title unset.
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        et_input_content.setText(content);
        if(name.equals("昵称")){
            title.setTitle("修改昵称");
        }
        else if(name.equals("用户名")){
            title.setTitle("修改用户名");
            // Only the user-name case sets a hint, and the hint shows only when the field is
            // empty.
            et_input_content.setHint("每年只能修改一次用户名，请谨慎修改");
        }
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setRightTextButton("完成");
        title.setRightTextCorlr(Color.parseColor("#cd2727"));
        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("content",et_input_content.getText().toString());
                // The caller has to check for result code 68, not RESULT_OK, to read the returned
                // text.
                setResult(68,intent);
                finish();
            }
        });
    }
}
