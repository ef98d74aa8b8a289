/*
 * Keeps cached time values for the truetime package in a private shared-preferences file, as the
 * TimeStorage implementation.
 */
package com.qb.report.truetime;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceStorage implements TimeStorage {
    private SharedPreferences preferences;
    private static final String BOOT_TIME_KEY = "com.instacart.library.truetime.cached_boot_time";
    private static final String DEVICE_UPTIME_KEY = "com.instacart.library.truetime.cached_device_uptime";
    private static final String SNTP_TIME_KEY = "com.instacart.library.truetime.cached_sntp_time";

    public PreferenceStorage(final Context context) {
        preferences = context.getSharedPreferences("com.instacart.library.truetime.shared_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void clear() {
        // Removes only these three keys, and any other key in the file is kept.
        removeKey(BOOT_TIME_KEY);
        removeKey(DEVICE_UPTIME_KEY);
        removeKey(SNTP_TIME_KEY);
    }

    private void removeKey(String key) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        preferences.edit().remove(key).apply();
    }

    @Override
    public void putLong(final String key, final long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        // Returns defaultValue when the key was never stored or was cleared.
        return preferences.getLong(key, defaultValue);
    }
}
