/*
 * Builds log records from string fields plus a creation timestamp and an action, queues them on
 * the single report thread, and there passes their content to EventReporter. onEvent and
 * reportEvent are shortcuts that build and send in one call.
 */
package com.qb.report.base;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.qb.adsdk.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分析事件与日志（SLS）上报
 */
public class ReportEvents {

    public static void onEvent(Context context, String action) {
        onEvent(context, action, null, null);
    }

    public static void onEvent(Context context, String action, String label) {
        onEvent(context, action, label, null);
    }

    public static void onEvent(Context context, String action, String label, String value) {
        Log log = createLog(new HashMap<>());
        log.putContent("action", action);
        if (label != null) log.putContent("label", label);
        if (value != null) log.putContent("value", value);
        send(context, log);
    }

    public static Log createLog(HashMap<String, String> fields) {
        Log log = new Log();
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                log.putContent(e.getKey(), e.getValue());
            }
        }
        // The time is taken here, when the record is built, not when the queued task runs.
        log.putContent("ts", String.valueOf(System.currentTimeMillis()));
        return log;
    }

    public static void reportEvent(Context context, HashMap<String, String> fields, String action) {
        Log log = createLog(fields);
        log.putContent("action", action);
        send(context, log);
    }

    public static void send(Context context, Log log) {
        // The single-thread executor keeps records in the order send was called and moves the work
        // off the caller's thread.
        ReportExecutor.getExecutor().execute(() -> sendLog(context, log));
    }

    /**
     * 交给 SDK 的事件队列，随批量事件上报
     */
    public static void sendLog(Context context, Log log) {
        // Checked first so the debug message is only formatted when logging is on.
        if (DebugLog.isEnabled()) {
            DebugLog.log("ReportEvents#sendLog {}", log);
        }
        EventReporter.getInstance().reportLog(log.getContent());
    }
}
