/*
 * Same delegation as NetStateUtils under another name; the answer comes from
 * BaseSubscriber.isNetworkConnected via NetworkUtil.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;

import com.common.android.library_common.util_common.NetworkUtil;

public class NetworkState {

    /**
     * 是否有可用网络（不区分 Wi-Fi）
     */
    public static boolean isAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
