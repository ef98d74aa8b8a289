/*
 * Process-wide plugin that decides when attribution and queued tasks run, keeping a status int in
 * the "qb-report-reyun-adapter" preferences. On init, a stored DONE status schedules work at once.
 * An UNSET status marks activation immediately on API 29 and above, leaves it to updateDeviceInfo
 * on older versions, and also reports when the did and qid lookups differ. Scheduling posts
 * attribution to the main thread and runs pending tasks five seconds later. A stored IDLE status
 * schedules nothing.
 */
package com.qb.report.qb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.qb.report.DeviceConfigure;
import com.qb.report.base.ReportEvents;
import com.qb.report.base.ReportPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReyunAdapter implements ReportPlugin {

    public static final int STATUS_UNSET = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DONE = 1;
    /**
     * Holder-class idiom: INSTANCE is created on first use of getInstance, and class loading makes
     * that creation thread-safe.
     */
    public static final class SingletonHolder {
        private static final ReyunAdapter INSTANCE = new ReyunAdapter();
    }

    /**
     * Set only in init, as are tracker and attributionClient, so startTracking and
     * isTrackingActive need init to have run first.
     */
    private Context context;
    private int status = STATUS_UNSET;
    private List<Runnable> pendingTasks = null;
    private boolean ready = false;
    private Runnable activateRunnable;

    private Tracker tracker;
    private AttributionClient attributionClient;

    public static ReyunAdapter getInstance() {
        return ReyunAdapter.SingletonHolder.INSTANCE;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void init(Context context, boolean isDebug) {
        this.context = context;

        attributionClient = new AttributionClient(isDebug);
        tracker = new Tracker(isDebug);

        SharedPreferences p = context.getSharedPreferences("qb-report-reyun-adapter", Context.MODE_PRIVATE);
        status = p.getInt("status", STATUS_UNSET);
        if (status == STATUS_DONE) {
            this.scheduleStartup(context);
        } else if (status == STATUS_UNSET) {
            // On API 29 and above, activation is marked right away. Older versions wait for
            // updateDeviceInfo.
            if (Build.VERSION.SDK_INT >= 29) {
                this.markActivated(context);
            }
            this.loadDeviceId();
        }
    }

    @Deprecated
    public void legacyInit() {
    }

    /**
     * The list is created lazily. Tasks added after runPendingTasks has run are not run by this
     * class.
     */
    public void addPendingTask(Runnable task) {
        if (this.pendingTasks == null) {
            this.pendingTasks = new ArrayList<Runnable>();
        }
        this.pendingTasks.add(task);
    }

    @Deprecated
    public void onEvent(Context context, String eventName, Map<String, ?> additionalEventProperties) {

    }

    public void startTracking(boolean gpsFence, long guid, ReportCallback callback) {
        tracker.setConfig(gpsFence, guid);
        tracker.setListener(callback);
        tracker.start(this.context);
    }

    public void setActivateRunnable(Runnable activateRunnable) {
        this.activateRunnable = activateRunnable;
    }

    /**
     * 达到激活条件（如广告收益）时回调激活
     */
    public void startReyunActive() {
        if (activateRunnable != null) {
            activateRunnable.run();
        }
    }

    public boolean isTrackingActive() {
        return tracker.isNonNaturalUser();
    }

    @Override
    public void updateDeviceInfo(Context context) {
        // After markActivated the status is DONE, so repeated calls return here, and activation is
        // marked at most once per install.
        if (status != STATUS_UNSET) {
            return;
        }
        // Android 10 及以上版本已在 init 中处理
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }

        this.markActivated(context);
    }

    public int getStatus() {
        return status;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    private void onPrepared(Context context) {
    }

    private void scheduleStartup(Context context) {
        this.scheduleTasks(context);
    }

    /**
     * Persisting DONE makes the next launch's init take the scheduleStartup branch. apply writes
     * the preference asynchronously.
     */
    private void markActivated(Context context) {
        this.scheduleTasks(context);
        this.status = STATUS_DONE;

        SharedPreferences p = context.getSharedPreferences("qb-report-reyun-adapter", Context.MODE_PRIVATE);
        p.edit().putInt("status", status).apply();
    }

    private void scheduleTasks(Context context) {
        // Both tasks run on the main looper: attribution is posted immediately, and pending tasks
        // run 5000 ms later.
        new Handler(Looper.getMainLooper()).post(() -> this.runAttribution(context));
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.runPendingTasks(context), 5 * 1000);
    }

    private void runPendingTasks(Context context) {
        this.onPrepared(context);

        if (this.pendingTasks == null) {
            return;
        }
        // Tasks run in insertion order on the main thread, and the list is kept rather than
        // cleared.
        for (Runnable task : this.pendingTasks) {
            task.run();
        }
    }

    private void runAttribution(Context context) {
        attributionClient.attribute(context);
    }

    /**
     * Looks up did, then qid inside its callback, so both values are at hand when they are
     * compared.
     */
    private void loadDeviceId() {
        DeviceConfigure.get("did", (String deviceId) -> {
            this.onDidLoaded(deviceId);
            return null;
        });
    }

    private void onDidLoaded(final String deviceId) {
        DeviceConfigure.get("qid", (String qid) -> {
            this.reportIfChanged(deviceId, qid);
            return null;
        });
    }

    private void reportIfChanged(String deviceId, String qid) {
        // Equal ids send nothing. Differing ids send a "get_d_q" event carrying both.
        if (!deviceId.equals(qid)) {
            ReportEvents.onEvent(this.context, "get_d_q", deviceId, qid);
        }
    }
}
