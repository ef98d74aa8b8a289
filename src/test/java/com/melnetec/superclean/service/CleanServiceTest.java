/*
 * Tests the clean notification that CleanService posts under id 274 by reading its RemoteViews
 * back into real views. notificationView inflates the notification as it stands, and text reads
 * one TextView from it, so each check sees what the service last posted. The first test changes
 * stored sizes through StorageUtils2, then triggers an update by broadcast or by
 * CleanService.refresh, idling the main looper before it reads. The second test clicks the
 * notification buttons inside a host activity and follows the MainActivity intent to the page it
 * starts.
 */
package com.melnetec.superclean.service;

import static com.melnetec.superclean.Shown.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.common.android.library_common.application.AppContextHolder;
import com.melnetec.superclean.EventBusState;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.clean.PhoneCleanActivity;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.StorageUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The clean notification shows the stored junk size while a clean is due and the cleaned size after
 * one, and CleanService.refresh starts the service and brings the text up to date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContextHolder.class)
public class CleanServiceTest {

    /**
     * The application Robolectric creates for each test; the service, the storage helpers and the
     * notification lookups all use it, so a value stored in one step is read by the service in the
     * next.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Gets the notification posted under id 274 from the shadow NotificationManager and applies
     * its RemoteViews to a new FrameLayout parent, giving views that findViewById can query; if
     * nothing was posted under that id, the call fails.
     */
    private View notificationView() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(274);
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    private String text(int id) {
        return ((TextView) notificationView().findViewById(id)).getText().toString();
    }

    /** Taps a notification button and lets MainActivity handle what it opened; returns what MainActivity started. */
    private Intent tap(int id, String extra) {
        // Puts the inflated notification view into a set-up activity so its buttons are clicked as
        // on-screen views.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(notificationView());
        // Runs pending main-looper work, such as layout, before the click.
        shadowOf(Looper.getMainLooper()).idle();
        shown(host.findViewById(id)).performClick();
        // The button's pending intent should start MainActivity with a flag extra; the started
        // intent is taken from the application's shadow queue.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(extra, false));
        // Launching MainActivity with that intent and running its set-up lets it act on the extra;
        // the next activity it starts is returned for the caller to check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @After
    public void closePages() throws Exception {
        EventBusState.closePages();
    }

    @Test
    public void notificationTextFollowsStoredSizes() {
        Robolectric.buildService(CleanService.class).create();
        // Right after create, before any update is sent, the description shows the scanning text.
        assertEquals("垃圾扫描中……", text(R.id.tv_desc));

        // 50 × 1024 × 1024 = 52,428,800 bytes, stored as the size still waiting to be cleaned.
        long junk = 50L * 1024 * 1024;
        StorageUtils2.setWaitCleanSize(context, junk);
        CleanService.sendUpdateBroadcast(context);
        // The update is handled on the main looper, which must be idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现" + FileSizeUtils.formatSize(context, junk) + "垃圾", text(R.id.tv_desc));
        assertEquals("立即清理", text(R.id.tv_clean));

        long cleaned = 20L * 1024 * 1024;
        // A stored clean time and cleaned size move the notification to the after-clean wording
        // checked below.
        StorageUtils2.setPhoneCleanTime(context);
        StorageUtils2.setPhoneCleanSize(context, cleaned);
        // as the clean stores it: nothing is left to clean
        StorageUtils2.setWaitCleanSize(context, 0);
        CleanService.refresh(context);
        // refresh must start CleanService; the check reads the component of the service intent
        // that was started.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(CleanService.class.getName(), started.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileSizeUtils.formatSize(context, cleaned) + "垃圾已清理", text(R.id.tv_desc));
        assertEquals("查看更多", text(R.id.tv_clean));
    }

    @Test
    @Config(application = App.class)
    public void notificationButtonsOpenCleanAndBoostThroughMainActivity() {
        // The junk size is stored before the service is created, so the first posted notification
        // already reflects a clean that is due.
        StorageUtils2.setWaitCleanSize(context, 50L * 1024 * 1024);
        Robolectric.buildService(CleanService.class).create();
        // tv_clean should carry the clean extra and lead to PhoneCleanActivity; progress_bar_red
        // should carry the boost extra and lead to PhoneBoostActivity.
        assertEquals(PhoneCleanActivity.class.getName(),
                tap(R.id.tv_clean, MainActivity.phoneCleanExtraKey).getComponent().getClassName());
        assertEquals(PhoneBoostActivity.class.getName(),
                tap(R.id.progress_bar_red, MainActivity.phoneBoostExtraKey).getComponent().getClassName());
    }
}
