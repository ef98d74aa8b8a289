/*
 * Foreground service that keeps a custom notification showing junk-clean and memory-boost status.
 * onCreate builds the notification over a RemoteViews layout, fills it through updateNotification
 * and then starts in the foreground. Later refreshes come from ACTION_CLEAN broadcasts caught by
 * actionReceiver and from one-shot timers set by scheduleTimers. These paths share the
 * remoteViews, configHelper and notification fields, so createNotification must run before any
 * refresh.
 */
package com.melnetec.superclean.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.common.android.library_common.util_common.PrefsHelper;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.utils.CleanCheck;
import com.melnetec.superclean.utils.FileSizeUtils;
import com.melnetec.superclean.utils.SpanUtils;
import com.melnetec.superclean.utils.StorageUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class CleanService extends Service {

    /**
     * Used both as the notification id and, as the string "274", as the notification channel id.
     */
    private static final int NOTIFICATION_ID = 274;

    public static final String ACTION_CLEAN = "ACTION_DK";

    private NotificationManager notificationManager;
    private Notification notification;

    /**
     * Registered in createNotification and unregistered in onDestroy; broadcasts from
     * sendUpdateBroadcast and refresh reach it.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (ACTION_CLEAN.equals(intent.getAction())) {
                updateNotification();
            }
        }
    };

    private RemoteViews remoteViews;

    private PrefsHelper configHelper;

    /**
     * Rewrites the clean label and text, the memory percentage and bars, and both click intents on
     * the shared RemoteViews, then re-posts the notification.
     */
    private void updateNotification() {
        long systemGarbageSize = StorageUtils2.getCleanedSize(this);
        long junkSize = StorageUtils2.getWaitCleanSize(this);
        boolean isCleanTimeOk = CleanCheck.isCleanTimeOk(this);
        if (isCleanTimeOk) {
            String content = FileSizeUtils.formatSize(this, junkSize);
            remoteViews.setTextViewText(R.id.tv_clean, "立即清理");
            String cleanTip;
            if (junkSize <= 0) {
                cleanTip = "垃圾扫描中……";
            } else {
                cleanTip = "发现" + content + "垃圾";
            }
            // Highlights the text between the two-character prefix and the two-character suffix.
            // For 发现12.5MB垃圾 (10 characters) that is 2 to 8, which is the size; for the scanning
            // text it covers the middle three characters.
            SpannableStringBuilder ssb = SpanUtils.highlight(cleanTip, 2, cleanTip.length() - 2, ContextCompat.getColor(this, R.color.ColorHighlight2));
            remoteViews.setTextViewText(R.id.tv_desc, ssb);
        } else {
            String content = FileSizeUtils.formatSize(this, systemGarbageSize);
            remoteViews.setTextViewText(R.id.tv_clean, "查看更多");
            String cleanTip = content + "垃圾已清理";
            // The suffix 垃圾已清理 has five characters, so the range 0 to length-5 highlights only the
            // size.
            SpannableStringBuilder ssb = SpanUtils.highlight(cleanTip, 0, cleanTip.length() - 5, ContextCompat.getColor(this, R.color.ColorGood));
            remoteViews.setTextViewText(R.id.tv_desc, ssb);
        }
        boolean isBoostTimeOk = CleanCheck.isBoostCleanDue(this);
        if (isBoostTimeOk) {
            // Percent of memory in use, truncated: 3 GB used of 4 GB gives 75. A stored
            // notification_boost_present_red value takes precedence over it.
            int usedRatio = (int) (FileSizeUtils.getMemoryInUse(this) * 100f / FileSizeUtils.getTotalMemory(this));
            int presentUsedRatio = configHelper.getInt(
                    "notification_boost_present_red", usedRatio);
            remoteViews.setTextViewText(R.id.tv_percent, presentUsedRatio + "%");
            remoteViews.setTextColor(R.id.tv_percent, ContextCompat.getColor(this, R.color.ColorHighlight2));
            remoteViews.setInt(R.id.progress_bar_red, "setSecondaryProgress", presentUsedRatio);
            remoteViews.setViewVisibility(R.id.progress_bar_red, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.progress_bar_green, View.GONE);
        } else {
            int presentUsedRatio = configHelper.getInt(
                    "notification_boost_present_green", 0);
            remoteViews.setTextViewText(R.id.tv_percent, presentUsedRatio + "%");
            remoteViews.setTextColor(R.id.tv_percent, ContextCompat.getColor(this, R.color.ColorGood));
            remoteViews.setInt(R.id.progress_bar_green, "setSecondaryProgress", presentUsedRatio);
            remoteViews.setViewVisibility(R.id.progress_bar_red, View.GONE);
            remoteViews.setViewVisibility(R.id.progress_bar_green, View.VISIBLE);
        }

        // Each extra records whether its action was due at refresh time. Request codes 0 and 1
        // keep the two PendingIntents apart; otherwise FLAG_UPDATE_CURRENT would let one overwrite
        // the other's extras.
        Intent cleanIntent = new Intent(this, MainActivity.class);
        cleanIntent.putExtra("INTENT_EXTRA_PHONE_CLEAN", CleanCheck.isCleanTimeOk(this));
        PendingIntent cleanPendingIntent = PendingIntent.getActivity(this,
                0, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_clean, cleanPendingIntent);

        Intent boostIntent = new Intent(this, MainActivity.class);
        boostIntent.putExtra("INTENT_EXTRA_PHONE_BOOST", CleanCheck.isBoostCleanDue(this));
        PendingIntent boostPendingIntent = PendingIntent.getActivity(this, 1, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.progress_bar_red, boostPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.progress_bar_green, boostPendingIntent);

        // Re-posting under NOTIFICATION_ID replaces the notification already shown; the check
        // skips this before notification has been assigned.
        if (notification != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private boolean boostTimerStarted;
    private boolean cleanTimerStarted;

    /**
     * Schedules at most one refresh per action for the life of this service instance, timed 121000
     * ms (60_000 * 2 + 1000) after the stored boost or clean time. For example, a boost 20 s ago
     * gives 101000 ms, and scheduleRefresh adds 2000 more.
     */
    private void scheduleTimers() {
        if (!CleanCheck.isBoostCleanDue(this) && !boostTimerStarted) {
            boostTimerStarted = true;
            long ms = 60_000 * 2 + 1000 - (System.currentTimeMillis() - StorageUtils2.getBoostCleanTime(this));
            scheduleRefresh(ms);
        }
        if (!CleanCheck.isCleanTimeOk(this) && !cleanTimerStarted) {
            cleanTimerStarted = true;
            long ms = 60_000 * 2 + 1000 - (System.currentTimeMillis() - StorageUtils2.getPhoneCleanTime(this));
            scheduleRefresh(ms);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients call getService on the returned CleanBinder to reach this instance
        // directly.
        return new CleanBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the start
        // intent itself is ignored.
        return Service.START_STICKY;
    }

    public class CleanBinder extends Binder {
        public CleanService getService() {
            return CleanService.this;
        }
    }

    public Notification createNotification() {
        // configHelper is first set here, so updateNotification must not run before this method.
        configHelper = new PrefsHelper(this);
        // Channels exist only from Android O. This one is high importance but has no sound and an
        // empty vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = this.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    "" + NOTIFICATION_ID, name, importance);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
        }
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_bar_tool);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "" + NOTIFICATION_ID)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContent(remoteViews);
        Notification noti = builder.build();
        noti.when = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter(ACTION_CLEAN);
        registerReceiver(actionReceiver, intentFilter);

        scheduleTimers();

        return noti;
    }

    public void scheduleRefresh(long timeMs) {//延迟
        Timer timer = new Timer();
        // The task cancels itself after its first run, so the 1000 ms period never repeats. The
        // single refresh comes timeMs + 2000 ms from now and runs on the Timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateNotification();
                cancel();
            }
        }, timeMs + 1000 * 2, 1000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager must be set before createNotification, which uses it to create the channel.
        // updateNotification then fills the views before startForeground shows them.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = createNotification();
        updateNotification();
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
    }

    /**
     * Starts the service if it is not running yet (its onCreate posts the notification), then asks
     * it to refresh the notification.
     */
    public static void refresh(Context context) {
        context.startService(new Intent(context, CleanService.class));
        sendUpdateBroadcast(context);
    }

    /**
     * Sends the ACTION_CLEAN broadcast that actionReceiver answers with updateNotification;
     * nothing happens until the receiver has been registered.
     */
    public static void sendUpdateBroadcast(Context context) {
        Intent intent = new Intent(ACTION_CLEAN);
        context.sendBroadcast(intent);
    }

}
