/*
 * Wraps a vendor draw-video response so that destroy and show pass straight through to it. On show
 * it swaps in a listener that reports click, dismiss, impression and show error to the
 * IAdShowController before forwarding each one to the caller's listener. The vendor unit and
 * controller come from the base wrapper.
 */
package com.qb.adsdk.internal;

import android.view.ViewGroup;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdDrawVideoResponseWrapper extends BaseAdResponseWrapper implements AdDrawVideoResponse {

    /**
     * The same object passed to the base constructor, kept with its draw-video type so destroy and
     * show can call it directly.
     */
    private AdDrawVideoResponse adDrawVideoResponse;

    public AdDrawVideoResponseWrapper(AdDrawVideoResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adDrawVideoResponse = adResponse;
    }

    @Override
    public void destroy() {
        adDrawVideoResponse.destroy();
    }

    @Override
    public void show(ViewGroup container, AdDrawVideoResponse.AdDrawVideoInteractionListener listener) {
        // A fresh wrapper listener is made per show call. A null caller listener is tolerated
        // because every forward checks for it.
        adDrawVideoResponse.show(container, new AdDrawVideoInteractionListener(listener, vendorUnit, adDrawVideoResponse, adController));
    }

    /**
     * Shares its simple name with the interface it implements, so the listener field and
     * constructor spell out the interface with its enclosing type.
     */
    public static class AdDrawVideoInteractionListener extends BaseAdResponseWrapper.BaseAdResponseWrapperListener implements AdDrawVideoResponse.AdDrawVideoInteractionListener {

        AdDrawVideoResponse.AdDrawVideoInteractionListener listener;

        public AdDrawVideoInteractionListener(AdDrawVideoResponse.AdDrawVideoInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
        }

        /**
         * The controller is notified before the caller, and a null controller or listener is
         * skipped. The other three callbacks follow the same order.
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
         * Only the code and message go to the controller here, not the response.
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
