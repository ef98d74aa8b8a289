/*
 * Adapts a full-screen video load result to the legacy FullVideoListener. On success it reports
 * onAdLoad, then shows the ad right away in the stored activity. Errors pass the numeric code and
 * the message on under the constructor's unit id.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdFullVideoResponse;
import com.qb.adsdk.callback.AdLoadListener;

class FullVideoLoadListener implements AdLoadListener<AdFullVideoResponse> {

  final SdkCore.FullVideoListener listener;
  final String unitId;
  final Activity activity;

  FullVideoLoadListener(SdkCore sdk, SdkCore.FullVideoListener l, String id, Activity a) {
    listener = l;
    unitId = id;
    activity = a;
  }

  @Override
  public void onError(final String s, final int i, final String s2) {
    listener.onError(unitId, i, s2);
  }

  @Override
  public void onLoaded(final AdFullVideoResponse ad) {
    // onAdLoad reaches the app before show starts, so it precedes every interaction event.
    listener.onAdLoad(unitId);
    ad.show(activity, new FullVideoInteractionListener(this));
  }
}
