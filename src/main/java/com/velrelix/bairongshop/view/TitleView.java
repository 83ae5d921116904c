package com.velrelix.bairongshop.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.bairongshop.R;

/**
 * Title bar of the screens: a left image button, the title and a right button that shows either a
 * text or an image. The buttons stay hidden until they are set.
 */
public class TitleView extends RelativeLayout {
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView iv_right;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        iv_left = (ImageView) findViewById(R.id.iv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title_text);
        tv_right = (TextView) findViewById(R.id.tv_title_right);
        iv_right = (ImageView) findViewById(R.id.iv_title_right);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * @param size text size in sp
     */
    public void setTSize(int size) {
        tv_title.setTextSize(size);
    }

    /**
     * @param colorId a colour resource id, such as R.color.RGB2
     */
    public void setTColor(int colorId) {
        tv_title.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setLeftImageButton(int resId) {
        iv_left.setImageResource(resId);
        iv_left.setVisibility(VISIBLE);
    }

    public void showLeftButton(OnClickListener listener) {
        iv_left.setVisibility(VISIBLE);
        iv_left.setOnClickListener(listener);
    }

    /**
     * Shows the right image in place of the right text.
     */
    public void setRightImageButton(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
    }

    /**
     * Shows the right text in place of the right image.
     */
    public void setRightTextButton(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(VISIBLE);
        iv_right.setVisibility(GONE);
    }

    /**
     * @param colorId a colour resource id, such as R.color.RGB9
     */
    public void setRightTextButton(String text, int colorId) {
        setRightTextButton(text);
        tv_right.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * @param color a colour value, such as Color.parseColor("#cd2727")
     */
    public void setRightTextCorlr(int color) {
        tv_right.setTextColor(color);
    }

    /**
     * The listener serves both right views, so it keeps working when the right button switches
     * between text and image.
     */
    public void showRightButton(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
        iv_right.setOnClickListener(listener);
    }
}
