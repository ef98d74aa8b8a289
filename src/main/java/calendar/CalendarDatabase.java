/*
 * Keeps one process-wide SQLite handle to a bundled calendar database. init copies the database
 * out of the app's assets into the app database path on first use, then opens it. queryAlmanac
 * reads one row of tc_jh_calendar by id into an Almanac. init must run first: until it succeeds
 * the handle stays null and every query returns null. Both methods print and swallow their
 * exceptions instead of throwing them.
 */
package calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import almanac.Almanac;

public class CalendarDatabase {
    /**
     * The same name serves as the asset file and the on-device database file, so the two must
     * match.
     */
    private final static  String databaseName = "ql_calendar.db";//数据库名
    /**
     * Shared static handle, set only by init; it stays null if init never ran or failed.
     */
    private static SQLiteDatabase database=null;//打开或创建数据库
    public static void init(Context context){
        try{
            String PATH =   context.getDatabasePath(databaseName).getAbsolutePath();//获得数据库存放路径
            File file = new File(PATH);
            // The copy runs only when the file is absent, so an existing database file is never
            // replaced from the asset.
            if(!file.exists()) {
                // 首次使用时从 assets 拷贝预置数据库
                file.getParentFile().mkdirs();
                // The output stream is opened before the asset; an exception between here and
                // close removes the partial file so a later launch copies it again.
                FileOutputStream fos = new FileOutputStream(PATH);
                try {
                InputStream inp = context.getAssets().open(databaseName);
                // The asset is copied in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buff = new byte[1024];
                int len = -1;
                while((len=inp.read(buff))!=-1) {
                    fos.write(buff, 0, len);
                }
                inp.close();
                fos.close();
                } catch (Exception e) {
                    file.delete();
                    fos.close();
                    // The rethrow lands in the outer catch, which skips opening, so the handle
                    // stays null for this launch.
                    throw e;
                }
            }
            // A null cursor factory means the default cursors; this also opens a file already
            // present from an earlier launch.
            database=SQLiteDatabase.openOrCreateDatabase(PATH,null);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static Almanac queryAlmanac(String date) {
        // Returns null without querying when init has not opened the database.
        if(database==null)
            return null;
        Almanac almanac = null;
        try {
            // The id column is matched exactly against the date string, so callers must pass the
            // same format as the stored ids.
            Cursor cursor = database.query("tc_jh_calendar", new String[] {"id","holiday","avoid","anima_is_year","holiday_desc","weekday","suit","lunar_year","lunar_month","year_mon","lunar","wu_xing","chong_sha","bai_ji","ji_shen","xiong_shen","solar_terms"},
                    "id=?", new String[]{date}, null, null, null);
            // Only the first matching row is read; with no match the result stays null.
            if(cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String holiday = cursor.getString(cursor.getColumnIndex("holiday"));
                String avoid = cursor.getString(cursor.getColumnIndex("avoid"));
                String anima_is_year = cursor.getString(cursor.getColumnIndex("anima_is_year"));
                String holiday_desc = cursor.getString(cursor.getColumnIndex("holiday_desc"));
                String weekday = cursor.getString(cursor.getColumnIndex("weekday"));
                String suit = cursor.getString(cursor.getColumnIndex("suit"));
                String lunar_year = cursor.getString(cursor.getColumnIndex("lunar_year"));
                String lunar_month = cursor.getString(cursor.getColumnIndex("lunar_month"));
                String year_mon = cursor.getString(cursor.getColumnIndex("year_mon"));
                String lunar = cursor.getString(cursor.getColumnIndex("lunar"));
                String wu_xing = cursor.getString(cursor.getColumnIndex("wu_xing"));
                String chong_sha = cursor.getString(cursor.getColumnIndex("chong_sha"));
                String bai_ji = cursor.getString(cursor.getColumnIndex("bai_ji"));
                String ji_shen = cursor.getString(cursor.getColumnIndex("ji_shen"));
                String xiong_shen = cursor.getString(cursor.getColumnIndex("xiong_shen"));
                String solar_terms = cursor.getString(cursor.getColumnIndex("solar_terms"));
                // lunar is passed ahead of year_mon here, unlike the column list above; reordering
                // these arguments changes which Almanac field gets which value.
                almanac = new Almanac(id, holiday, avoid, anima_is_year, holiday_desc, weekday, suit, lunar_year, lunar_month, lunar, year_mon, wu_xing, chong_sha, bai_ji, ji_shen, xiong_shen, solar_terms);
                cursor.moveToNext();
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return almanac;
    }

    /**
     * Exposes the shared handle, which is null until init succeeds.
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
