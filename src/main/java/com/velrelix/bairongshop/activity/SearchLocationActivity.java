/*
 * Sets up a screen with a title bar, a search field and a result list. Only the title is
 * configured here: it gets a text, a size and a back button that finishes the activity.
 */
package com.velrelix.bairongshop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.view.TitleView;

public class SearchLocationActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ry_searchResult)
    RecyclerView ry_searchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        // Binds the three view fields. This must come after setContentView and before initTitle,
        // which uses title.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        title.setTitle("店铺位置");
        title.setTSize(20);
        title.setLeftImageButton(R.mipmap.nav_icon_back);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
