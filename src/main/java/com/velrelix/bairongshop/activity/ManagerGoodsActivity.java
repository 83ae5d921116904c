/*
 * Shows a shop's goods in two tabs, on sale and sold out, swapping one fragment per tab into the
 * same container. Each fragment is created on first use for the "shopid" extra and reused after
 * that. A right-hand title button toggles between two labels, and on every tap posts the label it
 * showed before the tap as a sticky EventBus event. The button is visible only on the on-sale tab.
 */
package com.velrelix.bairongshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.base.BaseActivity;
import com.velrelix.bairongshop.fragment.OnSaleFragment;
import com.velrelix.bairongshop.fragment.SoldOutFragment;

import org.greenrobot.eventbus.EventBus;

public class ManagerGoodsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private FragmentManager fm;
    private Fragment onSaleFragment,soldOutFragment;
    private String secret;
    private int shopId;
    /**
     * True while the button is in its first state; each tap flips it, and it keeps its value
     * across tab switches.
     */
    private boolean isComplete = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managergoods);
        ButterKnife.bind(this);
        initTitle();
        initView();

    }

    private void initView() {
        // Is -3 when the extra is absent; the same value goes to both fragments.
        shopId = getIntent().getIntExtra("shopid", -3);
        tabLayout.addTab(tabLayout.newTab().setText("在售商品"));
        tabLayout.addTab(tabLayout.newTab().setText("下架商品"));
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches onTabSelected. setDefaultFragment places the first fragment
        // instead.
        tabLayout.setOnTabSelectedListener(this);
        setDefaultFragment();
    }

    private void initTitle() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvRight.setTextColor(Color.parseColor("#cd2727"));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isComplete) {
                    // Posting before setText makes the event carry the old label. For example, the
                    // first tap posts the layout's initial text and then shows "完成". Because the
                    // event is sticky, a subscriber registered later still gets the last label.
                    EventBus.getDefault().postSticky(tvRight.getText().toString());
                    tvRight.setText("完成");
                    isComplete = false;
                } else {
                    EventBus.getDefault().postSticky(tvRight.getText().toString());
                    tvRight.setText("管理");
                    isComplete = true;
                }
            }
        });
    }

    private void setDefaultFragment() {

        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Stored in the field so that returning to tab 0 reuses this instance instead of creating
        // another.
        onSaleFragment = OnSaleFragment.getInstance(shopId);
        transaction.replace(R.id.ll_content, onSaleFragment);
        tvRight.setVisibility(View.VISIBLE);
        transaction.commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (position){
            case 0:
                // Each fragment is created once per activity and reused. replace takes out
                // whichever fragment is currently in the container.
                if (onSaleFragment == null) {
                    onSaleFragment = OnSaleFragment.getInstance(shopId);
                }
                transaction.replace(R.id.ll_content, onSaleFragment);
                tvRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (soldOutFragment == null) {
                    soldOutFragment = SoldOutFragment.getInstance(shopId);
                }
                transaction.replace(R.id.ll_content, soldOutFragment);
                // The manage button is hidden on the sold-out tab; its label and isComplete stay
                // as they were.
                tvRight.setVisibility(View.GONE);
                break;
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab changes nothing, since fragments are swapped only on a change of
     * selection.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
