/*
 * Lets an interstitial ad stand in for a rewarded video response. Each show call wraps the
 * caller's rewarded listener in an interstitial listener. That listener reports click, show,
 * dismiss and show error to the show controller first, then to the caller. The reward is signalled
 * immediately after the show. Unlike the full-video adapter, destroy releases the wrapped
 * interstitial.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdRewarResponse;

public class AdRewardVideoResponseWithInterWrapper extends BaseAdResponseWrapper implements AdRewarResponse {

    private final AdInterstitialResponse adResponse;
    private QBBaseAd qbBaseAd;

    public AdRewardVideoResponseWithInterWrapper(AdInterstitialResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        // The same interstitial is given to the base class and kept here for show and destroy.
        super(adInfo, adController,adResponse);
        this.adResponse = adResponse;
    }

    @Override
    public void show(Activity activity, AdRewarResponse.AdRewardInteractionListener adInteractionListener) {
        adResponse.show(activity, new AdRewardInteractionListener(adInteractionListener, vendorUnit,adResponse, adController,qbBaseAd));
    }

    @Override
    public void show(Activity activity, String cornerSize, AdRewarResponse.AdRewardInteractionListener adInteractionListener) {
        adResponse.show(activity, cornerSize, new AdRewardInteractionListener(adInteractionListener, vendorUnit,adResponse, adController,qbBaseAd));
    }

    @Override
    public void destroy() {
        adResponse.destroy();
    }

    /**
     * This adapter defines no onVideoComplete, so it never forwards video completion to the
     * caller. The rewarded interface is written fully qualified because the nested class shares
     * its simple name.
     */
    public static class AdRewardInteractionListener extends BaseAdResponseWrapperListener implements AdInterstitialResponse.AdInterstitialInteractionListener {

        AdRewarResponse.AdRewardInteractionListener listener;
        QBBaseAd qbBaseAd;
        public AdRewardInteractionListener(AdRewarResponse.AdRewardInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController,QBBaseAd qbBaseAd) {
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
            // qbBaseAd.isReady() runs only on dismissal, after both the controller and the caller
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
                // The reward reaches the caller right after onAdShow, without an
                // adController.adReward call.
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
