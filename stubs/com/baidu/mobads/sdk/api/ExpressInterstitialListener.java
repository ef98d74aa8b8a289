// Stand-in for the Baidu interstitial callback.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onAdFailed(int errorCode, String message);

    void onNoAd(int errorCode, String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
