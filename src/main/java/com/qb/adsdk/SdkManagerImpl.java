/*
 * Factory behind the public SDK manager interface: each getter builds a new ad object for the
 * given unit id and parameters, and the version comes from the SdkCore singleton.
 */
package com.qb.adsdk;

import com.qb.adsdk.api.QBFullVideoAd;
import com.qb.adsdk.api.QBInterstitialAd;
import com.qb.adsdk.api.QBNativeAd;
import com.qb.adsdk.api.QBRewardAd;
import com.qb.adsdk.api.QBSplashAd;
import com.qb.adsdk.api.SDKManager;

public class SdkManagerImpl implements SDKManager {

    /**
     * Does nothing, so no factory method can depend on it having been called.
     */
    @Override
    public void init() {
    }

    @Override
    public String getVersion() {
        return SdkCore.getInstance().getSdkVersion();
    }

    /**
     * No caching: two calls with the same unit id return two separate instances.
     */
    @Override
    public QBFullVideoAd getFullVideoAd(String unitId, AdParam adParam) {
        return new FullVideoAdImpl(unitId, adParam);
    }

    @Override
    public QBInterstitialAd getInterstitialAd(String unitId, AdParam adParam) {
        return new InterstitialAdImpl(unitId, adParam);
    }

    @Override
    public QBRewardAd getRewardAd(String unitId, AdParam adParam) {
        return new RewardVideoAdImpl(unitId, adParam);
    }

    @Override
    public QBSplashAd getSplashAd(String unitId, AdParam adParam) {
        return new SplashAdImpl(unitId, adParam);
    }

    @Override
    public QBNativeAd getNativeAd(String unitId, AdParam adParam) {
        return new NativeAdImpl(unitId, adParam);
    }
}
