/*
 * Writes info-level messages to Logcat, all under the single tag UtilsLog.
 */
package com.velrelix.bairongshop.utils;

import android.util.Log;

public class UtilsLog {

    private static final String TAG = "UtilsLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
