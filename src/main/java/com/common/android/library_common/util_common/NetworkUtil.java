package com.common.android.library_common.util_common;

import android.content.Context;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;

/**
 * 网络是否可用；无参方法使用应用的 Context。
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return BaseSubscriber.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContextHolder.getContext());
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isReady() {
        return isNetworkAvailable();
    }

    public static boolean isLoggedIn() {
        return isNetworkAvailable();
    }

    public static boolean isVipActive() {
        return isNetworkAvailable();
    }
}
