/*
 * Relays click, dismiss and show events of a shown interstitial to the app's InterstitialListener.
 * The listener comes from the owning load listener, and every event carries that loader's unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdInterstitialResponse;

class InterstitialInteractionListener implements
                                      AdInterstitialResponse.AdInterstitialInteractionListener {

  final InterstitialLoadListener owner;

  InterstitialInteractionListener(final InterstitialLoadListener wrapper) {
    this.owner = wrapper;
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
