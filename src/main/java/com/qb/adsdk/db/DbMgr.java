/*
 * Process-wide lazy holder for the single event store, created on first request.
 */
package com.qb.adsdk.db;

import android.content.Context;

public class DbMgr {
    /**
     * Volatile for double-checked locking, so the unlocked read sees a fully built instance.
     */
    private static volatile DataPersistence mDataPersistence;

    public static DataPersistence getDataPersistence(final Context context) {
        if (mDataPersistence != null) {
            return mDataPersistence;
        }

        synchronized (DbMgr.class) {
            if (mDataPersistence == null) {
                // Only the first caller's context is used; later contexts are ignored.
                mDataPersistence = new DbHelper(context, "qb_2021_ad_r.db");
            }
        }

        return mDataPersistence;
    }

    public interface DataPersistence {

        int deleteEvents(final String earliestEventId);

        String[] loadEvents(int numEvents);

        int insertEvent(final String data);
    }
}
