/*
 * Shows a splash ad as a rewarded video by passing it and a listener proxy to MixActivity.open.
 * The proxy turns splash callbacks into rewarded ones, reporting each to the show controller
 * before the caller. It grants the reward to the caller right after the ad is shown. destroy is
 * empty.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.activity.MixActivity;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.callback.AdSplashResponse;

public class AdRewardVideoResponseWithSplashWrapper extends BaseAdResponseWrapper implements AdRewarResponse {

    private final AdSplashResponse adResponse;
    private QBBaseAd qbBaseAd;
    public AdRewardVideoResponseWithSplashWrapper(AdSplashResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController,adResponse);
        this.adResponse = adResponse;
    }

    @Override
    public void show(Activity activity, AdRewardInteractionListener adInteractionListener) {
        // Delegates with an empty corner size string.
        show(activity,"",adInteractionListener);
    }

    @Override
    public void show(Activity activity, String cornerSize, AdRewardInteractionListener adInteractionListener) {
        AdSplashInteractionListener listenerProxy = new AdSplashInteractionListener(adInteractionListener, vendorUnit,adResponse, adController,qbBaseAd);
        // Only the proxy is built here; the splash response, corner size and proxy are handed to
        // MixActivity.open.
        MixActivity.open(activity,cornerSize,adResponse,listenerProxy);
    }

    @Override
    public void destroy() {

    }

    /**
     * Adapts splash callbacks to the caller's rewarded listener. The rewarded interface is written
     * fully qualified because this class shares its simple name.
     */
    public static class AdSplashInteractionListener extends BaseAdResponseWrapperListener implements AdSplashResponse.AdSplashInteractionListener {

        AdRewarResponse.AdRewardInteractionListener listener;
        QBBaseAd qbBaseAd;
        public AdSplashInteractionListener(AdRewarResponse.AdRewardInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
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
            // qbBaseAd.isReady() runs on dismissal only, once both the controller and the caller
            // have been told.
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
                listener.onAdShow();
                // The caller's onReward is raised right after onAdShow, with no
                // adController.adReward call, and there is no completion event to forward.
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
    }
}
