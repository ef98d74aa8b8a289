/*
 * Drives the app's start, its main shell and its home dashboard under Robolectric against a local
 * BackendServer. The class starts that server once, from a temporary copy of stubs/server/data,
 * and stops it at the end. Before each test, the key-value store, the ad experiment values and the
 * EventBus main poster are reset and the report provider is created, so each test begins as a
 * first install. After each test, its main pages leave the bus. Tests move the main looper with
 * idle and waitFor, and pass results between pages with receiveResult, as Android would.
 */
package com.melnetec.superclean;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.android.material.tabs.TabLayout;
import com.melnetec.superclean.activity.LaunchActivity;
import com.melnetec.superclean.activity.box.BoxFragment;
import com.melnetec.superclean.activity.home.FG_FunFixed;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.StorageAccessUtils;
import com.qb.report.QBDataContentProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.function.Supplier;

import server.BackendServer;

/**
 * App start (consent, splash, VIP page, hot start), the main shell's tabs and back key, and the
 * home dashboard's device figures and junk total, driven through the app's own activities with the
 * backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Shared by the whole class and published to it through the backend.url system property.
     */
    private static BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The files are copied so that the config.json edit below changes only this run's copy,
        // leaving stubs/server/data as other runs read it.
        File data = Files.createTempDirectory("backend").toFile();
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        // Every test group draws its second group, so the open-ad test ("1") is always on.
        File config = new File(data, "config.json");
        String text = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        Files.write(config.toPath(), text.replace("50,50", "0,100").getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(data);
        System.setProperty("backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // With the server gone, backend.url names a local port-9 address, so the property no
        // longer points at the stopped server's URL.
        System.setProperty("backend.url", "http://127.0.0.1:9");
    }

    @Before
    public void setUp() throws Exception {
        // A first install: no consent and no experiment group kept in process-wide state by an earlier test.
        KeyValueStore.getInstance().clear();
        AdTestManager.INSTANCE.setOpenAdTestValue("-1");
        AdTestManager.INSTANCE.setEcpmTestValue("-1");
        // Android creates the manifest's providers with the app; the report one starts attribution.
        Robolectric.setupContentProvider(QBDataContentProvider.class, "com.melnetec.sdqlgjb.QBDataContentProvider");
        EventBusState.resetMainPoster();
    }

    @After
    public void closePages() throws Exception {
        // Takes the AC_Main_Base pages this test left on the default EventBus off it before the
        // next test's setup.
        EventBusState.closePages();
    }

    @Test
    public void firstStart_disagreeCloses_agreeGoesThroughSplashAndVipPageToMain() {
        // setup() runs create, start and resume, so the privacy dialog is already showing when
        // getLatestDialog reads it.
        LaunchActivity refused = Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup().get();
        clickText(ShadowDialog.getLatestDialog(), "不同意");
        // Tapping "不同意" finishes the page and stores protocol_status_flag 0; after "同意" on the
        // second launch the flag is 1, checked below.
        assertTrue(refused.isFinishing());
        assertEquals(0, KeyValueStore.getInstance().getInt("protocol_status_flag", -1));

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        clickText(privacy, "同意");
        assertFalse(privacy.isShowing());
        // The device id is there: user info is fetched with the looper's clock standing, not after the 3 s wait.
        waitFor(() -> KeyValueStore.getInstance().getString("user_info", "").isEmpty() ? null : true, Duration.ZERO);

        // User info, config and attribution arrive, the splash gets no fill: the VIP page opens.
        ShadowActivity shadow = shadowOf(launch);
        // peek leaves the request queued; the get call in the receiveResult step below removes it,
        // so the later peek sees the next start, the one for MainActivity.
        ShadowActivity.IntentForResult pay = waitFor(shadow::peekNextStartedActivityForResult);
        assertEquals(ChoosePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(256, pay.requestCode);
        assertTrue(pay.intent.getBooleanExtra("fromSplash", false));
        assertEquals(1, KeyValueStore.getInstance().getInt("protocol_status_flag", -1));

        // Built from the started intent so the VIP page gets the fromSplash extra, as it would
        // when Android starts it.
        ActivityController<ChoosePayActivity> payPage =
                Robolectric.buildActivity(ChoosePayActivity.class, pay.intent).setup();
        payPage.get().findViewById(R.id.choosePayCloseTv).performClick();
        ShadowActivity payShadow = shadowOf(payPage.get());
        assertTrue(payPage.get().isFinishing());
        // Robolectric does not deliver a finished page's result by itself. This hands the VIP
        // page's code and intent to the launch page, which then starts MainActivity.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                payShadow.getResultCode(), payShadow.getResultIntent());

        Intent main = waitFor(shadow::peekNextStartedActivityForResult).intent;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // At least one attribution report reached the local server during the start.
        assertFalse(server.uploads("/report/api/attributed/info/v2").isEmpty());
    }

    @Test
    public void hotStart_afterFiveSecondsInBackground_splashOnlyWhenOnePreloaded() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the page to the background as leaving the app would; restart().resume() below
        // brings it back as a hot start.
        main.pause().stop();
        Thread.sleep(5100);
        main.restart().resume();
        // The stand-in ad networks fill nothing, so no splash is ready and none is shown.
        for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            // Every start queued by the return is checked, not just the first one.
            assertNotEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void mainShell_tabsBoxDroppedOnChannelOne_doubleBackExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default channel has three tabs, with the box page at index 1.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.mainTab)).getTabCount());
        ViewPager pager = main.findViewById(R.id.mainVp);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof BoxFragment);

        // The same back event is sent twice: the first only shows the toast and keeps the page
        // open.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends the process; the exit is caught here so the test goes on.
        int[] exitStatus = {-1};
        // checkPermission is emptied so that installing and removing this manager, and any other
        // checked call, go through. Only checkExit is changed, to record the status and throw.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            // Removes the manager even if an exception comes out of onKeyDown, so later tests run
            // without it.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertEquals(0, exitStatus[0]);

        // Sets CHANNEL_TYPE 1 in the installed package's meta-data. Only activities built after
        // this line see it; the first MainActivity above was built before.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("CHANNEL_TYPE", 1);
        MainActivity lite = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Channel 1 drops the box page, leaving two tabs and two pager pages instead of three.
        assertEquals(2, ((TabLayout) lite.findViewById(R.id.mainTab)).getTabCount());
        assertEquals(2, ((ViewPager) lite.findViewById(R.id.mainVp)).getAdapter().getCount());
    }

    @Test
    public void home_showsDeviceMemoryStorageAndScannedJunk() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4_000_000_000L;
        // 4,000,000,000 bytes total and 1,000,000,000 free give the 4.00GB and 3.00GB (total minus
        // free) asserted below, in 1000-based units.
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // External storage keeps one path for the process, as on a device; it holds just these files.
        File sd = new File(StorageAccessUtils.INSTANCE.getExternalRootPath());
        // The path is the same for the whole process, so earlier tests' files are removed first
        // and the junk total counts only the two files written below.
        deleteChildren(sd);
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
        // 1,000,000 blocks with 250,000 free, at Robolectric's 4096-byte blocks: 4,096,000,000
        // bytes total and 3,072,000,000 used, shown as 4.10GB and 3.07GB.
        ShadowStatFs.registerStats(sd, 1_000_000, 250_000, 250_000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 300,000 plus 200,000 bytes make the 500,000 read as 500.00KB below.
        writeFile(new File(sd, "Download/old.apk"), 300_000);
        writeFile(new File(sd, "miad/cache.dat"), 200_000);
        CleanManager.Companion.getInstance().resetScanTime();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage is granted but not the floating window the fix page fixes: the fix icon shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_fixed).getVisibility());
        // Waits until no scan is running before the folder grant below.
        waitFor(() -> CleanManager.Companion.getInstance().isScanning() ? null : true);

        // The user grants the Android/data folder in the system picker: the scan starts.
        main.checkStoragePermission(false);
        ShadowActivity.IntentForResult picker;
        do {
            // Takes queued starts off one at a time, passing over any that come before the
            // document-tree picker.
            picker = shadowOf(main).getNextStartedActivityForResult();
        } while (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.intent.getAction()));
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // The grant kept for later starts keeps the write bit the junk clean deletes through.
        assertTrue(app.getContentResolver().getPersistedUriPermissions().get(0).isWritePermission());
        TextView junk = main.findViewById(R.id.tv_rubbish_wait_clean);
        // The scan is over once it is no longer due; its end event then reaches the home page.
        waitFor(() -> CleanManager.Companion.getInstance().isScanDue() ? null : true);
        // The supplier returns null until the home page's junk text reads 500.00KB, so waitFor
        // keeps rounding until then.
        waitFor(() -> "500.00KB垃圾待清理".equals(junk.getText().toString()) ? true : null);
        assertEquals("运行总内存 4.00GB", text(main, R.id.tv_ram_total));
        assertEquals("已运行内存 3.00GB", text(main, R.id.tv_ram_used));
        assertEquals("内部总存储 4.10GB", text(main, R.id.tv_rom_total));
        assertEquals("已用总存储 3.07GB", text(main, R.id.tv_rom_used));

        // Back on the fix page with the floating window granted: the icon and its word leave the
        // header together.
        ShadowSettings.setCanDrawOverlays(true);
        // Builds the fix page in its container with overlays allowed; MainActivity, not rebuilt,
        // is then checked for the change.
        Robolectric.buildActivity(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(app, FG_FunFixed.class.getName(), "功能修复")).setup();
        assertEquals(View.GONE, main.findViewById(R.id.iv_fixed).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_fixed).getVisibility());
    }

    /**
     * getLaunchIntentForPackage gives null when the package has no LAUNCHER activity, so the
     * assert fails early instead of the build.
     */
    private Intent launcherIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        return intent;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setLength gives the file its full size without writing data; missing parent folders are made
     * first.
     */
    private static void writeFile(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
    }

    /**
     * Depth first, each child is emptied before it is deleted. A null listing, as for a plain file
     * or a missing folder, counts as empty. dir itself is kept.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * Runs main-looper tasks due within the duration while moving its clock that far;
     * Duration.ZERO runs only those already due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper (its clock 100 ms a round) while network and scan threads work. */
    private static <T> T waitFor(Supplier<T> value) {
        return waitFor(value, Duration.ofMillis(100));
    }

    /**
     * Up to 500 rounds: idle, then ask the supplier, whose null means not yet. The 20 ms real
     * sleep lets network and scan threads progress. With 100 ms rounds, the looper clock can move
     * 50 s before the timeout.
     */
    private static <T> T waitFor(Supplier<T> value, Duration round) {
        for (int i = 0; i < 500; i++) {
            idle(round);
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Suppliers declare no checked exception, so an interrupt becomes a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Fails, with the text as message, if no view shows it. shown also requires the view to be
     * visible with a size. The zero idle runs the work the click posted.
     */
    private static void clickText(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        shown(view).performClick();
        idle(Duration.ZERO);
    }

    /**
     * Returns the first match in depth-first order; contentEquals compares characters, so styled
     * text still matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
