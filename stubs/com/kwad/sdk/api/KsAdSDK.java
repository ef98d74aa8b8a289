// Stand-in for the Kuaishou ad SDK entry point: init keeps the app id, no ad is ever served.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static volatile String appId;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static String getAppId() {
        return appId;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
