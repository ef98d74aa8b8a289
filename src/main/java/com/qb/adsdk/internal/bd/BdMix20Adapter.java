/*
 * Delivers only the first loaded native response, wrapped as one express response; any others are
 * dropped, and an empty list would fail at get(0).
 */
package com.qb.adsdk.internal.bd;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.List;

public class BdMix20Adapter extends BaiduNativeExpressAdapter<AdNativeExpressResponse> {

    @Override
    public void onAdsLoaded(List<NativeResponse> nativeResponses) {
        notifyLoaded(new BaiduNativeExpressResponse(this, nativeResponses.get(0), adInfo));
    }

}
