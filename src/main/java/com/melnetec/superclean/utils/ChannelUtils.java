/*
 * Reads the integer CHANNEL_TYPE entry from this app's manifest meta-data through PackageManager.
 * It falls back to CHANNEL_TYPE_DEFAULT (0) when the package lookup fails, when the meta-data
 * bundle is missing, or when the key is absent.
 */
package com.melnetec.superclean.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.common.android.library_common.application.AppContextHolder;

/**
 * 渠道类型：1 为不带百宝箱的精简布局，其余为默认布局；由清单 meta-data CHANNEL_TYPE 决定
 */
public class ChannelUtils {

    public static final int CHANNEL_TYPE_DEFAULT = 0;

    public static int getChannelType() {
        Context context = AppContextHolder.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt also returns the default when the key holds a value of another type,
            // so only an integer meta-data value changes the result.
            return info.metaData == null ? CHANNEL_TYPE_DEFAULT : info.metaData.getInt("CHANNEL_TYPE", CHANNEL_TYPE_DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
            return CHANNEL_TYPE_DEFAULT;
        }
    }
}
