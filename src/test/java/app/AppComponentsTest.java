/*
 * Robolectric tests of several app helpers. File logging is checked end to end: a configured
 * FileLogger writes a line to a named file, LogUploader posts that file's text as JSON to a local
 * HttpServer, and the file is then deleted. Other tests cover identifier values delivered through
 * content observers and read by IdentifierHelper. They also cover dialog insets read from a theme,
 * cancelling a dialog by a touch outside its content, and fade and scale animators that end at
 * full opacity and size.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.DialogInsets;
import app.dialog.OutsideTouchListener;
import app.identifier.IdentifierClient;
import app.identifier.IdentifierHelper;
import app.identifier.IdentifierObserver;
import app.logging.FileLogger;
import app.logging.LogEntry;
import app.logging.LogUploader;
import app.transition.FadeAnimator;
import app.transition.ScaleAnimator;

@RunWith(RobolectricTestRunner.class)
public class AppComponentsTest {

    /**
     * Robolectric application context; its cache directory and content resolver serve these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileLoggerWritesEntriesAndUploaderPostsOldLogToLocalEndpoint() throws Exception {
        File dir = new File(context.getCacheDir(), "logs");
        // The third argument becomes the line prefix, since the file is expected to start with
        // "clean, ".
        FileLogger.configure(dir.getAbsolutePath(), "20200101.log", "clean");
        // The expected line keeps only the first 20 of these 26 letters and prints the null last
        // field as null.
        FileLogger.log(new LogEntry("t", "home", "open", "200", "abcdefghijklmnopqrstuvwxyz", "", null).toString());
        String written = new String(Files.readAllBytes(new File(dir, "20200101.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.startsWith("clean, "));
        // Only the two ends are asserted, because the middle part of the line is not fixed here.
        assertTrue(written, written.endsWith(",t,home,open,200,abcdefghijklmnopqrst,,null\n"));

        AtomicReference<String> received = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads the whole body, stores it, answers 200 with no body (-1), then
        // releases the latch for the waiting test.
        server.createContext("/log", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            received.set(out.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            latch.countDown();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
        try {
            // The uploader hands this sender the JSON and treats a true return as delivered; any
            // exception counts as failure.
            new LogUploader(dir.getAbsolutePath(), json -> {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setDoOutput(true);
                    try (OutputStream o = c.getOutputStream()) {
                        o.write(json.getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the response code sends the request and waits for the answer.
                    return c.getResponseCode() == 200;
                } catch (Exception e) {
                    return false;
                }
            }).startUpload();
            // Waits for the handler and fails if nothing arrives within 10 seconds.
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        } finally {
            // Stops the server even when the wait fails, freeing the port.
            server.stop(0);
        }
        JSONObject json = new JSONObject(received.get());
        // The posted JSON carries the file's full text under "error".
        assertEquals(written, json.getString("error"));
        // Deletion can lag behind the post, so this polls up to 50 times at 100 ms (5 s) before
        // asserting.
        for (int i = 0; i < 50 && new File(dir, "20200101.log").exists(); i++) Thread.sleep(100);
        assertFalse(new File(dir, "20200101.log").exists());
    }

    @Test
    public void identifierObserverStoresIdForHelper() {
        // The client whose stored values IdentifierHelper is expected to read below.
        IdentifierClient client = IdentifierClient.getInstance(context);
        // Both observers watch the same URI, so one notifyChange reaches each of them.
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        context.getContentResolver().registerContentObserver(uri, false,
                new IdentifierObserver(client, IdentifierClient.TYPE_ID, "oaid-123"));
        context.getContentResolver().registerContentObserver(uri, false,
                new IdentifierObserver(client, IdentifierClient.TYPE_ID_WITH_TAG, "shop"));
        // Notifies, then runs the main looper so the queued onChange callbacks execute.
        context.getContentResolver().notifyChange(uri, null);
        ShadowLooper.idleMainLooper();
        // After delivery the helper reports support and returns the TYPE_ID value; a tagged value
        // was stored, but the lookup with tag "x" is expected to return null.
        assertTrue(IdentifierHelper.isSupported(context));
        assertEquals("oaid-123", IdentifierHelper.getId(context));
        assertNull(IdentifierHelper.getIdWithTag(context, "x"));
    }

    @Test
    public void dialogInsetsAndOutsideTouchCancelDialog() {
        // A fully set-up activity supplies themed resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MaterialComponents theme so the alert-dialog theme attribute resolves.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // Insets come from the alert-dialog theme attribute and style; the left inset must equal
        // the Material start inset dimension.
        Rect insets = DialogInsets.getInsets(activity, com.google.android.material.R.attr.materialAlertDialogTheme,
                com.google.android.material.R.style.MaterialAlertDialog_MaterialComponents);
        int start = activity.getResources().getDimensionPixelSize(
                com.google.android.material.R.dimen.mtrl_alert_dialog_background_inset_start);
        assertEquals(start, insets.left);
        // The wrapping drawable reports the insets as its padding, so content is laid out inside
        // them.
        InsetDrawable drawable = DialogInsets.insetDrawable(new ColorDrawable(0xffffffff), insets);
        Rect padding = new Rect();
        drawable.getPadding(padding);
        assertEquals(insets, padding);

        // A real dialog, shown and cancelable on outside touch, so the listener's effect is
        // visible through isShowing.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new TextView(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ShadowLooper.idleMainLooper();
        // A decor holding a content view with the android content id laid out at 0,0 to 100,100;
        // the listener is given this decor for its touches.
        android.widget.FrameLayout decor = new android.widget.FrameLayout(activity);
        View content = new View(activity);
        content.setId(android.R.id.content);
        decor.addView(content);
        content.layout(0, 0, 100, 100);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, insets);
        long now = SystemClock.uptimeMillis();
        // 1 px inside the content after shifting by the insets: the touch is expected to pass
        // through and leave the dialog open.
        MotionEvent inside = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                insets.left + content.getLeft() + 1f, insets.top + content.getTop() + 1f, 0);
        assertFalse(listener.onTouch(decor, inside));
        assertTrue(dialog.isShowing());
        // Far outside both the content and the insets: the touch is consumed and the dialog is
        // cancelled.
        MotionEvent far = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0);
        assertTrue(listener.onTouch(decor, far));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void transitionAnimatorsEndAtRestState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // Starting the animators applies their start values at once: alpha 0 and scale 0.5.
        for (Animator a : new FadeAnimator().animate(view)) a.start();
        for (Animator a : new ScaleAnimator().animate(view)) a.start();
        assertEquals(0f, view.getAlpha(), 0.01f);
        assertEquals(0.5f, view.getScaleX(), 0.01f);
        // One second of looper time lets both animations finish at alpha 1 and scale 1 on both
        // axes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getScaleY(), 0.001f);
    }
}
