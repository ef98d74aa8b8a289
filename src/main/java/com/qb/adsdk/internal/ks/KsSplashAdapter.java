/*
 * Loads and shows one splash-screen ad through KsAdSDK's load manager, acting as its own
 * AdSplashResponse. loadAd validates the SDK manager and the numeric unit id, stores the loaded
 * KsSplashScreenAd and passes this adapter to notifyLoaded. getECPM, the bidding reports and show
 * all read that stored ad. show checks the ad before asking it for a view, and the view's
 * callbacks are relayed to the caller's listener.
 */
package com.qb.adsdk.internal.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class KsSplashAdapter extends AdAdapter<AdSplashResponse.AdSplashInteractionListener, AdSplashResponse> implements AdSplashResponse {

    private KsSplashScreenAd splashAd;

    @Override
    public void loadAd() {
        QBAdLog.d("ksSplashAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A missing load manager and a bad unit id fail with the same -98 error.
        if (loadManager == null){
            notifyError(-98, "广告配置代码位id异常");
            return;
        }
        // The unit id must parse as a long; a parse failure leaves 0, so "abc" and "0" are both
        // rejected.
        long adUnitIdVal = 0;
        try {
            adUnitIdVal = Long.parseLong(getAdUnitId());
        } catch (Exception e) {
        }
        if (adUnitIdVal == 0) {
            notifyError(-98, "广告配置代码位id异常");
            return;
        }
        // notifyRequest is sent only once both checks have passed.
        notifyRequest();
        KsScene scene = new KsScene.Builder(adUnitIdVal).build();
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                QBAdLog.d("ksSplashAdapter onError code({}) message({}) = ", code, msg);
                notifyError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The ad count is only logged; loading completes in onSplashScreenAdLoad.
                QBAdLog.d("ksSplashAdapter onRequestResult {}", adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                QBAdLog.d("ksSplashAdapter onSplashScreenAdLoad {}", ksSplashScreenAd);
                if (ksSplashScreenAd == null) {
                    // A null ad goes straight to listener.onError with -99 and leaves splashAd
                    // unset.
                    listener.onError(null, -99, "没有广告");
                    return;
                }
                // The ad is stored before notifyLoaded so getECPM and show can read it during that
                // call.
                splashAd = ksSplashScreenAd;
                notifyLoaded(KsSplashAdapter.this);
            }
        });
    }


    @Override
    public int getECPM() {
        if (splashAd != null) {
            return splashAd.getECPM();
        }
        return 0;
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String adnId) {
        super.sendLossNotification(winEcpm, lossReason, adnId);
        if (splashAd == null) {
            return;
        }
        // winEcpm travels in AdExposureFailedReason. The loss reason is mapped so that 1 becomes 2
        // and every other value becomes 0, e.g. 3 gives 0.
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        failedReason.winEcpm = winEcpm;
        int ksLossReason = 0;
        if (lossReason == 1) {
            ksLossReason = 2;
        }
        splashAd.reportAdExposureFailed(ksLossReason, failedReason);
    }

    @Override
    public void sendWinNotification(int winPrice, int secondPrice) {
        super.sendWinNotification(winPrice, secondPrice);
        if (splashAd == null) {
            return;
        }
        // Only winPrice is reported as the bid ECPM; secondPrice goes to the base class alone.
        splashAd.setBidEcpm(winPrice);
    }

    @Override
    public void show(ViewGroup container, AdSplashResponse.AdSplashInteractionListener listener) {
        // notifyStartShow runs before any check, so it fires even when the show fails below.
        notifyStartShow();
        if (splashAd == null){
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        if (!splashAd.isAdEnable()) {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return;
        }
        Context context = container.getContext();
        // An unavailable Activity ends show silently with no callback; a non-Activity context
        // skips this check.
        if (context instanceof Activity) {
            if (!ActivityUtils.isAvailable((Activity) context)) {
                return;
            }
        }
        // Both onAdShowEnd and onSkippedAd map to onAdDismiss, so a skip and a normal end look the
        // same to the caller.
        View view = splashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                QBAdLog.d("ksSplashAdapter onAdClicked");
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                QBAdLog.d("ksSplashAdapter onAdShowError {} {}", code, msg);
                if (listener != null) {
                    listener.onAdShowError(code, msg);
                }
            }

            @Override
            public void onAdShowStart() {
                QBAdLog.d("ksSplashAdapter onAdShowStart");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdShowEnd() {
                QBAdLog.d("ksSplashAdapter onAdShowEnd");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onSkippedAd() {
                QBAdLog.d("ksSplashAdapter onSkippedAd");
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                QBAdLog.d("ksSplashAdapter onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                QBAdLog.d("ksSplashAdapter onDownloadTipsDialogCancel");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                QBAdLog.d("ksSplashAdapter onDownloadTipsDialogDismiss");
            }
        });
        container.removeAllViews();
        // The splash view fills the container after the old children are removed.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
    }

    @Override
    public boolean show(ViewGroup container, String scene, AdSplashResponse.AdSplashInteractionListener listener) {
        // The scene is written into adInfo.scenario before showing, and true is returned even when
        // show reports an error.
        adInfo.scenario = scene;
        show(container, listener);
        return true;
    }

}
