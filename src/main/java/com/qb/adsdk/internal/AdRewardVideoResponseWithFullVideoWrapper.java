/*
 * Lets a full-screen video ad be used where a rewarded video response is expected. Each show call
 * hands the video ad a listener that turns its full-video callbacks into rewarded callbacks. Each
 * event is reported to the show controller before the caller. The reward is signalled to the
 * caller as soon as the ad is shown, not when the video completes. destroy is empty, so the
 * wrapped ad is not destroyed through this wrapper.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;

public class AdRewardVideoResponseWithFullVideoWrapper extends BaseAdResponseWrapper implements AdRewarResponse {

    private final AdFullVideoResponse adFullVideoResponse;
    private QBBaseAd qbBaseAd;
    /**
     * The video response serves both as the base class's response and as the ad that is actually
     * shown.
     */
    public AdRewardVideoResponseWithFullVideoWrapper(AdFullVideoResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adFullVideoResponse = adResponse;
    }

    @Override
    public void show(Activity activity, AdRewarResponse.AdRewardInteractionListener adInteractionListener) {
        adFullVideoResponse.show(activity, new AdRewardInteractionListener(adInteractionListener, vendorUnit, adFullVideoResponse, adController, qbBaseAd));
    }

    @Override
    public void show(Activity activity, String cornerSize, AdRewarResponse.AdRewardInteractionListener adInteractionListener) {
        adFullVideoResponse.show(activity, cornerSize, new AdRewardInteractionListener(adInteractionListener, vendorUnit, adFullVideoResponse, adController, qbBaseAd));
    }

    @Override
    public void destroy() {
    }

    /**
     * Adapts full-video callbacks to a rewarded listener. Inside this class the simple name
     * AdRewardInteractionListener refers to the class itself. The wrapped rewarded interface is
     * therefore written out as AdRewarResponse.AdRewardInteractionListener.
     */
    public static class AdRewardInteractionListener extends BaseAdResponseWrapperListener implements AdFullVideoResponse.AdFullVideoInteractionListener {

        AdRewarResponse.AdRewardInteractionListener listener;
        QBBaseAd qbBaseAd;
        public AdRewardInteractionListener(AdRewarResponse.AdRewardInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }


        @Override
        public void onVideoComplete() {
            // Completion goes to the controller first, then to the caller's listener.
            if(adController != null) {
                adController.adVideoComplete(vendorUnit);
            }
            if(listener != null) {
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
            // Only dismissal triggers qbBaseAd.isReady() in this adapter; show and show error do
            // not.
            if(null != qbBaseAd){
                qbBaseAd.isReady();
            }
        }

        @Override
        public void onAdShow() {
            if(adController != null) {
                adController.adShown(vendorUnit, mAdResponse);
            }
            // The caller's argument-free onReward follows onAdShow directly. No
            // adController.adReward call is made anywhere in this listener, so the controller
            // hears only of the show.
            if(listener != null) {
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

        /**
         * Skip events are dropped: neither the controller nor the caller is told.
         */
        @Override
        public void onSkip() {

        }
    }
}
