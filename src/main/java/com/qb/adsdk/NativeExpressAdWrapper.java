/*
 * Wraps one loaded native-express response as the legacy NativeExpressAd. destroy forwards to the
 * response. showAd shows it in a container with a NativeExpressInteractionListener. getId returns
 * the response's hash code as a decimal string, the same string that listener uses to tag events.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdNativeExpressResponse;

class NativeExpressAdWrapper implements SdkCore.NativeExpressAd {

  final NativeExpressLoadListener owner;
  final AdNativeExpressResponse response;

  NativeExpressAdWrapper(final NativeExpressLoadListener listener,
                         final AdNativeExpressResponse nativeExpressResponse) {
    this.owner = listener;
    this.response = nativeExpressResponse;
  }

  @Override
  public void destroy() {
    response.destroy();
  }

  @Override
  public String getId() {
    // The id matches the one NativeExpressInteractionListener reports, so the app can map events
    // back to the ad it came from.
    return String.valueOf(response.hashCode());
  }

  @Override
  public void showAd(final ViewGroup container) {
    response.show(container, new NativeExpressInteractionListener(this));
  }
}
