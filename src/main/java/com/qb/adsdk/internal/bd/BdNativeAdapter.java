/*
 * Wraps every loaded native response, in order, as an express response and delivers the whole list
 * in one notifyLoaded call.
 */
package com.qb.adsdk.internal.bd;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;

public class BdNativeAdapter extends BaiduNativeExpressAdapter<List<AdNativeExpressResponse>> {

    @Override
    public void onAdsLoaded(List<NativeResponse> nativeResponses) {
        List<AdNativeExpressResponse> nativeExpressResponses = new ArrayList<>(nativeResponses.size());
        for(NativeResponse nativeResponse : nativeResponses) {
            // Every wrapper shares this adapter and its adInfo.
            nativeExpressResponses.add(new BdNativeAdapter.BaiduNativeExpressResponse(this, nativeResponse, this.adInfo));
        }
        notifyLoaded(nativeExpressResponses);
    }
}
