package com.qb.adsdk.internal.cache;

import com.qb.adsdk.AdInfo;
import com.qb.adsdk.callback.AdResponse;

import java.util.Comparator;
import java.util.List;

/**
 * 广告缓存接口
 */
public interface AdCache<T extends AdResponse> {
    /**
     * Shared across every implementation. Price sorts in descending order and show time sorts in
     * ascending order.
     */
    Comparator<CacheData> priceComparator = AdComparators::comparePrice;
    Comparator<CacheData> showTimeComparator = AdComparators::compareShowTime;

    /**
     * Poll a single element from the head of cache
     */
    T pollAd(String physicalId);

    /**
     * Filter data from the cache
     */
    List<T> filterAds(String physicalId, AdFilter<AdInfo> filter);

    /**
     * Put element to cache
     */
    boolean put(String physicalId, T adResponse, long showTime);

    /**
     * Check if cache has the physical
     */
    boolean hasAd(String physicalId);

    /**
     * Returns the head element without removing it. pollAd is the removing counterpart.
     */
    T get(String physicalId);
}
