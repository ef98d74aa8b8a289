/*
 * Subclasses produce a value with create and name it with key. save hands the id to the main
 * thread, where it is written to DeviceConfigure under key(), so the write happens after save
 * returns.
 */
package com.qb.report;

import android.os.Handler;
import android.os.Looper;

public abstract class Creator {
    private Handler handler = new Handler(Looper.getMainLooper());

    private void persist(String id) {
        DeviceConfigure.put(key(), id);
    }

    public abstract String key();

    public abstract void create();

    public void save(final String id) {
        handler.post(() -> persist(id));
    }
}
