/*
 * Returns device identifiers read through DeviceConfigure. Every getter except getQidSuffix
 * returns "" when SdkConfig2.deviceInfoAllowed is false. getQid and getImei fall back to other
 * identifiers when the first one is empty, and getQidSuffix takes a short suffix from the QID.
 */
package com.common.android.library_common.util_common;

import android.text.TextUtils;

import com.common.android.library_common.application.AppContextHolder;
import com.qb.report.DeviceConfigure;

public class DeviceInfoHelper {
    public DeviceInfoHelper() {
    }

    public static String getAndroidId() {
        if (!SdkConfig2.deviceInfoAllowed) {
            return "";
        }
        return DeviceConfigure.getAndroidID(AppContextHolder.getContext());
    }

    public static String getQid() {
        if (!SdkConfig2.deviceInfoAllowed) {
            return "";
        }
        // With no QID, the first non-empty value in the order Android ID, IMEI, IMEI2, OAID is
        // used with a type prefix such as "androidid:". CommonUtils.getDeviceId2 is the last
        // resort, and each chosen getter is called a second time to build the string.
        String qid = DeviceConfigure.getQID();
        if (TextUtils.isEmpty(qid)) {
            if (!TextUtils.isEmpty(DeviceConfigure.getAndroidID(AppContextHolder.getContext()))) {
                qid = "androidid:" + DeviceConfigure.getAndroidID(AppContextHolder.getContext());
            } else if (!TextUtils.isEmpty(DeviceConfigure.getImei(AppContextHolder.getContext()))) {
                qid = "imei:" + DeviceConfigure.getImei(AppContextHolder.getContext());
            } else if (!TextUtils.isEmpty(DeviceConfigure.getImei2(AppContextHolder.getContext()))) {
                qid = "imei2:" + DeviceConfigure.getImei2(AppContextHolder.getContext());
            } else if (!TextUtils.isEmpty(DeviceConfigure.getOaid())) {
                qid = "oaid:" + DeviceConfigure.getOaid();
            } else {
                qid = "deviceid:" + CommonUtils.getDeviceId2(AppContextHolder.getContext());
            }
        }
        return qid;
    }

    public static String getImei() {
        if (!SdkConfig2.deviceInfoAllowed) {
            return "";
        }
        // Falls back to IMEI2 when the first IMEI is null or empty.
        String imei = DeviceConfigure.getImei(AppContextHolder.getContext());
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceConfigure.getImei2(AppContextHolder.getContext());
        }
        return imei;
    }


    public static String getOaid() {
        if (!SdkConfig2.deviceInfoAllowed) {
            return "";
        }
        return DeviceConfigure.getOaid();
    }

    public static String getDid() {
        if (!SdkConfig2.deviceInfoAllowed) {
            return "";
        }
        return DeviceConfigure.getDid();
    }

    /**
     * Returns the last six characters when the QID is longer than six; for example, "abcdefghij"
     * gives "efghij". Six characters or fewer give "100000".
     */
    public static  String getQidSuffix(){
        String qid = DeviceConfigure.getQID();
        int suffixLength = 6;
        int qidLen = qid.length();
        String suffix = "100000";
        int index = qidLen - suffixLength;
        if(qidLen > suffixLength){
            suffix = qid.substring(index, qidLen);
        }
        return suffix;
    }
}
