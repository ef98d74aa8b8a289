/*
 * Debounces by id on the main looper. Each schedule call cancels any pending run for that taskId
 * and then posts a new Runnable. When that Runnable fires after the delay, it drops itself from
 * PENDING and posts ET_Clean(taskId) on the default EventBus.
 */
package com.melnetec.superclean.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.melnetec.superclean.bean.eventtypes.ET_Clean;

import org.greenrobot.eventbus.EventBus;

/**
 * 延时后以 ET_Clean(taskId) 回到订阅者；同一 taskId 只保留最后一次
 */
public class TaskScheduler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final SparseArray<Runnable> PENDING = new SparseArray<>();

    public static void schedule(final int taskId, long delayMs) {
        // For example, schedule(1, 500) followed 100 ms later by schedule(1, 200) cancels the
        // first run, so a single ET_Clean(1) arrives about 300 ms after the first call.
        Runnable old = PENDING.get(taskId);
        if (old != null) {
            HANDLER.removeCallbacks(old);
        }
        Runnable task = () -> {
            // The entry is cleared before the event is posted, so a subscriber that schedules the
            // same id again registers a fresh run instead of cancelling an entry that has already
            // fired.
            PENDING.remove(taskId);
            EventBus.getDefault().post(new ET_Clean(taskId));
        };
        PENDING.put(taskId, task);
        // A negative delay is clamped to 0, which runs the task on the next pass of the main loop.
        HANDLER.postDelayed(task, Math.max(0, delayMs));
    }
}
