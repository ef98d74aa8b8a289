/*
 * Sets up the GDTAdSdk platform: initActual sets the multi-process flag from the init options and
 * initializes the SDK with the application context. registerAdType maps ad type strings to adapter
 * constructors, reusing the base adapters for the interstitial1, full_video1 and native1 variants.
 * Init success is always reported as true.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;

import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.internal.gdt.YlhBannerAdapter;
import com.qb.adsdk.internal.gdt.YlhDrawFeedAdapter;
import com.qb.adsdk.internal.gdt.YlhFullVideoAdapter;
import com.qb.adsdk.internal.gdt.YlhInterstitialAdapter;
import com.qb.adsdk.internal.gdt.YlhMix20Adapter;
import com.qb.adsdk.internal.gdt.YlhNative2Adapter;
import com.qb.adsdk.internal.gdt.YlhNativeAdapter;
import com.qb.adsdk.internal.gdt.YlhRewardVideoAdapter;
import com.qb.adsdk.internal.gdt.YlhSplashAdapter;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

public class YlhAdapter extends AdPlatform {
    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, InitOptions initOptions) {
        MultiProcessFlag.setMultiProcess(initOptions.isPersonalized());
        // The application context is passed rather than the given context.
        GDTAdSdk.init(context.getApplicationContext(), vendorConfig.getUnionAppId());
    }

    @Override
    public void registerAdType() {
        registerAdapterFetcher("splash", YlhSplashAdapter::new);
        registerAdapterFetcher("interstitial", YlhInterstitialAdapter::new);
        registerAdapterFetcher("banner", YlhBannerAdapter::new);
        registerAdapterFetcher("native", YlhNativeAdapter::new);
        registerAdapterFetcher("draw_feed", YlhDrawFeedAdapter::new);
        registerAdapterFetcher("full_video", YlhFullVideoAdapter::new);
        registerAdapterFetcher("reward_video", YlhRewardVideoAdapter::new);

        // Variant keys reuse the same adapter classes as their base types.
        registerAdapterFetcher("interstitial1", YlhInterstitialAdapter::new);
        registerAdapterFetcher("full_video1", YlhFullVideoAdapter::new);
        registerAdapterFetcher("native1", YlhNativeAdapter::new);

        registerAdapterFetcher("native2", YlhNative2Adapter::new);

        registerAdapterFetcher("mix20", YlhMix20Adapter::new);
    }

    @Override
    public String getAdVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String name) {
        // Substring match on the class name picks out activities from the SDK's package.
        return name.contains("com.qq.e.ads");
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Returns true whatever the outcome of GDTAdSdk.init.
        return true;
    }

    @Override
    public String platformName() {
        return "ylh";
    }


}
