/*
 * Shows a cached splash response in a container. The constructor builds a trigger for the unit id
 * whose wrapResponse wraps each raw response in an AdSplashResponseWrapper. show takes a response
 * from that trigger, reports its ad info and renders it.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBSplashAd;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdSplashResponseWrapper;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.QBAdResponseImpl;
import com.qb.adsdk.internal.trigger.AdTrigger;

/**
 * Splash ad shown in a container, taking its response from the trigger like its siblings.
 */
public class SplashAdImpl extends BaseAdImpl<AdSplashResponse> implements QBSplashAd {

    private final AdTrigger<AdSplashResponse> trigger;

    public SplashAdImpl(String unitId, AdParam adParam) {
        super(unitId, adParam);

        // The raw response must be an AdSplashResponse, or the cast throws ClassCastException.
        trigger = new AdTrigger<AdSplashResponse>(unitId) {
            @Override
            protected AdSplashResponse wrapResponse(Object response, AdInfo adInfo) {
                return new AdSplashResponseWrapper((AdSplashResponse) response, adInfo, this);
            }
        };
    }

    @Override
    public QBAdResponse show(ViewGroup adContainer, String scenario, AdSplashResponse.AdSplashInteractionListener listener) {
        AdSplashResponse response = trigger.pollResponse();
        // With nothing cached, the listener gets the no-cache error and the caller gets null
        // instead of a response handle.
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // Reporting comes before rendering, so it happens even when the response's own show fails.
        reportAdInfo(response.getAdInfo());
        response.show(adContainer, scenario, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public AdBootController createController() {
        // The controller identifies this ad type as "splash".
        return new AdBootController() {
            @Override
            public String adType() {
                return "splash";
            }
        };
    }
}
