/*
 * Presents a native express response as an interstitial. Show opens MixActivity with the native
 * response and a wrapping listener. Through that listener, interstitial-style click, dismiss,
 * impression and show error events are reported to the IAdShowController first and then passed to
 * the caller. Destroy leaves the native response untouched. On dismiss, the listener also calls
 * isReady on its QBBaseAd when one is present.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.activity.MixActivity;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdInterstitialResponseWithNativeWrapper extends BaseAdResponseWrapper implements AdInterstitialResponse {

    /**
     * The native response that MixActivity displays. It is the same object given to the base
     * constructor.
     */
    private final AdNativeExpressResponse adResponse;
    private QBBaseAd qbBaseAd;

    public AdInterstitialResponseWithNativeWrapper(AdNativeExpressResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        this.adResponse = adResponse;
    }

    @Override
    public void destroy() {
        // 没有实质行为，这里不做处理
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener listener) {
        // The overload without scenes delegates with an empty scenes string.
        show(activity, "", listener);
    }

    @Override
    public void show(Activity activity, String scenes, AdInterstitialInteractionListener listener) {
        // A new listener is built for each show and bound to the base wrapper's vendor unit and
        // controller.
        AdNativeExpressInteractionListener interactionListener = new AdNativeExpressInteractionListener(listener, vendorUnit, adResponse, adController, qbBaseAd);
        // Display is handed to MixActivity, which receives the native response together with the
        // wrapping listener.
        MixActivity.open(activity, scenes, adResponse, interactionListener);
    }

    /**
     * Implements the interstitial listener interface, so the caller gets interstitial callbacks
     * even though the ad underneath is a native express one.
     */
    public static class AdNativeExpressInteractionListener extends BaseAdResponseWrapperListener implements AdInterstitialResponse.AdInterstitialInteractionListener {

        AdInterstitialResponse.AdInterstitialInteractionListener listener;
        QBBaseAd qbBaseAd;

        public AdNativeExpressInteractionListener(AdInterstitialResponse.AdInterstitialInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }

        /**
         * The controller is told before the caller, and a null controller or listener is skipped.
         * Dismiss, show and show error use the same order.
         */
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
            // This runs after both notifications, and the value isReady returns is ignored.
            if(qbBaseAd != null) {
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
         * The controller receives only the code and message, not the response.
         */
        @Override
        public void onAdShowError(int code, String error) {
            if (adController != null) {
                adController.adShowError(vendorUnit, code, error);
            }
            if (listener != null) {
                listener.onAdShowError(code, error);
            }
        }
    }

}
