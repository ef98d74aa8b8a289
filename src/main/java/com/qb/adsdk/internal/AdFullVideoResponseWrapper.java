/*
 * Wraps a vendor full-screen video response. Both show overloads return the vendor's result and
 * pass in a listener that reports click, dismiss, impression and show error to the
 * IAdShowController before forwarding each one to the caller. Video completion and skip are
 * forwarded only to the caller and are never reported to the controller. On dismiss, the listener
 * also calls isReady on its QBBaseAd when one is present.
 */
package com.qb.adsdk.internal;

import android.app.Activity;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdFullVideoResponseWrapper extends BaseAdResponseWrapper implements AdFullVideoResponse {

    private AdFullVideoResponse adFullVideoResponse;
    private QBBaseAd qbBaseAd;

    public AdFullVideoResponseWrapper(AdFullVideoResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adFullVideoResponse = adResponse;
    }

    @Override
    public boolean show(Activity activity, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // Returns exactly what the vendor's show returns. A new wrapper listener is built for each
        // call.
        return adFullVideoResponse.show(activity, new AdFullVideoInteractionListener(listener, vendorUnit, adFullVideoResponse, adController, qbBaseAd));
    }

    @Override
    public boolean show(Activity activity, String scenes, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // Same as the overload above, with the scenes string passed through unchanged.
        return adFullVideoResponse.show(activity, scenes, new AdFullVideoInteractionListener(listener, vendorUnit, adFullVideoResponse, adController,qbBaseAd));
    }

    /**
     * Besides the usual listener, it holds the QBBaseAd given at construction, which it uses only
     * after a dismiss.
     */
    public static class AdFullVideoInteractionListener extends BaseAdResponseWrapper.BaseAdResponseWrapperListener implements AdFullVideoResponse.AdFullVideoInteractionListener {

        AdFullVideoResponse.AdFullVideoInteractionListener listener;
        QBBaseAd qbBaseAd;

        public AdFullVideoInteractionListener(AdFullVideoResponse.AdFullVideoInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }

        /**
         * The controller hears of the click before the caller's listener, and a null one is
         * skipped. Dismiss, show and show error follow the same order.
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
            // This runs after both the controller and the caller have been told of the dismiss,
            // and the value isReady returns is ignored.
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

        /**
         * Video completion and skip reach only the caller's listener. The controller's
         * adVideoComplete is not called from this listener.
         */
        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onSkip() {
            if (listener != null) {
                listener.onSkip();
            }
        }
    }

}
