/*
 * Forwards click, dismiss and show events of a shown splash ad to the app's SplashListener. The
 * listener comes from the owning SplashLoadListener, and each event carries that loader's unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdSplashResponse;

class SplashInteractionListener2 implements AdSplashResponse.AdSplashInteractionListener {

  /**
   * Supplies both the app listener and the unit id each time an event arrives.
   */
  final SplashLoadListener owner;

  SplashInteractionListener2(final SplashLoadListener loadListener) {
    owner = loadListener;
  }

  @Override
  public void onAdClick() {
    owner.listener.onAdClick(owner.unitId);
  }

  @Override
  public void onAdDismiss() {
    owner.listener.onAdDismiss(owner.unitId);
  }

  @Override
  public void onAdShow() {
    owner.listener.onAdShow(owner.unitId);
  }

  @Override
  public void onAdShowError(final int code, final String msg) {
  }
}
