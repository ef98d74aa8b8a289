/*
 * Loads one full-screen video ad through TTAdSdk and plays it as an interstitial, passing SDK
 * callbacks on to AdInterstitialResponse listeners. loadAd builds an AdSlot and requests the ad.
 * It stores the returned TTFullScreenVideoAd in fullScreenAd and reports success or failure
 * through the AdAdapter notify methods. show must follow a successful load: it reads that stored
 * ad, attaches a listener that maps SDK events to the caller's listener, and only then starts
 * playback.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class CsjInterstitial1Adapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * Set by the load callback and null until a load succeeds; show checks it before playing.
     */
    private TTFullScreenVideoAd fullScreenAd;


    @Override
    public void loadAd() {
        QBAdLog.d("TTInterstitialAdapter2 load unitId {} timeout {}", getAdUnitId(), getTimeout());
        // Signals the request before the SDK call; the matching notifyError or notifyLoaded comes
        // from the listener below.
        notifyRequest();
        float expressViewAcceptedSizeWidth = 350;
        float expressViewAcceptedSizeHeight = 0;
        // The accepted express width is adParam.getFloorPrice(), or 350 when adParam is null or
        // that value is zero or less; for example 0 gives 350 and 400 gives 400, while the height
        // stays 0.
        if (adParam != null) {
            expressViewAcceptedSizeWidth = adParam.getFloorPrice() <= 0 ? 350 : adParam.getFloorPrice();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewAcceptedSizeWidth, expressViewAcceptedSizeHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTInterstitialAdapter2 onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                QBAdLog.d("TTInterstitialAdapter2 onFullScreenVideoAdLoad");
                // The ad is reported as loaded here, without waiting for the cached callbacks,
                // which only log.
                CsjInterstitial1Adapter.this.fullScreenAd = ttFullScreenVideoAd;
                notifyLoaded(CsjInterstitial1Adapter.this);
            }


            @Override
            public void onFullScreenVideoCached() {
                QBAdLog.d("TTInterstitialAdapter2 onFullScreenVideoCached");

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                QBAdLog.d("TTInterstitialAdapter2 onFullScreenVideoCached");
            }
        });
    }


    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public void show(Activity activity, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // notifyStartShow runs before the checks, so it is reported even when showing then fails
        // for a missing ad or an unavailable activity.
        notifyStartShow();
        if (fullScreenAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }
        // The listener is attached before showFullScreenVideoAd so that show, click and close
        // events of this playback reach the caller; video completion and skip are only logged.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                QBAdLog.d("TTInterstitialAdapter2 onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                QBAdLog.d("TTInterstitialAdapter2 onAdClicked");
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                QBAdLog.d("TTInterstitialAdapter2 onAdClose");
                listener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("TTInterstitialAdapter2 onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                QBAdLog.d("TTInterstitialAdapter2 onSkippedVideo");
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void show(Activity activity, String scene, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // Records the scene on adInfo, then takes the same path as the two-argument show.
        adInfo.scenario = scene;
        show(activity, listener);
    }

    @Override
    public void sendWinNotification(int secondPrice, int losses) {

    }

    @Override
    public void sendLossNotification(int price, int ecpm, String adnId) {

    }


    @Override
    public void destroy() {

    }

}
