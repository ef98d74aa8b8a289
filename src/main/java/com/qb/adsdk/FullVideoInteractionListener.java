/*
 * Forwards click, dismiss, show and video-complete events of a shown full-screen video to the
 * app's FullVideoListener. Each event is tagged with the owning load listener's unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdFullVideoResponse;

class FullVideoInteractionListener implements AdFullVideoResponse.AdFullVideoInteractionListener {

  final FullVideoLoadListener owner;

  FullVideoInteractionListener(final FullVideoLoadListener wrapper) {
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

  @Override
  public void onSkip() {
  }

  @Override
  public void onVideoComplete() {
    // Completion is forwarded as onVideoComplete; the listener's onReward is not called from here.
    owner.listener.onVideoComplete(owner.unitId);
  }
}
