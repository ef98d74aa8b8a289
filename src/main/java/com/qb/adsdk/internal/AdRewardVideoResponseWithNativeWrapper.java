/*
 * Shows a native express ad as a rewarded video by passing the native response and a listener
 * proxy to MixActivity.open. The proxy itself implements the rewarded listener, so reward and
 * completion events come back through the same interface they are forwarded to. Each event goes to
 * the show controller where a matching call exists, then to the caller. destroy is empty here.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.activity.MixActivity;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;

public class AdRewardVideoResponseWithNativeWrapper extends BaseAdResponseWrapper implements AdRewarResponse {

    private final AdNativeExpressResponse adResponse;
    private QBBaseAd qbBaseAd;

    public AdRewardVideoResponseWithNativeWrapper(AdNativeExpressResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        this.adResponse = adResponse;
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener adInteractionListener) {
        // Delegates with an empty corner size string.
        show(activity,"",adInteractionListener);
    }

    @Override
    public void show(Activity activity, String cornerSize, AdRewardInteractionListener adInteractionListener) {
        AdNativeExpressInteractionListener listenerProxy = new AdNativeExpressInteractionListener(adInteractionListener, vendorUnit,adResponse, adController,qbBaseAd);
        // This method only builds the proxy and passes it, with the corner size and native
        // response, to MixActivity.open. All later callbacks arrive through listenerProxy.
        MixActivity.open(activity,cornerSize,adResponse,listenerProxy);
    }

    @Override
    public void destroy() {

    }

    /**
     * Implements the same rewarded interface it wraps. Calls pass straight through, except that
     * onAdShow also raises the caller's onReward.
     */
    public static class AdNativeExpressInteractionListener extends BaseAdResponseWrapperListener implements AdRewarResponse.AdRewardInteractionListener {

        AdRewardInteractionListener listener;
        QBBaseAd qbBaseAd;
        public AdNativeExpressInteractionListener(AdRewardInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }

        /**
         * Video completion is forwarded only to the caller; the controller is not told.
         */
        @Override
        public void onVideoComplete() {
            if(null!=listener){
                listener.onVideoComplete();
            }
        }


        @Override
        public void onAdClick() {
            if(adController != null) {
                adController.adClick(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            if(adController != null) {
                adController.adClose(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                listener.onAdDismiss();
            }
            // qbBaseAd.isReady() runs on dismissal only, after the controller and caller
            // callbacks.
            if(null != qbBaseAd){
                qbBaseAd.isReady();
            }
        }

        @Override
        public void onAdShow() {
            if(adController != null) {
                adController.adShown(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                // The caller's onReward is called directly here, not through this proxy's
                // onReward, so no adController.adReward accompanies it. If onReward is later
                // invoked on the proxy, the caller hears of a reward a second time.
                listener.onAdShow();
                listener.onReward();
            }
        }

        @Override
        public void onAdShowError(int errorCode, String errorMsg) {
            if(adController != null) {
                adController.adShowError(vendorUnit, errorCode, errorMsg);
            }
            if(listener != null) {
                listener.onAdShowError(errorCode, errorMsg);
            }
        }

        @Override
        public void onReward() {
            if (adController != null) {
                adController.adReward(vendorUnit);
            }
            if (listener != null) {
                listener.onReward();
            }
        }

        /**
         * Passes the verify flag, amount and name unchanged to both the controller and the caller.
         */
        @Override
        public void onReward(boolean rewardVerify, int rewardAmount, String rewardName) {
            if (adController != null) {
                adController.adReward(vendorUnit,rewardVerify,rewardAmount,rewardName);
            }
            if (listener != null) {
                listener.onReward(rewardVerify,rewardAmount,rewardName);
            }
        }
    }
}
