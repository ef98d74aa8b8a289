/*
 * Full-screen video ad bound to one unit id. An AdTrigger supplies a cached response wrapped as
 * AdFullVideoResponseWrapper. show takes one response per call, runs reportAdInfo, shows it and
 * returns it wrapped in QBAdResponseImpl. Requests themselves run through a "full_video"
 * AdBootController built by the base class's load.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBFullVideoAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdFullVideoResponseWrapper;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.QBAdResponseImpl;
import com.qb.adsdk.internal.trigger.AdTrigger;

public class FullVideoAdImpl extends BaseAdImpl<AdFullVideoResponse> implements QBFullVideoAd {

    private final AdTrigger<AdFullVideoResponse> trigger;

    public FullVideoAdImpl(String unitId, AdParam adParam) {
        super(unitId, adParam);

        trigger = new AdTrigger<AdFullVideoResponse>(unitId) {

            @Override
            protected AdFullVideoResponse wrapResponse(Object response, AdInfo adInfo) {
                // The raw response is cast to AdFullVideoResponse, so any other type throws
                // ClassCastException. Inside this anonymous class, this is the trigger itself, so
                // the trigger is passed to the wrapper.
                return new AdFullVideoResponseWrapper((AdFullVideoResponse) response, adInfo, this);
            }
        };
    }

    @Override
    public QBAdResponse show(Activity activity, String scene, AdFullVideoResponse.AdFullVideoInteractionListener listener) {
        // Each call polls a response; when none is available, the listener gets the no-cache error
        // and null is returned, so the listener must not be null.
        AdFullVideoResponse response = trigger.pollResponse();
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // reportAdInfo runs before the ad is shown, and with the base class's flag the first show
        // after a load sends nothing.
        reportAdInfo(response.getAdInfo());
        response.show(activity, scene, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public AdBootController createController() {
        // A new controller is made each time load runs; only its type string is customised.
        return new AdBootController() {

            @Override
            public String adType() {
                return "full_video";
            }
        };
    }
}
