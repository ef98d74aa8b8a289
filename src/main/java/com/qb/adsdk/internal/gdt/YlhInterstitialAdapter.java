/*
 * Loads and shows an interstitial ad through UnifiedInterstitialAD. Loading counts as successful
 * only on the first render success, not when the ad is received, and a render failure is a load
 * error. renderedFlag makes notifyLoaded run at most once on this instance. The ad callbacks
 * null-check interactionListener because only show sets it. destroy and the bidding methods pass
 * through to the ad object when it exists.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;

import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 优量汇插屏广告
 *
 */
public class YlhInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    private UnifiedInterstitialAD interstitialAd;
    private AdInterstitialResponse.AdInterstitialInteractionListener interactionListener;
    /**
     * False at construction and set true by the first render success. Nothing resets it, so a
     * second loadAd on the same instance never notifies loaded again.
     */
    private AtomicBoolean renderedFlag = new AtomicBoolean(false);

    @Override
    public void loadAd() {
        // The configured timeout is logged here, but this method does not apply it itself.
        QBAdLog.d("GDTInterstitialAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        if (!isActivityContext()) {
            notifyError(-400, "不支持非Activity请求广告");
            return;
        }
        notifyRequest();
        interstitialAd = new UnifiedInterstitialAD((Activity) context, getAdUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Only logged; the load is reported later from onRenderSuccess.
                QBAdLog.d("GDTInterstitialAdapter onADReceive");
            }

            @Override
            public void onVideoCached() {
                QBAdLog.d("GDTInterstitialAdapter onVideoCached");
            }

            @Override
            public void onADExposure() {
                QBAdLog.d("GDTInterstitialAdapter onADExposure");
                // The listener is null until show stores it, so exposure, click and close events
                // before that are dropped.
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                QBAdLog.d("GDTInterstitialAdapter onADClicked");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                QBAdLog.d("GDTInterstitialAdapter onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                QBAdLog.d("GDTInterstitialAdapter onADOpened");
            }

            @Override
            public void onADClosed() {
                QBAdLog.d("GDTInterstitialAdapter onADClosed");
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                QBAdLog.d("GDTInterstitialAdapter onError code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onRenderSuccess() {
                QBAdLog.d("GDTInterstitialAdapter onRenderSuccess");
                // getAndSet is atomic: the first call reads false, sets true and notifies; any
                // later call reads true and does nothing.
                if (!renderedFlag.getAndSet(true)) {
                    notifyLoaded(YlhInterstitialAdapter.this);
                }
            }

            @Override
            public void onRenderFail() {
                QBAdLog.d("GDTInterstitialAdapter onRenderFail");
                QBAdLog.d("GDTInterstitialAdapter onRenderFail code({}) message({}) = ", -1, "onRenderFail");
                // A render failure ends the load with code -1, because notifyLoaded has not yet
                // been called at this point.
                notifyError(-1, "onRenderFail");
            }
        });
        VideoOption.Builder builder = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(false);
        VideoOption videoOption = builder.build();
        interstitialAd.setVideoOption(videoOption);
        // loadAD is used here, not loadFullScreenAD as in the full-video adapter.
        interstitialAd.loadAD();
    }

    @Override
    public void destroy() {
        // Safe to call before loadAd; it does nothing while no ad object exists.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public int getECPM() {
        // Returns 0 until loadAd has created the ad object.
        if (interstitialAd != null) {
            return interstitialAd.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adId) {
        super.sendLossNotification(winPrice, lossReason, adId);
        if (interstitialAd != null) {
            interstitialAd.sendLossNotification(winPrice, lossReason, adId);
        }
    }

    @Override
    public void sendWinNotification(int secondPrice, int ePrice) {
        super.sendWinNotification(secondPrice, ePrice);
        if (interstitialAd != null) {
            // Only the first argument, secondPrice, is forwarded to the ad object; ePrice goes to
            // the base class alone.
            interstitialAd.sendWinNotification(secondPrice);
        }
    }

    @Override
    public void show(Activity activity, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // Returns nothing, so each failure reaches the caller only through listener.onAdShowError.
        notifyStartShow();
        if (interstitialAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            // Unlike the full-video adapter, this path destroys the ad object before reporting
            // that the Activity is unavailable.
            interstitialAd.destroy();
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }
        if(!interstitialAd.isValid()){
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return;
        }
        // The listener is stored just before show, so that exposure and close callbacks raised by
        // the show find it.
        this.interactionListener = listener;
        interstitialAd.show(activity);
    }

    @Override
    public void show(Activity activity, String s, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // The scenario is recorded on adInfo before delegating to the plain show.
        adInfo.scenario = s;
        show(activity, listener);
    }
}
