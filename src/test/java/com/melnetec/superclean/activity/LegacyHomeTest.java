/*
 * Exercises AC_Main and the clean pages hosted in AC_ContainFGBase under Robolectric, with fixed
 * memory figures and an external storage folder under the app's files directory set up before each
 * test. The setup also reopens ButterKnife's static tap gate and resets the EventBus main poster,
 * since an earlier test can leave both shut. After each test, the main pages leave the bus. The
 * clean-flow test passes each page's started intent to the next activity it builds, walking the
 * list, cleaning and result pages. It idles the main looper so that delayed steps and file
 * deletions finish.
 */
package com.melnetec.superclean.activity;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.battery.BatteryScanActivity;
import com.melnetec.superclean.activity.home.FG_CleanResult;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.activity.home.FG_CleanRublishing;
import com.melnetec.superclean.activity.home.FG_CleanRubbishList;
import com.melnetec.superclean.activity.notification.NotificationActivity;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.KeyValueStore;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The older home screen AC_Main (its device cards from the battery broadcast, memory and storage,
 * and its 121 s re-check) and the fragment clean flow hosted by AC_ContainFGBase.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        KeyValueStore.getInstance().clear();
        // Robolectric drops the main looper's messages after each test: a tap left unidled would
        // keep ButterKnife's tap gate shut, and EventBus's main-thread poster waiting.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        // The field is static, so null is the target; true lets the next debounced click through.
        gate.setBoolean(null, true);
        EventBusState.resetMainPoster();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The clean-flow test writes its files under this same folder. 1,000,000 blocks with
        // 250,000 free, at 4096-byte blocks, show as 4.10GB total and 3.07GB used.
        File sd = new File(app.getFilesDir(), "sd");
        sd.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        ShadowStatFs.registerStats(sd, 1_000_000, 250_000, 250_000);
    }

    @After
    public void closePages() throws Exception {
        EventBusState.closePages();
    }

    @Test
    public void acMain_showsBatteryFromStickyBroadcastMemoryStorage_andRechecksAfterCooldown() throws Exception {
        // A sticky broadcast stays for receivers registered later, so AC_Main reads it when
        // created. Level 45 of scale 100 gives 45%. The temperature is in tenths of a degree: 365
        // shows as 36℃, the .5 dropped.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 100).putExtra("temperature", 365));
        // The battery was saved 100 s ago: its card stays good until the re-check 21 s later.
        SharedPreferences prefs = app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        // 100,000 ms before now puts the battery inside its cooldown, so its card shows the
        // best-state text.
        prefs.edit().putLong("clean_time_battery", System.currentTimeMillis() - 100_000).commit();
        AC_Main main = Robolectric.buildActivity(AC_Main.class).setup().get();
        // Runs the tasks posted during setup without moving the looper clock.
        idle(Duration.ZERO);

        assertEquals("电池电量45%", text(main, R.id.tv_battery));
        assertEquals("电池温度 36℃", text(main, R.id.tv_battery_temp));
        assertEquals("运行总内存 4.00GB", text(main, R.id.tv_ram_total));
        assertEquals("已运行内存 3.00GB", text(main, R.id.tv_ram_used));
        assertEquals("内部总存储 4.10GB", text(main, R.id.tv_rom_total));
        assertEquals("已用总存储 3.07GB", text(main, R.id.tv_rom_used));
        assertEquals("电池达到最佳状态", text(main, R.id.tv_battery_level));
        // Its card then opens the battery result page, not a new scan.
        shown(main.findViewById(R.id.tv_clean_battery)).performClick();
        idle(Duration.ZERO);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(112, started.getIntExtra("result_act", 0));
        // The bell opens the notifications.
        main.findViewById(R.id.tv_notification_badge).performClick();
        idle(Duration.ZERO);
        assertEquals(NotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 21 s pass (the saved time moves back with them): the re-check finds the battery due again.
        prefs.edit().putLong("clean_time_battery", System.currentTimeMillis() - 121_000).commit();
        // The saved time is now 121,000 ms back, matching 100 s plus the 21 s the looper moves
        // here. That is when the re-check runs and finds the battery due.
        idle(Duration.ofSeconds(21));
        // Due again, the card shows the capacity text instead of the best-state text, and a tap
        // starts a new scan.
        assertEquals("电池容量1000mAh", text(main, R.id.tv_battery_level));
        main.findViewById(R.id.tv_clean_battery).performClick();
        assertEquals(BatteryScanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanFlow_listThenCleaningDeletesFilesThenOneKeyResult() throws Exception {
        File sd = new File(app.getFilesDir(), "sd");
        for (String name : new String[]{"a", "b"}) {
            // Two 400,000-byte apks, each installed as a package whose sourceDir points at it, so
            // an app scan finds their files.
            File apk = writeFile(new File(sd, "apps/" + name + ".apk"), 400_000);
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example." + name;
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            pkg.applicationInfo.sourceDir = apk.getPath();
            shadowOf(app.getPackageManager()).installPackage(pkg);
        }
        File old1 = writeFile(new File(sd, "Download/old1.apk"), 300_000);
        File old2 = writeFile(new File(sd, "Download/old2.apk"), 200_000);
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_size"});
        rows.addRow(new Object[]{1, old1.getPath(), 300_000L});
        rows.addRow(new Object[]{2, old2.getPath(), 200_000L});
        // MediaStore URIs use the media authority, so the app's queries there get the two Download
        // rows.
        ShadowContentResolver.registerProviderInternal("media", new MediaRows(rows));

        // AC_Main's start scans the installed apps; the clean list reads what it kept.
        Robolectric.buildActivity(AC_Main.class).setup();
        // Waits until the app scan started by AC_Main has stored a non-null list.
        waitFor(() -> ((App) app).getAppInfos());
        AC_ContainFGBase list = Robolectric.buildActivity(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(app,
                FG_CleanRubbishList.class.getName(), "", FG_CleanRubbishList.newRubbishArgs(1_000_000, 2_000_000))).setup().get();
        // Waits until the list has filled and shows its clean button.
        TextView clean = waitFor(() -> {
            TextView button = list.findViewById(R.id.tv_clean_result);
            return button.isShown() ? button : null;
        });
        // The header shows the listed total's number and unit apart.
        assertEquals(List.of("1.50", "MB"), List.of(text(list, R.id.tv_total_size), text(list, R.id.tv_total_unit)));
        shown(clean).performClick();
        // The tap finishes the list and starts the cleaning page, with the listed files in the
        // files extra.
        assertTrue(list.isFinishing());
        Intent cleaning = shadowOf(list).getNextStartedActivity();
        assertEquals(FG_CleanRublishing.class.getName(), cleaning.getStringExtra("fragmentName"));
        assertEquals(2, ((List<?>) cleaning.getSerializableExtra("files")).size());

        AC_ContainFGBase rublishing = Robolectric.buildActivity(AC_ContainFGBase.class, cleaning).setup().get();
        // Waits until both Download apks are gone from disk.
        waitFor(() -> old1.exists() || old2.exists() ? null : true);
        // Three seconds of looper time let the delayed move to the result page run.
        idle(Duration.ofSeconds(3));
        Intent result = shadowOf(rublishing).getNextStartedActivity();
        assertEquals(FG_CleanResult.class.getName(), result.getStringExtra("fragmentName"));
        assertEquals(FG_CleanResult.TYPE_ONE_KEY, result.getIntExtra("type", -1));
        assertTrue(rublishing.isFinishing());

        AC_ContainFGBase page = Robolectric.buildActivity(AC_ContainFGBase.class, result).setup().get();
        assertEquals(app.getString(R.string.clean_hint_4_2), text(page, R.id.tv_clean_result));
        RecyclerView cards = page.findViewById(R.id.recycler_view);
        // The one-key result page has four cards; the deep-clean one is the fourth, index 3,
        // tapped below.
        assertEquals(4, cards.getAdapter().getItemCount());

        // Its deep-clean card runs the cleaning of type 2, which ends on the deep-clean result page.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list at 1000 by 4000 pixels makes it bind its child views,
        // so getChildAt(3) has a view to tap.
        cards.layout(0, 0, 1000, 4000);
        cards.getChildAt(3).performClick();
        Intent deep = shadowOf(page).getNextStartedActivity();
        AC_ContainFGBase deepCleaning = Robolectric.buildActivity(AC_ContainFGBase.class, deep).setup().get();
        idle(Duration.ofSeconds(3));
        Intent deepResult = shadowOf(deepCleaning).getNextStartedActivity();
        assertEquals(FG_CleanResult.TYPE_FILE, deepResult.getIntExtra("type", -1));
        AC_ContainFGBase deepPage = Robolectric.buildActivity(AC_ContainFGBase.class, deepResult).setup().get();
        // The hint is built from a formatted size of 0 with its spaces removed.
        assertEquals(app.getString(R.string.clean_hint_4, FileSizeUtils.formatSize(app, 0).replace(" ", "")),
                text(deepPage, R.id.tv_clean_result));
        // Three cards here, one fewer than on the one-key page.
        assertEquals(3, ((RecyclerView) deepPage.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // The result page's speed card opens the speed list: with the stand-in's config its memory row has an estimate
        // (10 % of the 4 GB memory, over 2 apps, times 10).
        AppContext.Companion.parseAllConfigs(new Gson().fromJson(JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/config.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().get("scanPath"), new TypeToken<Map<String, String>>() { }.getType()));
        // newSpeedArgs opens the speed rows; the config parsed just above supplies the memory
        // estimate.
        AC_ContainFGBase speed = Robolectric.buildActivity(AC_ContainFGBase.class, AC_ContainFGBase.createIntentWithArgs(app,
                FG_CleanRubbishList.class.getName(), "", FG_CleanRubbishList.newSpeedArgs(true))).setup().get();
        idle(Duration.ZERO);
        assertEquals(app.getString(R.string.rublish_hint_7, "2.00GB"), text(speed, R.id.tv_select_size));
    }

    /** The media store's files table, as the device's media provider answers the apk query. */
    private static final class MediaRows extends ContentProvider {
        /**
         * The same cursor answers every query, whatever the URI, projection or selection; insert,
         * update and delete change nothing.
         */
        private final Cursor rows;

        MediaRows(Cursor rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the file so callers keep its path; as in AppStartTest, setLength sizes it without
     * writing data.
     */
    private static File writeFile(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Up to 150 rounds of 100 ms of looper time plus 20 ms of real sleep, so 15 s on the looper
     * clock before it fails. A null from the supplier means keep waiting.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle(Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
