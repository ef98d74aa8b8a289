/*
 * Asks the shared CleanManager for its background app list and hands that list straight back to
 * the same manager to be killed, using the caller's context.
 */
package com.melnetec.superclean.utils;

import android.content.Context;

import com.melnetec.superclean.manager.CleanManager;

/**
 * 降温开始时结束后台应用
 */
public class CleanUtils {

    public static void onCleanStart(Context context) {
        CleanManager manager = CleanManager.Companion.getSharedInstance();
        manager.killBackgroundApps(context, manager.getBackgroundApps());
    }
}
