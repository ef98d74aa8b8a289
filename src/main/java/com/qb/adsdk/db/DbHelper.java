/*
 * SQLite queue for analytics events, one event string per row, serving as DbMgr's DataPersistence.
 * insertEvent appends a row and returns the total row count. loadEvents reads the oldest rows in
 * _id order, joins them into one array string and pairs it with the highest _id read. deleteEvents
 * removes rows up to that _id, so rows inserted during an upload survive the delete.
 */
package com.qb.adsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.qb.adsdk.filter.QBAdLog;

public class DbHelper extends SQLiteOpenHelper implements DbMgr.DataPersistence {
    /**
     * Database persistence object for event data.
     */

    private static final String CREATE_TABLE_EVENT;
    static {
        // Schema: autoincrement _id gives insertion order, event holds the raw payload text, and
        // ts holds the insert time in epoch milliseconds.
        CREATE_TABLE_EVENT = String.format("CREATE TABLE IF NOT EXISTS %s(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, %s TEXT, %s INTEGER NOT NULL);", "events", "event", "ts");
    }
    public DbHelper(Context context, final String name) {
        // Schema version 1 with the default cursor factory; raising the version triggers
        // onUpgrade.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_EVENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QBAdLog.d("Upgrading app, replacing QB Ad DB");
        // Upgrade discards every queued event rather than migrating rows.
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", "events"));
        db.execSQL(CREATE_TABLE_EVENT);
    }


    @Override
    public int insertEvent(final String data) {
        // Empty or null data is never stored; -1 signals that nothing was inserted.
        if (TextUtils.isEmpty(data)) {
            return -1;
        }

        Cursor cursor = null;
        try {
            final SQLiteDatabase db = getWritableDatabase();

            ContentValues record = new ContentValues();
            record.put("event", data);
            record.put("ts", System.currentTimeMillis());

            db.insert("events", null, record);

            // Queries the full table only to count rows, so the result is the total queue length,
            // which ReportHandler compares with its batch size.
            cursor = db.query("events", null, null, null, null, null, null);

            if (cursor != null) {
                return cursor.getCount();
            }
        } catch (final Exception e) {
            // Any database failure is logged and reported as -1 instead of being thrown.
            QBAdLog.e(e, "");
        } finally {
            closeCursor(cursor);
        }

        return -1;
    }


    @Override
    public String[] loadEvents(final int limit) {
        // Opened outside the try, so a failure to open the database propagates to the caller.
        final SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            final String[] columns = {"_id", "event"};
            final String order = "_id";
            String queueId = null;
            String eventsData = null;

            try {
                // Ascending _id with a row limit returns the oldest events first; a limit of 50
                // reads at most 50 rows.
                cursor = db.query("events", columns, null, null, null, null, order, Integer.toString(limit));
            } catch (Exception e) {
                e.printStackTrace();
                closeCursor(cursor);
                return null;
            }

            String last = "}]";
            if (cursor != null) {
                try {
                    StringBuilder eventsDataBuilder = new StringBuilder();
                    eventsDataBuilder.append("[");

                    while (cursor.moveToNext()) {
                        // On the last row, its _id is kept as the delete boundary and its event
                        // gets a closing bracket instead of a comma. For rows 5, 6 and 7 holding
                        // A, B and C, the result is "[A,B,C]" with id "7".
                        if (cursor.isLast()) { // The order is sorted ascending so "last" is the largest number
                            queueId = cursor.getString(cursor.getColumnIndex("_id"));
                            last = "]";
                        }

                        try {
                            final String eventData = cursor.getString(cursor.getColumnIndex("event"));
                            if (!TextUtils.isEmpty(eventData)) {
                                eventsDataBuilder.append(eventData);
                                eventsDataBuilder.append(last.equals("]") ? "]" : ",");
                            }
                        } catch (final Exception e) {
                            QBAdLog.e(e, "");
                        }
                    }

                    eventsData = eventsDataBuilder.toString();
                } catch (final Exception e) {
                    e.printStackTrace();
                    closeCursor(cursor);
                    return null;
                }
            }

            closeCursor(cursor);

            // With no rows, queueId stays null and null is returned, which ends the sender loop.
            if (queueId != null) {
                return new String[]{queueId, eventsData};
            }

        } finally {
            closeCursor(cursor);
        }

        return null;
    }


    @Override
    public int deleteEvents(final String maxQueueId) {
        Cursor cursor = null;
        final int defaultValue = -1;

        try {
            final SQLiteDatabase db = getWritableDatabase();
            // Removes the uploaded batch, every row with _id at or below the boundary, then counts
            // what remains; returns -1 on failure.
            db.delete("events", "_id <= ?", new String[]{maxQueueId});

            cursor = db.query("events", null, null, null, null, null, null);

            if (cursor != null) {
                return cursor.getCount();
            }
        } catch (final Exception e) {
            QBAdLog.e(e, "");
        } finally {
            closeCursor(cursor);
        }

        return defaultValue;
    }

    /**
     * Null-tolerant close that ignores errors, so the repeated calls in loadEvents do no harm.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
        }
    }
}
