/*
 * SDK entry point: init, a version string, and one factory per ad format, each building an ad
 * object from a unit id and an AdParam.
 */
package com.qb.adsdk.api;

import com.qb.adsdk.AdParam;

public interface SDKManager {

    void init();

    String getVersion();

    QBFullVideoAd getFullVideoAd(String unitId, AdParam adParam);

    QBInterstitialAd getInterstitialAd(String unitId, AdParam adParam);

    QBRewardAd getRewardAd(String unitId, AdParam adParam);

    QBSplashAd getSplashAd(String unitId, AdParam adParam);

    QBNativeAd getNativeAd(String unitId, AdParam adParam);

}
