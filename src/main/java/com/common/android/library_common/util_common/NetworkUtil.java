/*
 * Every network check ends in BaseSubscriber.isNetworkConnected. The no-argument forms and their
 * aliases isConnected, isAvailable and isReady pass AppContextHolder's static context, which is
 * set once the Application attaches its base context.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.melnetec.superclean.base.AppContext;

/**
 * 网络是否可用；无参方法使用应用的 Context。isLoggedIn / isVipActive 看当前用户记录。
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

    /** 已取得服务端用户记录 */
    public static boolean isLoggedIn() {
        // Needs AppContext.appState to be initialised; tells only whether a user record is held.
        return AppContext.appState.getUserInfo() != null;
    }

    /** 服务端用户记录为有效 VIP */
    public static boolean isVipActive() {
        return AppContext.appState.isPremium();
    }
}
