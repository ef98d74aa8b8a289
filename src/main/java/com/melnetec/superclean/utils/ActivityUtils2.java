/*
 * Returns true only when the Activity is non-null, not finishing and not destroyed, so callers can
 * skip UI work on a page that is closing; isActivityAlive only delegates.
 */
package com.melnetec.superclean.utils;

import android.app.Activity;

/**
 * 页面是否还可以操作界面
 */
public class ActivityUtils2 {

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }
}
