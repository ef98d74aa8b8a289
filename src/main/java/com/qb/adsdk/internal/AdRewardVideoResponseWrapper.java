/*
 * Wraps a vendor rewarded-video response so that each show call gives the vendor a listener of its
 * own. That listener first tells the show controller about each event and then passes the same
 * event to the caller's listener. Queries, bid notices and caching go through the base wrapper to
 * the same vendor response, and destroy goes straight to it. Each show builds a new listener
 * holding the ad info, the vendor response, the controller and the qbBaseAd field.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;

public class AdRewardVideoResponseWrapper extends BaseAdResponseWrapper implements AdRewarResponse {

    /**
     * Kept apart from the base class's private delegate so the reward-specific show and destroy
     * calls can reach the vendor response.
     */
    private AdRewarResponse adRewarResponse;
    private QBBaseAd qbBaseAd;

    public AdRewardVideoResponseWrapper(AdRewarResponse response, AdInfo vendorUnit, IAdShowController controller) {
        super(vendorUnit, controller, response);
        this.adRewarResponse = response;
    }

    @Override
    public void show(Activity activity, AdRewarResponse.AdRewardInteractionListener adRewardInteractionListener) {
        // Each show gets a new listener, so events from different shows never share state. A null
        // caller listener is allowed because every callback checks for it.
        adRewarResponse.show(activity, new AdRewardInteractionListener(adRewardInteractionListener, vendorUnit, adRewarResponse, adController, qbBaseAd));
    }

    @Override
    public void show(Activity activity, String mediaList, AdRewarResponse.AdRewardInteractionListener adRewardInteractionListener) {
        adRewarResponse.show(activity, mediaList, new AdRewardInteractionListener(adRewardInteractionListener, vendorUnit, adRewarResponse, adController, qbBaseAd));
    }

    @Override
    public void destroy() {
        adRewarResponse.destroy();
    }

    /**
     * Every callback reports to the controller before the caller and skips either one when it is
     * null.
     */
    public static class AdRewardInteractionListener extends BaseAdResponseWrapperListener implements AdRewarResponse.AdRewardInteractionListener {

        QBBaseAd qbBaseAd;
        AdRewarResponse.AdRewardInteractionListener listener;

        public AdRewardInteractionListener(AdRewarResponse.AdRewardInteractionListener listener, AdInfo vendorUnit, AdResponse adResponse, IAdShowController controller, QBBaseAd qbBaseAd) {
            super(vendorUnit, adResponse, controller);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }

        @Override
        public void onAdClick() {
            if (adController != null) {
                adController.adClick(vendorUnit, mAdResponse);
            }
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if (adController != null) {
                adController.adClose(vendorUnit, mAdResponse);
            }
            if (listener != null) {
                listener.onAdDismiss();
            }
            if (qbBaseAd != null) {
                qbBaseAd.isReady();
            }
        }

        @Override
        public void onAdShow() {
            if (adController != null) {
                adController.adShown(vendorUnit, mAdResponse);
            }
            if (listener != null) {
                listener.onAdShow();
            }
        }

        /**
         * Show errors go to the controller with the ad info, code and message, without the
         * response object.
         */
        @Override
        public void onAdShowError(int code, String msg) {
            if (adController != null) {
                adController.adShowError(vendorUnit, code, msg);
            }
            if (listener != null) {
                listener.onAdShowError(code, msg);
            }

        }

        /**
         * The no-argument reward reaches only the caller's listener. The controller hears about
         * rewards only through the three-argument variant below.
         */
        @Override
        public void onReward() {
            if (listener != null) {
                listener.onReward();
            }
        }

        /**
         * Video completion goes to the controller first, then to the caller's listener.
         */
        @Override
        public void onVideoComplete() {
            if (adController != null) adController.adVideoComplete(vendorUnit);
            if (listener != null) listener.onVideoComplete();
        }

        /**
         * All three arguments pass unchanged to both the controller and the listener.
         */
        @Override
        public void onReward(boolean arg0, int arg1, String arg2) {
            if (adController != null) adController.adReward(vendorUnit, arg0, arg1, arg2);
            if (listener != null) listener.onReward(arg0, arg1, arg2);
        }
    }

}
