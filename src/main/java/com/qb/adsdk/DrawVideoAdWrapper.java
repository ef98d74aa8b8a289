/*
 * Wraps one loaded draw-video response as the legacy DrawVideoAd. destroy forwards to the
 * response. showVideo shows the response in the given container and attaches a
 * DrawVideoInteractionListener. That listener reaches the app listener and unit id through this
 * wrapper's owner.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdDrawVideoResponse;

class DrawVideoAdWrapper implements SdkCore.DrawVideoAd {

  /**
   * Shared by every wrapper from one load; it supplies the app listener and the unit id for
   * events.
   */
  final DrawVideoLoadListener owner;
  final AdDrawVideoResponse response;

  DrawVideoAdWrapper(final DrawVideoLoadListener listener,
                     final AdDrawVideoResponse nativeExpressResponse) {
    this.owner = listener;
    this.response = nativeExpressResponse;
  }

  @Override
  public void destroy() {
    response.destroy();
  }

  @Override
  public String getId() {
    return null;
  }

  @Override
  public void pauseVideo() {
  }

  @Override
  public void resumeVideo() {
  }

  @Override
  public void showVideo(final ViewGroup container) {
    // A new interaction listener is made on each call, so showing the same ad twice attaches two
    // listeners.
    response.show(container, new DrawVideoInteractionListener(this));
  }

  @Override
  public void startVideo() {
  }

  @Override
  public void stopVideo() {
  }
}
