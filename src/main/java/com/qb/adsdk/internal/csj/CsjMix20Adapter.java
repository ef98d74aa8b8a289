/*
 * Keeps only the first of the loaded express ads and reports it as a single ExpressAdResponse.
 */
package com.qb.adsdk.internal.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.List;

public class CsjMix20Adapter extends NativeExpressAdapter<AdNativeExpressResponse> {

    @Override
    public void onExpressAdsLoaded(List<TTNativeExpressAd> ads) {
        notifyLoaded(new ExpressAdResponse(this, ads.get(0), adInfo));
    }
}
