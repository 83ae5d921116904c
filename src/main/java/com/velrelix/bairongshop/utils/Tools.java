package com.velrelix.bairongshop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * The app's versionCode, or 0 if the package manager does not know the app.
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
