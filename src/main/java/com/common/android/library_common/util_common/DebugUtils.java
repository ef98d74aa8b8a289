/*
 * Tests FLAG_DEBUGGABLE in the app's own ApplicationInfo, which reflects how the package was
 * built, not a runtime setting.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {

    /**
     * 是否为可调试包
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
