/*
 * Presents an adapter as an AdResponse by passing every call through to it. The only change is
 * storeToCache, which hands this wrapper to the adapter. The cache then holds the wrapper instead
 * of the adapter, while expiry, pricing and notifications still come from the adapter.
 */
package com.qb.adsdk.internal.adapter;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.AdParam;
import com.qb.adsdk.callback.AdResponse;

/**
 * 广告回调装饰器，所有调用转交给被包装的适配器
 */
public class AdResponseWrapper implements AdResponse {

    private AdAdapter<?, ?> delegate;

    public AdResponseWrapper(AdAdapter<?, ?> adapter) {
        this.delegate = adapter;
    }

    @Override
    public int getAdFloorPrice() {
        return delegate.getAdFloorPrice();
    }

    @Override
    public AdInfo getAdInfo() {
        return delegate.getAdInfo();
    }

    @Override
    public AdParam getAdParam() {
        return delegate.getAdParam();
    }

    @Override
    public String getAdPlatform() {
        return delegate.getAdPlatform();
    }

    @Override
    public String getAdUnitId() {
        return delegate.getAdUnitId();
    }

    @Override
    public int getECPM() {
        return delegate.getECPM();
    }

    @Override
    public boolean isExpired() {
        return delegate.isExpired();
    }

    @Override
    public void sendLossNotification(int winPrice, int loseReason, String adn) {
        delegate.sendLossNotification(winPrice, loseReason, adn);
    }

    @Override
    public void sendWinNotification(int ecpm, int secECPM) {
        delegate.sendWinNotification(ecpm, secECPM);
    }

    @Override
    public void storeToCache() {
        // The adapter checks expiry and then caches this wrapper inside a one-element list.
        delegate.storeResponseToCache(this);
    }
}
