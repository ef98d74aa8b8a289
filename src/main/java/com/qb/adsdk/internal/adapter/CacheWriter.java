/*
 * Lets a caller store ad data for a config and index.
 */
package com.qb.adsdk.internal.adapter;

import com.qb.adsdk.AdInfo;

public interface CacheWriter {
    <T> void putCache(AdInfo info, int index, T data);
}
