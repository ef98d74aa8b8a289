/*
 * Drives the clean screens through a CleanToolFixture that each test builds in setUp and closes in
 * tearDown. A test prepares files, apps or the user on the fixture, calls scan, opens a screen and
 * lets the main looper run. It then clicks and reads back the next started intent, the latest
 * toast, the files on disk or the fixture server's counters. Three of the pay-page cases also
 * check that their chosen file still exists, so the pay page came before anything was deleted.
 */
package com.melnetec.superclean.activity.clean;

import static com.melnetec.superclean.Shown.shown;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.headline;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.idle;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.row;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.apk.PhoneApkManagerActivity;
import com.melnetec.superclean.activity.bigfile.PhoneBigFileManagerActivity;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.result.ResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The rules the clean tools rest on: nothing found leaves nothing to clean (APK clean from the
 * home screen goes straight to the clean-phone result), a free use is counted
 * on the server, and a non-VIP user past the free uses meets the pay page (APK clean: every
 * non-VIP user).
 */
@RunWith(RobolectricTestRunner.class)
public class CleanToolRulesTest {

    /**
     * Built in setUp and closed in tearDown, so each test works on its own fixture.
     */
    private CleanToolFixture device;

    @Before
    public void setUp() throws Exception {
        device = new CleanToolFixture();
    }

    @After
    public void tearDown() {
        device.close();
    }

    @Test
    public void nothingFoundLeavesNothingToClean() throws Exception {
        device.user(true, 0);
        device.scan();

        PhoneCleanActivity junk = device.open(PhoneCleanActivity.class);
        // Runs only the main-looper work already due, so whatever the screen posted while opening
        // has run before the list is read.
        idle(Duration.ZERO);
        ExpandableListView list = junk.findViewById(R.id.lv_rublish);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Every group except the one titled 内存加速 must have no rows; that group is left out of the
        // check.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (!"内存加速".equals(text(adapter.getGroupView(g, true, null, list), R.id.tv_title))) {
                assertEquals(0, adapter.getChildrenCount(g));
            }
        }
        // With nothing selected, the clean button must only show a toast and start no screen.
        shown(junk.findViewById(R.id.tv_clean_result)).performClick();
        idle(Duration.ZERO);
        assertEquals("请选择要清理的文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(device.app).getNextStartedActivity());
    }

    @Test
    public void apkCleanFromHomeWithNoPackagesFoundShowsTheCleanPhoneResult() throws Exception {
        device.scan();

        Activity home = device.open(MainActivity.class);
        // One second of looper time lets the home screen's delayed start-up work run before its
        // queue is drained.
        idle(Duration.ofSeconds(1));
        // Drains the queue so that the intent read after the click is the click's own.
        while (shadowOf(device.app).getNextStartedActivity() != null) {
            // screens the home screen opened by itself
        }
        shown(home.findViewById(R.id.llApkClean)).performClick();
        Intent result = device.nextStarted();
        // The extra is read with default 0, so a missing extra fails the check instead of
        // matching; the same intent then opens ResultActivity so its headline can be read.
        assertEquals(124, result.getIntExtra("result_act", 0));
        Activity resultScreen = device.open(ResultActivity.class, result);
        assertEquals("您的手机很干净", headline(resultScreen));
    }

    @Test
    public void junkCleanCountsTheFreeUseThenMeetsThePayPage() throws Exception {
        // A 100 000-byte log file gives the junk scan something to find and the clean something to
        // delete.
        File log = device.file("taobao/log/2.log", 100_000);
        device.user(false, 1);
        device.scan();

        PhoneCleanActivity first = device.open(PhoneCleanActivity.class);
        idle(Duration.ZERO);
        shown(first.findViewById(R.id.tv_clean_result)).performClick();
        // The first clean goes through to the result screen, not the pay page.
        assertEquals(122, device.nextStarted().getIntExtra("result_act", 0));
        // Waits until the cleaned log is gone from disk before looking at the server.
        CleanToolFixture.awaitGone(log);
        // The count reaches the server after the click, so this polls up to 500 rounds of a 10 ms
        // sleep plus a looper pass until the clean counter appears.
        for (int i = 0; i < 500 && device.server.counters().get("clean") == null; i++) {
            Thread.sleep(10);
            idle(Duration.ZERO);
        }
        assertEquals(Integer.valueOf(1), device.server.counters().get("clean"));

        // A second file and a fresh scan give the second run something to clean.
        device.file("taobao/log/3.log", 100_000);
        device.scan();
        PhoneCleanActivity second = device.open(PhoneCleanActivity.class);
        idle(Duration.ZERO);
        second.findViewById(R.id.tv_clean_result).performClick();
        // This time the pay page opens, and the new log stays on disk, so nothing was cleaned
        // before paying.
        assertPayPage(device.nextStarted(), 3);
        assertTrue(new File(device.root, "taobao/log/3.log").exists());
    }

    @Test
    public void boostWithoutFreeUsesMeetsThePayPage() throws Exception {
        device.install("com.example.game", "游戏");
        device.scan();

        Activity boost = device.open(PhoneBoostActivity.class);
        // 2.5 s of looper time lets the boost screen finish its timed work before the button is
        // clicked.
        idle(Duration.ofMillis(2500));
        shown(boost.findViewById(R.id.tv_boost)).performClick();
        assertPayPage(device.nextStarted(), 3);
    }

    @Test
    public void bigFileCleanWithoutFreeUsesMeetsThePayPage() throws Exception {
        File movie = device.file("Movies/a.mp4", 8_000_000);
        device.scan();

        Activity bigFiles = device.open(PhoneBigFileManagerActivity.class);
        idle(Duration.ZERO);
        RecyclerView list = bigFiles.findViewById(R.id.recycler_view);
        // Ticks the row titled a.mp4; the dialog that follows must be confirmed before the clean
        // button acts.
        shown(row(list, R.id.tv_title, "a.mp4").findViewById(R.id.iv_select)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle(Duration.ZERO);
        bigFiles.findViewById(R.id.tvClean).performClick();
        assertPayPage(device.nextStarted(), 2);
        assertTrue(movie.exists());
    }

    @Test
    public void apkCleanAsksEveryNonVipUserToPay() throws Exception {
        File apk = device.file("Download/x.apk", 30_000);
        device.user(false, 5);
        device.scan();

        Activity apks = device.open(PhoneApkManagerActivity.class);
        idle(Duration.ZERO);
        shown(apks.findViewById(R.id.tvClean)).performClick();
        assertPayPage(device.nextStarted(), 3);
        assertTrue(apk.exists());
    }

    /**
     * Checks that the intent targets ChoosePayActivity and carries the given from value; -1 as
     * default makes a missing extra fail.
     */
    private static void assertPayPage(Intent intent, int from) {
        assertEquals(ChoosePayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(from, intent.getIntExtra("from", -1));
    }
}
