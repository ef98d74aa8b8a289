/*
 * Native express adapter that reports the entire loaded list of responses as its result, rather
 * than only the first.
 */
package com.qb.adsdk.internal.gdt;

import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.List;

/**
 * 优量汇信息流
 *
 */
public class YlhNativeAdapter extends NativeExpressAdapterBase<List<AdNativeExpressResponse>> {

    @Override
    public void onAdsLoaded(List<AdNativeExpressResponse> list) {
        notifyLoaded(list);
    }
}
