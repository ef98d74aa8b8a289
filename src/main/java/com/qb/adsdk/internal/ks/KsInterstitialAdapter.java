/*
 * Loads and shows one interstitial ad from KsAdSDK, with the adapter itself serving as the
 * AdInterstitialResponse. loadAd validates the load manager and the numeric unit id, reports the
 * request, keeps the first returned ad and passes itself to notifyLoaded. An empty or null result
 * becomes error -30002. show needs that stored ad and an available Activity; it wires SDK
 * callbacks to the caller's listener and starts display with sound on. The bidding methods forward
 * outcomes to the stored ad when one exists.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * Null until a load succeeds. In that state getECPM returns 0, the bid notifications reach
     * only the base class and show reports AD_SHOW_FAIL_NO_OBJECT.
     */
    private KsInterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        QBAdLog.d("KsInterstitialAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }
        // A non-numeric unit id leaves posId at 0, so it fails with -98 like an explicit 0.
        long posId = 0;
        try {
            posId = Long.parseLong(getAdUnitId());
        } catch (Exception e) {
        }
        if (posId == 0) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }

        notifyRequest();
        loadManager.loadInterstitialAd(new KsScene.Builder(posId)
                .build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(final int i) {
                // Only logged; loading completes through onInterstitialAdLoad or onError.
                QBAdLog.d("KsInterstitialAdapter onRequestResult {}", i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable final List<KsInterstitialAd> list) {
                QBAdLog.d("KsInterstitialAdapter onInterstitialAdLoad size" + (list == null ? 0 : list.size()));
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is used; further ads are dropped.
                    interstitialAd = list.get(0);
                    notifyLoaded(KsInterstitialAdapter.this);
                } else {
                    notifyError(-30002, "\u6682\u65e0\u5e7f\u544a");
                }
            }

            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsInterstitialAdapter onError code({}) message({}) = ", i, s);
                notifyError(i, s);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getECPM() {
        if (interstitialAd != null) {
            return interstitialAd.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(final int winPrice, final int lossReason, final String adnId) {
        super.sendLossNotification(winPrice, lossReason, adnId);
        if (interstitialAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            // lossReason 1 maps to 2 and any other value to 0, so lossReason 2 also reports 0. The
            // winner's price is passed as winEcpm.
            int topReason = lossReason == 1 ? 2 : 0;
            interstitialAd.reportAdExposureFailed(topReason, reason);
        }
    }

    @Override
    public void sendWinNotification(final int winPrice, final int secPrice) {
        super.sendWinNotification(winPrice, secPrice);
        if (interstitialAd != null) {
            // The SDK receives only winPrice; secPrice stays with the base class.
            interstitialAd.setBidEcpm(winPrice);
        }
    }

    @Override
    public void show(final Activity activity, final AdInterstitialInteractionListener listener) {
        // Reported before the checks, so a failed show still counts as started.
        notifyStartShow();
        // Failures return early and call the listener directly, so it must be non-null. With a
        // void return, the listener is the only place the outcome is signalled.
        if (interstitialAd == null) {
            Err err = Err.AD_SHOW_FAIL_NO_OBJECT;
            listener.onAdShowError(err.code, err.msg);
            return;
        }
        if (!ActivityUtils.isAvailable(activity)) {
            Err err = Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE;
            listener.onAdShowError(err.code, err.msg);
            return;
        }
        // Only click, show, page dismiss and playback error reach the caller. Close, skip, play
        // start and play end are only logged, so onPageDismiss is the only dismissal signal.
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("KsInterstitialAdapter onAdClicked");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                QBAdLog.d("KsInterstitialAdapter onAdShow");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClosed() {
                QBAdLog.d("KsInterstitialAdapter onAdClosed");
            }

            @Override
            public void onPageDismiss() {
                QBAdLog.d("KsInterstitialAdapter onPageDismiss");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onSkippedAd() {
                QBAdLog.d("KsInterstitialAdapter onSkippedAd");
            }

            @Override
            public void onVideoPlayEnd() {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayError {} {}", what, extra);
                if (listener != null) {
                    // A playback error after display is reported to the caller as a show error
                    // with code -30001.
                    listener.onAdShowError(-30001, "\u89c6\u9891\u9519\u8bef");
                }
            }

            @Override
            public void onVideoPlayStart() {
                QBAdLog.d("KsInterstitialAdapter onVideoPlayStart");
            }
        });
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .build();
        // Returns as soon as the request is issued; display results arrive only through the
        // listener above.
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    public void show(Activity activity, String scenario, AdInterstitialInteractionListener listener) {
        // Overwrites the scenario in the shared adInfo before delegating.
        adInfo.scenario = scenario;
        show(activity, listener);
    }
}
