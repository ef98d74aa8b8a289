/*
 * Wraps a vendor interstitial response so that both show overloads and destroy pass through to it.
 * Each show supplies a listener that reports click, dismiss, impression and show error to the
 * IAdShowController before forwarding to the caller's listener. On dismiss, the listener also
 * calls isReady on its QBBaseAd when one is present. The vendor unit and controller come from the
 * base wrapper.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdInterstitialResponseWrapper extends BaseAdResponseWrapper implements AdInterstitialResponse {

    /**
     * The same object passed to the base constructor, kept with its interstitial type so show and
     * destroy can call it directly.
     */
    private AdInterstitialResponse adInterstitialResponse;
    private QBBaseAd qbBaseAd;

    public AdInterstitialResponseWrapper(AdInterstitialResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adInterstitialResponse = adResponse;
    }

    @Override
    public void show(Activity activity, AdInterstitialInteractionListener listener) {
        // A new wrapper listener is made per show, and a null caller listener is tolerated because
        // each forward checks for it.
        adInterstitialResponse.show(activity, new AdInterstitialInteractionListenerWrapper(listener, vendorUnit, adInterstitialResponse, adController, qbBaseAd));
    }

    @Override
    public void show(Activity activity, String scenes, AdInterstitialInteractionListener listener) {
        // Same as the overload above, with the scenes string passed to the vendor unchanged.
        adInterstitialResponse.show(activity, scenes, new AdInterstitialInteractionListenerWrapper(listener, vendorUnit, adInterstitialResponse, adController, qbBaseAd));
    }

    @Override
    public void destroy() {
        // Destroy goes straight to the vendor response, with no report to the controller.
        adInterstitialResponse.destroy();
    }

    /**
     * Holds the caller's listener and a QBBaseAd. The QBBaseAd is used only after a dismiss.
     */
    public static class AdInterstitialInteractionListenerWrapper extends BaseAdResponseWrapper.BaseAdResponseWrapperListener implements AdInterstitialResponse.AdInterstitialInteractionListener {

        AdInterstitialResponse.AdInterstitialInteractionListener listener;
        QBBaseAd qbBaseAd;

        public AdInterstitialInteractionListenerWrapper(AdInterstitialResponse.AdInterstitialInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }

        /**
         * The controller hears of the click first and the caller second, and a null one is
         * skipped. The other callbacks use the same order.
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
            // This runs only after both the controller and the caller have been told of the
            // dismiss, and the value isReady returns is ignored.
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
