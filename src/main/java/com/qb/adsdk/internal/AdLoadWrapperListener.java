/*
 * Connects the internal load listener to the caller's public callback. A loaded result is dropped
 * if the controller has already timed out. Otherwise it is reported to the AdController,
 * optionally transformed by a ResponseWrapper, and handed to the caller's listener. It is then
 * reported to the controller as ready. Errors are passed only to the controller: the caller's
 * listener receives nothing from onError here.
 */
package com.qb.adsdk.internal;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.controller.AdController;

import java.util.List;

public class AdLoadWrapperListener<T> implements AdLoadListener<T> {
    private ResponseWrapper<T> responseWrapper;
    private com.qb.adsdk.callback.AdLoadListener<T> wrapper;
    private AdController adController;

    public AdLoadWrapperListener(com.qb.adsdk.callback.AdLoadListener<T> wrapper, AdController adController) {
        this.wrapper = wrapper;
        this.adController = adController;
    }

    /**
     * Factory for results that need wrapping. The plain constructor leaves responseWrapper null,
     * so onLoaded passes results through unchanged.
     */
    public static <T> AdLoadWrapperListener<T> wrap(com.qb.adsdk.callback.AdLoadListener<T> wrapper, AdController adController, ResponseWrapper<T> responseWrapper) {
        AdLoadWrapperListener<T> listener = new AdLoadWrapperListener<>(wrapper, adController);
        listener.responseWrapper = responseWrapper;
        return listener;
    }

    @Override
    public void onLoaded(AdInfo adInfo, T t) {

        // 如果已经超时了，这次回调的广告无效
        if(adController.physicalTimeout()) {
            return;
        }


        // The controller learns of the load before any wrapping, using the platform's adInfo.
        adController.onAdLoaded(adInfo);

        if(responseWrapper != null) {
            t = responseWrapper.wrap(adInfo, t);
        }

        // callback ResponseWrapper, T
        wrapper.onLoaded(t);

        // callback AdResponse
        if(t instanceof AdResponse) {
            // onAdReady sees the wrapped value. If the wrapper returns an AdResponse, that is what
            // is reported. For a List, only its first element is reported, cast to AdResponse.
            adController.onAdReady(adInfo, (AdResponse) t);
        } else if(t instanceof List) {
            AdResponse adResponse = (AdResponse) ((List) t).get(0);
            adController.onAdReady(adInfo, adResponse);
        }
    }

    @Override
    public void onError(String adPlatform, int errorCode, String errorMessage) {
        adController.onAdError(adPlatform, errorCode, errorMessage);
    }
}
