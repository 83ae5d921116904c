package com.velrelix.bairongshop.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels for the screen's density.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
