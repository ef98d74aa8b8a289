/*
 * Wraps a vendor banner response so that destroy, refresh interval and show pass straight through
 * to it. On show it swaps in a listener that first reports each click, dismiss, impression and
 * show error to the IAdShowController, then hands the event on to the caller's listener. The
 * vendor unit and controller come from the base wrapper, so each show builds a listener bound to
 * them.
 */
package com.qb.adsdk.internal;

import android.view.ViewGroup;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdBannerResponseWrapper extends BaseAdResponseWrapper implements AdBannerResponse {

    /**
     * The same object passed to the base constructor, kept here with its banner type so the
     * banner-only methods can call it directly.
     */
    private AdBannerResponse adBannerResponse;

    public AdBannerResponseWrapper(AdBannerResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adBannerResponse = adResponse;
    }

    @Override
    public void destroy() {
        adBannerResponse.destroy();
    }

    @Override
    public void setRefreshInterval(int interval) {
        adBannerResponse.setRefreshInterval(interval);
    }

    @Override
    public void show(ViewGroup container, AdBannerInteractionListener listener) {
        // A new wrapper listener is built on every show, and a null caller listener is allowed
        // because each forward checks for it first.
        adBannerResponse.show(container, new AdBannerInteractionListenerWrapper(listener, vendorUnit, adBannerResponse, adController));
    }

    /**
     * Each callback tells the controller first and the caller's listener second, and skips either
     * one when it is null.
     */
    public static class AdBannerInteractionListenerWrapper extends BaseAdResponseWrapper.BaseAdResponseWrapperListener implements AdBannerResponse.AdBannerInteractionListener {

        AdBannerInteractionListener listener;

        public AdBannerInteractionListenerWrapper(AdBannerInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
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
         * Show errors reach the controller with only the code and message, without the response
         * object.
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
