/*
 * Adapts a UnifiedInterstitialAD, loaded in full-screen mode, to the SDK's full-video response.
 * loadAd creates the ad against the Activity context and reports request, load and error through
 * the AdAdapter notify methods. show then checks the ad and Activity and stores the caller's
 * listener, so that exposure, click and close callbacks reach it. Those three callbacks use the
 * stored listener without a null check, so they need show to have run first. The bidding methods
 * pass eCPM and win/loss results to the ad object once loadAd has created it.
 */
package com.qb.adsdk.internal.gdt;

import android.app.Activity;

import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class YlhFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    private UnifiedInterstitialAD fullVideoAd;
    /**
     * Set only by show, after every check passes; it stays null until then.
     */
    private AdFullVideoInteractionListener interactionListener;

    @Override
    public void loadAd() {
        QBAdLog.d("GDTFullVideoAdapter load unitId {}", getAdUnitId());
        // The ad constructor needs an Activity, so any other context fails with -400 before
        // notifyRequest, and no request is recorded.
        if (!isActivityContext()) {
            notifyError(-400, "不支持非Activity请求广告");
            return;
        }
        notifyRequest();

        fullVideoAd = new UnifiedInterstitialAD((Activity) context, getAdUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                QBAdLog.d("GDTFullVideoAdapter onADReceive");
                // Load success is reported as soon as the ad is received, without waiting for
                // render success as the interstitial adapter does.
                notifyLoaded(YlhFullVideoAdapter.this);
            }

            @Override
            public void onVideoCached() {
                QBAdLog.d("GDTFullVideoAdapter onVideoCached");
            }


            @Override
            public void onADExposure() {
                QBAdLog.d("GDTFullVideoAdapter onADExposure");
                interactionListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                QBAdLog.d("GDTFullVideoAdapter onADClicked");
                interactionListener.onAdClick();
            }

            @Override
            public void onADLeftApplication() {
                QBAdLog.d("GDTFullVideoAdapter onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                QBAdLog.d("GDTFullVideoAdapter onADOpened");
            }

            @Override
            public void onADClosed() {
                QBAdLog.d("GDTFullVideoAdapter onADClosed");
                interactionListener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                int code = adError.getErrorCode();
                String msg = adError.getErrorMsg();
                QBAdLog.d("GDTFullVideoAdapter onError code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                // A render failure is reported as a show error, not a load error, and only once
                // show has stored a listener.
                if (interactionListener != null) {
                    interactionListener.onAdShowError(Err.AD_SHOW_ERROR.code, "ylh-" + Err.AD_SHOW_ERROR.msg);
                }
            }
        });
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0).setAutoPlayMuted(false).build();
        // The video options are set before loadFullScreenAD so that they apply to this load.
        fullVideoAd.setVideoOption(videoOption);
        fullVideoAd.loadFullScreenAD();
    }

    @Override
    public int getECPM() {
        // Returns 0 until loadAd has created the ad object.
        if (fullVideoAd != null) {
            return fullVideoAd.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adId) {
        // The base class is notified first; the ad object is told only if it exists.
        super.sendLossNotification(winPrice, lossReason, adId);
        if (fullVideoAd != null) {
            fullVideoAd.sendLossNotification(winPrice, lossReason, adId);
        }
    }

    @Override
    public void sendWinNotification(int price, int secPrice) {
        // Only price reaches the ad object; secPrice goes to the base class alone.
        super.sendWinNotification(price, secPrice);
        if (fullVideoAd != null) {
            fullVideoAd.sendWinNotification(price);
        }
    }

    @Override
    public boolean show(Activity activity, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // Called before the checks, so the start of a show is recorded even when a check fails and
        // false is returned.
        notifyStartShow();
        if (fullVideoAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return false;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return false;
        }
        // A loaded ad can still be refused here if the ad object no longer reports itself valid.
        if(!fullVideoAd.isValid()){
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return false;
        }
        // The listener is stored just before showFullScreenAD, so callbacks raised by the show
        // find it.
        this.interactionListener = listener;
        fullVideoAd.showFullScreenAD(activity);
        return true;
    }

    @Override
    public boolean show(Activity activity, String s, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // The scenario is recorded on adInfo before delegating to the plain show.
        adInfo.scenario = s;
        return show(activity, listener);
    }
}
