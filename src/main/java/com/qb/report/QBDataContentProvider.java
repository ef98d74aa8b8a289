/*
 * A ContentProvider that serves three paths under the authority <package
 * name>.QBDataContentProvider. The events and props paths map to SQLite tables opened through
 * DatabaseHelper, and the configs path maps to a RemoteConfigStore taken from ServiceRegistry.
 * onCreate must run first, since it records the package and version names in Properties, registers
 * services and fills the URI matcher. The first SQLiteException from opening the database clears
 * isDbWritable, and from then on insert, delete and query return at once for every path, configs
 * included. update does nothing and getType returns null.
 */
package com.qb.report;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

public class QBDataContentProvider extends ContentProvider {
    private static final int EVENTS = 1;
    private static final int PROPS = 2;
    private static final int CONFIGS = 3;

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private ContentResolver contentResolver;
    private DatabaseHelper dbHelper;
    /**
     * This flag is cleared on the first SQLiteException, and nothing in this class sets it back to
     * true.
     */
    private boolean isDbWritable = true;
    private RemoteConfigStore persistentRemoteSDKConfig;

    private void initProperties(Context context) {
        String pkgName = "";
        try {
            Context applicationContext = context.getApplicationContext();
            pkgName = applicationContext.getPackageName();
        } catch (Exception e) {
            ReportLogger.logError(e, "Exception getting app packageName");
        }
        // The first write wins here, so a package name set earlier in Properties is kept and later
        // used for the authority.
        Properties.setProperty(Properties.PACKAGE_NAME, pkgName);

        String versionName = "";
        try {
            // If the package name lookup failed, pkgName is empty, this call throws, and the
            // version is stored as an empty string.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            ReportLogger.logError(e, "Exception getting app version name");
        }
        Properties.setProperty(Properties.APP_VERSION, versionName);
    }

    private Uri insertConfig(Uri uri, ContentValues values) {
        String value = values.getAsString(ConfigColumns.VALUE);
        // The whole config is the VALUE column, read as a string. Observers of this uri are then
        // notified, and the uri is returned without an appended id.
        persistentRemoteSDKConfig.save(value);
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    private Uri insertValue(Uri uri, ContentValues values) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            isDbWritable = false;
            ReportLogger.logError(e, "");
            return uri;
        }
        // A row missing any of type, ts or value is dropped without notice, and the uri comes back
        // unchanged. db.insert returns -1 on failure, so in that case the returned uri ends in
        // /-1.
        if (values.containsKey("type") && values.containsKey("ts")
                && values.containsKey("value"))
            uri = ContentUris.withAppendedId(uri, db.insert("props", "_id", values));
        return uri;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            initProperties(context);
            ServiceRegistry.register(context);
            // The cast expects ServiceRegistry to map this name to a RemoteConfigStore, and every
            // configs request depends on it.
            persistentRemoteSDKConfig = (RemoteConfigStore) ServiceRegistry.get("qb_report_configuration");
            String authority = Properties.getProperty(Properties.PACKAGE_NAME, "") + ".QBDataContentProvider";
            contentResolver = context.getContentResolver();
            uriMatcher.addURI(authority, "events", EVENTS);
            uriMatcher.addURI(authority, "props", PROPS);
            uriMatcher.addURI(authority, "configs", CONFIGS);
            dbHelper = new DatabaseHelper(context);
        }

        // This returns true even when there is no context, in which case the matcher stays empty
        // and no uri matches.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * 删除操作
     *
     * @param uri           请求路径
     * @param selection     筛选条件
     * @param selectionArgs 筛选条件参数
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        // An unmatched uri deletes nothing and returns 0, while a null selection removes every row
        // of the matched table.
        if (!isDbWritable) return 0;
        try {
            int code = uriMatcher.match(uri);
            if (EVENTS == code) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    count = db.delete("events", selection, selectionArgs);
                } catch (SQLiteException e) {
                    isDbWritable = false;
                    ReportLogger.logError(e, "");
                    return 0;
                }
            } else if (PROPS == code) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    count = db.delete("props", selection, selectionArgs);
                } catch (SQLiteException e) {
                    isDbWritable = false;
                    ReportLogger.logError(e, "");
                    return 0;
                }
            }
        } catch (Exception e) {
            ReportLogger.logError(e, "");
        }
        return count;
    }


    /**
     * 插入数据
     *
     * @param uri    请求路径
     * @param values 插入的值
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isDbWritable) {
            return uri;
        }
        // Null or empty values are not inserted and the uri is returned unchanged, just as for
        // unmatched paths and for any other exception.
        if (values == null) return uri;
        if (values.size() == 0) return uri;
        try {
            int code = uriMatcher.match(uri);
            if (code == EVENTS) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    isDbWritable = false;
                    ReportLogger.logError(e, "");
                    return uri;
                }
                // An events row needs at least event and ts; otherwise nothing is written and the
                // uri is returned without an id.
                if (values.containsKey("event") && values.containsKey("ts"))
                    uri = ContentUris.withAppendedId(uri, db.insert("events", "_id", values));
            } else if (code == PROPS) {
                return insertValue(uri, values);
            } else if (code == CONFIGS) {
                return insertConfig(uri, values);
            }
        } catch (Exception e) {
            ReportLogger.logError(e, "");
        }
        return uri;
    }

    /**
     * 查询操作
     *
     * @param uri           请求路径
     * @param projection    要查询的列
     * @param selection     筛选条件
     * @param selectionArgs 筛选条件参数
     * @param sortOrder     排序条件
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null when the database is marked unwritable, when the uri matches no path, or
        // when an exception other than SQLiteException is caught.
        if (!isDbWritable) return null;
        Cursor c = null;
        try {
            int code = uriMatcher.match(uri);
            if (code == EVENTS) {
                SQLiteDatabase db = null;
                try {
                    // Reads also go through getWritableDatabase, so a failure here disables writes
                    // as well.
                    db = dbHelper.getWritableDatabase();
                    c = db.query("events", projection, selection, selectionArgs, null, null, sortOrder);
                } catch (SQLiteException e) {
                    isDbWritable = false;
                    ReportLogger.logError(e, "");
                    return null;
                }
            } else if (code == PROPS) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    c = db.query("props", projection, selection, selectionArgs, null, null, sortOrder);
                } catch (SQLiteException e) {
                    isDbWritable = false;
                    ReportLogger.logError(e, "");
                    return null;
                }
            } else if (code == CONFIGS) {
                // The answer is a cursor with one row and one column, ConfigColumns.VALUE. A null
                // config becomes an empty string, so the row never holds null.
                String config = persistentRemoteSDKConfig.load();
                String[] column = new String[]{ConfigColumns.VALUE};
                MatrixCursor cursor = new MatrixCursor(column);
                cursor.addRow(new Object[]{config == null ? "" : config});
                c = cursor;
            }
        } catch (Exception e) {
            ReportLogger.logError(e, "");
        }

        return c;
    }
}
