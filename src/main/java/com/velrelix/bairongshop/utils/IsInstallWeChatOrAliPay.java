/*
 * Reports WeChat as installed when the package manager finds info for com.tencent.mm, and as
 * missing when the lookup throws NameNotFoundException.
 */
package com.velrelix.bairongshop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether WeChat is installed.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
