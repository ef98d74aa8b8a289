/*
 * Adapts a reward-video load result to the legacy RewardVideoListener. A successful load triggers
 * onAdLoad and then an immediate show in the activity captured at construction, with a
 * RewardInteractionListener attached. Errors are reported under that same unit id.
 */
package com.qb.adsdk;

import android.app.Activity;

import com.qb.adsdk.callback.AdLoadListener;
import com.qb.adsdk.callback.AdRewarResponse;

class RewardLoadListener implements AdLoadListener<AdRewarResponse> {

  final SdkCore.RewardVideoListener listener;
  final String unitId;
  final Activity activity;

  RewardLoadListener(SdkCore sdk, SdkCore.RewardVideoListener l, String id, Activity a) {
    listener = l;
    unitId = id;
    activity = a;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final AdRewarResponse ad) {
    // onAdLoad is sent before show, so the app sees it ahead of every playback event.
    listener.onAdLoad(unitId);
    ad.show(activity, new RewardInteractionListener(this));
  }
}
