/*
 * Decorates a native express ad response so that each show call routes the ad's interaction events
 * through a listener proxy. The proxy notifies the show controller first and the caller second.
 * The three show overloads differ only in the arguments they forward. Each one builds a fresh
 * proxy bound to the inherited vendorUnit, the wrapped response and adController.
 */
package com.qb.adsdk.internal;

import android.view.ViewGroup;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.api.QBBaseAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdResponse;

public class AdNativeExpressResponseWrapper extends BaseAdResponseWrapper implements AdNativeExpressResponse {

    private AdNativeExpressResponse adNativeExpressResponse;
    private QBBaseAd qbBaseAd;


    /**
     * The same response goes to the base class and is also kept here with its native express type,
     * so the show overloads and destroy can call it.
     */
    public AdNativeExpressResponseWrapper(AdNativeExpressResponse adResponse, AdInfo adInfo, IAdShowController adController) {
        super(adInfo, adController, adResponse);
        adNativeExpressResponse = adResponse;
    }

    @Override
    public void show(ViewGroup container, AdNativeExpressInteractionListener listener) {
        adNativeExpressResponse.show(container, new AdNativeExpressInteractionListenerWrapper(listener, vendorUnit, adNativeExpressResponse, adController, qbBaseAd));
    }

    @Override
    public void show(ViewGroup container, String cornerSize, AdNativeExpressInteractionListener listener) {
        adNativeExpressResponse.show(container, cornerSize, new AdNativeExpressInteractionListenerWrapper(listener, vendorUnit, adNativeExpressResponse, adController, qbBaseAd));
    }

    @Override
    public void show(ViewGroup container, String cornerSize, int minKeepShowTime, AdNativeExpressInteractionListener listener) {
        adNativeExpressResponse.show(container, cornerSize, minKeepShowTime, new AdNativeExpressInteractionListenerWrapper(listener, vendorUnit, adNativeExpressResponse, adController, qbBaseAd));
    }

    @Override
    public void destroy() {
        adNativeExpressResponse.destroy();
    }

    /**
     * Each callback reports to adController before forwarding to the caller's listener. Separate
     * null checks let either one be absent without skipping the other.
     */
    public static class AdNativeExpressInteractionListenerWrapper extends BaseAdResponseWrapperListener implements AdNativeExpressInteractionListener {

        public AdNativeExpressInteractionListenerWrapper(AdNativeExpressInteractionListener listener, AdInfo adInfo, AdResponse adResponse, IAdShowController adController, QBBaseAd qbBaseAd) {
            super(adInfo, adResponse, adController);
            this.listener = listener;
            this.qbBaseAd = qbBaseAd;
        }
        AdNativeExpressInteractionListener listener;
        private QBBaseAd qbBaseAd;

        @Override
        public void onAdClick() {
            if(adController != null) {
                adController.adClick(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                listener.onAdClick();
            }
        }

        /**
         * The controller is given the wrapped mAdResponse, while the caller receives the response
         * object passed in by the platform.
         */
        @Override
        public void onAdDismiss(AdNativeExpressResponse adNativeExpressResponse) {
            if(adController != null) {
                adController.adClose(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                listener.onAdDismiss(adNativeExpressResponse);
            }
        }

        @Override
        public void onAdShow() {
            if(adController != null) {
                adController.adShown(vendorUnit, mAdResponse);
            }
            if(listener != null) {
                listener.onAdShow();
            }
            // After a show or a show error, qbBaseAd.isReady() is called when qbBaseAd is set, and
            // its return value is ignored. Click and dismiss do not do this.
            if(null != qbBaseAd){
                qbBaseAd.isReady();
            }
        }

        @Override
        public void onAdShowError(int errorCode, String errorMsg) {
            if(adController != null) {
                // adShowError takes the vendor unit and error details but no response, unlike the
                // click, close and shown calls.
                adController.adShowError(vendorUnit, errorCode, errorMsg);
            }
            if(listener != null) {
                listener.onAdShowError(errorCode, errorMsg);
            }
            if(null != qbBaseAd){
                qbBaseAd.isReady();
            }
        }
    }
}
