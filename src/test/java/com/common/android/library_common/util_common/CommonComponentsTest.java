/*
 * Robolectric tests for shared library helpers. They cover the process-wide activity stack, the
 * typed dialog built by DialogManager and whether it lets a destroyed activity be collected, the
 * cascading region picker driven by clicks or by preset names, app storage directories, and a
 * bitmap cache keyed by URL. Each test builds its own activities. The singletons it touches
 * (ActivityStackManager, DialogManager, AppStorageManager) keep state across tests, which is why
 * the stack test compares counts relative to a starting value.
 */
package com.common.android.library_common.util_common;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fileutil.AppStorageManager;
import com.common.android.library_common.fragment.utils.ImageFileStore;
import com.common.android.library_custom_dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class CommonComponentsTest {

    /**
     * A second activity class lets finishActivitiesOfClass pick out some entries while leaving a
     * plain Activity alone.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void activityStackFinishesActivitiesOfOneClass() {
        ActivityStackManager manager = ActivityStackManager.getInstance();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other1 = Robolectric.buildActivity(OtherActivity.class).setup().get();
        Activity other2 = Robolectric.buildActivity(OtherActivity.class).setup().get();
        manager.addActivity(home);
        // the stack is process-wide: activities of earlier tests may still be on it
        int withHome = manager.getActivityCount();
        manager.addActivity(other1);
        // Pushed last, so it must be reported as the top of the stack.
        manager.pushActivity(other2);
        assertTrue(manager.isTopActivity(other2));
        manager.finishActivitiesOfClass(OtherActivity.class);
        assertTrue(other1.isFinishing());
        assertTrue(other2.isFinishing());
        assertFalse(home.isFinishing());
        // Only the two OtherActivity entries are removed, so the count falls back to its value
        // just after home was added.
        assertEquals(withHome, manager.getActivityCount());
        manager.finishAllActivities();
        assertTrue(home.isFinishing());
        assertTrue(manager.isStackEmpty());
    }

    @Test
    public void dialogManagerBuildsDialogWithButtonsAndListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = DialogManager.getInstance(activity);
        manager.setStyle(new DialogStyle.Builder(activity).build());
        AtomicBoolean clicked = new AtomicBoolean();
        // The arguments are title, type, message, then the positive and negative button texts. The
        // click listener goes in the slot after a null, and the test expects it to be called from
        // the positive button.
        CustomDialog dialog = manager.createTypedDialog("标题", DialogManager.DialogType.ALERT, "确定删除？",
                "确定", "取消", null, v -> clicked.set(true), null);
        dialog.show();
        // Runs the main-looper work queued by show() before the views are inspected.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(com.common.android.library_common.R.id.message);
        assertEquals("确定删除？", message.getText().toString());
        Button positive = dialog.findViewById(com.common.android.library_common.R.id.button1);
        assertEquals(View.VISIBLE, positive.getVisibility());
        assertEquals("确定", positive.getText().toString());
        shown(positive).performClick();
        assertTrue(clicked.get());
    }

    @Test
    public void aDialogBuiltForAFinishedActivityLetsItGo() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A weak reference is used so the test itself does not keep the activity reachable.
        WeakReference<Activity> finished = new WeakReference<>(controller.get());
        DialogManager manager = DialogManager.getInstance(controller.get());
        // The style is built from the application, not the activity, so only what the manager
        // keeps can hold the activity alive.
        manager.setStyle(new DialogStyle.Builder(RuntimeEnvironment.getApplication()).build());
        manager.createTypedDialog("标题", DialogManager.DialogType.ALERT, "确定删除？", "确定", "取消", null, null, null);
        controller.pause().stop().destroy();
        // Drops the controller's reference too. Otherwise the activity stays reachable from the
        // test and the assertion below could never pass.
        controller = null;
        // Collection is not guaranteed after one request, so this tries up to 20 rounds and stops
        // as soon as the reference clears.
        for (int i = 0; i < 20 && finished.get() != null; i++) {
            System.gc();
            System.runFinalization();
        }
        assertNull(finished.get());
    }

    /**
     * Uses the name as both label and key. A children list is attached only when children are
     * given, so leaf nodes keep whatever default TreeNode has.
     */
    private static TreeNode node(String name, TreeNode... children) {
        TreeNode node = new TreeNode();
        node.setLabel(name);
        node.setKey(name);
        if (children.length > 0) node.setChildren(new java.util.ArrayList<>(java.util.Arrays.asList(children)));
        return node;
    }

    @Test
    public void addressSelectorWalksRegionTreeAndReportsChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<TreeNode> provinces = new java.util.ArrayList<>();
        provinces.add(node("北京", node("北京市", node("朝阳区"))));
        // The tree is three levels deep. 广东 has two cities, and 深圳 has two districts, so index 1
        // at each level picks a different branch from index 0.
        provinces.add(node("广东", node("广州", node("天河区")), node("深圳", node("福田区"), node("南山区"))));
        AddressSelector selector = new AddressSelector(activity, provinces);
        TreeNode[] chosen = new TreeNode[4];
        int[] confirmed = new int[1];
        selector.setOnAddressSelectedListener((p, c, d, t) -> {
            chosen[0] = p;
            chosen[1] = c;
            chosen[2] = d;
            chosen[3] = t;
        });
        activity.setContentView(selector.getRootView());
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = selector.getRootView().findViewById(com.common.android.library_common.R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 in the province list is 广东. The list then shows its two cities, which is why
        // the count is 2 again.
        shown(list).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 among the cities is 深圳. The next click, at position 1 among its districts, is
        // 南山区.
        list.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        list.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("广东", chosen[0].getKey());
        assertEquals("深圳", chosen[1].getKey());
        assertEquals("南山区", chosen[2].getKey());
        // District nodes have no children, so the fourth argument given to the listener is null.
        assertEquals(null, chosen[3]);
        // cityIndex keeps the position of 深圳 within 广东's cities.
        assertEquals(1, selector.cityIndex);
    }

    @Test
    public void addressSelectorPresetsAddressByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<TreeNode> provinces = new java.util.ArrayList<>();
        provinces.add(node("北京", node("北京市", node("朝阳区"))));
        provinces.add(node("广东", node("广州", node("天河区")), node("深圳", node("福田区"), node("南山区"))));
        AddressSelector selector = new AddressSelector(activity, provinces);
        TreeNode[] chosen = new TreeNode[3];
        selector.setOnAddressSelectedListener((p, c, d, t) -> {
            chosen[0] = p;
            chosen[1] = c;
            chosen[2] = d;
        });
        activity.setContentView(selector.getRootView());
        ShadowLooper.idleMainLooper();
        // Sets the same path by name, with an index after each name and null with 0 for the unused
        // fourth level. The listener must receive the same nodes the clicks produced.
        selector.setSelectedAddress("广东", 1, "深圳", 1, "南山区", 1, null, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("广东", chosen[0].getKey());
        assertEquals("深圳", chosen[1].getKey());
        assertEquals("南山区", chosen[2].getKey());
    }

    @Test
    public void appStorageManagerCreatesDirectoriesAndPictureFile() {
        AppStorageManager manager = AppStorageManager.getInstance(RuntimeEnvironment.getApplication());
        // The directory is expected to exist right after getInstance, with no other call made
        // first.
        assertTrue(new File(AppStorageManager.getStorageRoot() + "/sugarbean/files").isDirectory());
        File picture = manager.getPictureFileSync("shot");
        assertNotNull(picture);
        assertTrue(picture.exists());
        // The file is created at once, its name starts with the given prefix and it ends in .jpg.
        assertTrue(picture.getName().startsWith("shot") && picture.getName().endsWith(".jpg"));
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                picture.getParentFile());
    }

    @Test
    public void imageFileStoreSavesAndLoadsBitmapByKey() throws Exception {
        ImageFileStore store = new ImageFileStore(RuntimeEnvironment.getApplication());
        // The URL is used only as a key. The bitmap is handed in directly and is never downloaded.
        String url = "http://127.0.0.1/a.jpg";
        assertFalse(store.hasImage(url));
        // Width and height differ, so the checks after loading would catch swapped dimensions.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        store.saveBitmap(url, bitmap);
        assertTrue(store.hasImage(url));
        assertTrue(store.getImageLength(url) > 0);
        Bitmap loaded = store.loadBitmap(url);
        assertEquals(8, loaded.getWidth());
        assertEquals(6, loaded.getHeight());
        // Cached files are named by the MD5 of the URL.
        assertEquals(Md5Util.md5(url), store.getImageFile(url).getName());
        File dir = store.getImageFile(url).getParentFile();
        // Deleting the parent directory removes the cached file with it, so hasImage turns false
        // again.
        ImageFileStore.deleteFile(dir);
        assertFalse(store.hasImage(url));
    }
}
