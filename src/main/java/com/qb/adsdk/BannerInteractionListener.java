/*
 * Forwards click, dismiss and show events from a shown banner to the app's BannerListener. That
 * listener is held by the owning BannerLoadListener, and each event is tagged with that loader's
 * unit id rather than any id from the banner.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdBannerResponse;

class BannerInteractionListener implements AdBannerResponse.AdBannerInteractionListener {

  /**
   * The load listener that created this object; both the app listener and the unit id are read
   * from it on each event.
   */
  final BannerLoadListener owner;

  BannerInteractionListener(final BannerLoadListener wrapper) {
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
