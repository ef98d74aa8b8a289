package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * Same store as {@link PrefsHelper#PrefsHelper(Context)}, with typed put names.
 */
public class SpHelper extends PrefsHelper {

    /**
     * Both typed puts forward to the inherited put; only the parameter type differs.
     */
    public SpHelper(Context context) {
        super(context);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }
}
