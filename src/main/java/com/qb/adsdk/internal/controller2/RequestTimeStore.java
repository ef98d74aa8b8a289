/*
 * Stores one timestamp per placement in the private preferences file qb_ad_request_router under
 * the key c- plus the id. A read gives 0 if nothing was saved, and apply writes in the background.
 */
package com.qb.adsdk.internal.controller2;

import android.content.Context;

import com.qb.adsdk.SdkCore;

public class RequestTimeStore {

    public static long getRequestTime(String phy) {
        return SdkCore.getInstance().getAppContext().getSharedPreferences("qb_ad_request_router", Context.MODE_PRIVATE).getLong("c-" + phy, 0);
    }

    public static void saveRequestTime(String phy) {
        SdkCore.getInstance().getAppContext().getSharedPreferences("qb_ad_request_router", Context.MODE_PRIVATE).edit().putLong("c-" + phy, System.currentTimeMillis()).apply();
    }

}
