/*
 * Sets up the TTAdSdk platform: initActual builds a TTAdConfig from the vendor config and init
 * options, then starts the SDK's asynchronous init. Success is reported through asynInitSuccess
 * inside the callback, and failure is only logged. registerAdType maps ad type strings to adapter
 * constructors. The remaining overrides ask TTAdSdk for its version and init state, and recognise
 * its activities by package name.
 */
package com.qb.adsdk.internal.adapter;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qb.adsdk.bean.AdPolicyConfig;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.csj.CsjBannerAdapter;
import com.qb.adsdk.internal.csj.CsjDrawFeedAdapter;
import com.qb.adsdk.internal.csj.CsjFullVideoAdapter;
import com.qb.adsdk.internal.csj.CsjInterstitial1Adapter;
import com.qb.adsdk.internal.csj.CsjInterstitialAdapter;
import com.qb.adsdk.internal.csj.CsjMix20Adapter;
import com.qb.adsdk.internal.csj.CsjNative2Adapter;
import com.qb.adsdk.internal.csj.CsjNativeAdapter;
import com.qb.adsdk.internal.csj.RewardVideoAdapter;
import com.qb.adsdk.internal.csj.SplashAdapter;

public class CsjAdapter extends AdPlatform {
    @Override
    public void initActual(Context context, AdPolicyConfig.VendorConfig vendorConfig, InitOptions initOptions) {
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .appId(vendorConfig.getUnionAppId())
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(vendorConfig.getAppName())
                .titleBarTheme(-1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(initOptions.isDebug())
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(initOptions.isPersonalized())
                .build();
        // Logs whether init was started on the main thread.
        QBAdLog.d("TTAdSdk TTAdSdk.Init thread main ---{}", Looper.myLooper() == Looper.getMainLooper());
        // The elapsed time from here is logged when the success callback arrives.
        long startTime = System.currentTimeMillis();
        TTAdSdk.init(context, ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Marks the platform ready only here, so a failed init never reaches
                // asynInitSuccess.
                asynInitSuccess();
                QBAdLog.d("TTAdSdk TTAdSdk.InitCallback debug ---{}", ttAdConfig.isDebug());
                QBAdLog.d("TTAdSdk TTAdSdk.InitCallback version ---{}", getAdVersion());
                QBAdLog.d("TTAdSdk TTAdSdk.InitCallback success ---{}", System.currentTimeMillis() - startTime);
            }
            @Override
            public void fail(int code, String msg) {
                QBAdLog.d("TTAdSdk TTAdSdk.InitCallback fail ---{} {}", code, msg);
            }
        });
    }

    @Override
    public void registerAdType() {
        // Each key is an ad type string, and each value is a constructor reference used to build a
        // fresh adapter. Types not registered here, such as native1, get no fetcher from this
        // platform.
        registerAdapterFetcher("splash", SplashAdapter::new);
        registerAdapterFetcher("interstitial", CsjInterstitialAdapter::new);
        registerAdapterFetcher("banner", CsjBannerAdapter::new);
        registerAdapterFetcher("full_video", CsjFullVideoAdapter::new);
        registerAdapterFetcher("draw_feed", CsjDrawFeedAdapter::new);
        registerAdapterFetcher("native", CsjNativeAdapter::new);
        registerAdapterFetcher("reward_video", RewardVideoAdapter::new);

        registerAdapterFetcher("native2", CsjNative2Adapter::new);

        registerAdapterFetcher("interstitial1", CsjInterstitial1Adapter::new);

        // 与full_video使用同一适配器
        registerAdapterFetcher("full_video1", CsjFullVideoAdapter::new);

        // Type-20 mix ads use their own adapter; CacheManager lets them be exchanged with native
        // cache entries.
        registerAdapterFetcher("mix20", CsjMix20Adapter::new);
    }

    @Override
    public String getAdVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public boolean hasAdActivity(String name) {
        // Substring match on the class name, so any class under the SDK's package counts as one of
        // its activities.
        return name.contains("com.bytedance.sdk.openadsdk");
    }

    @Override
    public boolean initAdPlatformSuccess() {
        // Asks the SDK directly rather than tracking the callback result.
        return TTAdSdk.isInitSuccess();
    }

    @Override
    public String platformName() {
        return "csj";
    }
}
