/*
 * Sets up a simulated device for the clean-tool tests and takes it down again. The constructor
 * grants storage permissions and empties the app's external root, pointing the shadow storage at
 * it. It starts a BackendServer on a private copy of the stub data, swaps in its URL and signs in
 * a non-VIP user. Tests then add files, packages and RAM figures, call scan() and open screens
 * through open(). close() must run after each test: it dismisses dialogs, destroys screens newest
 * first, stops the server, restores the URL and empties storage. The static helpers poll the
 * looper or file system in bounded loops and fail when the limit runs out.
 */
package com.melnetec.superclean.activity.clean;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.PrefKeys;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.StorageAccessUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AttributeEntity;
import account.UserEntity;
import http.BackendUrl;
import server.BackendServer;

/**
 * What the clean-tool tests set up as a device: files in the shadowed external storage, installed
 * packages, RAM, the stand-in backend (its own copy of the data files), the user's VIP state and
 * free uses; and the scan the home screen starts before a tool is opened.
 */
final class CleanToolFixture {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The root path the app reports; test files are created under it, and close() empties it.
     */
    final File root = new File(StorageAccessUtils.INSTANCE.getExternalRootPath());
    final BackendServer server;
    private final File serverData;
    private final String previousUrl;
    /**
     * Every controller open() built, so close() can take each screen down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    CleanToolFixture() throws IOException {
        // Without these grants the app's storage scan would not be allowed to read the files tests
        // create.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app keeps the storage root it first saw; the shadow storage is pointed at it
        deleteChildren(root);
        assertTrue(root.isDirectory() || root.mkdirs());
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        serverData = Files.createTempDirectory("clean-tools-backend").toFile();
        for (File f : new File("stubs/server/data").listFiles()) {
            // REPLACE_EXISTING lets the copy succeed even if the directory already holds a file of
            // that name.
            Files.copy(f.toPath(), new File(serverData, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = BackendServer.start(serverData);
        // setProperty returns the earlier value, or null if there was none, and close() restores
        // exactly that.
        previousUrl = System.setProperty(BackendUrl.PROPERTY, server.url());
        // request headers LaunchActivity sets before the first call
        PrefKeys.appVersionKey = "";
        PrefKeys.userId = DeviceInfoHelper.getQid();
        // Cleared so nothing a previous test stored carries over.
        KeyValueStore.getInstance().clear();
        // Every test starts signed in as a non-VIP user with zero free uses until it calls user()
        // itself.
        user(false, 0);
    }

    /** Starts a screen as the system would; close() destroys it again. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, as a normal launch
        // would.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    void close() {
        // Dialogs are dismissed first so none outlives the screen that showed it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Newest screen first, the reverse of the order they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen the app already finished throws here; that case is caught and skipped.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        // Runs any work already due on the main looper before the server goes away.
        idle(Duration.ZERO);
        server.stop();
        deleteChildren(serverData);
        serverData.delete();
        if (previousUrl == null) {
            System.clearProperty(BackendUrl.PROPERTY);
        } else {
            System.setProperty(BackendUrl.PROPERTY, previousUrl);
        }
        // Resets the VIP config, then clears the user object user() just set.
        user(false, 0);
        AppContext.getInstance().setUserInfo(null);
        deleteChildren(root);
    }

    /** The signed-in user: VIP or not, and the daily free uses the server config grants. */
    void user(boolean vip, int freeUses) {
        UserEntity user = new UserEntity();
        // A user counts as VIP by not being expired.
        user.isExpired = !vip;
        AppContext.getInstance().setUserInfo(user);
        // Only the free-use count varies between calls; every other argument stays fixed.
        AppContext.Companion.setVipConfig(new AttributeEntity(false, 0L, false, false, false, false,
                freeUses, false, false));
    }

    File file(String relativePath, long size) throws IOException {
        File f = new File(root, relativePath);
        assertTrue(f.getParentFile().isDirectory() || f.getParentFile().mkdirs());
        // setLength gives the file exactly the requested size without writing content. That size
        // is what the scan reports, e.g. 300_000 bytes shows as 300.00KB.
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The package then appears to the app as installed, under the given label.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        // The screens read these figures through the ActivityManager; e.g. 4096 MiB total with
        // 1024 MiB available means 75% used.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** The scan MainActivity starts on resume; returns once it has ended. */
    void scan() throws InterruptedException {
        CleanManager manager = CleanManager.Companion.getInstance();
        // Waits out any scan already running before clearing the manager's app list and scan time.
        // Only then can startScanIfIdle begin a fresh scan over the current files.
        waitIdle(manager);
        manager.appInfos.clear();
        manager.resetScanTime();
        manager.startScanIfIdle(app);
        waitIdle(manager);
        idle(Duration.ZERO);
    }

    private static void waitIdle(CleanManager manager) throws InterruptedException {
        // At most 1000 waits of 10ms, about 10 seconds, before the assertion fails.
        for (int i = 0; i < 1000 && manager.isScanning(); i++) {
            Thread.sleep(10);
        }
        assertTrue("scan did not end", !manager.isScanning());
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper (animations, posted work) until the app starts another screen. */
    Intent nextStarted() throws InterruptedException {
        // Up to 300 rounds; each sleeps 5ms for background threads and advances the looper 100ms
        // for animations and posted work.
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(5);
            idle(Duration.ofMillis(100));
        }
        // fail throws, so the null return is never reached.
        fail("no screen was started");
        return null;
    }

    static void awaitGone(File... files) throws InterruptedException {
        // Up to 500 checks 10ms apart, about 5 seconds. Deletion can finish after the next screen
        // has already started.
        for (int i = 0; i < 500; i++) {
            boolean left = false;
            for (File f : files) {
                // left becomes true if any one file still exists.
                left |= f.exists();
            }
            if (!left) {
                return;
            }
            Thread.sleep(10);
        }
        fail("files were not deleted");
    }

    /** The rows a RecyclerView shows, each bound by the list's own adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position, without layout, so rows off
            // screen are included too. These views are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The row the list shows on screen with that title, once the list has laid it out. */
    static View row(RecyclerView list, int titleId, String title) {
        // A short idle lets pending layout run. Only children the list has laid out are searched,
        // so a row off screen fails.
        idle(Duration.ofMillis(20));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row, titleId))) {
                return row;
            }
        }
        fail("no row " + title);
        return null;
    }

    /** The result screen's headline (the cross-sell cards below it reuse the id). */
    static String headline(Activity result) {
        // The first child of the content frame is the page root. Only its direct children are
        // checked, so the cards' nested views with the same id are skipped.
        ViewGroup page = (ViewGroup) ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_fun_title) {
                return ((TextView) page.getChildAt(i)).getText().toString();
            }
        }
        fail("no headline");
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a missing path or a non-directory, which ends the recursion.
        // Each child is emptied before it is deleted.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
