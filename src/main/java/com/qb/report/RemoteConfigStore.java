/*
 * Keeps one remote configuration string in its own private preferences file; save writes
 * asynchronously through apply, and load returns null until something has been saved.
 */
package com.qb.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 远程配置持久化
 */
public class RemoteConfigStore {
    private final SharedPreferences sp;

    public RemoteConfigStore(Context context) {
        sp = context.getSharedPreferences("qb_report_configuration", Context.MODE_PRIVATE);
    }

    public void save(String value) {
        sp.edit().putString(ConfigColumns.VALUE, value).apply();
    }

    public String load() {
        return sp.getString(ConfigColumns.VALUE, null);
    }
}
