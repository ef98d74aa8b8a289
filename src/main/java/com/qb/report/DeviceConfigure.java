/*
 * Keeps device ids in a static map guarded by the class lock and lets callers wait for an id that
 * is not yet known. get queues a callback under the key, and put stores the value and drains that
 * queue. The plain getters return an empty string for a missing id.
 */
package com.qb.report;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 设备标识（qid、did、oaid、imei、androidId）存储；get 在值到来时回调
 */
public class DeviceConfigure {
    private static final Map<String, String> values = new HashMap<>();
    /**
     * Holds the pending callbacks for each key; a key's list is removed as soon as that key is
     * put, so each callback fires only once.
     */
    private static final Map<String, List<Function1<String, Unit>>> waiting = new HashMap<>();

    public static String getImei(Context context) {
        return value("imei");
    }

    public static String getImei2(Context context) {
        return value("imei2");
    }

    public static String getAndroidID(Context context) {
        String id = value("androidId");
        // The Settings fallback is not stored, so it is read again on each call for as long as no
        // "androidId" has been put.
        if (id.isEmpty() && context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = id == null ? "" : id;
        }
        return id;
    }

    public static String getOaid() {
        return value("oaid");
    }

    public static String getQID() {
        return value("qid");
    }

    public static String getDid() {
        return value("did");
    }

    public static void put(String key, String value) {
        List<Function1<String, Unit>> callbacks;
        synchronized (DeviceConfigure.class) {
            values.put(key, value);
            // The callbacks are taken out under the lock but invoked after it, so a callback can
            // call get or put without holding the monitor.
            callbacks = waiting.remove(key);
        }
        if (callbacks != null) {
            for (Function1<String, Unit> cb : callbacks) {
                cb.invoke(value);
            }
        }
    }

    public static void get(String key, Function1<String, Unit> callback) {
        String value;
        synchronized (DeviceConfigure.class) {
            value = values.get(key);
            // A key put with a null value also counts as missing, so callers keep waiting.
            if (value == null) {
                List<Function1<String, Unit>> list = waiting.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(key, list);
                }
                list.add(callback);
                return;
            }
        }
        callback.invoke(value);
    }

    private static synchronized String value(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
