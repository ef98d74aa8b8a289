/*
 * End-to-end runs of the junk clean, boost, big-file, APK and app-manager screens on a device
 * built by CleanToolFixture. setUp builds a fresh fixture and tearDown closes it. Most tests seed
 * files, packages or RAM, set a VIP user and run the home screen's scan before opening the tool
 * screen. They then check the listed rows and totals, tap the action, wait for the next started
 * screen and any deletions, and open ResultActivity from that Intent to read its headline. The
 * app-manager test skips the scan and checks the uninstall Intent instead.
 */
package com.melnetec.superclean.activity.clean;

import static com.melnetec.superclean.Shown.shown;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.awaitGone;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.headline;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.idle;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.row;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.rows;
import static com.melnetec.superclean.activity.clean.CleanToolFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.apk.PhoneApkManagerActivity;
import com.melnetec.superclean.activity.app.PhoneAppManagerActivity;
import com.melnetec.superclean.activity.bigfile.PhoneBigFileManagerActivity;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.manager.CleanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Jobs 4-8 as a user runs them, each from its entry screen after the home screen's scan: junk
 * clean, phone boost, big-file clean, APK clean and the app manager.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanToolJobsTest {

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
    public void junkCleanListsGroupsDeletesCheckedAndShowsFreedSize() throws Exception {
        // With this package installed, the scan files its log folder under the label 微信 rather
        // than as residue.
        device.install("com.tencent.mm", "微信");
        // Sizes are reported in units of 1000 bytes. This 300_000-byte log plus the 100_000-byte
        // residue make the 400.00KB network-cache group.
        File appLog = device.file("tencent/MicroMsg/xlog/1.xlog", 300_000);
        File residue = device.file("taobao/log/2.log", 100_000);
        File adJunk = device.file("miad/3.dat", 50_000);
        File apk = device.file("Download/old.apk", 20_000);
        File big = device.file("Movies/big.mp4", 6_000_000);
        // A VIP user with no free uses.
        device.user(true, 0);
        device.scan();

        PhoneCleanActivity activity = device.open(PhoneCleanActivity.class);
        idle(Duration.ZERO);
        ExpandableListView list = activity.findViewById(R.id.lv_rublish);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Map<String, String> groups = new LinkedHashMap<>();
        // A null convertView makes the adapter inflate a new view per group. The LinkedHashMap
        // keeps group order, so indexOf below finds the matching group position.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View view = adapter.getGroupView(g, true, null, list);
            groups.put(text(view, R.id.tv_title), text(view, R.id.tv_size));
        }
        assertEquals("400.00KB", groups.get("联网产生的缓存"));
        assertEquals("20.00KB", groups.get("无用安装包"));
        assertEquals("6.00MB", groups.get("大文件（>5M）"));
        assertEquals("50.00KB", groups.get("广告垃圾"));
        int online = List.copyOf(groups.keySet()).indexOf("联网产生的缓存");
        Map<String, String> onlineRows = new LinkedHashMap<>();
        // The children of the network-cache group, title to size.
        for (int c = 0; c < adapter.getChildrenCount(online); c++) {
            View view = adapter.getChildView(online, c, false, null, list);
            onlineRows.put(text(view, R.id.tv_title), text(view, R.id.tv_size));
        }
        // Map equality ignores order, so only the two rows and their sizes matter.
        assertEquals(Map.of("微信", "300.00KB", "卸载残余", "100.00KB"), onlineRows);
        // everything but the big file starts checked
        assertEquals("清理470.00KB", text(activity.getWindow().getDecorView(), R.id.tv_clean_result));

        // The total is 300 + 100 + 50 + 20 = 470 thousand bytes; the 6 MB file is not included.
        shown(activity.findViewById(R.id.tv_clean_result)).performClick();
        Intent result = device.nextStarted();
        // The result screen can start before deletion ends, so the four checked files are polled
        // until gone. The unchecked big file must remain.
        awaitGone(appLog, residue, adJunk, apk);
        assertTrue(big.exists());
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(122, result.getIntExtra("result_act", 0));
        Activity resultScreen = device.open(ResultActivity.class, result);
        assertEquals("470.00KB垃圾已清理", headline(resultScreen));
    }

    @Test
    public void boostListsRunningAppsAndKillsThem() throws Exception {
        device.install("com.example.game", "游戏");
        // 4096 MiB total with 1024 MiB available: 3072 / 4096 = 75% used.
        device.memory(4096L << 20, 1024L << 20);
        device.user(true, 0);
        device.scan();

        PhoneBoostActivity activity = device.open(PhoneBoostActivity.class);
        // 2.5 seconds of looper time lets the screen's delayed work finish before its figures are
        // read.
        idle(Duration.ofMillis(2500));
        View screen = activity.getWindow().getDecorView();
        assertEquals("75", text(screen, R.id.tvUsedPercentage));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Fails unless a laid-out row shows the installed app's label.
        row(list, R.id.tv_text, "游戏");

        shown(activity.findViewById(R.id.tv_boost)).performClick();
        Intent result = device.nextStarted();
        ActivityManager am = (ActivityManager) device.app.getSystemService(Context.ACTIVITY_SERVICE);
        // every listed app's background processes are killed, in list order
        List<String> listed = CleanManager.Companion.getInstance().getBackgroundApps();
        assertTrue(listed.contains("com.example.game"));
        assertFalse(listed.contains(device.app.getPackageName()));
        // The shadow ActivityManager keeps only the last package passed to
        // killBackgroundProcesses, so this matches the last listed app.
        assertEquals(listed.get(listed.size() - 1), shadowOf(am).getBackgroundPackage());
        assertEquals(121, result.getIntExtra("result_act", 0));
        Activity resultScreen = device.open(ResultActivity.class, result);
        assertEquals("已加速完成", headline(resultScreen));
    }

    @Test
    public void bigFileCleanDeletesTheCheckedFileAndShowsItsSize() throws Exception {
        // Two files of 8 MB and 6 MB and one of 1 MB; only the first two are listed.
        File movie = device.file("Movies/a.mp4", 8_000_000);
        File song = device.file("Music/b.mp3", 6_000_000);
        File small = device.file("Music/c.mp3", 1_000_000);
        device.user(true, 0);
        device.scan();

        PhoneBigFileManagerActivity activity = device.open(PhoneBigFileManagerActivity.class);
        idle(Duration.ZERO);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<View> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("a.mp4", text(rows.get(0), R.id.tv_title));
        assertEquals("8.00MB", text(rows.get(0), R.id.tv_size));
        assertEquals("b.mp3", text(rows.get(1), R.id.tv_title));
        assertEquals("6.00MB", text(rows.get(1), R.id.tv_size));
        // No file starts checked, so the clean button starts disabled.
        assertFalse(activity.findViewById(R.id.tvClean).isEnabled());

        // Checking a file first opens a confirmation dialog; tvSure confirms it.
        shown(row(list, R.id.tv_title, "b.mp3").findViewById(R.id.iv_select)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        idle(Duration.ZERO);
        // Only b.mp3 is checked, so the total is its 6.00MB.
        assertEquals("清理6.00MB", text(activity.getWindow().getDecorView(), R.id.tvClean));

        activity.findViewById(R.id.tvClean).performClick();
        Intent result = device.nextStarted();
        awaitGone(song);
        // The unchecked file and the file too small to be listed both stay.
        assertTrue(movie.exists() && small.exists());
        assertEquals(125, result.getIntExtra("result_act", 0));
        Activity resultScreen = device.open(ResultActivity.class, result);
        assertEquals("为您节省6.00MB空间", headline(resultScreen));
    }

    @Test
    public void apkCleanDeletesTheCheckedPackagesAndShowsTheirSize() throws Exception {
        // Both packages start checked: 30_000 + 40_000 bytes gives the initial 70.00KB.
        File checked = device.file("Download/x.apk", 30_000);
        File unchecked = device.file("Documents/y.apk", 40_000);
        device.user(true, 0);
        device.scan();

        PhoneApkManagerActivity activity = device.open(PhoneApkManagerActivity.class);
        idle(Duration.ZERO);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, rows(list).size());
        assertEquals("30.00KB", text(row(list, R.id.tv_title, "x.apk"), R.id.tv_size));
        assertEquals("清理70.00KB", text(activity.getWindow().getDecorView(), R.id.tvClean));

        // Unchecking y.apk leaves only x.apk's 30.00KB.
        shown(row(list, R.id.tv_title, "y.apk").findViewById(R.id.iv_select)).performClick();
        idle(Duration.ZERO);
        assertEquals("清理30.00KB", text(activity.getWindow().getDecorView(), R.id.tvClean));

        activity.findViewById(R.id.tvClean).performClick();
        Intent result = device.nextStarted();
        awaitGone(checked);
        // The unchecked package is kept.
        assertTrue(unchecked.exists());
        assertEquals(124, result.getIntExtra("result_act", 0));
        Activity resultScreen = device.open(ResultActivity.class, result);
        assertEquals("为您节省30.00KB空间", headline(resultScreen));
    }

    @Test
    public void appManagerListsInstalledAppsAndUninstallsTheTappedOne() throws Exception {
        // Two installed packages; this screen reads the package list itself, so no scan runs
        // first.
        device.install("com.example.notes", "便签");
        device.install("com.example.game", "游戏");

        PhoneAppManagerActivity activity = device.open(PhoneAppManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously; this polls up to 1000 rounds of a 5ms sleep plus 10ms of
        // looper time.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(5);
            idle(Duration.ofMillis(10));
        }
        // Waits, through row(), until 游戏 is laid out before the count is checked.
        row(list, R.id.tvTitle, "游戏");
        assertEquals("the two apps, not the app itself", 2, list.getAdapter().getItemCount());
        shown(row(list, R.id.tvTitle, "便签").findViewById(R.id.tvUninstall)).performClick();

        // Uninstalling goes through the system's ACTION_DELETE screen with a package: Uri, which
        // the test reads from the recorded Intent.
        Intent uninstall = device.nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
    }
}
