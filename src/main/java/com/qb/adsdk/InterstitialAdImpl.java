/*
 * Interstitial ad bound to one unit id. Its AdTrigger can turn either an interstitial response or
 * a native express response into an AdInterstitialResponse, so a native ad can be shown through
 * the interstitial API. show polls one response per call, reports it, shows it and wraps it in
 * QBAdResponseImpl. Requests use an "interstitial" AdBootController.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBInterstitialAd;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdInterstitialResponseWithNativeWrapper;
import com.qb.adsdk.internal.AdInterstitialResponseWrapper;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.QBAdResponseImpl;
import com.qb.adsdk.internal.trigger.AdTrigger;

public class InterstitialAdImpl extends BaseAdImpl<AdInterstitialResponse> implements QBInterstitialAd {

    private final AdTrigger<AdInterstitialResponse> trigger;

    public InterstitialAdImpl(String unitId, AdParam adParam) {
        super(unitId, adParam);

        trigger = new AdTrigger<AdInterstitialResponse>(unitId) {
            @Override
            protected AdInterstitialResponse wrapResponse(Object response, AdInfo adInfo) {
                // The type check decides the wrapper: interstitial responses get
                // AdInterstitialResponseWrapper, native express responses get the native-backed
                // wrapper, and this (the trigger) is passed in both cases.
                if (response instanceof AdInterstitialResponse) {
                    return new AdInterstitialResponseWrapper((AdInterstitialResponse) response, adInfo, this);
                } else if (response instanceof AdNativeExpressResponse) {
                    return new AdInterstitialResponseWithNativeWrapper((AdNativeExpressResponse) response, adInfo, this);
                }
                // Any other response type yields null rather than throwing.
                return null;
            }
        };
    }

    @Override
    public QBAdResponse show(Activity activity, String scene, AdInterstitialResponse.AdInterstitialInteractionListener listener) {
        // A null poll result sends the no-cache error to the listener and returns null without
        // showing anything.
        AdInterstitialResponse response = trigger.pollResponse();
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // Reporting comes before showing, the same order as the other full-screen formats.
        reportAdInfo(response.getAdInfo());
        response.show(activity, scene, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public AdBootController createController() {
        // Built fresh on each load; it only reports the "interstitial" type.
        return new AdBootController() {
            @Override
            public String adType() {
                return "interstitial";
            }
        };
    }
}
