/*
 * Lets a child loader report a failure or a fill, and ask whether the held bidding ecpm beats a
 * given value.
 */
package com.qb.adsdk.internal.controller.wrapper;

import com.qb.adsdk.AdInfo;

/**
 * 瀑布流比价
 */
public interface WrapperListener<T> {
    void onError(int index, String codeId, int code, String msg);
    /**
     * 比当前最高ecpm是否高
     * @return true，表示高；false，表示不高或没有最高
     */
    boolean isEcpmAbove(int ecpm);
    void onLoaded(AdInfo adInfo, T data);
}
