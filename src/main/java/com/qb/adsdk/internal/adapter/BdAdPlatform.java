/*
 * Connects the com.baidu.mobads SDK to the platform framework. Initialization builds a BDAdConfig
 * from the vendor's app name and union app id. Activities are recognised by that SDK's package
 * name. Seven ad types are registered, each mapped to a constructor of its adapter.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.internal.bd.BaiduRewardVideoAdapter;
import com.qb.adsdk.internal.bd.BaiduSplashAdapter;
import com.qb.adsdk.internal.bd.BdFullVideoAdapter;
import com.qb.adsdk.internal.bd.BdInterstitialAdapter;
import com.qb.adsdk.internal.bd.BdMix20Adapter;
import com.qb.adsdk.internal.bd.BdNative2Adapter;
import com.qb.adsdk.internal.bd.BdNativeAdapter;

public class BdAdPlatform extends AdPlatform {

    public static final String NAME = "bd";

    @Override
    public String getAdVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String activityClassName) {
        // A substring match, so any class name containing the package qualifies.
        return activityClassName.contains("com.baidu.mobads");
    }

    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendor, InitOptions options) {
        // AdPlatform.init has already filled in a missing app name before this runs.
        BDAdConfig build = new BDAdConfig.Builder()
                .setAppName(vendor.getAppName())
                .setAppsid(vendor.getUnionAppId())
                .build(context);
        build.init();
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Always false, so initSuccess() becomes true here only after init() finished without
        // throwing.
        return false;
    }

    @Override
    public String platformName() {
        return NAME;
    }

    @Override
    public void registerAdType() {
        // These keys must match the adType strings passed to createAdapter. Each constructor
        // reference creates a new adapter on every request.
        this.registerAdapterFetcher("splash", BaiduSplashAdapter::new);
        this.registerAdapterFetcher("full_video", BdFullVideoAdapter::new);
        this.registerAdapterFetcher("interstitial", BdInterstitialAdapter::new);
        this.registerAdapterFetcher("reward_video", BaiduRewardVideoAdapter::new);
        this.registerAdapterFetcher("native", BdNativeAdapter::new);
        this.registerAdapterFetcher("native2", BdNative2Adapter::new);
        this.registerAdapterFetcher("mix20", BdMix20Adapter::new);
    }
}
