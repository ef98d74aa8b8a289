/*
 * Singleton that turns analytics calls into log records tagged with an action and a region, then
 * hands them to ReportEvents for queued delivery. init stores the application context, creates the
 * did, qid and oaid ids and starts ReyunAdapter. Until preInit or init has run, every event is
 * dropped. Remote configuration switches the region and the hybrid label, and may run a listener
 * registered for the new label.
 */
package com.qb.report;

import android.content.Context;

import com.aliyun.sls.android.producer.Log;
import com.qb.report.base.ReportEvents;
import com.qb.report.qb.ReyunAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QBReporter 背后的上报引擎
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private Context context;
    /**
     * True sends "cn" as the region and false sends "global"; set by preInit and by each
     * setRemoteConfig call.
     */
    private boolean cn = true;
    private int hybridLabel;
    /**
     * Holds one listener per label; registering again for the same label replaces the earlier
     * runnable.
     */
    private final Map<Integer, Runnable> hybridListeners = new HashMap<>();

    public static ReportManager instance() {
        return INSTANCE;
    }

    public void preInit(Context context, boolean cn) {
        this.context = context.getApplicationContext();
        this.cn = cn;
    }

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        // the device ids the engine's users wait for (LaunchActivity on did, attribution on qid and oaid)
        for (String key : new String[]{"did", "qid", "oaid"}) {
            new UtdidCreator(this.context, key).create();
        }
        ReyunAdapter.getInstance().init(this.context, debug);
    }

    public int getHybridLabel() {
        return hybridLabel;
    }

    public void setOnHyBridChangeListener(int hybridLabel, Runnable runnable) {
        hybridListeners.put(hybridLabel, runnable);
    }

    public void updateDeviceInfo() {
        if (context != null) {
            ReyunAdapter.getInstance().updateDeviceInfo(context);
        }
    }

    public void trace(String eventId, Map<String, String> data) {
        send(eventId, data);
    }

    public void traceForever(String eventId, Map<String, String> data) {
        send(eventId, data);
    }

    public void onActive() {
        send("$active", null);
    }

    public void onActivePay(int paySDKType) {
        HashMap<String, String> data = new HashMap<>();
        data.put("paySDKType", String.valueOf(paySDKType));
        send("$activePay", data);
    }

    public void onLogin(String userId, Map<String, String> data) {
        // Copied so that the caller's map stays unchanged; a userId already in data is
        // overwritten.
        HashMap<String, String> all = data == null ? new HashMap<>() : new HashMap<>(data);
        all.put("userId", userId);
        send("$login", all);
    }

    /**
     * 远程配置：切换上报标签时回调对应的监听
     */
    public void setRemoteConfig(boolean isCn, int wsId, int ryType, List<String> appIds) {
        this.cn = isCn;
        // Acts only on a change: with the label at its start value 0, ryType 2 sets the label and
        // runs listener 2, and a repeat call with 2 does nothing.
        if (hybridLabel != ryType) {
            hybridLabel = ryType;
            Runnable runnable = hybridListeners.get(ryType);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void send(String eventId, Map<String, String> data) {
        if (context == null) {
            return;
        }
        // The data is copied before use, and a null map counts as empty.
        Log log = ReportEvents.createLog(data == null ? new HashMap<>() : new HashMap<>(data));
        log.putContent("action", eventId);
        log.putContent("region", cn ? "cn" : "global");
        ReportEvents.send(context, log);
    }
}
