/*
 * Tests the rules the cleaning and VIP features rely on, using the shared singletons AppContext,
 * KeyValueStore and CleanManager. setUp clears the stored values and the user before each test.
 * VIP status and ad flags depend on the user record. Free uses are counted per key and per day,
 * and the timestamps in preferences gate repeat cleans. Scanners are run over files created under
 * external storage and polled until results appear. A scan is also held at its start event through
 * EventBus to check that reloading the app list does not end it.
 */
package com.melnetec.superclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.ScanEvent;
import com.melnetec.superclean.manager.CacheScanner;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.manager.LargeFileScanner;
import com.melnetec.superclean.manager.ScanResult;
import com.melnetec.superclean.utils.CleanCheck;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.FormatUtils;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.NumberFormatUtils;
import com.melnetec.superclean.utils.StorageAccessUtils;
import com.melnetec.superclean.utils.StorageUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.AttributeEntity;
import account.UserEntity;

/**
 * The rules the cleaning and VIP jobs rest on: VIP from the server's user record, daily free uses,
 * the two-minute cooldowns, the scanners over external storage, and the sizes and prices shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCoreRulesTest {

    /**
     * Robolectric's application for the current test, set in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These singletons outlive a single test, so stored counts and the user are cleared first.
        KeyValueStore.getInstance().clear();
        AppContext.getInstance().setUserInfo(null);
    }

    /**
     * Sets only isExpired. A non-expired user counts as VIP in the checks below.
     */
    private static UserEntity user(boolean expired) {
        UserEntity user = new UserEntity();
        user.isExpired = expired;
        return user;
    }

    /**
     * Only the daily trial count varies. The other constructor arguments are the same in every
     * call.
     */
    private static AttributeEntity attribute(int trialFunctionCount) {
        return new AttributeEntity(true, 5000L, true, false, false, false, trialFunctionCount, false, false);
    }

    @Test
    public void premiumComesOnlyFromTheServersUserRecord() {
        AppContext ctx = AppContext.getInstance();
        // Without a user, the instance and companion isAdSdkEnabled calls give opposite answers,
        // as the messages describe: ads are allowed and ads are not skipped.
        assertFalse(ctx.isPremium());
        assertTrue("ads allowed without a user", ctx.isAdSdkEnabled());
        assertFalse("no ad skipping without a user", AppContext.Companion.isAdSdkEnabled());

        UserEntity expired = user(true);
        // createPermanentUser marks the record permanent, but because it was built from an expired
        // user it still must not make the user VIP.
        ctx.setUserInfo(AppContext.Companion.createPermanentUser(expired));
        assertTrue(ctx.getUserInfo().isPermanent);
        assertFalse("a local login mark makes no VIP", ctx.isPremium());
        assertFalse(AppContext.Companion.isPremium());

        // A non-expired record flips both ad flags and makes isAdFree true.
        ctx.setUserInfo(user(false));
        assertTrue(ctx.isPremium());
        assertTrue(FileSizeUtils.isPremium());
        assertFalse(ctx.isAdSdkEnabled());
        assertTrue(AppContext.Companion.isAdSdkEnabled());
        assertTrue(AppContext.Companion.isAdFree());
    }

    @Test
    public void freeUsesAreCountedPerKeyAndPerDay() {
        // Allows two free uses a day per key.
        AppContext.Companion.setVipConfig(attribute(2));
        List<String> posted = new ArrayList<>();
        assertTrue(AppContext.Companion.hasFreeUse("boost"));
        assertTrue(AppContext.Companion.canUseTrialFunction("boost"));

        // consumeFreeUse and recordUse each count one use and pass the key to the callback. After
        // the two calls the allowance of 2 is used up and the callback list holds two entries.
        AppContext.Companion.consumeFreeUse("boost", key -> { posted.add(key); return null; });
        assertTrue(AppContext.Companion.canUse("boost"));
        AppContext.Companion.recordUse("boost", key -> { posted.add(key); return null; });
        assertFalse("two free uses a day", AppContext.Companion.hasFreeUse("boost"));
        assertFalse(AppContext.Companion.canUseTrialFunction("boost"));
        assertEquals(2, posted.size());
        assertEquals("boost", posted.get(0));
        assertTrue("other keys keep their own count", AppContext.Companion.checkDayCount("clean"));

        // the count belongs to the day it was made on
        KeyValueStore.getInstance().putString("free_use_day_boost", "2000-01-01");
        assertTrue(AppContext.Companion.checkFeature("boost"));

        AppContext.getInstance().setUserInfo(user(false));
        // With a VIP user, canUseTrialFunction returns false even for a key that has free uses
        // left.
        assertFalse("VIP users get no trial tag", AppContext.Companion.canUseTrialFunction("clean"));
    }

    @Test
    public void cleaningJobsCoolDownForTwoMinutes() {
        // Nothing is stored yet after setUp, so the clean is due.
        assertTrue(CleanCheck.isPhoneCleanDue(app));
        StorageUtils2.setPhoneCleanTime(app);
        assertFalse(CleanCheck.isPhoneCleanDue(app));
        assertFalse(CleanCheck.isCleanTimeOk(app));

        StorageUtils2.recordBoost(app);
        assertFalse(CleanCheck.isBoostCleanDue(app));
        assertTrue(StorageUtils2.isPhoneBoostClean(app));

        // The battery rule reads clean_time_battery from the sugarBean preferences. 60 s ago is
        // still within the 120 s cooldown, and 121 s ago is past it.
        PrefsHelper prefs = new PrefsHelper(app, "sugarBean");
        prefs.put("clean_time_battery", System.currentTimeMillis() - 60_000L);
        assertFalse(CleanCheck.isBatteryNeedSave(app));
        prefs.put("clean_time_battery", System.currentTimeMillis() - 121_000L);
        assertTrue(CleanCheck.isBatteryNeedSave(app));

        // The total adds up both saves (300 + 200 = 500), while getCleanedSize returns only the
        // latest one, 200.
        StorageUtils2.saveCleanedSize(app, 300);
        StorageUtils2.saveCleanedSize(app, 200);
        assertEquals(500, StorageUtils2.getTotalCleanedSize(app));
        assertEquals(200, StorageUtils2.getCleanedSize(app));
    }

    /**
     * setLength gives the file its size without writing any content, so a 6 MiB file is quick to
     * make.
     */
    private static File file(File dir, String name, long size) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /**
     * Polls every 20 ms for up to 10 seconds and returns without failing. The asserts after it
     * report a timeout.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * Iterates over a copy because scanner threads may still be adding items. An item matches only
     * when both its path and its size equal the file's.
     */
    private static boolean hasItem(List<ScanResult.ScanItem> items, File f) {
        for (ScanResult.ScanItem item : new ArrayList<>(items)) {
            if (item.getPath().equals(f.getAbsolutePath()) && item.getSize() == f.length()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void scannersFindApksLargeFilesAndCaches() throws Exception {
        // the storage root the app scans (fixed for the process)
        File root = new File(StorageAccessUtils.INSTANCE.getExternalRootPath());
        // The 6 MiB movie must be reported as a large file and the 1 KiB one must not. The APK is
        // expected among the APK items whatever its size.
        File movie = file(new File(root, "Movies"), "big.mp4", 6L * 1024 * 1024);
        File small = file(new File(root, "Movies"), "small.mp4", 1024);
        File apk = file(new File(root, "Download"), "game.apk", 2048);
        // Cache paths such as "/cachetest" are taken relative to this directory, since the
        // reported path must equal cacheDir.
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "cachetest");
        file(cacheDir, "a.log", 100);
        file(new File(cacheDir, "sub"), "b.log", 200);

        ScanResult result = new ScanResult();
        new LargeFileScanner().scan(result);
        waitFor(() -> hasItem(result.getApkItems(), apk) && hasItem(result.getResidualItems(), movie));
        assertTrue(hasItem(result.getApkItems(), apk));
        assertTrue(hasItem(result.getResidualItems(), movie));
        assertFalse(hasItem(result.getResidualItems(), small));

        ArrayList<String> cachePaths = new ArrayList<>();
        cachePaths.add("/cachetest");
        new CacheScanner().setCachePaths(cachePaths).scan(result);
        waitFor(() -> !result.getLogItems().isEmpty());
        ScanResult.ScanItem cache = result.getLogItems().get(0);
        assertEquals(cacheDir.getAbsolutePath(), cache.getPath());
        // The whole folder is one item. Its size is 100 + 200 bytes of files plus the length File
        // reports for the sub directory itself.
        assertEquals(300 + new File(cacheDir, "sub").length(), cache.getSize());
    }

    @Test
    public void cacheScanEndsWhenARootIsListedTwice() throws Exception {
        // The same root is listed twice, and the scan must still finish and report it once.
        file(new File(Environment.getExternalStorageDirectory(), "cachetwice"), "a.log", 100);
        ArrayList<String> cachePaths = new ArrayList<>();
        cachePaths.add("/cachetwice");
        cachePaths.add("/cachetwice");
        ScanResult result = new ScanResult();
        CacheScanner scanner = new CacheScanner().setCachePaths(cachePaths);
        // Runs on a daemon thread joined with a timeout, so a scan that never returns fails the
        // test instead of hanging it.
        Thread scan = new Thread(() -> scanner.scan(result));
        scan.setDaemon(true);
        scan.start();
        scan.join(10_000);
        assertFalse("scan() still waiting", scan.isAlive());
        assertEquals(1, result.getLogItems().size());
    }

    @Test
    public void cleanManagerScansOnceThenWaitsTwoMinutes() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File apk = file(new File(StorageAccessUtils.INSTANCE.getExternalRootPath(), "Download"), "tool.apk", 4096);
        // A single shared instance, so resetScanTime clears the last-scan time a previous test may
        // have left.
        CleanManager manager = CleanManager.sharedInstance;
        manager.resetScanTime();

        manager.startScanIfIdle(app);
        waitFor(() -> !manager.isScanning() && hasItem(manager.getScanResult().getApkItems(), apk));
        assertTrue(hasItem(manager.getScanResult().getApkItems(), apk));
        // A finished scan records its time, so isScanDue is false until the time is reset.
        assertFalse("a finished scan blocks the next for two minutes", manager.isScanDue());

        manager.resetScanTime();
        assertTrue(manager.isScanDue());
    }

    /** Holds the scan thread at its start event until released; counts the app-list ends. */
    public static class ScanGate {
        /**
         * started signals that the scan thread reached its start event, release lets it continue,
         * and listed signals the end of the app list.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch listed = new CountDownLatch(1);

        /**
         * POSTING delivers on the thread that posts, so waiting here blocks the scan thread itself
         * at its start event.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onScan(ScanEvent event) throws InterruptedException {
            if (event.type == ScanEvent.START) {
                started.countDown();
                // The timeout keeps the scan from staying blocked forever if the test never
                // releases it.
                release.await(10, TimeUnit.SECONDS);
            } else if (event.type == ScanEvent.APP_INSTALL_FINISH) {
                listed.countDown();
            }
        }
    }

    @Test
    public void appListReloadDuringAScanLeavesTheScanRunning() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CleanManager manager = CleanManager.sharedInstance;
        manager.resetScanTime();
        ScanGate gate = new ScanGate();
        EventBus.getDefault().register(gate);
        try {
            manager.startScanIfIdle(app);
            assertTrue(gate.started.await(10, TimeUnit.SECONDS));
            // Reloads the app list while the scan is still held at its start.
            manager.loadAppListAsync(app);
            assertTrue(gate.listed.await(10, TimeUnit.SECONDS));
            assertTrue("the app list must not end the scan", manager.isScanning());
        } finally {
            // Releases the scan and unregisters the gate even when an assertion fails, so later
            // tests' scans are not held.
            gate.release.countDown();
            EventBus.getDefault().unregister(gate);
        }
        // Waits for the scan to end, so the shared manager is idle for the next test.
        waitFor(() -> !manager.isScanning());
    }

    @Test
    public void sizesAndPricesAreFormattedAsShown() {
        // 1,500,000 bytes shows as 1.50MB, so the units are steps of 1000 rather than 1024
        // (1,500,000 / 1024² would be about 1.43). Plain bytes also get two decimals.
        assertEquals("1.50MB", FileSizeUtils.formatFileSize(app, 1_500_000L));
        assertEquals("512.00B", FileSizeUtils.formatFileSize(app, 512L));
        // Trailing zeros are dropped ("19.90" gives "19.9"), and 0.011 to two places becomes 0.02,
        // so rounding goes up rather than to the nearest value.
        assertEquals("19.9", NumberFormatUtils.INSTANCE.formatTrimmedDecimal("19.90", 2));
        assertEquals("0.02", NumberFormatUtils.INSTANCE.formatTrimmedDecimal("0.011", 2));
        // Counts of ten thousand or more are shown in units of 万, so 12000 becomes 1.2万.
        assertEquals("1.2万", FormatUtils.formatCount(12000));
    }
}
