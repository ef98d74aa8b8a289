/*
 * Wraps a vendor splash response so that each show gives the vendor a listener. That listener
 * reports shown, click, dismiss and show-error events to the show controller, then passes them on
 * to the caller's listener. Other AdResponse calls go through the base wrapper to the same vendor
 * response.
 */
package com.qb.adsdk.internal;

import android.view.ViewGroup;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.callback.AdSplashResponse;

public class AdSplashResponseWrapper extends BaseAdResponseWrapper implements AdSplashResponse {

    private AdSplashResponse adSplashResponse;

    public AdSplashResponseWrapper(AdSplashResponse response, AdInfo vendorUnit, IAdShowController controller) {
        super(vendorUnit, controller, response);
        this.adSplashResponse = response;
    }

    @Override
    public void show(ViewGroup viewGroup, AdSplashInteractionListener adSplashInteractionListener) {
        // The splash response itself, not this wrapper, is handed to the listener as its response,
        // so controller events carry the vendor object.
        adSplashResponse.show(viewGroup, new AdSplashInteractionListenerWrapper(adSplashInteractionListener, vendorUnit, adSplashResponse, adController));
    }

    @Override
    public boolean show(ViewGroup viewGroup, String mediaList, AdSplashInteractionListener adSplashInteractionListener) {
        // Returns whatever the vendor's show returns and adds no result of its own.
        return adSplashResponse.show(viewGroup, mediaList, new AdSplashInteractionListenerWrapper(adSplashInteractionListener, vendorUnit, adSplashResponse, adController));
    }

    /**
     * Follows the same pattern as the reward listener but has no reward or video callbacks. The
     * controller goes first, then the caller, and each is skipped when null.
     */
    public static class AdSplashInteractionListenerWrapper extends BaseAdResponseWrapperListener implements AdSplashInteractionListener {
        AdSplashResponse.AdSplashInteractionListener listener;

        public AdSplashInteractionListenerWrapper(AdSplashResponse.AdSplashInteractionListener listener, AdInfo vendorUnit, AdResponse adResponse, IAdShowController controller) {
            super(vendorUnit, adResponse, controller);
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
                // The close is reported with the ad info and response this listener was built
                // with.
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

        @Override
        public void onAdShowError(int code, String msg) {
            if (adController != null) {
                // Errors carry only the ad info, code and message to the controller.
                adController.adShowError(vendorUnit, code, msg);
            }
            if (listener != null) {
                listener.onAdShowError(code, msg);
            }
        }
    }


}
