/*
 * Loads one full-screen video through TTAdSdk and serves as its own AdFullVideoResponse. The ad is
 * kept in fullVideoAd, and the adapter is handed to notifyLoaded on the load callback without
 * waiting for the cached callbacks, which only log. show checks both the ad and the activity,
 * forwards the SDK's show, click, close, complete and skip events to the listener, and then starts
 * playback. The scene overload records the scene on adInfo before showing.
 */
package com.qb.adsdk.internal.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class CsjFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    private TTFullScreenVideoAd fullVideoAd;

    @Override
    public void loadAd() {
        QBAdLog.d("TTFullVideoAdapter load unitId {}", getAdUnitId());

        notifyRequest();

        // The scene id from adParam is passed to the SDK as the user ID, or an empty string when
        // adParam is absent.
        String userId = adParam == null ? "" : adParam.getSceneId();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdUnitId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setOrientation(1)
                .build();

        TTAdNative adManager = TTAdSdk.getAdManager().createAdNative(context);
        adManager.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                QBAdLog.d("TTFullVideoAdapter onError code({}) message({}) = ", code, message);
                notifyError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                QBAdLog.d("TTFullVideoAdapter onFullScreenVideoAdLoad");
                fullVideoAd = ad;
                // Loaded is reported here, before any cached callback arrives.
                notifyLoaded(CsjFullVideoAdapter.this);
            }

            @Override
            public void onFullScreenVideoCached() {
                QBAdLog.d("TTFullVideoAdapter onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                QBAdLog.d("TTFullVideoAdapter onFullScreenVideoCached");
            }
        });
    }

    @Override
    public boolean show(Activity activity, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // The show start is recorded before the checks, so it is logged even when a check below
        // fails.
        notifyStartShow();

        // Failures are reported through the listener and return false instead of throwing.
        if (fullVideoAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return false;
        }

        if (!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return false;
        }

        // Each show sets a new interaction listener, which replaces the previous one.
        fullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                QBAdLog.d("TTFullVideoAdapter onAdShow");
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                QBAdLog.d("TTFullVideoAdapter onAdVideoBarClick");
                // A tap on the video bar is reported as a click.
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                QBAdLog.d("TTFullVideoAdapter onAdClose");
                listener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                QBAdLog.d("TTFullVideoAdapter onVideoComplete");
                listener.onVideoComplete();
            }

            @Override
            public void onSkippedVideo() {
                QBAdLog.d("TTFullVideoAdapter onSkippedVideo");
                listener.onSkip();
            }
        });
        // Returns true once playback is requested; the outcome arrives through the callbacks
        // above.
        fullVideoAd.showFullScreenVideoAd(activity);
        return true;
    }

    @Override
    public boolean show(Activity activity, String sceneId, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // The scene is written onto the shared adInfo, so every later event from this adapter
        // carries it.
        adInfo.scenario = sceneId;
        return show(activity, listener);
    }

    @Override
    public void sendWinNotification(int secPrice, int loss) {

    }

    @Override
    public void sendLossNotification(int winPrice, int loss, String adn) {

    }

    @Override
    public int getECPM() {
        return 0;
    }
}
