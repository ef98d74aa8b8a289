/*
 * Exercises the chat-app cleaning screens under Robolectric on files that the tests write below
 * the emulated external storage. setUp reopens ButterKnife's shared tap gate, wipes the app data
 * folder, the saved-picture folder and the cwqlds copy folder, and grants storage permissions, so
 * each test sees only the files it creates with file and more. signOut closes pages and clears the
 * process-wide user. The scans run off the main thread, so waitFor alternates 100 ms of looper
 * time with short real sleeps until a condition holds, and lists are read only after it returns. A
 * delete is a tap on tv_delete followed by a tap on the confirm text in the latest dialog; the
 * tests then check both the list counts and the files on disk.
 */
package com.melnetec.superclean.activity.wechat;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.main.HomeFragment;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.result.ResultActivity;
import com.melnetec.superclean.activity.wechat.file.WeChatFileActivity;
import com.melnetec.superclean.activity.wechat.picture.WeChatPictureCleanActivity;
import com.melnetec.superclean.activity.wechat.picture.WeChatPictureFragment;
import com.melnetec.superclean.activity.wechat.video.WeChatVideoCleanActivity;
import com.melnetec.superclean.activity.wechat.voice.WeChatVoiceActivity;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.utils.FileSizeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import account.UserEntity;
import butterknife.internal.DebouncingOnClickListener;

/**
 * WeChat clean: the home entry (WeChat installed or not), the Android 11 result the main screen
 * goes to, and the picture, video, file and voice screens on files under WeChat's folders.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCleanTest {

    /**
     * Two account folders under MicroMsg; only their being distinct matters, and the second one
     * holds just an empty image folder.
     */
    private static final String ACCOUNT = "Android/data/com.tencent.mm/MicroMsg/0123456789abcdef0123456789abcdef";
    private static final String ACCOUNT2 = "Android/data/com.tencent.mm/MicroMsg/fedcba9876543210fedcba9876543210";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The external storage root, read in setUp; every test file path is resolved against it.
     */
    private File sd;

    @Before
    public void setUp() throws Exception {
        // Robolectric drops the main looper's messages after each test; a tap an earlier test left
        // unidled would keep ButterKnife's tap gate shut.
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setting it through a null receiver reopens the gate for every
        // listener at once.
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        sd = Environment.getExternalStorageDirectory();
        // Removes whatever earlier tests left behind so the counts below see only this test's
        // files; deleteTree copes with paths that do not exist.
        deleteTree(new File(sd, "Android/data/com.tencent.mm"));
        deleteTree(new File(sd, "Pictures/WeiXin"));
        deleteTree(new File(sd, "cwqlds"));
        // Granted on the shadow application before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void signOut() throws Exception {
        EventBusState.closePages();
        // The user record is process-wide; other test classes start without one.
        AppContext.getInstance().setUserInfo(null);
    }

    @Test
    public void homeEntry_withWeChatEndsOnAndroid11Result_withoutItToasts() {
        // A user record is set before the main screen is built, and no backend is involved in this
        // test.
        AppContext.getInstance().setUserInfo(new UserEntity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = homeFragment(main).getView().findViewById(R.id.rl_we_chat);

        // While the chat app's package is not installed, the tap only shows a toast.
        click(shown(entry));
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Once a package with that name is installed, the same tap starts WeChatCleanActivity.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(entry);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WeChatCleanActivity.class.getName(), open.getComponent().getClassName());

        WeChatCleanActivity clean = Robolectric.buildActivity(WeChatCleanActivity.class, open).setup().get();
        // Under the SDK this test runs at, the clean screen goes straight on to ResultActivity
        // with code 120 and finishes itself. waitFor covers a start that comes from another
        // thread.
        Intent result = waitFor(() -> shadowOf(clean).getNextStartedActivity());
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(120, result.getIntExtra("result_act", 0));
        assertTrue(clean.isFinishing());
        Activity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // The headline is the activity's own; the result fragment's cards hold views of the same id.
        ViewGroup page = (ViewGroup) shown.findViewById(R.id.fl_container).getParent();
        assertEquals("暂不支持Android11版本哦", ((TextView) childWithId(page, R.id.tv_fun_title)).getText().toString());
    }

    @Test
    public void pictures_tabsListTheirImages_saveCopiesToCwqlds_deleteRemovesChecked() throws Exception {
        File chat = file(ACCOUNT + "/image/ab/chat.jpg", 3000);
        File chat2 = file(ACCOUNT + "/image2/cd/chat2.png", 2000);
        File saved = file("Pictures/WeiXin/saved.jpg", 1000);
        File camera = file(ACCOUNT + "/image/wx_camera_1.jpg", 500);
        // A .txt file among the images, which the picture scan is expected to skip.
        file(ACCOUNT + "/image/ab/note.txt", 10);
        // A second account: the saved pictures are counted (scan below Android 11) and listed once.
        // Neither account has a video or voice folder; the scan counts them as nothing and goes on.
        new File(sd, ACCOUNT2 + "/image").mkdirs();
        // SDK_INT is set to Q for the card scan and then raised before the picture screen is
        // built; the static value holds until it is set again.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        WeChatCleanActivity clean = Robolectric.buildActivity(WeChatCleanActivity.class).setup().get();
        // waitFor treats null as not ready; the scan counts as done once iv_progress is GONE.
        waitFor(() -> clean.findViewById(R.id.iv_progress).getVisibility() == View.GONE ? true : null);
        assertEquals(FileSizeUtils.formatFileSize(app, 4500), ((TextView) clean.findViewById(R.id.tv_pic_size)).getText().toString());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        WeChatPictureCleanActivity screen = Robolectric.buildActivity(WeChatPictureCleanActivity.class).setup().get();
        List<WeChatPictureFragment> tabs = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeChatPictureFragment) {
                tabs.add((WeChatPictureFragment) f);
            }
        }
        // The picture screen holds three picture tabs, and the checks below treat index 2 as the
        // saved-pictures tab.
        assertEquals(3, tabs.size());
        waitFor(() -> screen.findViewById(R.id.iv_progress).getVisibility() == View.GONE ? true : null);
        RecyclerView all = list(tabs.get(0).getView());
        // The first tab is awaited until it lists 4 rows; the other two tabs are then expected to
        // hold one row each.
        waitFor(() -> all.getAdapter().getItemCount() == 4 ? true : null);
        assertEquals(1, list(tabs.get(1).getView()).getAdapter().getItemCount());
        assertEquals(1, list(tabs.get(2).getView()).getAdapter().getItemCount());

        View savedTab = tabs.get(2).getView();
        // Checking the single saved row and tapping save copies it into cwqlds with the same name
        // and length, leaving the original in place.
        click(shown(savedTab.findViewById(R.id.check_box)));
        click(savedTab.findViewById(R.id.tv_save));
        File copy = new File(sd, "cwqlds/saved.jpg");
        assertEquals(1000, copy.length());
        assertTrue(saved.exists());

        // Deleting the first row of the first tab leaves 3 rows and 3 of the four picture files;
        // the screen then finishes.
        click(rowCheck(all, 0));
        click(tabs.get(0).getView().findViewById(R.id.tv_delete));
        clickText(ShadowDialog.getLatestDialog(), "删除");
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals(3, countExisting(chat, chat2, saved, camera));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pictures_savedOnesCountedAndListedWithoutAMicroMsgFolder() {
        // WeChat's MicroMsg folder is absent; only a saved picture is on the card.
        file("Pictures/WeiXin/saved.jpg", 1000);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        WeChatCleanActivity clean = Robolectric.buildActivity(WeChatCleanActivity.class).setup().get();
        waitFor(() -> clean.findViewById(R.id.iv_progress).getVisibility() == View.GONE ? true : null);
        assertEquals(FileSizeUtils.formatFileSize(app, 1000), ((TextView) clean.findViewById(R.id.tv_pic_size)).getText().toString());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        WeChatPictureCleanActivity screen = Robolectric.buildActivity(WeChatPictureCleanActivity.class).setup().get();
        List<RecyclerView> tabs = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeChatPictureFragment) {
                tabs.add(list(f.getView()));
            }
        }
        // With only the saved picture present, the saved tab and the first tab each list it once.
        waitFor(() -> tabs.get(2).getAdapter().getItemCount() == 1 ? true : null);
        assertEquals(1, tabs.get(0).getAdapter().getItemCount());
    }

    @Test
    public void videos_listed_deleteRemovesChecked() {
        // Two .mp4 files are listed, but the .jpg beside them is not, so the list settles at 2
        // rows.
        File a = file(ACCOUNT + "/video/a.mp4", 5000);
        File b = file(ACCOUNT + "/video/b.mp4", 4000);
        file(ACCOUNT + "/video/a.jpg", 100);
        WeChatVideoCleanActivity screen = Robolectric.buildActivity(WeChatVideoCleanActivity.class).setup().get();
        RecyclerView videos = screen.findViewById(R.id.recycler_view);
        waitFor(() -> videos.getAdapter().getItemCount() == 2 ? true : null);

        // Checking the first row and confirming removes exactly one of the two files, whichever
        // one the list put first.
        click(shown(rowCheck(videos, 0)));
        click(screen.findViewById(R.id.tv_delete));
        clickText(ShadowDialog.getLatestDialog(), "删除");
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals(1, countExisting(a, b));
    }

    @Test
    public void files_listed_deleteRemovesChecked() {
        File doc = file("Android/data/com.tencent.mm/MicroMsg/Download/report.docx", 7000);
        File zip = file("Android/data/com.tencent.mm/MicroMsg/Download/photos.zip", 9000);
        File[] more = more("Android/data/com.tencent.mm/MicroMsg/Download/more", ".txt");
        WeChatFileActivity screen = Robolectric.buildActivity(WeChatFileActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // 22 rows are the two named files plus the 20 from more; the adapter may still be unset
        // while the scan runs, hence the null check.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 22 ? true : null);

        // Every row except photos.zip is checked, so the delete leaves one row and one file on
        // disk, and the screen stays open.
        checkRowsBut(rows, "photos.zip");
        click(screen.findViewById(R.id.tv_delete));
        clickText(ShadowDialog.getLatestDialog(), "删除");
        assertFalse(doc.exists());
        assertEquals(0, countExisting(more));
        assertTrue(zip.exists());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void voices_listed_deleteRemovesChecked() {
        // A user record is set before the screen is built; the final check ties it to the page
        // staying open.
        AppContext.getInstance().setUserInfo(new UserEntity());
        // The voice files sit in two-level folders under voice2; with the 20 extra files the list
        // is awaited until it has 22 rows.
        File one = file(ACCOUNT + "/voice2/aa/msg_1.amr", 600);
        File two = file(ACCOUNT + "/voice2/bb/msg_2.amr", 800);
        File[] more = more(ACCOUNT + "/voice2/cc/more", ".amr");
        WeChatVoiceActivity screen = Robolectric.buildActivity(WeChatVoiceActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 22 ? true : null);

        // Only msg_1.amr is left unchecked, so it alone survives on disk and in the list.
        checkRowsBut(rows, "msg_1.amr");
        click(screen.findViewById(R.id.tv_delete));
        clickText(ShadowDialog.getLatestDialog(), "删除");
        assertTrue(one.exists());
        assertFalse(two.exists());
        assertEquals(0, countExisting(more));
        assertEquals(1, rows.getAdapter().getItemCount());
        // the VIP user's page (ads off) stays open after the delete
        assertFalse(screen.isFinishing());
    }

    /** A tap, then the main looper runs what it posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        view.performClick();
        // Duration.ZERO runs only the messages already due, without moving the clock.
        idle(Duration.ZERO);
    }

    /**
     * Returns the first HomeFragment and fails the test if the main screen has none.
     */
    private static HomeFragment homeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    private static View childWithId(ViewGroup parent, int id) {
        // Looks one level deep only, so views with the same id nested further down are ignored.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no child " + id);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    private static View rowCheck(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.check_box);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling plus 100 ms of looper time lays the row out so its view holder exists; a row
        // without a holder would throw here.
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ticks every row but the named one, going down the list as it shows them (rows are reused). */
    private static void checkRowsBut(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            // contentEquals compares the shown CharSequence directly, with no String copy.
            if (!name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                click(shown(row.findViewById(R.id.check_box)));
            }
        }
    }

    /** 20 more files of 100 bytes, so the list is long enough to reuse its rows. */
    private File[] more(String path, String ext) {
        File[] files = new File[20];
        for (int i = 0; i < files.length; i++) {
            // The names run from path0 to path19 followed by ext, and each file is 100 bytes.
            files[i] = file(path + i + ext, 100);
        }
        return files;
    }

    /**
     * Counts only the files still on disk, so 0 means every one was deleted.
     */
    private static int countExisting(File... files) {
        return (int) Arrays.stream(files).filter(File::exists).count();
    }

    private File file(String path, int size) {
        File file = new File(sd, path);
        // Creates the parent folders, then sets the file to size bytes with setLength, which gives
        // it that length without writing data; any I/O error fails the test.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private static void deleteTree(File dir) {
        // Deletes depth first, children before their folder, since File.delete fails on a folder
        // that is not empty. A missing path makes listFiles return null and is skipped.
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        dir.delete();
    }

    private static void idle(Duration duration) {
        // Idles the main looper for the given span, running every message that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper (its clock 100 ms a round) while the scan threads work. */
    private static <T> T waitFor(Supplier<T> value) {
        // Runs at most 100 rounds of 100 ms looper time plus a 20 ms real sleep, so about 10 s of
        // looper clock pass before it times out; predicates map false to null.
        for (int i = 0; i < 100; i++) {
            idle(Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static void clickText(Dialog dialog, String text) {
        // Fails if no dialog exists or it has no TextView with exactly this text, then taps that
        // view and runs the posted work.
        assertNotNull(dialog);
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        click(view);
    }

    private static View findText(View view, String text) {
        // Pre-order, depth-first search of the view tree. It returns the first TextView whose text
        // equals the given text, or null if none does.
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
