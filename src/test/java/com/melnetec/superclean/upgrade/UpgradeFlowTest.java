/*
 * Runs UpgradeManager.init against a BackendServer that serves a copy of the data folder, with a
 * version.json written by each test, and checks which dialog the answer shows and what its buttons
 * do. check waits for the answer by polling the versionName_v preference while idling the main
 * looper, then returns only a newly shown dialog. The download test starts NotificationService
 * from the intent the update button queued, then waits for the install intent. It then compares
 * the saved APK with the served file and checks the ET_Update progress values. getInstance hands
 * back a manager whose dialog can outlive a test, so setUp and tearDown both dismiss it, and
 * tearDown also stops the server.
 */
package com.melnetec.superclean.upgrade;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_common.PrefKeys;
import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.eventtypes.ET_Update;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.BackendServer;

/**
 * The upgrade flow against the stand-in backend: which dialog a check shows (forced or optional,
 * a version skipped on the main page), and the download NotificationService does to the file the
 * next tap installs, with its progress events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class UpgradeFlowTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so every test
     * starts from its own copy of the data.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BackendServer server;
    private File dataDir;
    private Activity activity;
    private SharedPreferences prefs;
    /**
     * Copy-on-write because progress events may be posted from the download's thread while the
     * test thread reads the list.
     */
    private final List<Integer> progress = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        dataDir = temp.newFolder("data");
        // The path is relative to the directory the tests run from. If the folder is absent,
        // listFiles gives null and setUp fails with a NullPointerException.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(dataDir, file.getName()).toPath());
        }
        // LaunchActivity sets this before the first request; the request headers need it.
        PrefKeys.appVersionKey = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertions below read versionName_v, the skipped version and the download-complete
        // flag from this file.
        prefs = activity.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        // Cleared before each test so no app version from an earlier test is reused.
        AppVersionHolder.appVersion = null;
        // an upgrade dialog an earlier test's MainActivity left open would stop a new one
        Dialog left = UpgradeManager.getInstance(activity).dialog;
        if (left != null) {
            left.dismiss();
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Dialog dialog = UpgradeManager.getInstance(activity).dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (server != null) {
            server.stop();
        }
        // Reset so that later tests do not send requests to the port of the stopped server.
        System.setProperty("backend.url", "http://127.0.0.1:9");
    }

    @Subscribe
    public void onUpdate(ET_Update event) {
        // Only refresh events carry download progress; events with other task ids are ignored.
        if (event.taskId == ET_Update.TASKID_REFRESH) {
            progress.add(event.progress);
        }
    }

    private void startServer(boolean forced) throws Exception {
        // 9.0.0 must match the version that check asserts after every answer.
        startServer(forced, "9.0.0");
    }

    private void startServer(boolean forced, String latest) throws Exception {
        // Only version and forcedUpgrade change between tests. apk names the file in dataDir that
        // the download test compares byte for byte.
        String version = "{\"version\": \"" + latest + "\", \"remark\": \"修复已知问题\", \"forcedUpgrade\": " + forced
                + ", \"apk\": \"upgrade.apk\"}";
        Files.write(new File(dataDir, "version.json").toPath(), version.getBytes("UTF-8"));
        server = BackendServer.start(dataDir);
        // Set after start, since the URL comes from the running server.
        System.setProperty("backend.url", server.url());
    }

    /** Runs a check and waits for its answer; returns the dialog it shows, or null. */
    private Dialog check(boolean mainPage) throws Exception {
        // Removed first so that the wait below ends only once this check's own answer has stored
        // the key again.
        prefs.edit().remove("versionName_v").commit();
        // Remembered so that a dialog from an earlier check is not taken for a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        UpgradeManager.getInstance(activity).init(mainPage);
        // Up to 100 rounds of a 50 ms sleep plus a looper idle, about five seconds.
        for (int i = 0; i < 100 && !prefs.contains("versionName_v"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This also fails the test when the wait timed out, because the key would then still be
        // missing.
        assertEquals("9.0.0", prefs.getString("versionName_v", null));
        // One more idle so that a dialog posted after the preference was written gets shown.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null when no new dialog appeared or it was not showing, as happens when the main page
        // skips a version.
        return latest != before && latest != null && latest.isShowing() ? latest : null;
    }

    private static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Fails the test if the view is hidden, so a click on a GONE button cannot pass unnoticed.
        assertEquals(View.VISIBLE, view.getVisibility());
        shown(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean isInstallStarted() {
        Intent latest = shadowOf(activity.getApplication()).peekNextStartedActivity();
        // Peeks without removing, so the download test can still read the started activities in
        // order afterwards.
        return latest != null && Intent.ACTION_VIEW.equals(latest.getAction());
    }

    @Test
    public void optionalUpdateCanBeSkippedOnTheMainPageButNotFromSettings() throws Exception {
        startServer(false);
        Dialog dialog = check(true);
        assertNotNull(dialog);
        // An optional update gives a dialog that can be cancelled.
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog, R.id.tv_update_cancel);
        assertFalse(dialog.isShowing());
        // Cancelling on the main page stores the offered version under the versionName key, which
        // marks it as skipped.
        assertEquals("9.0.0", prefs.getString(activity.getString(R.string.versionName), null));

        // The skipped version is not offered again on the main page, but a check with mainPage
        // false still shows it.
        assertNull(check(true));
        assertNotNull(check(false));
    }

    @Test
    public void sameVersionOnManualCheckShowsNoUpdateToast() throws Exception {
        // The server offers the installed version, so a manual check finds nothing newer.
        startServer(false, CommonUtils.getVersionName(activity));
        Dialog before = ShadowDialog.getLatestDialog();
        UpgradeManager.getInstance(activity).init(false);
        for (int i = 0; i < 100 && !"暂无版本更新！".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("暂无版本更新！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // No dialog is shown and versionName_v is never stored, which is why this test cannot use
        // check: check waits for that key.
        assertFalse(prefs.contains("versionName_v"));
    }

    @Test
    public void forcedUpdateHasNoCancelAndIsShownEvenWhenSkipped() throws Exception {
        startServer(true);
        // Marks 9.0.0 as skipped; a forced update must still show its dialog.
        prefs.edit().putString(activity.getString(R.string.versionName), "9.0.0").commit();
        Dialog dialog = check(true);
        assertNotNull(dialog);
        // A forced update hides the cancel button and makes the dialog not cancelable.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void updateDownloadsTheApkWithProgressThenInstallsIt() throws Exception {
        startServer(false);
        click(check(false), R.id.tv_update);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        // The update button hands the download to NotificationService instead of downloading in
        // the activity.
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started services without running them, so the test builds one
        // from the queued intent and calls create and startCommand itself.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        String flag = activity.getString(R.string.download_complete_flag);
        // Polls for up to about ten seconds (200 × 50 ms) for the ACTION_VIEW install intent.
        for (int i = 0; i < 200 && !isInstallStarted(); i++) {
            Thread.sleep(50);
        }
        assertTrue(prefs.getBoolean(flag, false));
        // The saved file is named after the offered version and is kept in the app's external
        // Downloads folder.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "9.0.0.apk");
        assertArrayEquals(Files.readAllBytes(new File(dataDir, "upgrade.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // Progress must end at 100 and never go down from one refresh event to the next.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }

        // Latest first: the install page, then the progress page started with the download.
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Intent progressPage = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(TranslucentActivity.class.getName(), progressPage.getComponent().getClassName());
        // False because the server offered an optional update.
        assertFalse(progressPage.getBooleanExtra("forceUpdate", true));

        // The complete file is opened straight away the next time, without downloading again.
        click(check(false), R.id.tv_update);
        // No service is started on the second tap.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals("application/vnd.android.package-archive",
                shadowOf(activity).getNextStartedActivity().getType());
    }
}
