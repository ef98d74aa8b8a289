/*
 * Drives the quick tools end to end under Robolectric. Each test taps a home entry, launches every
 * started activity by hand from the intent the shadow application recorded, advances the main
 * looper past scans and animations, and checks the result screen's result_act code and headline.
 * setUp starts BackendServer on a temporary copy of the data folder and publishes its URL in the
 * backend.url property; tearDown undoes this and restores PrefKeys.appVersionKey, so no server or
 * key state carries between tests. The headline figures are read from the sugarBean preferences
 * the tools write, and a second tap on the same entry is expected to go straight to ResultActivity
 * with the same code. nextStarted, launch and result consume started intents one at a time, so a
 * test must read them in the order the screens start them.
 */
package com.melnetec.superclean.activity.result;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.util_common.PrefKeys;
import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.battery.BatteryCleanActivity;
import com.melnetec.superclean.activity.battery.BatteryScanActivity;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.main.HomeFragment;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.netspeed.NetSpeedScanActivity;
import com.melnetec.superclean.activity.redpacket.RedPacketAnimActivity;
import com.melnetec.superclean.activity.temperature.TemperatureAnimActivity;
import com.melnetec.superclean.activity.temperature.TemperatureScanActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.upgrade.UpgradeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * Battery saving, cooling and network speed-up from their home entries, red-packet speed-up from
 * its own screen, each to its result headline; the cooldown that sends a second entry straight to
 * the result; the result screen's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickToolsJobsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads and seeds the preference file named sugarBean, where the tests expect the save_*
     * figures and clean_time_* stamps.
     */
    private final PrefsHelper prefs = new PrefsHelper(app, "sugarBean");
    private BackendServer server;
    /**
     * Holds the value PrefKeys.appVersionKey had before setUp, so tearDown can put it back.
     */
    private String appVersionKey;

    /** The home screen asks the backend for the user: a fresh non-VIP one here. */
    @Before
    public void setUp() throws Exception {
        // Copies every file of stubs/server/data into a fresh temporary folder and starts the
        // server on that copy. listFiles returns null if the folder is missing, and setUp then
        // fails with a NullPointerException.
        File data = temp.newFolder("data");
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        server = BackendServer.start(data);
        // Publishes the server address as a system property; tearDown clears it again.
        System.setProperty("backend.url", server.url());
        // LaunchActivity sets this before the first request; the request headers need it.
        appVersionKey = PrefKeys.appVersionKey;
        PrefKeys.appVersionKey = "";
    }

    @After
    public void tearDown() throws Exception {
        // Closes the pages the test left open before the shared upgrade dialog and the server are
        // torn down.
        EventBusState.closePages();
        // 主页打开的升级提示不留给后面的测试
        Dialog upgrade = UpgradeManager.getInstance(app).dialog;
        // The null check covers tests in which no upgrade prompt was created, such as those that
        // skip home().
        if (upgrade != null) {
            upgrade.dismiss();
        }
        server.stop();
        System.clearProperty("backend.url");
        PrefKeys.appVersionKey = appVersionKey;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances Robolectric's main-looper clock by millis and runs every message due by then. This
     * is how the tests pass scan and animation delays without waiting in real time.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Pops the next activity the application started and fails unless it is of the expected class.
     * Each call consumes one intent, so the calls must follow the order of the starts.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Loads the activity class named in the intent by reflection and builds it through setup()
     * with that same intent, so the screen sees the extras its caller set.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Expects the next start to be ResultActivity with result_act equal to code (0 if the extra is
     * absent), then launches it. The tests below use 112 for battery, 113 for cooling, 114 for
     * network and 115 for red packet.
     */
    private ResultActivity result(int code) throws Exception {
        Intent intent = nextStarted(ResultActivity.class);
        assertEquals(code, intent.getIntExtra("result_act", 0));
        return launch(intent);
    }

    /** The home tab of the main screen, with whatever the main screen started on the way dropped. */
    private View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 首页的点击要等服务端的用户记录
        for (int i = 0; i < 100 && AppContext.getInstance().getUserInfo() == null; i++) {
            idle(100);
            sleep(20);
        }
        // A non-premium user is what sends the scan screens through the pay page that payGate
        // answers.
        assertFalse(AppContext.getInstance().isPremium());
        // The loop body is empty: each condition check pops one started intent. This drains the
        // queue so nextStarted sees only the intents from the test's own taps.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // 启动时打开的页面不在此测试之列
        }
        // Returns the view of the first HomeFragment the manager holds. Tests keep only this view
        // and reuse it for their second tap.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * A real sleep lets background threads make progress; an interrupt becomes a test failure
     * instead of being ignored.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View home, int id) {
        // Taps the view with that id inside home, then runs 100 ms of looper time so posted work,
        // such as starting the next activity, is done before the caller checks.
        shown(home.findViewById(id)).performClick();
        idle(100);
    }

    /** A non-VIP user meets the pay page; it answers as it does after a paid order. */
    private void payGate(Activity tool, int requestCode) {
        // Takes the next startActivityForResult the tool issued and checks that it targets
        // ChoosePayActivity with from=3 and the given request code. It then returns RESULT_OK with
        // payStatus success to the tool, as after a paid order.
        ShadowActivity.IntentForResult pay = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(ChoosePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(3, pay.intent.getIntExtra("from", 0));
        assertEquals(requestCode, pay.requestCode);
        shadowOf(tool).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("payStatus", "success"));
    }

    /**
     * Builds a minimal package record in which only the package name and the ApplicationInfo flags
     * are set; FLAG_SYSTEM marks a system app.
     */
    private static PackageInfo app(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        return info;
    }

    @Test
    public void batterySavingSleepsTheUserAppsThenShowsTheLongerStandby() throws Exception {
        // 本应用自身 + 两个用户应用；系统应用不计
        shadowOf(app.getPackageManager()).installPackage(app("com.example.reader", 0));
        shadowOf(app.getPackageManager()).installPackage(app("com.example.player", 0));
        shadowOf(app.getPackageManager()).installPackage(app("com.example.system", ApplicationInfo.FLAG_SYSTEM));
        View home = home();

        click(home, R.id.tv_clean_battery);
        BatteryScanActivity scan = launch(nextStarted(BatteryScanActivity.class));
        // 1100 ms of looper time carries the scan to its end, which the progress view shows as
        // 100%.
        idle(1100);
        assertEquals("100%", text(scan, R.id.tv_progress));
        payGate(scan, 10112);
        BatteryCleanActivity clean = launch(nextStarted(BatteryCleanActivity.class));
        // After 1500 ms the sleep counter reads 3/3: this app and the two user apps, with the
        // system package left out.
        idle(1500);
        assertEquals("正在休眠应用减少耗电 3/3", text(clean, R.id.tv_sleep_app));
        ResultActivity result = result(112);
        // The headline is the fixed text followed by the save_battery_more_time value that the
        // clean step stored.
        assertEquals("延长待机时长" + prefs.getString("save_battery_more_time", ""), result.tvFunTitle.getText().toString());

        // A second tap inside the cooldown goes straight to the result with code 112, with no scan
        // or pay page.
        click(home, R.id.tv_clean_battery);
        result(112);
    }

    /** The pay page closed from its close text finishes with no result: the scan screens close too. */
    @Test
    public void batterySavingAndCoolingCloseWhenThePayPageGivesNoResult() throws Exception {
        // Each scan screen is built directly; after its 1100 ms scan the pay request is pending.
        // Answering RESULT_CANCELED with no data must finish the scan screen.
        for (Class<? extends Activity> type : java.util.Arrays.asList(BatteryScanActivity.class, TemperatureScanActivity.class)) {
            Activity scan = Robolectric.buildActivity(type).setup().get();
            idle(1100);
            ShadowActivity.IntentForResult pay = shadowOf(scan).getNextStartedActivityForResult();
            shadowOf(scan).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
            assertTrue(type.getSimpleName(), scan.isFinishing());
        }
    }

    @Test
    public void coolingCountsTheStoredTemperatureDownThenShowsTheDrop() throws Exception {
        View home = home();

        click(home, R.id.tv_clean_temperature);
        // The tap stores a reading in save_temper_real before starting the scan; the test only
        // checks that it lies in 25..48.
        int reading = prefs.getInt("save_temper_real", 0);
        assertTrue(reading >= 25 && reading <= 48);
        Intent scanIntent = nextStarted(TemperatureScanActivity.class);
        // The home entry is expected to pass TEMPERATURE_STATUS 2 to the scan.
        assertEquals(2, scanIntent.getIntExtra("TEMPERATURE_STATUS", 0));
        TemperatureScanActivity scan = launch(scanIntent);
        idle(1100);
        payGate(scan, 10111);
        TemperatureAnimActivity anim = launch(nextStarted(TemperatureAnimActivity.class));
        // After 2100 ms the animation has counted down by the stored drop of 2..6. For example, a
        // reading of 40 with a drop of 4 shows 36℃ and writes 36 back to save_temper_real.
        idle(2100);
        int drop = prefs.getInt("save_temper_num", 0);
        assertTrue(drop >= 2 && drop <= 6);
        assertEquals((reading - drop) + "℃", text(anim, R.id.tv_temperature));
        assertEquals(reading - drop, prefs.getInt("save_temper_real", 0));
        // The code 113 headline quotes the same drop.
        assertEquals("成功降温" + drop + "℃", result(113).tvFunTitle.getText().toString());

        click(home, R.id.tv_clean_temperature);
        result(113);
    }

    @Test
    public void netSpeedUpShowsThePercentOnTheDialAndTheResult() throws Exception {
        // Seeds save_net_speed_up with 21 so the dial shows a known figure. The headline is
        // compared with the value read back after the scan.
        prefs.put("save_net_speed_up", 21);
        View home = home();

        click(home, R.id.rl_net_speed);
        NetSpeedScanActivity scan = launch(nextStarted(NetSpeedScanActivity.class));
        // 2600 ms of looper time carries the speed-up through to the start of ResultActivity.
        idle(2600);
        int percent = prefs.getInt("save_net_speed_up", 0);
        assertEquals("21%", text(scan, R.id.tv_net_percent));
        assertEquals("当前网络已提升" + percent + "%", result(114).tvFunTitle.getText().toString());

        click(home, R.id.rl_net_speed);
        result(114);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xhdpi")
    public void netSpeedUpRunsOnALandscapeTablet() throws Exception {
        prefs.put("save_net_speed_up", 21);
        NetSpeedScanActivity scan = Robolectric.buildActivity(NetSpeedScanActivity.class).setup().get();
        idle(2600);
        assertEquals("21%", text(scan, R.id.tv_net_percent));
        result(114);
    }

    @Test
    public void netSpeedUpWithoutANetworkOnlySaysSo() {
        View home = home();
        // The network is cleared only after home() has loaded, so just the tap sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        click(home, R.id.rl_net_speed);

        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        // No screen is started: the toast is the only effect of the tap.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resultBackWithoutANetworkLeavesTheScreen() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("result_act", 114)).setup().get();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The back key goes through dispatchKeyEvent with the network cleared, and the screen must
        // still finish.
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(result.isFinishing());
    }

    @Test
    public void redPacketSpeedUpOpensItsResultAfterTheAnimation() throws Exception {
        Robolectric.buildActivity(RedPacketAnimActivity.class).setup();
        // Polls with real sleeps instead of idling the looper, up to 40 tries 100 ms apart, for
        // the start that follows the animation.
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(115, next.getIntExtra("result_act", 0));
        assertEquals("已提升手速20%", ((ResultActivity) launch(next)).tvFunTitle.getText().toString());
    }

    @Test
    public void resultCardsOfferOnlyToolsOutOfCooldownAndOpenThem() throws Exception {
        // Stamping clean_time_temperature with the current time puts cooling in its cooldown, so
        // its card must be absent from the result list.
        prefs.put("clean_time_temperature", System.currentTimeMillis());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("result_act", 114)).setup().get();
        RecyclerView list = result.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        int battery = -1;
        // Each card is created and bound directly through the adapter, without layout, to read its
        // title; the position of the battery card is kept for the tap.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder card = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(card, i);
            String title = ((TextView) card.itemView.findViewById(R.id.tv_fun_title)).getText().toString();
            assertFalse("cooling is in its cooldown", title.equals("瞬间降温"));
            if (title.equals("超强省电")) {
                battery = i;
            }
        }
        assertTrue(battery >= 0);

        // Scrolling and idling lay the card out so its view holder exists before its root view is
        // clicked.
        list.scrollToPosition(battery);
        idle(100);
        shown(list.findViewHolderForAdapterPosition(battery).itemView.findViewById(R.id.ll_root)).performClick();

        // Tapping a card starts that tool's scan and finishes the result screen.
        nextStarted(BatteryScanActivity.class);
        assertTrue(result.isFinishing());
    }
}
