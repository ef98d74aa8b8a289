/*
 * Orders cached ads in two groups: entries whose price is at or above the threshold come before
 * those below it. Within a group, AdCache.priceComparator decides the order.
 */
package com.qb.adsdk;

import com.qb.adsdk.internal.cache.AdCache;
import com.qb.adsdk.internal.cache.CacheData;

import java.util.Comparator;

/**
 * 开启控制上报的广告位：价格达到控制价的缓存排在前面，其余按价格从高到低
 */
public class CacheEntryComparator implements Comparator<CacheData> {
    private final int showPolicyPrice;

    public CacheEntryComparator(int showPolicyPrice) {
        this.showPolicyPrice = showPolicyPrice;
    }

    @Override
    public int compare(CacheData a, CacheData b) {
        boolean reachedA = a.price >= showPolicyPrice;
        boolean reachedB = b.price >= showPolicyPrice;
        // For example, with a threshold of 100, prices 150, 120 and 80 put 150 and 120 in the
        // first group and 80 after them; a price exactly equal to the threshold counts as reached.
        if (reachedA != reachedB) {
            return reachedA ? -1 : 1;
        }
        return AdCache.priceComparator.compare(a, b);
    }
}
