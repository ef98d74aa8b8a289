package com.common.android.library_common.util_common;

import android.content.Context;

public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return CommonUtils.getVersionName(context);
    }
}
