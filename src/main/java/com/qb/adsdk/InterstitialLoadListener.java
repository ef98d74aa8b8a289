/*
 * Adapts an interstitial load result to the legacy InterstitialListener. A successful load is
 * reported with onAdLoad and then shown immediately in the activity captured at construction.
 * Errors are reported under the constructor's unit id with the loader's code and message.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdInterstitialResponse;
import com.qb.adsdk.callback.AdLoadListener;

class InterstitialLoadListener implements AdLoadListener<AdInterstitialResponse> {

  final SdkCore.InterstitialListener listener;
  final String unitId;
  final Activity activity;

  InterstitialLoadListener(SdkCore sdk, SdkCore.InterstitialListener l, String id, Activity a) {
    listener = l;
    unitId = id;
    activity = a;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final AdInterstitialResponse ad) {
    listener.onAdLoad(unitId);
    // Showing uses the activity passed when loading began, not the current one.
    ad.show(activity, new InterstitialInteractionListener(this));
  }
}
