/*
 * Adapts a full-screen video ad from the Baidu mobads SDK to the AdFullVideoResponse interface.
 * loadAd builds the SDK ad with a listener that turns load results into notifyLoaded or
 * notifyError, and passes playback events to the interaction listener that show stored. show
 * belongs after loading: it checks that the ad object exists, that the activity is available and
 * that the SDK reports the ad ready, and otherwise reports an Err code to the caller. The win and
 * loss notifications pass bidding outcomes on to the same SDK object.
 */
package com.qb.adsdk.internal.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.internal.adapter.AdAdapter;
import com.qb.adsdk.util.ActivityUtils;

public class BdFullVideoAdapter extends AdAdapter<AdFullVideoResponse.AdFullVideoInteractionListener, AdFullVideoResponse> implements AdFullVideoResponse {

    /**
     * Rebuilt on each loadAd call and null until the first one, which is why show and the bidding
     * notifications test it.
     */
    private FullScreenVideoAd fullVideoAd;

    private boolean loaded;

    /**
     * Set only by a successful show, so SDK events that arrive before that are logged and then
     * dropped by the null checks below.
     */
    private AdFullVideoInteractionListener interactionListener;

    @Override
    public void loadAd() {
        QBAdLog.d("BdFullVideoAdapter load unitId {} timeout {}", getAdUnitId(), getTimeout());
        // Runs before the SDK object exists, so it comes before every load outcome the listener
        // below reports.
        notifyRequest();
        fullVideoAd = new FullScreenVideoAd(context, this.getAdUnitId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                QBAdLog.d("BdFullVideoAdapter onAdClick");
                if(interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                QBAdLog.d("BdFullVideoAdapter onAdClose");
                if(interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                QBAdLog.d("BdFullVideoAdapter onAdFailed code({}) message({}) = ", -1, reason);
                // This callback gives no code, so the reason string goes out with a fixed code of
                // -1.
                notifyError(-1, reason);
            }

            @Override
            public void onAdLoaded() {
                QBAdLog.d("BdFullVideoAdapter onAdLoaded");
                loaded = true;
                // The adapter itself is the loaded response, since it implements
                // AdFullVideoResponse.
                notifyLoaded(BdFullVideoAdapter.this);
            }

            @Override
            public void onAdShow() {
                QBAdLog.d("BdFullVideoAdapter onAdShow");
                if(interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                QBAdLog.d("BdFullVideoAdapter onAdSkip");
                if(interactionListener != null) {
                    interactionListener.onSkip();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                QBAdLog.d("BdFullVideoAdapter onVideoDownloadFailed");
                if(interactionListener != null) {
                    // A failed video download reaches the caller as a show error, with code -1 and
                    // an empty message, not as a load error.
                    interactionListener.onAdShowError(-1, "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                QBAdLog.d("BdFullVideoAdapter onVideoDownloadSuccess");
            }

            @Override
            public void playCompletion() {
                QBAdLog.d("BdFullVideoAdapter playCompletion");
                if(interactionListener != null) {
                    interactionListener.onVideoComplete();
                }
            }
        });
        fullVideoAd.load();
    }


    @Override
    public int getECPM() {
        // The SDK gives eCPM as a string: null or empty becomes 0, and anything else is parsed as
        // a decimal integer, e.g. "150" gives 150.
        String ecpmStr = fullVideoAd.getECPMLevel();
        if(TextUtils.isEmpty(ecpmStr)) {
            return 0;
        }
        return Integer.valueOf(ecpmStr);
    }

    @Override
    public void sendLossNotification(int roomPrice, int lossReason, String adnId) {
        super.sendLossNotification(roomPrice, lossReason, adnId);
        if(fullVideoAd != null) {
            // The base class handles the loss first, and the SDK receives only the fixed string
            // "203", not roomPrice or adnId.
            fullVideoAd.biddingFail("203");
        }
    }

    @Override
    public void sendWinNotification(int cpmPrice, int secondPrice) {
        super.sendWinNotification(cpmPrice, secondPrice);
        if(fullVideoAd != null) {
            // The winning price goes to the SDK as its decimal string, e.g. 1200 becomes "1200";
            // secondPrice goes only to the base class.
            fullVideoAd.biddingSuccess(String.valueOf(cpmPrice));
        }
    }

    @Override
    public boolean show(Activity activity, AdFullVideoInteractionListener listener) {
        // Runs before any check, so every show attempt is announced, including ones that then
        // fail.
        notifyStartShow();
        if(fullVideoAd == null) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_NO_OBJECT.code, Err.AD_SHOW_FAIL_NO_OBJECT.msg);
            return false;
        }
        if(!ActivityUtils.isAvailable(activity)) {
            listener.onAdShowError(Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.code, Err.AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE.msg);
            return false;
        }
        if(fullVideoAd.isReady()) {
            // The listener is stored before the SDK's show, so callbacks fired while showing are
            // already delivered.
            interactionListener = listener;
            fullVideoAd.show();
            return true;
        } else {
            listener.onAdShowError(Err.AD_SHOW_NOT_VALID.code, Err.AD_SHOW_NOT_VALID.msg);
            return false;
        }
    }

    @Override
    public boolean show(Activity activity, String scenario, AdFullVideoInteractionListener listener) {
        // Records the scenario on adInfo, then runs the same checks as the two-argument show.
        adInfo.scenario = scenario;
        return show(activity, listener);
    }
}
