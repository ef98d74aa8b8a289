package com.qb.adsdk.internal.cache;

/**
 * 广告过滤器
 */
public interface AdFilter<T> {
    /**
     * test if input is acceptable
     */
    boolean test(T input);
}
