/*
 * Base class for one loaded ad from a single network. It holds the ad's metadata, request
 * parameters, context and a load listener, and it forwards request, load, error, show and bidding
 * events to that listener. It also decides whether a loaded ad can still be used and, if so, puts
 * it back into a cache. Subclasses implement loadAd and report the outcome through notifyLoaded or
 * notifyError. Call setAdInfo before most other methods, since many of them read adInfo without a
 * null check.
 */
package com.qb.adsdk.internal.adapter;

import android.app.Activity;
import android.content.Context;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdLoadInnerListener;
import com.qb.adsdk.callback.AdResponse;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.report.base.ReportEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有广告对象统一枢纽
 * 广告拉取成功后
 * 统一处理此位置广告的 是否有效， 缓存
 */
public abstract class AdAdapter<K extends AdResponse.AdInteractionListener, R> implements AdResponse {

  /**
   * Lifetime of a loaded ad: 45 * 60 * 1000 = 2,700,000 ms, so an ad loaded 46 minutes ago counts
   * as expired.
   */
  public static final long cacheExpiryMillis = 45 * 60 * 1000L;
  private static final int defaultTimeoutMillis = 5 * 1000;
  protected AdInfo adInfo;
  protected AdParam adParam;
  protected Context context;
  protected AdLoadInnerListener<R> listener;
  /**
   * Stays 0 until notifyLoaded runs, so an adapter that never loaded is always expired because the
   * difference is the whole current epoch time.
   */
  protected long lastLoadTime = 0;
  private CacheWriter cache;

  public AdAdapter() {
  }

  /**
   * 此次广告是否过期
   */
  public boolean isExpiredByTime() {
    long diff = System.currentTimeMillis() - lastLoadTime;
    // A negative difference means the clock moved back after loading, and it also counts as
    // expired.
    return diff < 0 || diff > cacheExpiryMillis;
  }

  public void notifyError(int errCode, String errMsg) {
    if (listener != null) {
      // With no listener set, the error is dropped silently.
      listener.onError(adInfo.unitId, errCode, errMsg);
    }
  }

  public void notifyLoaded(R adResponse) {
    // The load time is stamped before the callback, so a listener that checks isExpired inside
    // onLoaded sees a fresh ad.
    this.lastLoadTime = System.currentTimeMillis();
    if (listener != null) {
      listener.onLoaded(adResponse);
    }
  }

  public void notifyRequest() {
    if (listener != null) {
      listener.onRequest();
    }
  }

  public void notifyStartShow() {
    if (listener != null) {
      listener.onStartShow();
    }
  }

  @Override
  public final boolean isExpired() {
    boolean expired = isExpiredByTime();
    if (expired) {
      // Each call on an expired ad reports the event again, so repeated checks produce repeated
      // reports.
      ReportEvents.onEvent(context, "AD_EXPIRED", adInfo.reqId);
    }
    return expired;
  }

  /**
   * Wraps the given response in a one-element list, which lets a wrapper be cached instead of this
   * adapter; expired ads are dropped.
   */
  public void storeResponseToCache(AdResponse response) {
    if (isExpired()) {
      return;
    }
    QBAdLog.d("storeToCache 用户未展示重新塞入缓存 保存此代码位广告 {}", adInfo.unitId);
    List<AdResponse> list = new ArrayList<>();
    list.add(response);
    if (cache != null) {
      // If no cache writer was set, only the log line runs.
      cache.putCache(adInfo, adInfo.index, list);
    }
  }

  @Override
  public void sendLossNotification(int winPrice, int loseReason, String adn) {
    if (listener != null) {
      listener.sendLossNotification(winPrice, loseReason, adn);
    }
  }

  @Override
  public void sendWinNotification(int ecpm, int secECPM) {
    if (listener != null) {
      listener.sendWinNotification(ecpm, secECPM);
    }

  }

  @Override
  public void storeToCache() {
    if (isExpired()) {
      return;
    }
    QBAdLog.d("storeToCache 用户未展示重新塞入缓存 保存此代码位广告 {}", adInfo.unitId);
    if (cache != null) {
      // Unlike storeResponseToCache, this stores the adapter object itself.
      cache.putCache(adInfo, adInfo.index, this);
    }
  }

  public int getTimeout() {
    return adParam == null ? defaultTimeoutMillis : adParam.getTemplateType();
  }

  public abstract void loadAd();

  /**
   * 是否是Activity上下文
   */
  public boolean isActivityContext() {
    // False for an application context and when no context was set.
    return context instanceof Activity;
  }

  @Override
  public int getAdFloorPrice() {
    return adInfo.adFloorPrice;
  }

  @Override
  public AdInfo getAdInfo() {
    return adInfo;
  }

  @Override
  public AdParam getAdParam() {
    return adParam;
  }

  @Override
  public String getAdPlatform() {
    return adInfo.vendor;
  }

  @Override
  public String getAdUnitId() {
    return adInfo.unitId;
  }

  public void setCache(CacheWriter cache) {
    this.cache = cache;
  }

  public void setListener(AdLoadInnerListener<R> loadListener) {
    this.listener = loadListener;
  }

  public void setAdParam(AdParam adParam) {
    this.adParam = adParam;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setAdInfo(AdInfo adInfo) {
    this.adInfo = adInfo;
  }
}
