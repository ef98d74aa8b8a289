/*
 * Relays click, dismiss and show events of a shown native-express ad to the app's
 * NativeExpressListener. Unlike the other relays, it tags each event with the response's hash-code
 * string instead of the unit id. That string equals the wrapper's getId, which lets an app that
 * showed several ads from one load tell them apart.
 */
package com.qb.adsdk;

import com.qb.adsdk.callback.AdNativeExpressResponse;

class NativeExpressInteractionListener implements
                                       AdNativeExpressResponse.AdNativeExpressInteractionListener {

  final NativeExpressAdWrapper wrapper;

  NativeExpressInteractionListener(final NativeExpressAdWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void onAdClick() {
    wrapper.owner.listener.onAdClick(String.valueOf(wrapper.response.hashCode()));
  }

  @Override
  public void onAdDismiss(final AdNativeExpressResponse dismissed) {
    // The dismissed response passed in is not used; the id is derived from the wrapper's own
    // response.
    wrapper.owner.listener.onAdDismiss(String.valueOf(wrapper.response.hashCode()));
  }

  @Override
  public void onAdShow() {
    wrapper.owner.listener.onAdShow(String.valueOf(wrapper.response.hashCode()));
  }

  @Override
  public void onAdShowError(final int code, final String msg) {
  }
}
