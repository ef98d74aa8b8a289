/*
 * Picks the ordering AdCache2 applies to one physical id's cached list.
 */
package com.qb.adsdk.internal.cache;

import java.util.Comparator;

public interface ComparatorChooser {
    Comparator<CacheData> get(String physicalId);
}
