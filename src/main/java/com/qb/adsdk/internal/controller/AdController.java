/*
 * Callbacks a load flow uses to tell its controller that an ad was ready, loaded or failed, plus a
 * physical-timeout query, on top of the show callbacks.
 */
package com.qb.adsdk.internal.controller;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.internal.IAdShowController;

public interface AdController extends IAdShowController {
    /**
     * 广告加载完毕
     */
    void onAdReady(AdInfo adInfo, AdResponse adResponse);

    void onAdLoaded(AdInfo adInfo);

    void onAdError(String physicalId, int code, String message);

    boolean physicalTimeout();
}
