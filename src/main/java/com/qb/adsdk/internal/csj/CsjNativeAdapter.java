/*
 * Wraps every express ad passed to onExpressAdsLoaded in its own ExpressAdResponse, keeping list
 * order, and reports the whole list as one load result.
 */
package com.qb.adsdk.internal.csj;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeAdapter extends NativeExpressAdapter<List<AdNativeExpressResponse>> {

    @Override
    public void onExpressAdsLoaded(List<TTNativeExpressAd> ads) {
        List<AdNativeExpressResponse> responseList = new ArrayList<>(ads.size());
        for (TTNativeExpressAd ad : ads) {
            responseList.add(new ExpressAdResponse(this, ad, adInfo));
        }
        notifyLoaded(responseList);
    }
}
