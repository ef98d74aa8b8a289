/*
 * Reports whether the package com.tencent.mm is installed by asking PackageManager for its info; a
 * NameNotFoundException means it is not installed.
 */
package com.melnetec.superclean.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信相关判断
 */
public class WeChatUtils {

    public static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
