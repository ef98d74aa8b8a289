/*
 * Receives the single outcome that a parallel round reports.
 */
package com.qb.adsdk.internal.controller2.parallel;

import com.qb.adsdk.AdInfo;

public interface ParallelLoadListener<T> {

    void onLoaded(AdInfo adInfo, T t);

    void onError(String posId, int code, String msg);

}
