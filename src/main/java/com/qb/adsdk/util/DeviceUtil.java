/*
 * Supplies a device id that is persisted through SPUtils and returned from there on later calls.
 */
package com.qb.adsdk.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtil {
    private static final String FILE = "qb_ad_device";
    private static boolean newUser;

    /**
     * 设备 id：优先 ANDROID_ID，否则首次生成的 UUID（保存后不变）；首次生成时视为新用户
     */
    public static String getDeviceId(Context context) {
        String saved = SPUtils.get(context, FILE, "device_id", "");
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // Set whenever no saved id exists, whether the id came from ANDROID_ID or from a new
        // dash-free UUID. Being static, it stays true for the rest of the process and is false
        // before getDeviceId runs.
        newUser = true;
        SPUtils.put(FILE, context, "device_id", id);
        return id;
    }

    public static boolean isNewUser() {
        return newUser;
    }
}
