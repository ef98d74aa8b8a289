/*
 * Adapts a banner load result to the legacy BannerListener callbacks. On error it reports the unit
 * id given at construction. On success it first hands the app a BannerHandle that forwards destroy
 * and setRefreshInterval to the loaded ad, then shows the ad in the stored container with a
 * BannerInteractionListener.
 */
package com.qb.adsdk;

import android.view.ViewGroup;

import com.qb.adsdk.callback.AdBannerResponse;
import com.qb.adsdk.callback.AdLoadListener;

class BannerLoadListener implements AdLoadListener<AdBannerResponse> {

  final SdkCore.BannerListener listener;
  final String unitId;
  final ViewGroup container;

  BannerLoadListener(SdkCore sdk, SdkCore.BannerListener l, String id, ViewGroup v) {
    listener = l;
    unitId = id;
    container = v;
  }

  @Override
  public void onError(final String errorUnitId, final int code, final String msg) {
    // The unit id passed by the loader is not used; the id captured at construction is reported
    // instead.
    listener.onError(unitId, code, msg);
  }

  @Override
  public void onLoaded(final AdBannerResponse ad) {
    // The handle is delivered before show is called, so the app can already hold it when the
    // show-time events begin.
    listener.onBannerLoaded(unitId, new SdkCore.BannerHandle() {
      @Override
      public void destroy() {
        ad.destroy();
      }

      @Override
      public void setRefreshInterval(final int interval) {
        ad.setRefreshInterval(interval);
      }
    });
    ad.show(container, new BannerInteractionListener(this));
  }
}
