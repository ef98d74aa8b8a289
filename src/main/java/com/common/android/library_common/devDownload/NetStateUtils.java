/*
 * Delegates to NetworkUtil.isNetworkAvailable, which asks BaseSubscriber.isNetworkConnected; no
 * logic of its own.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;

import com.common.android.library_common.util_common.NetworkUtil;

public class NetStateUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
