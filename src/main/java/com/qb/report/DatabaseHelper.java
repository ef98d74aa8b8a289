/*
 * Opens the version-1 "qb_report.db" SQLite file and creates two tables; each row is keyed by an
 * auto-increment id and stamped with a required integer time.
 */
package com.qb.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 上报库数据库：events（事件）和 props（属性）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "qb_report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so changes here do not reach
        // installs that already have the file.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL, ts INTEGER NOT NULL, data TEXT)");
        db.execSQL("CREATE TABLE props (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, ts INTEGER NOT NULL, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
