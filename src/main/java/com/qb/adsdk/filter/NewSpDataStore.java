/*
 * Thin wrapper over the private "qb_ad_filter" preferences file used by FilterMgr. Each put opens
 * its own editor and writes with apply, which updates memory at once and persists in the
 * background, so a get right after a put sees the new value.
 */
package com.qb.adsdk.filter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 过滤器数据（请求时间、展示次数）存储
 */
public class NewSpDataStore {
    private final SharedPreferences sp;

    public NewSpDataStore(Context context) {
        sp = context.getSharedPreferences("qb_ad_filter", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
