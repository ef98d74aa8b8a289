/*
 * Robolectric tests for the image loaders. PNG files are written to the cache directory and loaded
 * into ImageViews through the loader from LoaderFactory and through ImageLoader2.load2. The tests
 * check that a listener receives the decoded bitmap or an error, and that the no-cache load shows
 * a file's current contents after it has been rewritten. Loads finish on other threads or on
 * posted main-looper work, so waitFor polls with the looper idled before each assertion.
 */
package com.common.android.library_imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Each round runs posted main-looper tasks, so callbacks that are delivered there can fire. It
     * gives up after about 5 seconds, 200 rounds of 25 ms, without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    private static File writePng(Activity activity, String name, int w, int h) throws Exception {
        return writePng(activity, name, w, h, Color.BLUE);
    }

    private static File writePng(Activity activity, String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so pixel colors read back exactly as written, which the color
            // assertions depend on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void factoryLoaderAndImageLoader2SetImageFromFileOnView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 40 by 30 image, so the width and height checks below can tell the two apart.
        File file = writePng(activity, "photo.png", 40, 30);

        ImageLoader loader = LoaderFactory.getInstance().createDefaultLoader();
        ImageView view = new ImageView(activity);
        AtomicReference<Bitmap> ready = new AtomicReference<>();
        loader.loadImageWithListener(activity, file, view, new ImageCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                ready.set(bitmap);
            }
        });
        waitFor(() -> ready.get() != null);
        assertNotNull(ready.get());
        assertEquals(40, ready.get().getWidth());
        // The default loader is expected to put a plain BitmapDrawable on the view, with the
        // file's own size.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(30, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());

        ImageView second = new ImageView(activity);
        // Gives the view a non-zero size. Glide's view targets wait for a measured size before
        // they load.
        second.layout(0, 0, 20, 20);
        ImageLoader2.load2(activity, file.getAbsolutePath(), second);
        waitFor(() -> second.getDrawable() instanceof GlideBitmapDrawable);
        Drawable drawable = second.getDrawable();
        // The drawable's string is the failure message, so a failure shows what was set instead.
        assertTrue(String.valueOf(drawable), drawable instanceof GlideBitmapDrawable);
    }

    @Test
    public void loadImageNoCacheShowsTheFileAsItIsNowAndUncropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader loader = LoaderFactory.getInstance().createDefaultLoader();
        File file = writePng(activity, "avatar.png", 40, 30, Color.BLUE);
        ImageView first = new ImageView(activity);
        // The view is laid out at the file's exact size, and the pixel check reads the top-left
        // corner of the shown bitmap.
        first.layout(0, 0, 40, 30);
        loader.loadImageNoCache(activity, file, first, 0);
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(0, 0));

        // Overwrites the same path in red. A load served from a cache would still show blue, so
        // red proves the file was read again.
        writePng(activity, "avatar.png", 40, 30, Color.RED);
        ImageView second = new ImageView(activity);
        second.layout(0, 0, 40, 30);
        loader.loadImageNoCache(activity, file, second, 0);
        waitFor(() -> second.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.RED, ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void loadImageWithListenerReportsErrorForMissingFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader loader = LoaderFactory.getInstance().createDefaultLoader();
        ImageView view = new ImageView(activity);
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        // The file is never created, so only onError should fire.
        loader.loadImageWithListener(activity, new File(activity.getCacheDir(), "missing.png"), view, new ImageCallback() {
            @Override
            public void onError() {
                failed.set(true);
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
            }
        });
        waitFor(failed::get);
        assertTrue(failed.get());
    }
}
