/*
 * Adapts a native-express load result to the legacy NativeExpressListener. Every response is
 * wrapped in a NativeExpressAdWrapper sharing this loader as owner, and the list goes to
 * onAdsLoaded in one call. Load errors are reported under the unit id given at construction.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdNativeExpressResponse;

import java.util.ArrayList;
import java.util.List;

class NativeExpressLoadListener implements AdLoadListener<List<AdNativeExpressResponse>> {

  final SdkCore.NativeExpressListener listener;
  final String unitId;

  NativeExpressLoadListener(SdkCore sdk, SdkCore.NativeExpressListener l, String id) {
    listener = l;
    unitId = id;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final List<AdNativeExpressResponse> responses) {
    // Preallocated to the response count; the order is kept and an empty result yields an empty
    // list.
    List<SdkCore.NativeExpressAd> expressAdList = new ArrayList<SdkCore.NativeExpressAd>(responses.size());
    for (AdNativeExpressResponse response : responses) {
      // The wrappers hold this loader, so the app listener stays reachable for as long as any
      // wrapped ad is kept.
      expressAdList.add(new NativeExpressAdWrapper(this, response));
    }
    listener.onAdsLoaded(expressAdList);
  }
}
