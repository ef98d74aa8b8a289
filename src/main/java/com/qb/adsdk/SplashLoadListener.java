/*
 * Adapts a splash load result to the legacy SplashListener. On success it calls onAdLoad and then
 * shows the ad in the container given at construction, with a SplashInteractionListener2 attached.
 * Errors are reported under the constructor's unit id.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdSplashResponse;

class SplashLoadListener implements AdLoadListener<AdSplashResponse> {

  final SdkCore.SplashListener listener;
  final String unitId;
  final ViewGroup container;

  SplashLoadListener(SdkCore sdk, SdkCore.SplashListener l, String id, ViewGroup v) {
    listener = l;
    unitId = id;
    container = v;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final AdSplashResponse ad) {
    listener.onAdLoad(unitId);
    // The container captured when loading began receives the ad, so it must still be attached when
    // the load finishes.
    ad.show(container, new SplashInteractionListener2(this));
  }
}
