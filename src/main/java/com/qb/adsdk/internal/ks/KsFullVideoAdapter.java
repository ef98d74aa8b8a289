/*
 * Loads and shows one full-screen video ad from KsAdSDK, with the adapter acting as its own
 * AdFullVideoResponse. loadAd validates the load manager and the numeric unit id, then reports the
 * request. On success it keeps the first returned ad in fullScreenAd and passes itself to
 * notifyLoaded. show works only after a successful load: it checks for the ad, an available
 * Activity and the ad's enabled state, then maps SDK playback callbacks onto the caller's
 * listener. Bidding results go to the stored ad through getECPM, setBidEcpm and
 * reportAdExposureFailed.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

import java.util.List;

public class KsFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    /**
     * Set by the load callback. Until then it is null, so getECPM returns 0, the bid notifications
     * skip the SDK and show fails with AD_SHOW_FAIL_NO_OBJECT.
     */
    private KsFullScreenVideoAd fullScreenAd;

    @Override
    public void loadAd() {
        QBAdLog.d("KsFullVideoAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            notifyError(-98, "\u5e7f\u544a\u914d\u7f6e\u4ee3\u7801\u4f4did\u5f02\u5e38");
            return;
        }
        // A non-numeric unit id leaves posId at 0, which is rejected as -98 like an explicit 0.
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
        loadManager.loadFullScreenVideoAd(new KsScene.Builder(posId)
                .build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                QBAdLog.d("KsFullVideoAdapter onFullScreenVideoAdLoad size" + (list == null ? 0 : list.size()));
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    fullScreenAd = list.get(0);
                    notifyLoaded(KsFullVideoAdapter.this);
                } else {
                    notifyError(-30002, "\u6682\u65e0\u5e7f\u544a");
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // Only logged; loading completes through onFullScreenVideoAdLoad or onError.
                QBAdLog.d("KsFullVideoAdapter onFullScreenVideoResult");
            }

            @Override
            public void onError(int i, String s) {
                QBAdLog.d("KsFullVideoAdapter onError code({}) message({}) = ", i, s);
                notifyError(i, s);
            }
        });
    }


    @Override
    public int getECPM() {
        if (fullScreenAd != null) {
            return fullScreenAd.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(final int winPrice, final int lossReason, final String adnId) {
        // The base class is notified first, then the SDK ad if one was loaded.
        super.sendLossNotification(winPrice, lossReason, adnId);
        if (fullScreenAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winPrice;
            // lossReason 1 is sent as 2 and every other value as 0, so lossReason 3 reports 0. The
            // winning price goes along as winEcpm.
            int topReason = lossReason == 1 ? 2 : 0;
            fullScreenAd.reportAdExposureFailed(topReason, reason);
        }
    }

    @Override
    public void sendWinNotification(final int winPrice, final int secPrice) {
        super.sendWinNotification(winPrice, secPrice);
        if (fullScreenAd != null) {
            // Only winPrice reaches the SDK; secPrice goes to the base class alone.
            fullScreenAd.setBidEcpm(winPrice);
        }
    }

    @Override
    public boolean show(final Activity activity, final AdFullVideoInteractionListener listener) {
        // Called before any check, so a start is reported even when the show then fails.
        notifyStartShow();
        Err err;
        // Checks run in order and the first failure picks the error: no ad, then an unavailable
        // Activity, then an ad the SDK reports as not enabled.
        if (fullScreenAd == null) {
            err = Err.AD_SHOW_FAIL_NO_OBJECT;
        } else {
            if (!ActivityUtils.isAvailable(activity)) {
                err = Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE;
            } else if (!fullScreenAd.isAdEnable()) {
                err = Err.AD_SHOW_NOT_VALID;
            } else {
                // onAdShow is triggered by playback start. Play end becomes onVideoComplete and a
                // play error becomes onAdShowError(-30001). Each callback tolerates a null
                // listener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        QBAdLog.d("KsFullVideoAdapter onAdClicked");
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        QBAdLog.d("KsFullVideoAdapter onPageDismiss");
                        if (listener != null) {
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        QBAdLog.d("KsFullVideoAdapter onSkippedVideo");
                        if (listener != null) {
                            listener.onSkip();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        QBAdLog.d("KsFullVideoAdapter onVideoPlayEnd");
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        QBAdLog.d("KsFullVideoAdapter onVideoPlayError {} {}", what, extra);
                        if (listener != null) {
                            listener.onAdShowError(-30001, "\u89c6\u9891\u9519\u8bef");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        QBAdLog.d("KsFullVideoAdapter onVideoPlayStart");
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .build();
                fullScreenAd.showFullScreenVideoAd(activity, config);
                // True means the show request was issued, not that playback succeeded; later
                // failures arrive through onVideoPlayError.
                return true;
            }
        }
        // The failure path calls the listener without a null check, so callers must pass a
        // non-null one.
        listener.onAdShowError(err.code, err.msg);
        return false;
    }

    @Override
    public boolean show(Activity activity, String scenario, AdFullVideoInteractionListener listener) {
        // The scenario is written into the shared adInfo before delegating, overwriting any
        // earlier value.
        adInfo.scenario = scenario;
        return show(activity, listener);
    }
}
