package com.velrelix.bairongshop.utils;

import android.content.res.Resources;

public class ScreenTool {

    /**
     * The status bar height in pixels, from the system resources; 0 if the system has none.
     */
    public static int getStatusHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
