/*
 * Connects the com.kwad.sdk SDK to the platform framework. Initialization uses the vendor's union
 * app id and app name, always enables notifications, and takes the debug setting from InitOptions.
 * Success is read back from whether the SDK reports an app id. Eight ad types are registered,
 * including draw_feed, which BdAdPlatform does not offer.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.internal.ks.KsDrawFeedAdapter;
import com.qb.adsdk.internal.ks.KsFullVideoAdapter;
import com.qb.adsdk.internal.ks.KsInterstitialAdapter;
import com.qb.adsdk.internal.ks.KsMix20Adapter;
import com.qb.adsdk.internal.ks.KsNative2Adapter;
import com.qb.adsdk.internal.ks.KsNativeAdapter;
import com.qb.adsdk.internal.ks.KsRewardVideoAdapter;
import com.qb.adsdk.internal.ks.KsSplashAdapter;

public class KsAdPlatform extends AdPlatform {

    public static final String NAME = "ks";

    @Override
    public String getAdVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String activityClassName) {
        return activityClassName.contains("com.kwad.sdk");
    }

    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendor, InitOptions options) {
        // Any exception thrown here is caught in AdPlatform.init, which leaves initSuccess false
        // so a later call tries again.
        KsAdSDK.init(context, new SdkConfig
                .Builder()
                .appId(vendor.getUnionAppId())
                .appName(vendor.getAppName())
                .showNotification(true) //是否展示通知栏
                .debug(options.isDebug()) // 是否开启debug模式
                .build()
        );
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Lets initSuccess() report true whenever the SDK holds an app id, even if AdPlatform.init
        // never set its own flag.
        return KsAdSDK.getAppId() != null;
    }

    @Override
    public String platformName() {
        return NAME;
    }

    @Override
    public void registerAdType() {
        // Keys are the adType strings given to createAdapter. A type missing from this list, such
        // as one only another platform supports, makes createAdapter return null.
        this.registerAdapterFetcher("splash", KsSplashAdapter::new);
        this.registerAdapterFetcher("full_video", KsFullVideoAdapter::new);
        this.registerAdapterFetcher("interstitial", KsInterstitialAdapter::new);
        this.registerAdapterFetcher("draw_feed", KsDrawFeedAdapter::new);
        this.registerAdapterFetcher("native", KsNativeAdapter::new);
        this.registerAdapterFetcher("reward_video", KsRewardVideoAdapter::new);
        this.registerAdapterFetcher("native2", KsNative2Adapter::new);
        this.registerAdapterFetcher("mix20", KsMix20Adapter::new);
    }
}
