/*
 * Adapts a multi-ad draw-video load result to the legacy DrawVideoListener. Each response is
 * wrapped in a DrawVideoAdWrapper that points back to this loader, and the whole list is handed to
 * onAdsLoaded at once. Errors are reported under the constructor's unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdDrawVideoResponse;
import com.qb.adsdk.callback.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

class DrawVideoLoadListener implements AdLoadListener<List<AdDrawVideoResponse>> {

  final SdkCore.DrawVideoListener listener;
  final String unitId;

  DrawVideoLoadListener(SdkCore sdk, SdkCore.DrawVideoListener l, String id) {
    listener = l;
    unitId = id;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final List<AdDrawVideoResponse> responses) {
    // Sized to the response count and filled in the same order, so index i of the delivered list
    // wraps response i; an empty result yields an empty list.
    List<SdkCore.DrawVideoAd> drawVideoAdList = new ArrayList<SdkCore.DrawVideoAd>(responses.size());
    for (AdDrawVideoResponse response : responses) {
      drawVideoAdList.add(new DrawVideoAdWrapper(this, response));
    }
    listener.onAdsLoaded(drawVideoAdList);
  }
}
