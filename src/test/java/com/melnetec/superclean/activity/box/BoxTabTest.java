/*
 * Drives the Box tab of MainActivity and DetailActivity against a BackendServer that serves a
 * content.json written here. setUp copies the stub data into a temp directory and adds one
 * realtime and three daily weather records plus three 25-item lists. It then starts the server and
 * sets backend.url before MainActivity is built, so requests made while the activity starts reach
 * this server. Responses arrive off the main thread, so the tests poll with waitFor. Each poll
 * advances the Robolectric main looper through idle() until the expected view state appears.
 */
package com.melnetec.superclean.activity.box;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.function.Supplier;

import calendar.CalendarDatabase;
import model.HealthContent;
import model.HistoryItem;
import model.JokeItem;
import model.WeatherInfo;
import server.BackendServer;

/**
 * The Box tab of MainActivity (weather, health, calendar, jokes, history) and DetailActivity, on
 * content this test puts in the backend stand-in's content file.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxTabTest {

    /**
     * Serialises the model objects into the JSON trees that make up content.json.
     */
    private final Gson gson = new Gson();
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A fresh temp directory per test, so writing content.json never touches the shared stub
        // directory.
        File data = Files.createTempDirectory("backend").toFile();
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        JsonObject weather = new JsonObject();
        // The realtime record shares its date, 2026-03-02, with the middle daily entry; the app
        // picks "today" by that match.
        weather.add("realtime", gson.toJsonTree(day("2026-03-02", "今天", "晴", 9, 9, "实时")));
        weather.add("daily", gson.toJsonTree(Arrays.asList(day("2026-03-01", "03/01", "阴", 4, 9, "昨日"),
                day("2026-03-02", "03/02", "多云", 6, 11, "今日"), day("2026-03-03", "03/03", "小雨", 7, 12, "明日"))));
        JsonObject lists = new JsonObject();
        JsonArray health = new JsonArray();
        JsonArray jokes = new JsonArray();
        JsonArray history = new JsonArray();
        // Each list gets 25 items, more than the first page of 20 that openList expects. One
        // scroll to the end then brings in the remaining 5, for 25.
        for (int i = 1; i <= 25; i++) {
            HealthContent item = new HealthContent();
            item.id = "h" + i;
            item.title = "健康" + i;
            item.content = "健康正文" + i;
            item.source = "来源" + i;
            health.add(gson.toJsonTree(item));
            JokeItem joke = new JokeItem();
            joke.content = "笑话" + i;
            jokes.add(gson.toJsonTree(joke));
            HistoryItem event = new HistoryItem();
            event.title = "历史" + i;
            history.add(gson.toJsonTree(event));
        }
        lists.add("2", health);
        lists.add("4", jokes);
        lists.add("5", history);
        JsonObject content = new JsonObject();
        content.add("weather", weather);
        content.add("lists", lists);
        Files.write(new File(data, "content.json").toPath(), gson.toJson(content).getBytes(StandardCharsets.UTF_8));
        EventBusState.resetMainPoster();
        server = BackendServer.start(data);
        // Cleared in tearDown so later tests do not reach a stopped server.
        System.setProperty("backend.url", server.url());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        EventBusState.closePages();
        // Pages are closed before the server stops.
        server.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void weather_showsRealtimeAndDays_aDayTapSwapsTheDetails() {
        openBoxTab(0);
        TextView city = main.findViewById(R.id.weather_location_tv);
        // The city text stays empty until the weather response is bound, so its first non-empty
        // value signals the load.
        waitFor(() -> city.getText().length() > 0 ? true : null);
        // day() builds the city as "城市" plus the record's name, so "城市实时" proves the realtime
        // record is shown, not a daily one.
        assertEquals("城市实时", city.getText().toString());
        assertEquals("晴", text(R.id.weather_des_tv));
        assertEquals("9℃", text(R.id.weather_temperature_tv));
        assertEquals("预报实时", text(R.id.weather_forecast_tv));

        RecyclerView days = main.findViewById(R.id.qb_fc_weather_rv);
        // One row per daily entry in content.json.
        assertEquals(3, days.getAdapter().getItemCount());
        // today is the daily entry of the realtime date; its neighbours are yesterday and tomorrow
        assertEquals(Arrays.asList("昨天", "今天", "明天"), Arrays.asList(dayLabel(days, 0), dayLabel(days, 1), dayLabel(days, 2)));

        // Tapping tomorrow's row swaps the details to that day's record. The description joins day
        // and night skies ("小雨" + "转" + "晴"), and the temperature shows min~max, 7~12.
        shown(row(days, 2)).performClick();
        idle();
        assertEquals("城市明日", city.getText().toString());
        assertEquals("小雨转晴", text(R.id.weather_des_tv));
        assertEquals("7~12℃", text(R.id.weather_temperature_tv));
        assertEquals("预报明日", text(R.id.weather_forecast_tv));

        // tapping today again shows the realtime record, not the day's summary
        row(days, 1).performClick();
        idle();
        assertEquals("城市实时", city.getText().toString());
    }

    @Test
    public void health_pagesInTheServedItems_aTapOpensTheDetailFetchedById() {
        // Index 1 of the box tabs is the health list.
        RecyclerView list = openList(1);
        assertEquals("健康1", rowText(list, 0, R.id.health_title_tv));
        // After the first page of 20, scrolling to the end loads the last 5 of the 25 served
        // items.
        assertEquals(25, nextPage(list));
        assertEquals("健康25", rowText(list, 24, R.id.health_title_tv));

        // The tap only builds an Intent; Robolectric records it instead of starting
        // DetailActivity.
        shown(row(list, 24).findViewById(R.id.health_content_ll)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded Intent is used to build DetailActivity by hand, so the detail screen gets
        // exactly what the list passed.
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.detail_title_tv);
        // The detail screen fetches the item by id, so its title fills in only after a response.
        waitFor(() -> title.getText().length() > 0 ? true : null);
        assertEquals("健康25", title.getText().toString());
        assertEquals("健康正文25", ((TextView) detail.findViewById(R.id.detail_content_tv)).getText().toString());
        assertEquals("来源25", ((TextView) detail.findViewById(R.id.detail_source_tv)).getText().toString());
        assertEquals("健康", ((TextView) detail.findViewById(R.id.nav_title_tv)).getText().toString());
    }

    @Test
    public void jokes_pageInTheServedItems_aTapOpensTheDetailWithTheJoke() {
        RecyclerView list = openList(3);
        assertEquals("笑话1", rowText(list, 0, R.id.joke_content_tv));
        assertEquals(25, nextPage(list));
        // Position 21 is the 22nd joke, since positions start at 0.
        assertEquals("笑话22", rowText(list, 21, R.id.joke_content_tv));

        shown(row(list, 21).findViewById(R.id.joke_content_ll)).performClick();
        Activity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("笑话22", ((TextView) detail.findViewById(R.id.detail_content_tv)).getText().toString());
        assertEquals("笑话", ((TextView) detail.findViewById(R.id.nav_title_tv)).getText().toString());
        // Jokes have no title, so the detail screen hides its title view.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_title_tv).getVisibility());
    }

    @Test
    public void history_pagesInTheServedItems() {
        RecyclerView list = openList(4);
        assertEquals("历史1", rowText(list, 0, R.id.history_title_tv));
        assertEquals(25, nextPage(list));
        assertEquals("历史25", rowText(list, 24, R.id.history_title_tv));
    }

    @Test
    public void calendar_showsTheAlmanacRowOfThePickedDay() {
        // Formatted the way the calendar table's id column is written, as in 2026-02-17.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CalendarDatabase.init(RuntimeEnvironment.getApplication());
        // The tab shows the real today: it gets the bundled row of 2026-02-17 (Spring Festival), so this holds on any date.
        CalendarDatabase.getDatabase().execSQL("INSERT OR REPLACE INTO tc_jh_calendar SELECT ?, holiday, avoid, anima_is_year, holiday_desc, weekday,"
                + " suit, lunar_year, lunar_month, year_mon, lunar, wu_xing, chong_sha, bai_ji, ji_shen, xiong_shen, solar_terms"
                + " FROM tc_jh_calendar WHERE id = '2026-02-17'", new Object[]{today});

        // Index 2 of the box tabs is the calendar.
        openBoxTab(2);
        assertEquals("正月初一", text(R.id.calendar_lunar_month_tv));
        assertEquals("祭祀 塞穴 结网 破土 谢土 安葬 移柩 除服 成服 馀事勿取", text(R.id.calendar_suit_msg_tv));
        assertEquals("嫁娶 入宅", text(R.id.calendar_avoid_msg_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_suit_group).getVisibility());
        // The date label is today in the MM月dd日 form, which shows the tab used the real date, not
        // the copied row's.
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()), text(R.id.calendar_date_tv));
    }

    @Test
    public void serverDown_weatherStaysEmptyAndTheServerErrorShows() throws Exception {
        // Stopped before the tab opens, so every request from here on fails to connect.
        server.stop();
        openBoxTab(0);
        // A fixed 50 rounds, each idling the looper 100ms and sleeping 20ms, rather than waitFor.
        // Several failing requests may each toast, and the test needs the last one.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        // the failed connection reaches the network-error interceptor; its event shows the server-error
        // toast (the start's own requests fail too, and any of them may show last)
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("服务器错误：("));
        // No weather response ever arrived, so the location stays empty and the day list never got
        // an adapter.
        assertEquals("", text(R.id.weather_location_tv));
        assertNull(((RecyclerView) main.findViewById(R.id.qb_fc_weather_rv)).getAdapter());
    }

    /**
     * Builds one weather record. name is a suffix on week, city and forecast, so each assertion
     * can tell which record is on screen. The night sky is always 晴.
     */
    private static WeatherInfo day(String date, String label, String sky, int min, int max, String name) {
        WeatherInfo info = new WeatherInfo();
        info.date = date;
        info.today = label;
        info.week = "周" + name;
        info.city = "城市" + name;
        info.skyconDaytime = sky;
        info.skyconNight = "晴";
        info.temperatureMin = min;
        info.temperatureMax = max;
        info.forecast = "预报" + name;
        info.ultraviolet = "弱";
        return info;
    }

    /**
     * Index 1 of the main tabs is the Box tab; page then selects within the box tabs.
     */
    private void openBoxTab(int page) {
        ((TabLayout) main.findViewById(R.id.mainTab)).getTabAt(1).select();
        ((TabLayout) main.findViewById(R.id.boxTab)).getTabAt(page).select();
        idle();
    }

    /** Opens a content page of the box and waits for its first page of rows. */
    private RecyclerView openList(int page) {
        openBoxTab(page);
        ViewPager pager = main.findViewById(R.id.boxVp);
        // Takes the page's fragment from the FragmentPagerAdapter; that fragment's root view is
        // the RecyclerView itself.
        RecyclerView list = (RecyclerView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        // Polls until rows appear, then asserts the first page held exactly 20.
        assertEquals(20, (int) waitFor(() -> list.getAdapter().getItemCount() > 0 ? list.getAdapter().getItemCount() : null));
        return list;
    }

    /** Scrolls to the end of the list, which loads the next page; returns the row count then. */
    private int nextPage(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        // A scroll far past any content lands at the end, which is what starts the next page load.
        list.scrollBy(0, 1_000_000);
        // Returns the count as soon as it exceeds the count before the scroll; it fails after 15
        // seconds if no page arrives.
        return waitFor(() -> list.getAdapter().getItemCount() > before ? list.getAdapter().getItemCount() : null);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling first ensures a view holder is laid out at that position. Otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String dayLabel(RecyclerView days, int position) {
        return rowText(days, position, R.id.weather_week_tv);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Runs posted work and the next frames (layout). */
    private static void idle() {
        // Advances the main looper's clock 100ms and runs every task due by then, including posted
        // work and layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T> T waitFor(Supplier<T> value) {
        // A 15-second wall-clock limit. Each round idles the looper, then asks the supplier; null
        // means "not yet", and any other value is returned at once.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
