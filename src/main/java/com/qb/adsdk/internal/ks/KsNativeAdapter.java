/*
 * Delivers loaded Kuaishou feed ads as a list. Each ad is wrapped in a KsFeedAdResponse that
 * shares this adapter and the same adInfo, and the whole list goes out in one notifyLoaded call.
 */
package com.qb.adsdk.internal.ks;

import com.kwad.sdk.api.KsFeedAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdapter extends KsNativeExpressAdapter<List<AdNativeExpressResponse>> {

    @Override
    public void handleFeedAds(List<KsFeedAd> ksFeedAds) {
        List<AdNativeExpressResponse> responseList = new ArrayList<>(ksFeedAds.size());
        for (KsFeedAd ad : ksFeedAds) {
            responseList.add(new KsFeedAdResponse(this, ad, adInfo));
        }
        notifyLoaded(responseList);
    }
}
