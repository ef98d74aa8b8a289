/*
 * Works out foreground and background state from activity lifecycle callbacks and tells registered
 * listeners about each change. A resume marks the app foreground at once. A pause schedules a
 * check 50 ms later that reports background only if nothing resumed in between, so switching
 * activities fires no background/foreground pair. A listener that throws is logged, and the
 * remaining listeners still run.
 */
package com.qb.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.qb.adsdk.filter.QBAdLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundMonitor instance;

    private boolean inForeground = false;
    private boolean paused = true;
    /**
     * Created without a looper argument, so it binds to the creating thread's Looper, and the
     * delayed check runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write lets the notification loops iterate safely while listeners are added.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private Runnable backgroundTask;

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * The first call creates the instance and registers it with the given application. Later calls
     * ignore their argument.
     */
    public static AppForegroundMonitor getInstance(Application application) {
        if (instance == null) {
            initialize(application);
        }
        return instance;
    }

    public static AppForegroundMonitor initialize(Application application) {
        if (instance == null) {
            instance = new AppForegroundMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        // A listener already in the list is not added again, so it is notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !inForeground;
        inForeground = true;

        // Cancelling the check posted by the previous pause is what keeps an activity switch
        // counted as foreground.
        if (backgroundTask != null) {
            handler.removeCallbacks(backgroundTask);
        }

        // Only a real background-to-foreground change notifies listeners. The first resume counts
        // as one, because inForeground starts false.
        if (wasBackground) {
            QBAdLog.d("went foreground");
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    QBAdLog.d("Listener threw exception!", e.getMessage());
                }
            }
        } else {
            QBAdLog.d("still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (backgroundTask != null) {
            handler.removeCallbacks(backgroundTask);
        }

        // Replaces any pending check, so only the most recent pause decides.
        handler.postDelayed(backgroundTask = new Runnable() {
            @Override
            public void run() {
                // Re-checks state when it runs. A resume in the meantime sets paused to false.
                // inForeground being false means background was already reported.
                if (inForeground && paused) {
                    inForeground = false;
                    QBAdLog.d("went background");
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            QBAdLog.d("Listener threw exception!", e.getMessage());
                        }
                    }
                } else {
                    QBAdLog.d("still foreground");
                }
            }
        }, 50);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
