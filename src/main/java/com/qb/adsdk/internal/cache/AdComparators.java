/*
 * Orderings for cached ads: compareShowTime puts the earlier showTime first, and comparePrice puts
 * the higher price first, e.g. 80 before 50.
 */
package com.qb.adsdk.internal.cache;

import com.qb.adsdk.callback.AdResponse;

final public class AdComparators<T extends AdResponse> {
    public static int compareShowTime(CacheData a, CacheData b) {
        long diff = a.showTime - b.showTime;
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        return 0;
    }

    public static int comparePrice(CacheData a, CacheData b) {
        return b.price - a.price;
    }
}
