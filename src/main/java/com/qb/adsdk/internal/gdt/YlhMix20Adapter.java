/*
 * Native express adapter that, out of the loaded list, reports only its first response as the
 * loaded result.
 */
package com.qb.adsdk.internal.gdt;

import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.List;

public class YlhMix20Adapter extends NativeExpressAdapterBase<AdNativeExpressResponse> {

    @Override
    public void onAdsLoaded(List<AdNativeExpressResponse> list) {
        notifyLoaded(list.get(0));
    }
}
