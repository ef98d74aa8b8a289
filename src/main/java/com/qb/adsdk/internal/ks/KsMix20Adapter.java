/*
 * Narrows the inherited native express loading to one result: only the first loaded KsFeedAd is
 * wrapped in a KsFeedAdResponse and reported as loaded.
 */
package com.qb.adsdk.internal.ks;

import com.kwad.sdk.api.KsFeedAd;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.List;

public class KsMix20Adapter extends KsNativeExpressAdapter<AdNativeExpressResponse> {

    @Override
    public void handleFeedAds(List<KsFeedAd> ksFeedAds) {
        notifyLoaded(new KsNativeExpressAdapter.KsFeedAdResponse(this, ksFeedAds.get(0), adInfo));
    }
}
