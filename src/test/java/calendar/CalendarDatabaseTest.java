/*
 * Robolectric tests for CalendarDatabase. The first test builds ql_calendar.db in the app's
 * database path before init. It then checks that queryAlmanac maps one row's columns into Almanac
 * fields and returns null both for an absent day and for an id containing quotes and OR. The
 * second test starts with no file and checks that init creates it from the bundled copy without
 * that day. It also checks that a later init keeps rows added in the meantime.
 */
package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import almanac.Almanac;

/**
 * The calendar tab reads the almanac of a day from the bundled ql_calendar.db.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarDatabaseTest {

    /**
     * Schema of the table queryAlmanac reads; every column is TEXT and the date string id is the
     * key.
     */
    private static final String CREATE = "CREATE TABLE tc_jh_calendar (id TEXT PRIMARY KEY, holiday TEXT, avoid TEXT,"
            + " anima_is_year TEXT, holiday_desc TEXT, weekday TEXT, suit TEXT, lunar_year TEXT, lunar_month TEXT,"
            + " year_mon TEXT, lunar TEXT, wu_xing TEXT, chong_sha TEXT, bai_ji TEXT, ji_shen TEXT, xiong_shen TEXT,"
            + " solar_terms TEXT)";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Inserts one day with bound parameters; only id, suit, avoid, year_mon and lunar vary, and
     * the other columns get fixed sample values.
     */
    private static void insertDay(SQLiteDatabase db, String id, String suit, String avoid, String yearMon, String lunar) {
        db.execSQL("INSERT INTO tc_jh_calendar (id, holiday, avoid, anima_is_year, holiday_desc, weekday, suit,"
                        + " lunar_year, lunar_month, year_mon, lunar, wu_xing, chong_sha, bai_ji, ji_shen, xiong_shen,"
                        + " solar_terms) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{id, "春节", avoid, "龙", "", "星期六", suit, "甲辰年", "正月", yearMon, lunar,
                        "金", "冲狗", "甲不开仓", "天德", "五虚", "立春"});
    }

    @Test
    public void queryAlmanacReadsTheRowOfThatDay() {
        // Prepared before init, so init must keep an existing file rather than overwrite it.
        File file = context.getDatabasePath("ql_calendar.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(CREATE);
        insertDay(db, "2024-02-10", "祭祀 祈福", "动土 破土", "丙寅月", "正月初一");
        insertDay(db, "2024-02-11", "嫁娶", "安葬", "丙寅月", "正月初二");
        // Closed so init opens the finished file.
        db.close();

        CalendarDatabase.init(context);

        Almanac day = CalendarDatabase.queryAlmanac("2024-02-10");
        assertNotNull(day);
        assertEquals("2024-02-10", day.id);
        assertEquals("祭祀 祈福", day.suit);
        assertEquals("动土 破土", day.avoid);
        assertEquals("正月初一", day.lunar);
        assertEquals("丙寅月", day.year_mon);
        assertEquals("立春", day.solar_terms);

        // Each id reads back its own row.
        assertEquals("正月初二", CalendarDatabase.queryAlmanac("2024-02-11").lunar);
        // A day not in the table gives null, not an empty Almanac.
        assertNull(CalendarDatabase.queryAlmanac("2024-02-12"));
        // The quoted OR text matches no row, so the id is treated as a value and not as SQL.
        assertNull(CalendarDatabase.queryAlmanac("2024-02-10' OR '1'='1"));
    }

    @Test
    public void initCopiesTheBundledDatabaseOnceAndKeepsItAfterwards() {
        File file = context.getDatabasePath("ql_calendar.db");
        // Each Robolectric test gets a fresh sandbox, so the file is absent here.
        assertTrue(!file.exists());

        CalendarDatabase.init(context);
        assertTrue(file.exists());
        // The bundled copy has no row for this day.
        assertNull(CalendarDatabase.queryAlmanac("2024-02-10"));

        // Writes straight into the open database that getDatabase returns.
        insertDay(CalendarDatabase.getDatabase(), "2024-02-10", "祭祀", "动土", "丙寅月", "正月初一");
        // A second init must not copy again, so the row added above survives.
        CalendarDatabase.init(context);
        assertEquals("祭祀", CalendarDatabase.queryAlmanac("2024-02-10").suit);
    }
}
