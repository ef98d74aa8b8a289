/*
 * Rewarded video ad bound to one unit id. Its AdTrigger accepts five kinds of raw responses
 * (reward, full video, interstitial, splash and native express) and wraps each one in a matching
 * adapter, so all of them can be shown as an AdRewarResponse. show polls one response per call,
 * reports it through the base class, shows it and wraps it in QBAdResponseImpl. Requests use a
 * "reward_video" AdBootController.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.api.QBAdResponse;
import com.qb.adsdk.api.QBRewardAd;
import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;
import com.qb.adsdk.callback.AdRewarResponse;
import com.qb.adsdk.callback.AdSplashResponse;
import com.qb.adsdk.constant.Err;
import com.qb.adsdk.internal.AdRewardVideoResponseWithFullVideoWrapper;
import com.qb.adsdk.internal.AdRewardVideoResponseWithInterWrapper;
import com.qb.adsdk.internal.AdRewardVideoResponseWithNativeWrapper;
import com.qb.adsdk.internal.AdRewardVideoResponseWithSplashWrapper;
import com.qb.adsdk.internal.AdRewardVideoResponseWrapper;
import com.qb.adsdk.internal.controller2.AdBootController;
import com.qb.adsdk.internal.controller2.QBAdResponseImpl;
import com.qb.adsdk.internal.trigger.AdTrigger;

public class RewardVideoAdImpl extends BaseAdImpl<AdRewarResponse> implements QBRewardAd {

    private final AdTrigger<AdRewarResponse> trigger;

    public RewardVideoAdImpl(String unitId, AdParam adParam) {
        super(unitId, adParam);

        trigger = new AdTrigger<AdRewarResponse>(unitId) {
            @Override
            protected AdRewarResponse wrapResponse(Object response, AdInfo adInfo) {
                // The instanceof checks run in this order and the first match wins, so a response
                // that implements more than one of these interfaces gets the earliest matching
                // wrapper. In each branch, this refers to the trigger.
                if (response instanceof AdRewarResponse) {
                    return new AdRewardVideoResponseWrapper((AdRewarResponse) response, adInfo, this);
                } else if (response instanceof AdFullVideoResponse) {
                    return new AdRewardVideoResponseWithFullVideoWrapper((AdFullVideoResponse) response, adInfo, this);
                } else if (response instanceof AdInterstitialResponse) {
                    return new AdRewardVideoResponseWithInterWrapper((AdInterstitialResponse) response, adInfo, this);
                } else if (response instanceof AdSplashResponse) {
                    return new AdRewardVideoResponseWithSplashWrapper((AdSplashResponse) response, adInfo, this);
                } else if (response instanceof AdNativeExpressResponse) {
                    return new AdRewardVideoResponseWithNativeWrapper((AdNativeExpressResponse) response, adInfo, this);
                }
                // A response of any other type gives null instead of an exception.
                return null;
            }
        };

    }

    @Override
    public QBAdResponse show(Activity activity, String scene, AdRewarResponse.AdRewardInteractionListener listener) {
        // When the trigger has nothing to give, the listener receives the no-cache error and null
        // is returned.
        AdRewarResponse response = trigger.pollResponse();
        if (response == null) {
            listener.onAdShowError(Err.AD_SHOW_ERROR_NO_CACHE.code, Err.AD_SHOW_ERROR_NO_CACHE.msg);
            return null;
        }
        // reportAdInfo runs before the ad is shown; with the base class's flag, the first show
        // after a load reports nothing and later ones send two results.
        reportAdInfo(response.getAdInfo());
        response.show(activity, scene, listener);
        return new QBAdResponseImpl(response);
    }

    @Override
    public AdBootController createController() {
        // Built anew on each load and identified only by the "reward_video" type.
        return new AdBootController() {
            @Override
            public String adType() {
                return "reward_video";
            }
        };
    }
}
