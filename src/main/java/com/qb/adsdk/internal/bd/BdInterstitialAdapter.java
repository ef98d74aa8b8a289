/*
 * Adapts a Baidu express interstitial ad to the AdInterstitialResponse interface. loadAd creates
 * the SDK ad, attaches one listener for both load results and display events, and then starts the
 * load. Load success and failure go to notifyLoaded and notifyError, while exposure, click and
 * close events go to the listener that show stored. show checks for an ad object, an available
 * activity and SDK readiness, reports an Err code if any check fails, and otherwise displays the
 * ad on the given activity. destroy and the bidding notifications act on the same SDK object.
 */
package com.qb.adsdk.internal.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BdInterstitialAdapter extends AdAdapter<AdInterstitialResponse.AdInterstitialInteractionListener, AdInterstitialResponse> implements AdInterstitialResponse {

    /**
     * Replaced on each loadAd call and null until the first, so destroy, show and the bidding
     * notifications test it.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * Assigned only when show succeeds; until then, display callbacks are logged and dropped.
     */
    private AdInterstitialInteractionListener interactionListener;

    @Override
    public void loadAd() {
        QBAdLog.d("BdInterstitialAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        notifyRequest();
        interstitialAd = new ExpressInterstitialAd(context, this.getAdUnitId());
        // The listener is attached before load() is called, so no load result can arrive without a
        // handler.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                QBAdLog.d("BdInterstitialAdapter onADLoaded");
                notifyLoaded(BdInterstitialAdapter.this);
            }

            // Cache results are ignored; onADLoaded alone signals success.
            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onADExposed() {
                QBAdLog.d("BdInterstitialAdapter onADExposed");
                if(interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Exposure failure is only logged and never reaches the interaction listener.
                QBAdLog.d("BdInterstitialAdapter onADExposureFailed");
            }

            @Override
            public void onAdClick() {
                QBAdLog.d("BdInterstitialAdapter onAdClick");
                if(interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdClose() {
                QBAdLog.d("BdInterstitialAdapter onAdClose");
                if(interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onLpClosed() {
                QBAdLog.d("BdInterstitialAdapter onLpClosed");
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                QBAdLog.d("BdInterstitialAdapter onAdFailed code[{}] message[{}]", errorCode, message);
                // Both this callback and onNoAd report through notifyError with the SDK's own
                // code, so callers see a single error path.
                notifyError(errorCode, message);
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                QBAdLog.d("BdInterstitialAdapter onNoAd code[{}] message[{}]", errorCode, message);
                notifyError(errorCode, message);
            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdInterstitialAdapter onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdInterstitialAdapter onVideoDownloadFailed");
            }
        });
        interstitialAd.load();
    }

    @Override
    public void destroy() {
        // Does nothing when loadAd has not run yet.
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public int getECPM() {
        // A null or empty eCPM string counts as 0; otherwise it is parsed as a decimal integer,
        // e.g. "80" gives 80.
        String ecpmStr = interstitialAd.getECPMLevel();
        if(TextUtils.isEmpty(ecpmStr)) {
            return 0;
        }
        return Integer.valueOf(ecpmStr);
    }

    @Override
    public void sendLossNotification(int roomPrice, int lossReason, String adnId) {
        super.sendLossNotification(roomPrice, lossReason, adnId);
        if(interstitialAd != null) {
            // Sends the fixed string "203" to the SDK once the base class has handled the loss.
            interstitialAd.biddingFail("203");
        }
    }

    @Override
    public void sendWinNotification(int cpmPrice, int secondPrice) {
        super.sendWinNotification(cpmPrice, secondPrice);
        if(interstitialAd != null) {
            // Forwards only cpmPrice as a decimal string, e.g. 500 becomes "500".
            interstitialAd.biddingSuccess(String.valueOf(cpmPrice));
        }
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener listener) {
        // Called before the checks, so failed attempts are announced as well.
        notifyStartShow();

        if (interstitialAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return;
        }
        if(!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return;
        }
        if (interstitialAd.isReady()) {
            interactionListener = listener;
            // Unlike the full-video adapter, the SDK's show here takes the activity, which was
            // checked as available just above.
            interstitialAd.show(activity);
        } else {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
        }
    }

    @Override
    public void show(Activity activity, String scenario, AdInterstitialInteractionListener listener) {
        // Stores the scenario on adInfo before running the normal show checks.
        adInfo.scenario = scenario;
        show(activity, listener);
    }

}
