package com.melnetec.superclean.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The device's media store for the tests: one table per content path, rows the test adds. */
public class MediaRows extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        return true;
    }

    private static String table(Uri uri) {
        // For example, a Uri with path external/images/media maps to the table
        // external_images_media.
        return TextUtils.join("_", uri.getPathSegments());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> columns = new ArrayList<>();
        for (String column : values.keySet()) {
            // 与系统媒体库一样，_id 是整数列
            columns.add(column.equals("_id") ? "_id INTEGER" : column);
        }
        // IF NOT EXISTS means the first insert fixes the columns; keys first seen in later rows
        // are not added. Every column except _id has no declared type.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + TextUtils.join(",", columns) + ")");
        // The returned Uri ends with the new row id, or -1 if SQLite rejected the row.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // 排序与投影交给页面自己处理：列出表中全部列
        return db.query(table(uri), null, selection, selectionArgs, null, null, null);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any path.
        return null;
    }
}
