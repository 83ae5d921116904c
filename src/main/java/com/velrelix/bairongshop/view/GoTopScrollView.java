package com.velrelix.bairongshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the home page, which its back-to-top button scrolls back to the top.
 */
public class GoTopScrollView extends ScrollView {

    public GoTopScrollView(Context context) {
        super(context);
    }

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
