/*
 * Relays click and show events of a shown draw video to the app's DrawVideoListener. Each event is
 * tagged with the unit id of the load listener, which is reached through the wrapper's owner, so
 * all ads from one load report the same unit id.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdDrawVideoResponse;

class DrawVideoInteractionListener implements AdDrawVideoResponse.AdDrawVideoInteractionListener {

  final DrawVideoAdWrapper wrapper;

  DrawVideoInteractionListener(final DrawVideoAdWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void onAdClick() {
    wrapper.owner.listener.onAdClick(wrapper.owner.unitId);
  }

  @Override
  public void onAdDismiss() {
  }

  @Override
  public void onAdShow() {
    wrapper.owner.listener.onAdShow(wrapper.owner.unitId);
  }

  @Override
  public void onAdShowError(final int code, final String msg) {
  }
}
