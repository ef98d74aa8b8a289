package com.melnetec.superclean;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetec.superclean.activity.main.MainActivity;
import com.qb.report.QBDataContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.BackendServer;

/**
 * Hosts the app under Robolectric: starts the backend stand-in, lets Android create the
 * Application from the manifest and start the LAUNCHER activity, then goes through the first run as
 * a user would (agrees to the privacy dialog, lets the splash end, closes the VIP page) to
 * MainActivity, writing a PNG of each screen to target/app-host/ (or -Dapphost.out).
 * Not part of the normal test run; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppHost {

    /**
     * Output goes to the apphost.out system property, or target/app-host if it is unset.
     */
    private final File out = new File(System.getProperty("apphost.out", "target/app-host"));
    private int shot;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(new File("stubs/server/data"));
        // Published before the first screen starts, so requests made from the screens go to this
        // local server.
        System.setProperty("backend.url", server.url());
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Android grants the manifest's normal permissions at install (the ad SDK uploads its events only with a network).
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.REQUEST_DELETE_PACKAGES,
                Manifest.permission.KILL_BACKGROUND_PROCESSES, Manifest.permission.QUERY_ALL_PACKAGES,
                Manifest.permission.GET_TASKS);
        // Android creates the manifest's content providers with the app (the report one starts attribution).
        Robolectric.setupContentProvider(QBDataContentProvider.class, app.getPackageName() + ".QBDataContentProvider");

        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog privacy = ShadowDialog.getLatestDialog();
        save(screen, privacy, "privacy-dialog");
        click(privacy.getWindow().getDecorView(), "同意");
        // Kept because the VIP page may answer this first screen with a result.
        Activity launch = screen;
        // Follows each started screen until MainActivity. Any screen that starts nothing fails the
        // run after the wait in waitForStart.
        while (!(screen instanceof MainActivity)) {
            ShadowActivity shadow = shadowOf(screen);
            // Taking the intent removes it from the queue, so the same screen is never started
            // twice.
            Intent next = waitForStart(shadow);
            Activity opened = start(next);
            if (opened.findViewById(R.id.choosePayCloseTv) != null) {
                // The VIP page: close it, it answers the splash screen or opens MainActivity itself.
                opened.findViewById(R.id.choosePayCloseTv).performClick();
                // The page finished with a result instead of opening a screen. Separately built
                // activities are not linked, so the result is handed to the launch screen by hand,
                // and the run continues from there.
                if (shadowOf(opened).peekNextStartedActivityForResult() == null) {
                    shadowOf(launch).receiveResult(next, shadowOf(opened).getResultCode(),
                            shadowOf(opened).getResultIntent());
                    opened = launch;
                }
            }
            screen = opened;
        }
        server.stop();
        System.out.println("App host: screens written to " + out.getAbsolutePath());
    }

    private Activity start(Intent intent) throws Exception {
        // Needs an explicit component in the intent to find the class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 20 rounds give 2 s of looper time for animations and posted work. The real 50 ms sleeps
        // let background threads make progress.
        for (int i = 0; i < 20; i++) {
            idle(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        save(activity, null, type.getSimpleName());
        return activity;
    }

    private static Intent waitForStart(ShadowActivity shadow) throws InterruptedException {
        // 600 rounds allow 60 s of looper time, with at least 12 s of real sleep.
        for (int i = 0; i < 600; i++) {
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            if (forResult != null) {
                return forResult.intent;
            }
            idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        throw new AssertionError("no next screen");
    }

    /** Draws the activity's window, and a dialog over it dimmed, to NN-name.png. */
    private void save(Activity activity, Dialog dialog, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // A half-opaque black scrim (alpha 128 of 255) under the dialog.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            // Centers the dialog. At w360dp xhdpi the window is 720 px, so a 600-px dialog shifts
            // right by 60.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The two-digit prefix from ++shot (01, 02, ...) keeps the files in screen order.
        try (FileOutputStream png = new FileOutputStream(new File(out, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Depth-first search. Only the first view whose text matches exactly is clicked, and the
     * result tells whether one was found.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
